/*
 * Binds the fragment_likes layout, a FrameLayout root around a RecyclerView that is exposed as
 * likesList. A one-entry id table routes the list's id to slot 1 of the mapBindings array. The
 * constructor reads the root from slot 0 and the list from slot 1. There are no variables, so the
 * only state is a dirty flag, locked on the instance, that invalidateAll sets and executeBindings
 * clears.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrozo.xunke.R;

public class FragmentLikesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the index read into likesList in the constructor.
        sViewsWithIds.put(R.id.likes_list, 1);
    }

    public final RecyclerView likesList;
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentLikesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0 and the list at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the view with this id is not a RecyclerView.
        this.likesList = (RecyclerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is dropped after mapping, so binding the same view twice fails the
        // check in bind.
        this.mboundView0.setTag(null);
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
        // Returns false only once executeBindings has reset the flag to 0.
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

    public static FragmentLikesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLikesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLikesBinding>inflate(inflater, R.layout.fragment_likes, root, attachToRoot, bindingComponent);
    }
    public static FragmentLikesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLikesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the view is not attached and the root's XML layout parameters are not
        // applied.
        return bind(inflater.inflate(R.layout.fragment_likes, null, false), bindingComponent);
    }
    public static FragmentLikesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLikesBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_likes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLikesBinding(bindingComponent, view);
    }
}
