/*
 * Binds the toolbar_has_save layout. Its root is a support Toolbar, exposed as xunkeToolbar, and
 * its one named child is the TextView toolbarSaveBtn. It declares no variables. The constructor
 * maps both views into a two-slot array, root at 0, then marks itself dirty so a pass is scheduled
 * that only resets the flag. The inflate overloads route through DataBindingUtil with a parent, or
 * inflate unattached and pass to bind, which verifies the marker tag.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class ToolbarHasSaveBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the save button's id to slot 1. The root Toolbar occupies slot 0 and needs no entry
     * here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_saveBtn, 1);
    }

    public final TextView toolbarSaveBtn;
    public final Toolbar xunkeToolbar;

    /**
     * Every bit set initially, so pending work is reported from construction.
     */
    private long mDirtyFlags = -1L;

    public ToolbarHasSaveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 matches the Toolbar root and the save button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.toolbarSaveBtn = (TextView) bindings[1];
        this.xunkeToolbar = (Toolbar) bindings[0];
        // The root here is the public Toolbar field itself. Its marker tag is cleared so bind()
        // accepts it only once.
        this.xunkeToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The base class schedules the resulting executeBindings call.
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
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the flags under the lock, which is all a pass does for this layout.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ToolbarHasSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarHasSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ToolbarHasSaveBinding>inflate(inflater, R.layout.toolbar_has_save, root, attachToRoot, bindingComponent);
    }
    public static ToolbarHasSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarHasSaveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.toolbar_has_save, null, false), bindingComponent);
    }
    public static ToolbarHasSaveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarHasSaveBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException carrying the found tag unless the view came from
        // toolbar_has_save.
        if (!"layout/toolbar_has_save_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarHasSaveBinding(bindingComponent, view);
    }
}
