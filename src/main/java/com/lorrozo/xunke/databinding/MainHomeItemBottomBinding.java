/*
 * Binds the home list's bottom item, a layout whose root is a single button, and exposes that
 * button to callers. It has no variables, so setVariable always refuses and a bind pass only
 * clears the dirty mask. The static inflate and bind methods build an instance from a new or
 * existing view.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorrozo.xunke.R;

public class MainHomeItemBottomBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final Button mainHomeBottomMoreBtn;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainHomeItemBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root is the button itself, so bindings[0] serves as both root and
        // mainHomeBottomMoreBtn.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mainHomeBottomMoreBtn = (Button) bindings[0];
        this.mainHomeBottomMoreBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means full refresh; with nothing to bind it only marks
                // a pass as pending.
                mDirtyFlags = 0x1L;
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
        // No variables exist in this layout, so every id is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static MainHomeItemBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeItemBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (MainHomeItemBottomBinding)DataBindingUtil.inflate(inflater, R.layout.main_home_item_bottom, root, attachToRoot, bindingComponent);
    }
    public static MainHomeItemBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeItemBottomBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_home_item_bottom, null, false), bindingComponent);
    }
    public static MainHomeItemBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeItemBottomBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from main_home_item_bottom by checking its root tag marker.
        if (!"layout/main_home_item_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHomeItemBottomBinding(bindingComponent, view);
    }
}
