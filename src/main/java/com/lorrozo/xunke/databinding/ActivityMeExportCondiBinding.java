/*
 * Binds the export conditions screen, which includes the toolbar_has_save layout and three
 * TextViews. mapBindings fills a five-slot array: the root goes to 0, the included toolbar's
 * binding to 1, and the step, start time and end time views to 2, 3 and 4. Invalidation, the
 * pending check and binding passes all also act on the toolbar binding, so both stay in step. A
 * notification on local field 0 with BR._all sets flag bit 0x1, and invalidateAll uses bit 0x2.
 * The static factories reach the constructor through DataBindingUtil.inflate or through bind,
 * which rejects views without this layout's root tag.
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

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;

public class ActivityMeExportCondiBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the view in slot 0 includes the toolbar_has_save layout, whose binding
        // goes to slot 1. The table holds five entries, one for each slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"toolbar_has_save"}, new int[] {1}, new int[] {R.layout.toolbar_has_save});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_export_step, 2);
        // Example: R.id.activity_export_startTime maps to slot 3 and is read into
        // activityExportStartTime.
        sViewsWithIds.put(R.id.activity_export_startTime, 3);
        sViewsWithIds.put(R.id.activity_export_endTime, 4);
    }

    public final ToolbarHasSaveBinding activityMeExportToolbar;
    public final TextView activityExportStep;
    public final TextView activityExportStartTime;
    public final TextView activityExportEndTime;
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityMeExportCondiBinding(DataBindingComponent bindingComponent, View root) {
        // One local field is reserved here; onFieldChange receives it as id 0 and casts it to the
        // toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 1 contains the included layout's binding object, not a view.
        this.activityMeExportToolbar = (ToolbarHasSaveBinding) bindings[1];
        this.activityExportStep = (TextView) bindings[2];
        this.activityExportStartTime = (TextView) bindings[3];
        this.activityExportEndTime = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-invalidation bit 0x2 replaces any earlier flags, including the
            // toolbar-change bit 0x1.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means its views are rebound in the next pass.
        activityMeExportToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either its own flags or the toolbar binding have
        // work.
        if (activityMeExportToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Notifications for any local field id other than 0 are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityMeExportToolbar((ToolbarHasSaveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityMeExportToolbar(ToolbarHasSaveBinding ActivityMeExportToolbar, int fieldId) {
        switch (fieldId) {
            // Only the catch-all field id records a toolbar change; other ids return false without
            // touching the flags.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and reset happen under one lock, matching the writes in invalidateAll and
            // the change handler.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Drives the toolbar's own binding pass from inside this one, so a single pass updates
        // both.
        activityMeExportToolbar.executePendingBindings();
    }

    public static ActivityMeExportCondiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeExportCondiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMeExportCondiBinding>inflate(inflater, R.layout.activity_me_export_condi, root, attachToRoot, bindingComponent);
    }
    public static ActivityMeExportCondiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeExportCondiBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_me_export_condi, null, false), bindingComponent);
    }
    public static ActivityMeExportCondiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeExportCondiBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding a view from a different layout, or one already bound whose tag was cleared,
        // throws here.
        if (!"layout/activity_me_export_condi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeExportCondiBinding(bindingComponent, view);
    }
}
