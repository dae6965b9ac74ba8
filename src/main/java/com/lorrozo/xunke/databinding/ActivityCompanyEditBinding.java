/*
 * Shows one company record in the ten text views of the activity_company_edit layout, and rewrites
 * only the views whose field changed. A bitmask ties each field of the record to one view:
 * setCompanyInfo and onChangeCompanyInfo set bits, and executeBindings reads the bits, clears
 * them, and writes the matching views. The constructor maps the inflated view tree into fields by
 * index, then marks everything dirty so that the first pass fills every view. The static inflate
 * and bind helpers all lead to the constructor. bind refuses any root view that lacks the expected
 * layout tag.
 */
package com.lorrozo.xunke.databinding;

import android.view.View;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;

public class ActivityCompanyEditBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because this layout has no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array;
     * only the toolbar is listed, at index 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.me_company_toolbar, 11);
    }
    // views
    public final android.widget.TextView companyEditAddressT;
    public final android.widget.TextView companyEditContactNameT;
    public final android.widget.TextView companyEditContactPostionT;
    public final android.widget.TextView companyEditIndustryT;
    public final android.widget.TextView companyEditLegalT;
    public final android.widget.TextView companyEditMainProductT;
    public final android.widget.TextView companyEditMobileT;
    public final android.widget.TextView companyEditNameT;
    public final android.widget.TextView companyEditRegisterCapitalT;
    public final android.widget.TextView companyEditRegisterTimeT;
    /**
     * Layout root, at index 0 of the bindings array.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar meCompanyToolbar;
    // variables
    private com.lorrozo.xunke.model.http.bean.XunKeUserCompany mCompanyInfo;

    public ActivityCompanyEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is used for the company record.
        super(bindingComponent, root, 1);
        // An array of 12 covers indices 0 to 11: the root, ten bound text views and the toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.companyEditAddressT = (android.widget.TextView) bindings[9];
        // Each view that shows a bound value has its tag cleared once mapped; the toolbar, found
        // only by id, keeps its tag.
        this.companyEditAddressT.setTag(null);
        this.companyEditContactNameT = (android.widget.TextView) bindings[3];
        this.companyEditContactNameT.setTag(null);
        this.companyEditContactPostionT = (android.widget.TextView) bindings[4];
        this.companyEditContactPostionT.setTag(null);
        this.companyEditIndustryT = (android.widget.TextView) bindings[6];
        this.companyEditIndustryT.setTag(null);
        this.companyEditLegalT = (android.widget.TextView) bindings[2];
        this.companyEditLegalT.setTag(null);
        this.companyEditMainProductT = (android.widget.TextView) bindings[10];
        this.companyEditMainProductT.setTag(null);
        this.companyEditMobileT = (android.widget.TextView) bindings[5];
        this.companyEditMobileT.setTag(null);
        this.companyEditNameT = (android.widget.TextView) bindings[1];
        this.companyEditNameT.setTag(null);
        this.companyEditRegisterCapitalT = (android.widget.TextView) bindings[7];
        this.companyEditRegisterCapitalT.setTag(null);
        this.companyEditRegisterTimeT = (android.widget.TextView) bindings[8];
        this.companyEditRegisterTimeT.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meCompanyToolbar = (android.support.v7.widget.Toolbar) bindings[11];
        setRootTag(root);
        // Schedules the first pass so that every view is filled from whatever record is set by
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x800 appears in every setText test below, so all ten views
                // are rewritten on the next pass.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a single field or 0x800, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // 9 is the id of companyInfo; any other id returns false so that the caller can
                // tell this layout has no such variable.
                case 9 : // companyInfo
                    setCompanyInfo((com.lorrozo.xunke.model.http.bean.XunKeUserCompany) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setCompanyInfo(com.lorrozo.xunke.model.http.bean.XunKeUserCompany CompanyInfo) {
        // Moves the change listener in slot 0 to the new record, so that only its changes reach
        // onChangeCompanyInfo. A null record is accepted, and later passes then show null in every
        // view.
        updateRegistration(0, CompanyInfo);
        this.mCompanyInfo = CompanyInfo;
        synchronized(this) {
            // 0x1 is part of every view's test, so a new record refreshes all ten views and not
            // just one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.companyInfo);
        super.requestRebind();
    }
    public com.lorrozo.xunke.model.http.bean.XunKeUserCompany getCompanyInfo() {
        return mCompanyInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; changes from any other slot are ignored and reported
        // as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeCompanyInfo((com.lorrozo.xunke.model.http.bean.XunKeUserCompany) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompanyInfo(com.lorrozo.xunke.model.http.bean.XunKeUserCompany CompanyInfo, int fieldId) {
        // Bits per property: 0x2 name, 0x4 legal, 0x8 contactName, 0x10 contactPostion, 0x20
        // contactMobile, 0x40 industry, 0x80 registCapital, 0x100 registTimes, 0x200 address,
        // 0x400 mainProduct. Properties not listed return false and cause no rebind.
        switch (fieldId) {
            // A change to every property is handled the same way as a replaced record.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.address: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.contactMobile: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.contactName: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.contactPostion: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.industry: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.legal: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.mainProduct: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case BR.name: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.registCapital: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.registTimes: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the mask and zeroes it under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companyInfoContactPostion = null;
        java.lang.String companyInfoMainProduct = null;
        java.lang.String companyInfoContactName = null;
        java.lang.String companyInfoRegistCapital = null;
        // The field is read once into a local, so that the whole pass uses one record even if
        // setCompanyInfo runs meanwhile.
        com.lorrozo.xunke.model.http.bean.XunKeUserCompany companyInfo = mCompanyInfo;
        java.lang.String companyInfoContactMobile = null;
        java.lang.String companyInfoIndustry = null;
        java.lang.String companyInfoLegal = null;
        java.lang.String companyInfoAddress = null;
        java.lang.String companyInfoName = null;
        java.lang.String companyInfoRegistTimes = null;

        // 0xfff is the union of all twelve bits; with none set, no getter is called.
        if ((dirtyFlags & 0xfffL) != 0) {
                // Each test is 0x800, plus 0x1, plus the field's own bit. For example, a
                // contactPostion change sets 0x10, and 0x10 & 0x811 is non-zero, so this getter
                // runs, while a name change (0x2) skips it. With a null record the string stays
                // null.
                if ((dirtyFlags & 0x811L) != 0 && companyInfo != null) {
                    // read companyInfo.contactPostion
                    companyInfoContactPostion = companyInfo.getContactPostion();
                }
                if ((dirtyFlags & 0xc01L) != 0 && companyInfo != null) {
                    // read companyInfo.mainProduct
                    companyInfoMainProduct = companyInfo.getMainProduct();
                }
                if ((dirtyFlags & 0x809L) != 0 && companyInfo != null) {
                    // read companyInfo.contactName
                    companyInfoContactName = companyInfo.getContactName();
                }
                if ((dirtyFlags & 0x881L) != 0 && companyInfo != null) {
                    // read companyInfo.registCapital
                    companyInfoRegistCapital = companyInfo.getRegistCapital();
                }
                if ((dirtyFlags & 0x821L) != 0 && companyInfo != null) {
                    // read companyInfo.contactMobile
                    companyInfoContactMobile = companyInfo.getContactMobile();
                }
                if ((dirtyFlags & 0x841L) != 0 && companyInfo != null) {
                    // read companyInfo.industry
                    companyInfoIndustry = companyInfo.getIndustry();
                }
                if ((dirtyFlags & 0x805L) != 0 && companyInfo != null) {
                    // read companyInfo.legal
                    companyInfoLegal = companyInfo.getLegal();
                }
                if ((dirtyFlags & 0xa01L) != 0 && companyInfo != null) {
                    // read companyInfo.address
                    companyInfoAddress = companyInfo.getAddress();
                }
                if ((dirtyFlags & 0x803L) != 0 && companyInfo != null) {
                    // read companyInfo.name
                    companyInfoName = companyInfo.getName();
                }
                if ((dirtyFlags & 0x901L) != 0 && companyInfo != null) {
                    // read companyInfo.registTimes
                    companyInfoRegistTimes = companyInfo.getRegistTimes();
                }
        }
        // The setText tests repeat the read tests exactly, so a view is written only when its
        // value was read in this pass. Views whose bits are clear keep their current text.
        if ((dirtyFlags & 0xa01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditAddressT, companyInfoAddress);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditContactNameT, companyInfoContactName);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditContactPostionT, companyInfoContactPostion);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditIndustryT, companyInfoIndustry);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditLegalT, companyInfoLegal);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditMainProductT, companyInfoMainProduct);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditMobileT, companyInfoContactMobile);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditNameT, companyInfoName);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditRegisterCapitalT, companyInfoRegistCapital);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditRegisterTimeT, companyInfoRegistTimes);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component.
     */
    public static ActivityCompanyEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which uses attachToRoot to decide whether the new tree
        // joins root.
        return android.databinding.DataBindingUtil.<ActivityCompanyEditBinding>inflate(inflater, com.lorrozo.xunke.R.layout.activity_company_edit, root, attachToRoot, bindingComponent);
    }
    public static ActivityCompanyEditBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyEditBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the resulting root.
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.activity_company_edit, null, false), bindingComponent);
    }
    public static ActivityCompanyEditBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyEditBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout root carries this tag. Any other view, including one from a different layout,
        // causes a RuntimeException that reports the tag it found.
        if (!"layout/activity_company_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyEditBinding(bindingComponent, view);
    }
}
