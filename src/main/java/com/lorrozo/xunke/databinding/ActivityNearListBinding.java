/*
 * Wraps the inflated near-list layout and exposes its toolbar, title text, export text view and
 * recycler view as typed final fields. The constructor collects the views into an array by index,
 * assigns the fields, stores the binding on the root and queues a first rebind. The layout
 * declares no variables, so the dirty flags only move between the full-refresh bit and zero. Every
 * static inflate and bind overload ends in a binding for the same layout, either through
 * DataBindingUtil or the tag-checked constructor path.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class ActivityNearListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array filled by mapBindings; this layout uses slots 1
     * to 4, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_near_list_toolbar, 1);
        sViewsWithIds.put(R.id.activity_near_titleT, 2);
        sViewsWithIds.put(R.id.activity_near_list_exportBtn, 3);
        sViewsWithIds.put(R.id.activity_near_list_recy, 4);
    }

    public final Toolbar searchNearListToolbar;
    public final TextView activityNearTitleT;
    public final TextView activityNearListExportBtn;
    public final RecyclerView activityNearListRecy;
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any
     * rebind runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityNearListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above; a cast below fails if the layout puts
        // another widget type under one of these ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.searchNearListToolbar = (Toolbar) bindings[1];
        this.activityNearTitleT = (TextView) bindings[2];
        this.activityNearListExportBtn = (TextView) bindings[3];
        this.activityNearListRecy = (RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a second bind on this same root sees a
        // null tag and throws.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Takes and clears the flags in one locked step; no expressions exist, so no view is
            // written, and hasPendingBindings reports false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityNearListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNearListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates with the given parent for layout params and returns the binding DataBindingUtil
        // creates for this layout.
        return DataBindingUtil.<ActivityNearListBinding>inflate(inflater, R.layout.activity_near_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityNearListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNearListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check applies.
        return bind(inflater.inflate(R.layout.activity_near_list, null, false), bindingComponent);
    }
    public static ActivityNearListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNearListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one whose tag an
        // earlier binding already cleared, makes this throw.
        if (!"layout/activity_near_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNearListBinding(bindingComponent, view);
    }
}
