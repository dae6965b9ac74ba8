/*
 * Binds a Cust bean onto the customer edit screen's seven text views and owns the binding of the
 * included save toolbar. The setter and observed bean property changes each set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears those bits, then updates only the views whose bits are set. The registration-time view
 * gets a derived value: the text before the first space, or empty text. Invalidation, pending
 * checks and execution are passed on to the toolbar binding so both stay in step.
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
import com.lorrozo.xunke.model.util.StringUtil;

public class ActivityCustEditBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView custEditAddressT;
    private Cust mCustInfo;
    /**
     * Bit set of pending updates: 1 bean replaced or fully changed, 2 toolbar changed, 4 name, 8
     * legal, 16 capital, 32 registration time, 64 address, 128 industry, 256 main product, 512
     * full invalidation; bits 1024 to 8192 are only ever set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    public final TextView custEditIndustryT;
    public final LinearLayout custEditIndustyGrid;
    public final TextView custEditLegalT;
    public final TextView custEditMainProductT;
    public final TextView custEditNameT;
    public final TextView custEditRegisterCapitalT;
    public final TextView custEditRegisterTimeT;
    private final LinearLayout mboundView0;
    public final ToolbarHasSaveBinding custEditToolbar;

    static {
        // Ten binding slots; slot 0, the root layout, includes toolbar_has_save, whose binding is
        // placed in slot 8.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"toolbar_has_save"}, new int[]{8}, new int[]{R.layout.toolbar_has_save});
        sViewsWithIds = new SparseIntArray();
        // The industry grid has an id but no bound value, so it is found by id and placed in slot
        // 9.
        sViewsWithIds.put(R.id.cust_edit_industyGrid, 9);
    }

    public ActivityCustEditBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed local fields: 0 for the Cust bean and 1 for the toolbar
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // All bits are set so any check made before invalidateAll runs sees pending work.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.custEditAddressT = (TextView) bindings[5];
        // Clears the tag the layout used to locate this view once it has been mapped.
        this.custEditAddressT.setTag(null);
        this.custEditIndustryT = (TextView) bindings[6];
        this.custEditIndustryT.setTag(null);
        this.custEditIndustyGrid = (LinearLayout) bindings[9];
        this.custEditLegalT = (TextView) bindings[2];
        this.custEditLegalT.setTag(null);
        this.custEditMainProductT = (TextView) bindings[7];
        this.custEditMainProductT.setTag(null);
        this.custEditNameT = (TextView) bindings[1];
        this.custEditNameT.setTag(null);
        this.custEditRegisterCapitalT = (TextView) bindings[3];
        this.custEditRegisterCapitalT.setTag(null);
        this.custEditRegisterTimeT = (TextView) bindings[4];
        this.custEditRegisterTimeT.setTag(null);
        this.custEditToolbar = (ToolbarHasSaveBinding) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views stay blank until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is part of every view mask in executeBindings, so this refreshes every text
            // view.
            this.mDirtyFlags = 512;
        }
        // The included toolbar keeps its own flags, so it has to be invalidated separately.
        this.custEditToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has any dirty bit, or when the toolbar has pending work of its
        // own.
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.custEditToolbar.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            // Only custInfo is accepted; any other id returns false so the caller knows the
            // variable was not handled here.
            case BR.custInfo:
                setCustInfo((Cust) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setCustInfo(Cust CustInfo) {
        // Observes the bean as local field 0, replacing any bean observed there before, so its
        // property changes arrive in onFieldChange.
        updateRegistration(0, CustInfo);
        this.mCustInfo = CustInfo;
        synchronized (this) {
            // Bit 1 is in every view mask, so a new bean refreshes all seven text views.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.custInfo);
        super.requestRebind();
    }

    public Cust getCustInfo() {
        return this.mCustInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCustInfo((Cust) object, fieldId);
            case 1:
                return onChangeCustEditTool((ToolbarHasSaveBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each changed bean property to its own bit so only that view is redrawn; _all sets bit
     * 1, which redraws every view. Any other property returns false and triggers no rebind.
     */
    private boolean onChangeCustInfo(Cust CustInfo, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.cust_address:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case BR.cust_industry:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case BR.cust_legal:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.cust_mainproduct:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case BR.cust_name:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.regist_time:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case BR.registeredCapital:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only a full change of the toolbar sets bit 2; no view mask in executeBindings includes bit
     * 2, and the toolbar draws itself through executePendingBindings.
     */
    private boolean onChangeCustEditTool(ToolbarHasSaveBinding CustEditTool, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean registTimeEmpty = false;
        String registTime = null;
        String str = null;
        int tempLength = 0;
        String tempStr = null;
        String pojoLegal = null;
        String[] tempStrp = null;
        String pojoMainProduct = null;
        String pojoName = null;
        String pojoAddress = null;
        String pojoRegisteredCapital = null;
        String pojoIndustry = null;
        String pojoRegistTime = null;
        // Snapshots and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Cust pojo = this.mCustInfo;
        boolean pojoRegistTimeEmpty = false;
        // 1021 is every bit from 1 to 512 except the toolbar's 2; each inner mask is 1 plus 512
        // plus one property bit, for example 517 = 1 + 4 + 512 for the name.
        if ((1021 & dirtyFlags) != 0) {
            if ((545 & dirtyFlags) != 0) {
                if (pojo != null) {
                    pojoRegistTime = pojo.getRegist_time();
                }
                // True when StringUtil.isEmptyStr reports the time as not empty; this picks the
                // 2048 branch, which derives a value, over the 1024 branch, which shows empty
                // text.
                pojoRegistTimeEmpty = !StringUtil.isEmptyStr(pojoRegistTime);
                if ((545 & dirtyFlags) != 0) {
                    if (pojoRegistTimeEmpty) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
            }
            if ((517 & dirtyFlags) != 0 && pojo != null) {
                pojoName = pojo.getCust_name();
            }
            if ((641 & dirtyFlags) != 0 && pojo != null) {
                pojoIndustry = pojo.getCust_industry();
            }
            if ((529 & dirtyFlags) != 0 && pojo != null) {
                pojoRegisteredCapital = pojo.getRegisteredCapital();
            }
            if ((521 & dirtyFlags) != 0 && pojo != null) {
                pojoLegal = pojo.getCust_legal();
            }
            if ((769 & dirtyFlags) != 0 && pojo != null) {
                pojoMainProduct = pojo.getCust_mainproduct();
            }
            if ((577 & dirtyFlags) != 0 && pojo != null) {
                pojoAddress = pojo.getCust_address();
            }
        }
        // For a non-empty time the string is split on single spaces, so "abc def" gives ["abc",
        // "def"]. A string made only of spaces splits into zero parts, tempLength stays 0, and the
        // 4096 branch shows empty text.
        if ((2048 & dirtyFlags) != 0) {
            if (pojo != null) {
                pojoRegistTime = pojo.getRegist_time();
            }
            if (pojoRegistTime != null) {
                tempStrp = pojoRegistTime.split(" ");
            }
            if (tempStrp != null) {
                tempLength = tempStrp.length;
            }
            registTimeEmpty = tempLength > 0;
            if ((2048 & dirtyFlags) != 0) {
                if (registTimeEmpty) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
        }
        if ((8192 & dirtyFlags) != 0 && tempStrp != null) {
            // Takes the part before the first space, "abc" in the example above.
            tempStr = getFromArray(tempStrp, 0);
        }
        if ((2048 & dirtyFlags) != 0) {
            if (registTimeEmpty) {
                registTime = tempStr;
            } else {
                registTime = "";
            }
        }
        // When the time was judged empty, the view gets "" instead of a derived value.
        if ((545 & dirtyFlags) != 0) {
            if (pojoRegistTimeEmpty) {
                str = registTime;
            } else {
                str = "";
            }
        }
        if ((577 & dirtyFlags) != 0) {
            // Each view is set only when its own property bit, bit 1 or bit 512 is in the
            // snapshot; with no bean, the values stay null.
            TextViewBindingAdapter.setText(this.custEditAddressT, pojoAddress);
        }
        if ((641 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.custEditIndustryT, pojoIndustry);
        }
        if ((521 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.custEditLegalT, pojoLegal);
        }
        if ((769 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.custEditMainProductT, pojoMainProduct);
        }
        if ((517 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.custEditNameT, pojoName);
        }
        if ((529 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.custEditRegisterCapitalT, pojoRegisteredCapital);
        }
        if ((545 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.custEditRegisterTimeT, str);
        }
        // Runs the toolbar's pending work in the same pass, after this binding's views are set.
        this.custEditToolbar.executePendingBindings();
    }

    public static ActivityCustEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is passed in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCustEditBinding) DataBindingUtil.inflate(inflater, R.layout.activity_cust_edit, root, attachToRoot, bindingComponent);
    }

    public static ActivityCustEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return bind(inflater.inflate(R.layout.activity_cust_edit, null, false), bindingComponent);
    }

    public static ActivityCustEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag names the layout it came from; a view from any other layout is
        // rejected with an exception rather than mapped into the wrong slots.
        if ("layout/activity_cust_edit_0".equals(view.getTag())) {
            return new ActivityCustEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
