/*
 * Binds the reminder screen layout, including a nested binding for the included save toolbar. The
 * static tables give the toolbar slot 1 and five plain views slots 2 to 6. The constructor casts
 * the slots filled by mapBindings into fields. Invalidation, pending checks and binding passes all
 * forward to the toolbar's binding, so the two stay in step. Two observed sources use local ids 0
 * and 1: the customer object and the toolbar binding. Each sets its own dirty bit when it reports
 * a whole-object change.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;

public class ActivityReminderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root, the included toolbar and five mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares that root slot 0 contains one include of toolbar_has_save. mapBindings places
        // that child's binding in slot 1, which is why slot 1 is cast to ToolbarHasSaveBinding
        // below.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_has_save"},
            new int[] {1},
            new int[] {com.lorrozo.xunke.R.layout.toolbar_has_save});
        // Ids start at slot 2, after the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.activity_reminder_time, 3);
        sViewsWithIds.put(R.id.activity_reminder_date, 4);
        sViewsWithIds.put(R.id.activity_reminder_week, 5);
        sViewsWithIds.put(R.id.activity_reminder_rmarks, 6);
    }
    // views
    public final android.widget.TextView activityReminderDate;
    public final android.widget.EditText activityReminderRmarks;
    public final android.widget.TextView activityReminderTime;
    public final android.widget.TextView activityReminderWeek;
    public final com.lorrozo.xunke.databinding.ToolbarHasSaveBinding custEditToolbar;
    public final android.widget.ImageView img;
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 is the customer object, 0x2 is the toolbar binding and 0x4 is full invalidation. The
     * initial -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityReminderBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed local fields, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityReminderDate = (android.widget.TextView) bindings[4];
        this.activityReminderRmarks = (android.widget.EditText) bindings[6];
        this.activityReminderTime = (android.widget.TextView) bindings[3];
        this.activityReminderWeek = (android.widget.TextView) bindings[5];
        this.custEditToolbar = (com.lorrozo.xunke.databinding.ToolbarHasSaveBinding) bindings[1];
        this.img = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, above the two per-field bits.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the child binding, so the included toolbar rebinds in the same pass.
        custEditToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the toolbar binding also counts as pending, even when this binding's own
        // mask is 0.
        if (custEditToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 20 is accepted, returning true. Any other id returns false.
        switch(variableId) {
            case 20 :
                return true;
        }
        return false;
    }

    public void setCustInfo(com.lorrozo.xunke.model.data.bean.Cust CustInfo) {
    }
    public com.lorrozo.xunke.model.data.bean.Cust getCustInfo() {
        return null;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local field id given to the constructor: 0 is the customer object and 1 is
        // the toolbar binding. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustInfo((com.lorrozo.xunke.model.data.bean.Cust) object, fieldId);
            case 1 :
                return onChangeCustEditTool((com.lorrozo.xunke.databinding.ToolbarHasSaveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustInfo(com.lorrozo.xunke.model.data.bean.Cust CustInfo, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks bit 0x1 and returns true to request a
            // rebind. A change to a single property returns false.
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCustEditTool(com.lorrozo.xunke.databinding.ToolbarHasSaveBinding CustEditTool, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    // Same rule as onChangeCustInfo, but for bit 0x2 for the toolbar binding.
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's mask is cleared, so one pass
        // here also refreshes the included layout.
        custEditToolbar.executePendingBindings();
    }

    public static ActivityReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityReminderBinding)DataBindingUtil.inflate(inflater, R.layout.activity_reminder, root, attachToRoot, bindingComponent);
    }
    public static ActivityReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReminderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_reminder, null, false), bindingComponent);
    }
    public static ActivityReminderBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReminderBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag check guards the casts in the constructor. A root from another layout would fail
        // with ClassCastException there, or with a missing include.
        if (!"layout/activity_reminder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReminderBinding(bindingComponent, view);
    }
}
