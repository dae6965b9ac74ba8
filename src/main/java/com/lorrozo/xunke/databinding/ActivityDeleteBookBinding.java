/*
 * Holds direct references to the delete-book screen's toolbar, label, two buttons, bottom bar and
 * list, and has no bound variables or expressions. The constructor maps each id to a fixed slot.
 * invalidateAll sets a single dirty bit and executeBindings clears it, so hasPendingBindings stays
 * true until the first binding pass has run. The static inflate and bind methods create the layout
 * or accept an already inflated one and check its tag before wrapping it.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class ActivityDeleteBookBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout activityBookBottom;
    public final Button activityDeleteBookCheck;
    public final Button activityDeleteBookDelete;
    public final Toolbar activityDeleteBookToolbar;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final TextView meEditItemLabel;
    public final RecyclerView meEditItemRecycler;

    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 6; slot 0 is kept for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_delete_book_toolbar, 1);
        sViewsWithIds.put(R.id.me_edit_item_label, 2);
        sViewsWithIds.put(R.id.activity_book_bottom, 3);
        sViewsWithIds.put(R.id.activity_delete_book_check, 4);
        sViewsWithIds.put(R.id.activity_delete_book_delete, 5);
        sViewsWithIds.put(R.id.me_edit_item_recycler, 6);
    }

    public ActivityDeleteBookBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields are reserved, matching onFieldChange, which reacts to nothing.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityBookBottom = (LinearLayout) bindings[3];
        this.activityDeleteBookCheck = (Button) bindings[4];
        this.activityDeleteBookDelete = (Button) bindings[5];
        this.activityDeleteBookToolbar = (Toolbar) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meEditItemLabel = (TextView) bindings[2];
        this.meEditItemRecycler = (RecyclerView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no expressions to evaluate; afterwards
        // hasPendingBindings returns false.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityDeleteBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeleteBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDeleteBookBinding) DataBindingUtil.inflate(inflater, R.layout.activity_delete_book, root, attachToRoot, bindingComponent);
    }

    public static ActivityDeleteBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeleteBookBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return bind(inflater.inflate(R.layout.activity_delete_book, null, false), bindingComponent);
    }

    public static ActivityDeleteBookBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeleteBookBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is wrapped; any other view raises an exception
        // that shows the tag found.
        if ("layout/activity_delete_book_0".equals(view.getTag())) {
            return new ActivityDeleteBookBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
