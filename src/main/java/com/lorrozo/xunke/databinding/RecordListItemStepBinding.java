/*
 * Binds the record_list_item_step layout, whose only named view is one TextView, with no data
 * variables. Construction maps the tree into two slots: root LinearLayout at 0, the TextView at 1.
 * It then flags the binding dirty so a pass gets scheduled, and that pass does nothing but reset
 * the flag. The static inflate and bind helpers all end in a constructor call, after bind has
 * confirmed the view's marker tag names this layout.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class RecordListItemStepBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Index 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_list_item_content_step, 1);
    }

    public final TextView recordListItemContentStep;
    private final LinearLayout mboundView0;

    /**
     * -1 means every bit is dirty, so hasPendingBindings is true from construction until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public RecordListItemStepBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root plus one TextView. Adding a view id to the table above also requires
        // raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recordListItemContentStep = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag after mapping, so the tag check in bind() passes only on a view
        // that has not been bound yet.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Leaves the pass to the base class scheduler instead of running executeBindings here.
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
        // Returns false for any variable id because none exist for this layout.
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
            // Reads and clears the flags in one locked step, so a concurrent invalidateAll is not
            // lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RecordListItemStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecordListItemStepBinding>inflate(inflater, R.layout.record_list_item_step, root, attachToRoot, bindingComponent);
    }
    public static RecordListItemStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemStepBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and validates the result through bind.
        return bind(inflater.inflate(R.layout.record_list_item_step, null, false), bindingComponent);
    }
    public static RecordListItemStepBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemStepBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view carrying any other tag, or none, makes this throw a RuntimeException that
        // includes the tag it found.
        if (!"layout/record_list_item_step_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordListItemStepBinding(bindingComponent, view);
    }
}
