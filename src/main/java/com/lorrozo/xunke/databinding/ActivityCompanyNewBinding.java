/*
 * Binds a company record's name, legal and registTimes values to three text views of the
 * activity_company_new layout, and drives an included save toolbar that has its own binding. Six
 * bits track the state: 0x1 toolbar, 0x2 record replaced, 0x4 name, 0x8 legal, 0x10 registTimes,
 * and 0x20 for everything. Setters and change callbacks OR in bits, and executeBindings clears
 * them and writes the matching views, then always runs the toolbar's pending bindings. The other
 * text views and tables are only located by id here and are never written. The static inflate and
 * bind helpers end in the constructor, after a check of the root's tag.
 */
package com.lorrozo.xunke.databinding;

import android.view.View;
import com.lorrozo.xunke.BR;

public class ActivityCompanyNewBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 15, the same as the bindings array. The include sits under the root (index 0), is
        // tagged toolbar_has_save, uses the toolbar_has_save layout, and its binding is stored at
        // index 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_has_save"},
            new int[] {4},
            new int[] {com.lorrozo.xunke.R.layout.toolbar_has_save});
        // Indices 5 to 14 hold views found by id only; none of them shows a bound value.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorrozo.xunke.R.id.activity_me_company_baseLay, 5);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.company_new_addressT, 6);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.company_new_industryT, 7);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.activity_me_company_otherLay, 8);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.company_new_registerCapitalT, 9);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.company_new_mainProductT, 10);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.activity_me_company_contactLay, 11);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.company_new_contactNameT, 12);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.company_new_contactPostionT, 13);
        sViewsWithIds.put(com.lorrozo.xunke.R.id.company_new_mobileT, 14);
    }
    // views
    public final android.widget.TableLayout activityMeCompanyBaseLay;
    public final android.widget.TableLayout activityMeCompanyContactLay;
    public final android.widget.TableLayout activityMeCompanyOtherLay;
    public final android.widget.TextView companyNewAddressT;
    public final android.widget.TextView companyNewContactNameT;
    public final android.widget.TextView companyNewContactPostionT;
    public final android.widget.TextView companyNewIndustryT;
    public final android.widget.TextView companyNewLegalT;
    public final android.widget.TextView companyNewMainProductT;
    public final android.widget.TextView companyNewMobileT;
    public final android.widget.TextView companyNewNameT;
    public final android.widget.TextView companyNewRegisterCapitalT;
    public final android.widget.TextView companyNewRegisterTimeT;
    private final android.widget.LinearLayout mboundView0;
    public final com.lorrozo.xunke.databinding.ToolbarHasSaveBinding meCompanyNewToolbar;
    // variables
    private com.lorrozo.xunke.model.http.bean.XunKeUserCompany mCompanyInfo;

    public ActivityCompanyNewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the toolbar binding and 1 for the company record.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Only the views at indices 0 to 3 have their tags cleared; the id-only views keep theirs.
        this.activityMeCompanyBaseLay = (android.widget.TableLayout) bindings[5];
        this.activityMeCompanyContactLay = (android.widget.TableLayout) bindings[11];
        this.activityMeCompanyOtherLay = (android.widget.TableLayout) bindings[8];
        this.companyNewAddressT = (android.widget.TextView) bindings[6];
        this.companyNewContactNameT = (android.widget.TextView) bindings[12];
        this.companyNewContactPostionT = (android.widget.TextView) bindings[13];
        this.companyNewIndustryT = (android.widget.TextView) bindings[7];
        this.companyNewLegalT = (android.widget.TextView) bindings[2];
        this.companyNewLegalT.setTag(null);
        this.companyNewMainProductT = (android.widget.TextView) bindings[10];
        this.companyNewMobileT = (android.widget.TextView) bindings[14];
        this.companyNewNameT = (android.widget.TextView) bindings[1];
        this.companyNewNameT.setTag(null);
        this.companyNewRegisterCapitalT = (android.widget.TextView) bindings[9];
        this.companyNewRegisterTimeT = (android.widget.TextView) bindings[3];
        this.companyNewRegisterTimeT.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Index 4 holds the included toolbar's binding object rather than a view.
        this.meCompanyNewToolbar = (com.lorrozo.xunke.databinding.ToolbarHasSaveBinding) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every read and setText test below, so all three views are rewritten.
                mDirtyFlags = 0x20L;
        }
        // The toolbar's own views are refreshed as well, because they are not covered by this
        // binding's mask.
        meCompanyNewToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar also counts, since this binding runs it at the end of
        // executeBindings.
        if (meCompanyNewToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // 9 is the companyInfo id; other ids return false.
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
        // Uses slot 1, because slot 0 is taken by the toolbar.
        updateRegistration(1, CompanyInfo);
        this.mCompanyInfo = CompanyInfo;
        synchronized(this) {
            // 0x2 is in all three view tests, so a new record refreshes name, legal and
            // registTimes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.companyInfo);
        super.requestRebind();
    }
    public com.lorrozo.xunke.model.http.bean.XunKeUserCompany getCompanyInfo() {
        return mCompanyInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler; changes from unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMeCompanyNew((com.lorrozo.xunke.databinding.ToolbarHasSaveBinding) object, fieldId);
            case 1 :
                return onChangeCompanyInfo((com.lorrozo.xunke.model.http.bean.XunKeUserCompany) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMeCompanyNew(com.lorrozo.xunke.databinding.ToolbarHasSaveBinding MeCompanyNew, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // No read or setText test includes 0x1. It only makes a pass pending, and
                        // that pass ends with the toolbar's executePendingBindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCompanyInfo(com.lorrozo.xunke.model.http.bean.XunKeUserCompany CompanyInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Only name, legal and registTimes have their own bits. Changes to fields such as
            // address fall through to false, because no view here shows them.
            case BR.name: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.legal: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.registTimes: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The record is read once, so a concurrent setCompanyInfo cannot mix two records in one
        // pass.
        com.lorrozo.xunke.model.http.bean.XunKeUserCompany companyInfo = mCompanyInfo;
        java.lang.String companyInfoLegal = null;
        java.lang.String companyInfoName = null;
        java.lang.String companyInfoRegistTimes = null;

        // 0x3e is every bit except 0x1, so a pass set off only by the toolbar skips the getters.
        if ((dirtyFlags & 0x3eL) != 0) {
                // 0x2a is 0x20, 0x8 and 0x2. A legal change (0x8) reads legal, but a name change
                // (0x4) gives 0x4 & 0x2a = 0, so it does not.
                if ((dirtyFlags & 0x2aL) != 0 && companyInfo != null) {
                    // read companyInfo.legal
                    companyInfoLegal = companyInfo.getLegal();
                }
                if ((dirtyFlags & 0x26L) != 0 && companyInfo != null) {
                    // read companyInfo.name
                    companyInfoName = companyInfo.getName();
                }
                if ((dirtyFlags & 0x32L) != 0 && companyInfo != null) {
                    // read companyInfo.registTimes
                    companyInfoRegistTimes = companyInfo.getRegistTimes();
                }
        }
        // Same masks as the reads, so only views whose values were just read get new text.
        if ((dirtyFlags & 0x2aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyNewLegalT, companyInfoLegal);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyNewNameT, companyInfoName);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyNewRegisterTimeT, companyInfoRegistTimes);
        }
        // Runs on every pass, even when no bit of this binding was set, so the toolbar stays
        // current.
        meCompanyNewToolbar.executePendingBindings();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityCompanyNewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyNewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCompanyNewBinding>inflate(inflater, com.lorrozo.xunke.R.layout.activity_company_new, root, attachToRoot, bindingComponent);
    }
    public static ActivityCompanyNewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyNewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the root.
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.activity_company_new, null, false), bindingComponent);
    }
    public static ActivityCompanyNewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyNewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's tag by throwing a RuntimeException that
        // includes the tag it found.
        if (!"layout/activity_company_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyNewBinding(bindingComponent, view);
    }
}
