/*
 * Holds typed references to the views of the manage screen and nothing more: the constructor maps
 * 15 views into final fields, and no expression binds data to them. A handler can be passed
 * through setVariable but is neither stored nor applied, so getManageHandler returns null. The
 * dirty-flag methods keep the usual contract, so hasPendingBindings turns false after one
 * executeBindings pass. The static inflate and bind methods create instances and check the root's
 * layout tag first.
 */
package com.lorrozo.xunke.databinding;

import android.view.View;

import com.lorrozo.xunke.R;

public class MainManageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is listed here, in slots 1 to 14; slot 0 holds the root
     * LinearLayout, which gets no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_manage_toolBar, 1);
        sViewsWithIds.put(R.id.main_manage_searchEdit, 2);
        sViewsWithIds.put(R.id.main_manage_addBtn, 3);
        sViewsWithIds.put(R.id.main_manage_exportExcelBtn, 4);
        sViewsWithIds.put(R.id.main_manage_sortBtn, 5);
        sViewsWithIds.put(R.id.main_manage_sortT, 6);
        sViewsWithIds.put(R.id.main_manage_prgBtn, 7);
        sViewsWithIds.put(R.id.main_manage_prgT, 8);
        sViewsWithIds.put(R.id.main_manage_emptyLay, 9);
        sViewsWithIds.put(R.id.main_manage_PtrClassicFrameLayout, 10);
        sViewsWithIds.put(R.id.main_manage_recycler, 11);
        sViewsWithIds.put(R.id.main_manage_menuLay, 12);
        sViewsWithIds.put(R.id.main_manage_menulay_stepLay, 13);
        sViewsWithIds.put(R.id.main_manage_menulay_sortLay, 14);
    }
    // views
    public final android.widget.ImageButton mainManageAddBtn;
    public final com.lorrozo.xunke.view.widget.EmptyLay mainManageEmptyLay;
    public final android.widget.ImageButton mainManageExportExcelBtn;
    public final android.widget.LinearLayout mainManageMainLay;
    public final android.widget.FrameLayout mainManageMenuLay;
    public final android.widget.LinearLayout mainManageMenulaySortLay;
    public final android.widget.LinearLayout mainManageMenulayStepLay;
    public final android.widget.FrameLayout mainManagePrgBtn;
    public final android.widget.TextView mainManagePrgT;
    public final com.chanven.lib.cptr.PtrClassicFrameLayout mainManagePtrClassicFrameLayout;
    public final com.tubb.smrv.SwipeMenuRecyclerView mainManageRecycler;
    public final android.widget.EditText mainManageSearchEdit;
    public final android.widget.FrameLayout mainManageSortBtn;
    public final android.widget.TextView mainManageSortT;
    public final android.support.v7.widget.Toolbar mainManageToolBar;
    /**
     * Only bit 0x2 is ever set, by invalidateAll; starting at -1 makes the binding report pending
     * work until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public MainManageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 15 slots; each cast below relies on its slot holding the widget type declared in
        // the layout, including the pull-to-refresh frame and the swipe-menu recycler from their
        // libraries.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mainManageAddBtn = (android.widget.ImageButton) bindings[3];
        this.mainManageEmptyLay = (com.lorrozo.xunke.view.widget.EmptyLay) bindings[9];
        this.mainManageExportExcelBtn = (android.widget.ImageButton) bindings[4];
        this.mainManageMainLay = (android.widget.LinearLayout) bindings[0];
        // The root is the only view here mapped outside sViewsWithIds, and the only one whose tag
        // is cleared.
        this.mainManageMainLay.setTag(null);
        this.mainManageMenuLay = (android.widget.FrameLayout) bindings[12];
        this.mainManageMenulaySortLay = (android.widget.LinearLayout) bindings[14];
        this.mainManageMenulayStepLay = (android.widget.LinearLayout) bindings[13];
        this.mainManagePrgBtn = (android.widget.FrameLayout) bindings[7];
        this.mainManagePrgT = (android.widget.TextView) bindings[8];
        this.mainManagePtrClassicFrameLayout = (com.chanven.lib.cptr.PtrClassicFrameLayout) bindings[10];
        this.mainManageRecycler = (com.tubb.smrv.SwipeMenuRecyclerView) bindings[11];
        this.mainManageSearchEdit = (android.widget.EditText) bindings[2];
        this.mainManageSortBtn = (android.widget.FrameLayout) bindings[5];
        this.mainManageSortT = (android.widget.TextView) bindings[6];
        this.mainManageToolBar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 marks the whole layout dirty; the next
                // executeBindings only clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // the handler variable is accepted but no expression in this layout uses it
        if (48 != variableId) {
            variableSet = false;
        }
            return variableSet;
    }

    public void setManageHandler(com.lorrozo.xunke.view.manage.ManageHandler manageHandler) {
        // no notifiable variable in this layout
    }
    /**
     * Returns null whatever was passed to setVariable or setManageHandler.
     */
    public com.lorrozo.xunke.view.manage.ManageHandler getManageHandler() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass: with no expressions there is nothing to apply,
            // and hasPendingBindings reports false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static MainManageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainManageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice.
        return android.databinding.DataBindingUtil.<MainManageBinding>inflate(inflater, com.lorrozo.xunke.R.layout.main_manage, root, attachToRoot, bindingComponent);
    }
    public static MainManageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainManageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks its tag.
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.main_manage, null, false), bindingComponent);
    }
    public static MainManageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainManageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root tag is not this layout's, including when it is null, so views of
        // another layout are never cast to these fields.
        if (!"layout/main_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainManageBinding(bindingComponent, view);
    }
}
