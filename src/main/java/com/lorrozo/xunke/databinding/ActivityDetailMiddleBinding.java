/*
 * Binds the detail screen's middle section to one Cust: the contact's name, position and mobile
 * number, plus a second phone taken from the Cust's belowContact. It also shows or hides the call,
 * SMS and phone-call buttons. Setting the Cust or changing belowContact marks bits in a shared,
 * synchronized dirty mask and requests a rebind. executeBindings snapshots and clears that mask,
 * then sets extra bits on its local copy to record which branches apply. The mobile row and the
 * second phone row each get their visibility from two tests: an empty value hides the button, and
 * a value equal to "--" also hides it. The static inflate and bind methods create instances for
 * the activity_detail_middle layout.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.util.StringUtil;

public class ActivityDetailMiddleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton activityDetailMiddleCall;
    public final TextView activityDetailMiddleContacttv;
    public final TextView activityDetailMiddleMobilePhone;
    public final TextView activityDetailMiddleName;
    public final TextView activityDetailMiddlePhone;
    public final ImageButton activityDetailMiddlePhoneCall;
    public final TextView activityDetailMiddlePosition;
    public final ImageButton activityDetailMiddleSms;
    private Cust mDetailCustInfo;
    /**
     * In the stored mask, bit 1 means the Cust was replaced or fully notified, bit 4 means
     * belowContact changed, and bit 8 means a full refresh. Bits 16 to 2048 are set only on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout loginMainLay;
    public final TextView mobileTextview;
    public final TextView phoneTextview;

    static {
        // Contact label, mobile label and phone label have ids but no expression, so they take
        // slots 8 to 10 and keep their tags.
        sViewsWithIds.put(R.id.activity_detail_Middle_Contacttv, 8);
        sViewsWithIds.put(R.id.mobile_textview, 9);
        sViewsWithIds.put(R.id.phone_textview, 10);
    }

    public ActivityDetailMiddleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slots 1 to 7 are the bound views, and slots 8 to 10 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityDetailMiddleCall = (ImageButton) bindings[5];
        // Clearing the lookup tag frees the tag. The three buttons later use their tags to carry a
        // phone number.
        this.activityDetailMiddleCall.setTag(null);
        this.activityDetailMiddleContacttv = (TextView) bindings[8];
        this.activityDetailMiddleMobilePhone = (TextView) bindings[3];
        this.activityDetailMiddleMobilePhone.setTag(null);
        this.activityDetailMiddleName = (TextView) bindings[1];
        this.activityDetailMiddleName.setTag(null);
        this.activityDetailMiddlePhone = (TextView) bindings[6];
        this.activityDetailMiddlePhone.setTag(null);
        this.activityDetailMiddlePhoneCall = (ImageButton) bindings[7];
        this.activityDetailMiddlePhoneCall.setTag(null);
        this.activityDetailMiddlePosition = (TextView) bindings[2];
        this.activityDetailMiddlePosition.setTag(null);
        this.activityDetailMiddleSms = (ImageButton) bindings[4];
        this.activityDetailMiddleSms.setTag(null);
        this.loginMainLay = (LinearLayout) bindings[0];
        this.loginMainLay.setTag(null);
        this.mobileTextview = (TextView) bindings[9];
        this.phoneTextview = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of both masks tested in executeBindings (9 and 13), so a full refresh
            // rewrites every bound view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.baseData:
                return true;
            case BR.detailCustInfo:
                setDetailCustInfo((Cust) variable);
                return true;
            default:
                return false;
        }
    }

    public void setBaseData(BaseData BaseData) {
    }

    public BaseData getBaseData() {
        return null;
    }

    public void setDetailCustInfo(Cust DetailCustInfo) {
        // Listener slot 0 watches the Cust, so a belowContact notification arrives in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, DetailCustInfo);
        this.mDetailCustInfo = DetailCustInfo;
        synchronized (this) {
            // Bit 1 is in both masks 9 and 13, so assigning a new Cust, or null, refreshes every
            // row.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.detailCustInfo);
        super.requestRebind();
    }

    public Cust getDetailCustInfo() {
        return this.mDetailCustInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDetailCustIn((Cust) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only two property ids are handled. A belowContact change sets bit 4, which is only in mask
     * 13, so it refreshes the second phone row and leaves the name, position and mobile rows
     * alone.
     */
    private boolean onChangeDetailCustIn(Cust DetailCustInfo, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.belowContact:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear are done under the lock. A change made during the pass sets new bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String detailCustInfoContactPostion = null;
        String detailCustInfoContactPhone = null;
        String detailCustInfoBelowContactTContactTel = null;
        int detailCustInfoBelowContactTContactTelEqualsVisibility = 0;
        int baseDataDetailCustInfoBelowContactTContactTelEmptyVISIBILITY2GONEVISIBLE = 0;
        boolean detailCustInfoContactPhoneEqualsStringBoolean = false;
        boolean detailCustInfoBelowContactTContactTelEquals = false;
        Cust detailCustInfo = this.mDetailCustInfo;
        boolean baseDataDetailCustInfoBelowContactTContactTelEmpty = false;
        int baseDataDetailCustInfoContactPhoneEmptyVISIBILITY2GONEVISIBLE = 0;
        Contact detailCustInfoBelowContact = null;
        String detailCustInfoContactName = null;
        boolean baseDataDetailCustInfoContactPhoneEmpty = false;
        int detailCustInfoContactPhoneEqualsVisibility = 0;
        // 13 is 1|4|8, the bits that can affect the second phone. The inner test on 9 (1|8) limits
        // the name, position and mobile reads to a new Cust or a full refresh.
        if ((13 & dirtyFlags) != 0) {
            if ((9 & dirtyFlags) != 0) {
                if (detailCustInfo != null) {
                    detailCustInfoContactPostion = detailCustInfo.getContactPostion();
                    detailCustInfoContactPhone = detailCustInfo.getContactPhone();
                    detailCustInfoContactName = detailCustInfo.getContactName();
                }
                // The emptiness test is recorded as bit 512 (empty) or bit 256 (not empty). Only
                // in the not-empty case does the "--" comparison below run.
                baseDataDetailCustInfoContactPhoneEmpty = StringUtil.isEmptyStr(detailCustInfoContactPhone);
                if ((9 & dirtyFlags) != 0) {
                    if (baseDataDetailCustInfoContactPhoneEmpty) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            }
            // If the Cust is null or has no belowContact, the phone stays null and goes into the
            // same emptiness test.
            if (detailCustInfo != null) {
                detailCustInfoBelowContact = detailCustInfo.getBelowContact();
            }
            if (detailCustInfoBelowContact != null) {
                detailCustInfoBelowContactTContactTel = detailCustInfoBelowContact.contact_tel;
            }
            // The outcome is recorded as bit 128 (empty) or bit 64 (not empty). Bit 64 gates the
            // "--" comparison for this phone.
            baseDataDetailCustInfoBelowContactTContactTelEmpty = StringUtil.isEmptyStr(detailCustInfoBelowContactTContactTel);
            if ((13 & dirtyFlags) != 0) {
                if (baseDataDetailCustInfoBelowContactTContactTelEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        }
        // A placeholder value of "--" hides the matching button (8 is View.GONE)
        if ((256 & dirtyFlags) != 0) {
            if (detailCustInfoContactPhone != null) {
                detailCustInfoContactPhoneEqualsStringBoolean = detailCustInfoContactPhone.equals("--");
            }
            if ((256 & dirtyFlags) != 0) {
                if (detailCustInfoContactPhoneEqualsStringBoolean) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if (detailCustInfoContactPhoneEqualsStringBoolean) {
                detailCustInfoContactPhoneEqualsVisibility = 8;
            } else {
                detailCustInfoContactPhoneEqualsVisibility = 0;
            }
        }
        if ((64 & dirtyFlags) != 0) {
            if (detailCustInfoBelowContactTContactTel != null) {
                detailCustInfoBelowContactTContactTelEquals = detailCustInfoBelowContactTContactTel.equals("--");
            }
            if ((64 & dirtyFlags) != 0) {
                if (detailCustInfoBelowContactTContactTelEquals) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (detailCustInfoBelowContactTContactTelEquals) {
                detailCustInfoBelowContactTContactTelEqualsVisibility = 8;
            } else {
                detailCustInfoBelowContactTContactTelEqualsVisibility = 0;
            }
        }
        // An empty second phone always gives 8 (View.GONE). Otherwise the "--" result decides. For
        // example, "--" is not empty, so bit 64 is set and the comparison gives 8, hiding the
        // button. A value such as "5551234" gives 0 (View.VISIBLE).
        if ((13 & dirtyFlags) != 0) {
            if (baseDataDetailCustInfoBelowContactTContactTelEmpty) {
                baseDataDetailCustInfoBelowContactTContactTelEmptyVISIBILITY2GONEVISIBLE = 8;
            } else {
                baseDataDetailCustInfoBelowContactTContactTelEmptyVISIBILITY2GONEVISIBLE = detailCustInfoBelowContactTContactTelEqualsVisibility;
            }
        }
        // The mobile phone follows the same two-step rule: an empty value gives 8, and otherwise a
        // value equal to "--" gives 8 and anything else gives 0.
        if ((9 & dirtyFlags) != 0) {
            if (baseDataDetailCustInfoContactPhoneEmpty) {
                baseDataDetailCustInfoContactPhoneEmptyVISIBILITY2GONEVISIBLE = 8;
            } else {
                baseDataDetailCustInfoContactPhoneEmptyVISIBILITY2GONEVISIBLE = detailCustInfoContactPhoneEqualsVisibility;
            }
        }
        if ((9 & dirtyFlags) != 0) {
            // The call and SMS buttons share one visibility value and both carry the mobile number
            // as their tag.
            this.activityDetailMiddleCall.setVisibility(baseDataDetailCustInfoContactPhoneEmptyVISIBILITY2GONEVISIBLE);
            this.activityDetailMiddleCall.setTag(detailCustInfoContactPhone);
            TextViewBindingAdapter.setText(this.activityDetailMiddleMobilePhone, detailCustInfoContactPhone);
            TextViewBindingAdapter.setText(this.activityDetailMiddleName, detailCustInfoContactName);
            TextViewBindingAdapter.setText(this.activityDetailMiddlePosition, detailCustInfoContactPostion);
            this.activityDetailMiddleSms.setVisibility(baseDataDetailCustInfoContactPhoneEmptyVISIBILITY2GONEVISIBLE);
            this.activityDetailMiddleSms.setTag(detailCustInfoContactPhone);
        }
        if ((13 & dirtyFlags) != 0) {
            // The second phone's text, its call button's visibility and that button's tag are
            // written together, so the three always match the same belowContact value.
            TextViewBindingAdapter.setText(this.activityDetailMiddlePhone, detailCustInfoBelowContactTContactTel);
            this.activityDetailMiddlePhoneCall.setVisibility(baseDataDetailCustInfoBelowContactTContactTelEmptyVISIBILITY2GONEVISIBLE);
            this.activityDetailMiddlePhoneCall.setTag(detailCustInfoBelowContactTContactTel);
        }
    }

    public static ActivityDetailMiddleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailMiddleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDetailMiddleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_detail_middle, root, attachToRoot, bindingComponent);
    }

    public static ActivityDetailMiddleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailMiddleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_detail_middle, null, false), bindingComponent);
    }

    public static ActivityDetailMiddleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailMiddleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view raises a
        // RuntimeException naming the tag found.
        if ("layout/activity_detail_middle_0".equals(view.getTag())) {
            return new ActivityDetailMiddleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
