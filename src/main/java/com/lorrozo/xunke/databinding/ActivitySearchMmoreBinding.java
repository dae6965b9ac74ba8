/*
 * Exposes the controls of a search filter layout: two GridLayouts, a Switch and a submit Button,
 * as typed fields. The constructor maps the root and these four ids into an array, casts each slot
 * and queues a first rebind. No variables are declared, so the dirty-flag cycle only sets the
 * refresh bit and clears it again. Static helpers inflate the layout or bind an existing root,
 * with bind checking the root's layout tag before building the binding.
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
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.lorrozo.xunke.R;

public class ActivitySearchMmoreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot from 1 to 4 in the array mapBindings fills; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_mmore_dayLay, 1);
        sViewsWithIds.put(R.id.search_mmore_registLay, 2);
        sViewsWithIds.put(R.id.search_mmore_leaglSwitch, 3);
        sViewsWithIds.put(R.id.search_mmore_submitBtn, 4);
    }

    public final GridLayout searchMmoreDayLay;
    public final GridLayout searchMmoreRegistLay;
    public final Switch searchMmoreLeaglSwitch;
    public final Button searchMmoreSubmitBtn;
    private final LinearLayout mboundView0;

    /**
     * Every bit set at first; the constructor's invalidateAll leaves just 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchMmoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots for the root and four ids; if the layout uses another widget type under an
        // id, the matching cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.searchMmoreDayLay = (GridLayout) bindings[1];
        this.searchMmoreRegistLay = (GridLayout) bindings[2];
        this.searchMmoreLeaglSwitch = (Switch) bindings[3];
        this.searchMmoreSubmitBtn = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once its views are found, so it cannot be bound a
        // second time through bind.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, because 0x1 is the only bit in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock that executeBindings also holds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; every id gives false.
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
            // Clears the pending bit; the layout has no bound expressions to apply.
            mDirtyFlags = 0;
        }
    }

    public static ActivitySearchMmoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMmoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent and builds the binding for this layout.
        return DataBindingUtil.<ActivitySearchMmoreBinding>inflate(inflater, R.layout.activity_search_mmore, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchMmoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMmoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and then binds, which runs the tag check.
        return bind(inflater.inflate(R.layout.activity_search_mmore, null, false), bindingComponent);
    }
    public static ActivitySearchMmoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMmoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // For example a view whose tag is null, after an earlier binding cleared it, fails here
        // with that tag in the message.
        if (!"layout/activity_search_mmore_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchMmoreBinding(bindingComponent, view);
    }
}
