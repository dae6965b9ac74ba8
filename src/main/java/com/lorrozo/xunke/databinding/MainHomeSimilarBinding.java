/*
 * Holds typed references to the views of the main_home_similar layout without binding any data to
 * them. Those views are a toolbar, a button row with a detail button, an add image button, a text
 * view and a JazzyViewPager. No variables are declared, so setVariable and onFieldChange always
 * return false, and executeBindings only clears the dirty flags. Callers get an instance from the
 * static inflate or bind methods and then use the public view fields directly.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.widget.JazzyViewPager;

public class MainHomeSimilarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Every view except the root is found by id. The six ids map to indexes 1 to 6 of the bindings
     * array, and the root RelativeLayout fills index 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton mainHomeBottomAddBtn;
    public final TextView mainHomeSimilarBT;
    public final LinearLayout mainHomeSimilarBtnLay;
    public final Button mainHomeSimilarDetailBtn;
    public final Toolbar mainHomeSimilarToolBar;
    public final JazzyViewPager mainHomeSimilarViewPager;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.main_home_similar_toolBar, 1);
        sViewsWithIds.put(R.id.main_home_similar_btnLay, 2);
        sViewsWithIds.put(R.id.main_home_similar_detailBtn, 3);
        sViewsWithIds.put(R.id.main_home_bottom_addBtn, 4);
        sViewsWithIds.put(R.id.main_home_similar_bT, 5);
        sViewsWithIds.put(R.id.main_home_similar_viewPager, 6);
    }

    public MainHomeSimilarBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed to super means no observed objects, matching the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mainHomeBottomAddBtn = (ImageButton) bindings[4];
        this.mainHomeSimilarBT = (TextView) bindings[5];
        this.mainHomeSimilarBtnLay = (LinearLayout) bindings[2];
        this.mainHomeSimilarDetailBtn = (Button) bindings[3];
        this.mainHomeSimilarToolBar = (Toolbar) bindings[1];
        this.mainHomeSimilarViewPager = (JazzyViewPager) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root view's tag is cleared; the views found by id are left as they are.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, because executeBindings tests no bits and only resets
            // the flags. It still makes hasPendingBindings true until that pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The switch is empty, so every variable id is rejected with false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared for the pending-state bookkeeping only; no view is
        // updated.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static MainHomeSimilarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeSimilarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainHomeSimilarBinding>inflate(inflater, R.layout.main_home_similar, root, attachToRoot, bindingComponent);
    }

    public static MainHomeSimilarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeSimilarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through bind's tag check.
        return bind(inflater.inflate(R.layout.main_home_similar, null, false), bindingComponent);
    }

    public static MainHomeSimilarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeSimilarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException naming the tag actually found when the view is not this layout's
        // root, for example a root inflated from main_home_similar_item.
        if (!"layout/main_home_similar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHomeSimilarBinding(bindingComponent, view);
    }
}
