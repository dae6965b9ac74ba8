/*
 * Holds typed references to the views of a search-keyword screen: a toolbar with a search field,
 * delete and submit buttons, and history and hot-keyword titles with grids. No variables or
 * observed fields exist, so setVariable and onFieldChange always return false, and executeBindings
 * only clears the dirty bits. Callers get the view fields from the static inflate or bind methods
 * and fill the views themselves.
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
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class ActivitySearchMkeyBinding extends ViewDataBinding {
    // views
    private final LinearLayout mboundView0;
    public final TextView activitySearchHistoryTitle;
    public final TextView activitySearchHotTitle;
    public final GridLayout activitySearchKeyHistory;
    public final GridLayout activitySearchKeyHot;
    public final Toolbar activitySearchToolbar;
    public final ImageButton searchMkeyDeleteBtn;
    public final ImageButton searchMkeySubmtBtn;
    public final EditText searchToolbarSearchEdit;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * Each view here has an id but no binding expression, so mapBindings places it by id into
     * slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        final android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.activity_search_toolbar, 1);
        views.put(R.id.search_toolbar_searchEdit, 2);
        views.put(R.id.search_mkey_deleteBtn, 3);
        views.put(R.id.search_mkey_submtBtn, 4);
        views.put(R.id.activity_search_historyTitle, 5);
        views.put(R.id.activity_search_keyHistory, 6);
        views.put(R.id.activity_search_hotTitle, 7);
        views.put(R.id.activity_search_keyHot, 8);
        sViewsWithIds = views;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public ActivitySearchMkeyBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means this binding observes no fields.
        super(bindingComponent, root, 0);

        // Nine slots: slot 0 is the root layout and 1 to 8 follow the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activitySearchHistoryTitle = (TextView) bindings[5];
        this.activitySearchHotTitle = (TextView) bindings[7];
        this.activitySearchKeyHistory = (GridLayout) bindings[6];
        this.activitySearchKeyHot = (GridLayout) bindings[8];
        this.activitySearchToolbar = (Toolbar) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; views found by id keep their own tags.
        this.mboundView0.setTag(null);
        this.searchMkeyDeleteBtn = (ImageButton) bindings[3];
        this.searchMkeySubmtBtn = (ImageButton) bindings[4];
        this.searchToolbarSearchEdit = (EditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full refresh, though executeBindings has no
                // views to update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, which lets hasPendingBindings
            // report false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySearchMkeyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // These overloads fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMkeyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchMkeyBinding>inflate(inflater, R.layout.activity_search_mkey, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchMkeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMkeyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_search_mkey, null, false), bindingComponent);
    }
    public static ActivitySearchMkeyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMkeyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag throws RuntimeException naming the tag it
        // found.
        if (!"layout/activity_search_mkey_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchMkeyBinding(bindingComponent, view);
    }
}
