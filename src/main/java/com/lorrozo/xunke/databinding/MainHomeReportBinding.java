/*
 * Binds the home report layout: a LinearLayout root holding three TextViews and an inner
 * LinearLayout, all four exposed as fields. Every inflate and bind path reaches the constructor.
 * It maps the views into an array and assigns each field by slot, then clears the root's layout
 * tag, attaches the binding to the root and requests a rebind. No variables or observed fields are
 * declared, so after that first pass the dirty flags stay clear until invalidateAll is called
 * again.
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

public class MainHomeReportBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is left for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_home_report_gsT, 1);
        sViewsWithIds.put(R.id.main_home_report_gxT, 2);
        sViewsWithIds.put(R.id.main_home_report_rzT, 3);
        sViewsWithIds.put(R.id.main_home_report_nubLay, 4);
    }

    public final TextView mainHomeReportGsT;
    public final TextView mainHomeReportGxT;
    public final TextView mainHomeReportRzT;
    public final LinearLayout mainHomeReportNubLay;
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MainHomeReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the root at 0 plus the four id-mapped views at 1 to 4. For example,
        // main_home_report_gsT lands in slot 1 and becomes mainHomeReportGsT.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mainHomeReportGsT = (TextView) bindings[1];
        this.mainHomeReportGxT = (TextView) bindings[2];
        this.mainHomeReportRzT = (TextView) bindings[3];
        this.mainHomeReportNubLay = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all five fields are set, so the requested rebind never sees an unassigned
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 marks the whole layout dirty; no other bits are used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked because Java does not guarantee that a long field is read atomically without
            // it.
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

    public static MainHomeReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and returns the binding built for the inflated view,
        // attached to root only when attachToRoot is true.
        return DataBindingUtil.<MainHomeReportBinding>inflate(inflater, R.layout.main_home_report, root, attachToRoot, bindingComponent);
    }
    public static MainHomeReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeReportBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_home_report, null, false), bindingComponent);
    }
    public static MainHomeReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeReportBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string; any other tag, null included, throws.
        if (!"layout/main_home_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHomeReportBinding(bindingComponent, view);
    }
}
