/*
 * Binds the me_interact_layout view tree: a LinearLayout root containing a Toolbar, a
 * PtrClassicFrameLayout and a RecyclerView, the last three public so callers can configure them
 * directly. The constructor is the only place fields are assigned, and it reads each one from the
 * slot that sViewsWithIds gives its id. Rebinding state is one long of dirty flags guarded by the
 * instance lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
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

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import com.lorrozo.xunke.R;

public class MeInteractLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once at class load; the slot numbers here must match the indices read in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.me_interact_toolBar, 1);
        sViewsWithIds.put(R.id.me_interact_ptrframelayout, 2);
        sViewsWithIds.put(R.id.me_interact_layRecycler, 3);
    }

    public final Toolbar meInteractToolBar;
    public final PtrClassicFrameLayout meInteractPtrframelayout;
    public final RecyclerView meInteractLayRecycler;
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MeInteractLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots cover the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.meInteractToolBar = (Toolbar) bindings[1];
        this.meInteractPtrframelayout = (PtrClassicFrameLayout) bindings[2];
        this.meInteractLayRecycler = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is the last step, so the rebind it requests runs against a fully built object.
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
            // Read under the same lock the writers use, since Java does not guarantee that a long
            // field is accessed atomically.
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
        // No observable fields are bound, so no change ever triggers a rebind.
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

    public static MeInteractLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MeInteractLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes attachToRoot through, so false inflates with root's layout params but leaves the
        // view detached.
        return DataBindingUtil.<MeInteractLayoutBinding>inflate(inflater, R.layout.me_interact_layout, root, attachToRoot, bindingComponent);
    }
    public static MeInteractLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MeInteractLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.me_interact_layout, null, false), bindingComponent);
    }
    public static MeInteractLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MeInteractLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's string, reporting the tag it found.
        if (!"layout/me_interact_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeInteractLayoutBinding(bindingComponent, view);
    }
}
