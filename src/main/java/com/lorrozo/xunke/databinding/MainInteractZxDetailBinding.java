/*
 * Binds a layout made of a LinearLayout root, a Toolbar, a PtrClassicFrameLayout and a WebView,
 * and exposes the last three as fields. Callers either inflate it or bind an already inflated
 * view, and both paths reach the constructor, which fills the fields from the array that
 * mapBindings returns. Because setVariable and onFieldChange always return false, the only pending
 * work is the flag set by invalidateAll, which executeBindings clears under the lock.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import com.lorrozo.xunke.R;

public class MainInteractZxDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the three non-root views paired with their array slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_interact_zx_detail_toolbar, 1);
        sViewsWithIds.put(R.id.main_interact_zx_detail_refushView, 2);
        sViewsWithIds.put(R.id.main_interact_zx_detail_webView, 3);
    }

    public final Toolbar mainInteractZxDetailToolbar;
    public final PtrClassicFrameLayout mainInteractZxDetailRefushView;
    public final WebView mainInteractZxDetailWebView;
    /**
     * Private because it is the root, reachable through getRoot.
     */
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MainInteractZxDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mainInteractZxDetailToolbar = (Toolbar) bindings[1];
        this.mainInteractZxDetailRefushView = (PtrClassicFrameLayout) bindings[2];
        this.mainInteractZxDetailWebView = (WebView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores the binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the layout dirty and asks the base class to schedule executeBindings.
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
            // Any nonzero value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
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
            // Zeroed under the lock, so a concurrent invalidateAll is either seen by this pass or
            // leaves the flag set for the next one.
            mDirtyFlags = 0;
        }
    }

    public static MainInteractZxDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainInteractZxDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainInteractZxDetailBinding>inflate(inflater, R.layout.main_interact_zx_detail, root, attachToRoot, bindingComponent);
    }
    public static MainInteractZxDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainInteractZxDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no container's layout params are applied before bind
        // checks the tag.
        return bind(inflater.inflate(R.layout.main_interact_zx_detail, null, false), bindingComponent);
    }
    public static MainInteractZxDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainInteractZxDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the tag differs, naming the tag that was found.
        if (!"layout/main_interact_zx_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainInteractZxDetailBinding(bindingComponent, view);
    }
}
