/*
 * Binds the detail screen's bottom section to one Cust object, copying its address, email,
 * website, fax, main product and introduction into text views. The setter or a property change
 * marks bits in a shared dirty mask, and a rebind is then requested. executeBindings later reads
 * and clears the mask under the same lock, then rewrites only the views whose bits are set. Every
 * access to the mask is synchronized, so changes made from any thread while a pass runs are kept
 * for the next pass. The static inflate and bind methods are the entry points that create an
 * instance for the activity_detail_bottom layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.data.bean.Cust;

public class ActivityDetailBottomBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the view ids whose views have no bound expression a slot in the bindings array (slots
     * 8 to 10), so mapBindings can find them by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView activityDetailBottomAddress;
    public final TextView activityDetailBottomCompanyintro;
    public final TextView activityDetailBottomCzNum;
    public final TextView activityDetailBottomMailBox;
    public final TextView activityDetailBottomMainproduct;
    public final TextView activityDetailBottomWeb;
    public final TextView bottomTitle;
    public final TextView companyintroTextview;
    private Cust mDetailCustInfo;
    /**
     * Bit 1 means the Cust was replaced or fully notified, and bits 2, 4, 8 and 16 mean one of its
     * properties changed. Bit 32 means a full refresh. The field starts at -1 but the constructor
     * resets it through invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView2;
    public final LinearLayout loginMainLay;
    public final TextView phoneTextview;

    static {
        sViewsWithIds.put(R.id.bottom_title, 8);
        sViewsWithIds.put(R.id.phone_textview, 9);
        sViewsWithIds.put(R.id.companyintro_textview, 10);
    }

    public ActivityDetailBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills 11 slots: the root in 0, the bound views in 1 to 7, and the id-only views in 8 to
        // 10 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityDetailBottomAddress = (TextView) bindings[1];
        // Bound views have their lookup tag cleared once found, so the tag is free for other
        // values. The mboundView2 row later uses its tag to hold the website string.
        this.activityDetailBottomAddress.setTag(null);
        this.activityDetailBottomCompanyintro = (TextView) bindings[7];
        this.activityDetailBottomCompanyintro.setTag(null);
        this.activityDetailBottomCzNum = (TextView) bindings[5];
        this.activityDetailBottomCzNum.setTag(null);
        this.activityDetailBottomMailBox = (TextView) bindings[4];
        this.activityDetailBottomMailBox.setTag(null);
        this.activityDetailBottomMainproduct = (TextView) bindings[6];
        this.activityDetailBottomMainproduct.setTag(null);
        this.activityDetailBottomWeb = (TextView) bindings[3];
        this.activityDetailBottomWeb.setTag(null);
        this.bottomTitle = (TextView) bindings[8];
        this.companyintroTextview = (TextView) bindings[10];
        this.loginMainLay = (LinearLayout) bindings[0];
        this.loginMainLay.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.phoneTextview = (TextView) bindings[9];
        setRootTag(root);
        // Called only after every field is assigned, so the first scheduled pass never sees an
        // unset view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask tested in executeBindings, so a full refresh rewrites
            // all six bound text views and the row tag.
            this.mDirtyFlags = 32;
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

    /**
     * Returns false for any id other than detailCustInfo, which tells the caller this layout does
     * not use that variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.detailCustInfo:
                setDetailCustInfo((Cust) variable);
                return true;
            default:
                return false;
        }
    }

    public void setDetailCustInfo(Cust DetailCustInfo) {
        // Registers the Cust in listener slot 0, so its property notifications return through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, DetailCustInfo);
        this.mDetailCustInfo = DetailCustInfo;
        synchronized (this) {
            // Bit 1 is in every mask as well, so assigning a new Cust, or null, refreshes every
            // view.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.detailCustInfo);
        super.requestRebind();
    }

    public Cust getDetailCustInfo() {
        return this.mDetailCustInfo;
    }

    /**
     * A true result means the change touches this layout, and the base class then schedules a
     * rebind. False means the change is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDetailCustIn((Cust) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each notified property to its own bit, so only the matching view is rewritten. For
     * example, an emailStr change sets bit 4, and of the masks tested in executeBindings only 37
     * (32|4|1) contains it, so only the mail box text is set. Any other property id returns false.
     */
    private boolean onChangeDetailCustIn(Cust DetailCustInfo, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.cust_address:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.cust_introduction:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case BR.cust_mainproduct:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.emailStr:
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
        synchronized (this) {
            // The mask is snapshotted and cleared inside the lock. A change arriving during the
            // pass sets fresh bits and leads to another pass instead of being wiped by this one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String detailCustInfoCustAddress = null;
        String detailCustInfoEmailStr = null;
        String detailCustInfoCustIntroduction = null;
        String detailCustInfoCustFax = null;
        Cust detailCustInfo = this.mDetailCustInfo;
        String detailCustInfoCustMainproduct = null;
        String detailCustInfoCustWebsite = null;
        // 63 covers bits 1 to 32, so the property reads are skipped when nothing is dirty.
        if ((63 & dirtyFlags) != 0) {
            if ((35 & dirtyFlags) != 0) {
                // With a null Cust every value stays null, and the text views are set to null
                // text.
                if (detailCustInfo != null) {
                    detailCustInfoCustAddress = detailCustInfo.getCust_address();
                }
            }
            if ((37 & dirtyFlags) != 0) {
                if (detailCustInfo != null) {
                    detailCustInfoEmailStr = detailCustInfo.getEmailStr();
                }
            }
            if ((49 & dirtyFlags) != 0) {
                if (detailCustInfo != null) {
                    detailCustInfoCustIntroduction = detailCustInfo.getCust_introduction();
                }
            }
            // Fax and website are read straight from fields and have no property bit of their own.
            // They refresh only through bit 1 (new or fully notified Cust) or bit 32 (full
            // refresh).
            if ((33 & dirtyFlags) != 0) {
                if (detailCustInfo != null) {
                    detailCustInfoCustFax = detailCustInfo.cust_fax;
                    detailCustInfoCustWebsite = detailCustInfo.cust_website;
                }
            }
            if ((41 & dirtyFlags) != 0) {
                if (detailCustInfo != null) {
                    detailCustInfoCustMainproduct = detailCustInfo.getCust_mainproduct();
                }
            }
        }
        if ((35 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.activityDetailBottomAddress, detailCustInfoCustAddress);
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.activityDetailBottomCompanyintro, detailCustInfoCustIntroduction);
        }
        if ((33 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.activityDetailBottomCzNum, detailCustInfoCustFax);
            TextViewBindingAdapter.setText(this.activityDetailBottomWeb, detailCustInfoCustWebsite);
            // The row layout's tag is set to the website string each time the website text is set.
            this.mboundView2.setTag(detailCustInfoCustWebsite);
        }
        if ((37 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.activityDetailBottomMailBox, detailCustInfoEmailStr);
        }
        if ((41 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.activityDetailBottomMainproduct, detailCustInfoCustMainproduct);
        }
    }

    public static ActivityDetailBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and create the binding for
        // it.
        return (ActivityDetailBottomBinding) DataBindingUtil.inflate(inflater, R.layout.activity_detail_bottom, root, attachToRoot, bindingComponent);
    }

    public static ActivityDetailBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailBottomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_detail_bottom, null, false), bindingComponent);
    }

    public static ActivityDetailBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag. Any other view, or a view
        // with no tag, raises a RuntimeException naming the tag it found.
        if ("layout/activity_detail_bottom_0".equals(view.getTag())) {
            return new ActivityDetailBottomBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
