/*
 * Binds the layout_checkbox layout, exposing its LinearLayout root as layoutCheckLay and the
 * CheckBox inside it as layoutCheckbox. A one-entry table maps the checkbox id to slot 1 of the
 * mapBindings array, while the root is read from slot 0. The constructor fills both fields, clears
 * the root's tag and calls invalidateAll. With no variables, executeBindings only resets the dirty
 * flag that hasPendingBindings reads, under the instance lock.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lorrozo.xunke.R;

public class LayoutCheckboxBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The root needs no entry; the constructor reads it from slot 0.
        sViewsWithIds.put(R.id.layout_checkbox, 1);
    }

    public final CheckBox layoutCheckbox;
    public final LinearLayout layoutCheckLay;

    private long mDirtyFlags = -1L;

    public LayoutCheckboxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0 and the checkbox at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the view with this id is not a CheckBox.
        this.layoutCheckbox = (CheckBox) bindings[1];
        this.layoutCheckLay = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on this same view throws.
        this.layoutCheckLay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit set here; hasPendingBindings tests for any nonzero value.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutCheckboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCheckboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCheckboxBinding>inflate(inflater, R.layout.layout_checkbox, root, attachToRoot, bindingComponent);
    }
    public static LayoutCheckboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCheckboxBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the returned view is detached and its root XML layout parameters
        // are not applied.
        return bind(inflater.inflate(R.layout.layout_checkbox, null, false), bindingComponent);
    }
    public static LayoutCheckboxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCheckboxBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_checkbox_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCheckboxBinding(bindingComponent, view);
    }
}
