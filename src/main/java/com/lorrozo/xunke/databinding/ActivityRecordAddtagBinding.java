/*
 * Binds the add-tag screen. Its root RelativeLayout includes a toolbar_has_save layout with its
 * own ToolbarHasSaveBinding, plus an edit row, a button, two FlowTagLay containers and three
 * TextViews. The class binds no values itself; its work is keeping the nested toolbar binding in
 * step. invalidateAll, hasPendingBindings and executeBindings each forward to the toolbar binding,
 * so refreshing the parent refreshes the child in the same pass. Observed slot 0 holds the toolbar
 * binding, and its whole-object changes set bit 0x1.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.widget.FlowTagLay;

public class ActivityRecordAddtagBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for ten slots. The include inside slot 0 tagged "toolbar_has_save" is bound with
        // layout toolbar_has_save into slot 1, so bindings[1] holds a ToolbarHasSaveBinding rather
        // than a View.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_has_save"},
            new int[] {1},
            new int[] { R.layout.toolbar_has_save});
        // The remaining views map by id to slots 2 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_record_addtag_editLay, 2);
        sViewsWithIds.put(R.id.activity_record_addtag_edit, 3);
        sViewsWithIds.put(R.id.activity_record_addtag_btn, 4);
        sViewsWithIds.put(R.id.often_tag_tv, 5);
        sViewsWithIds.put(R.id.activity_record_oftentag_flowLay, 6);
        sViewsWithIds.put(R.id.add_max_tag_tv, 7);
        sViewsWithIds.put(R.id.custom_tag_tv, 8);
        sViewsWithIds.put(R.id.activity_record_customtag_flowLay, 9);
    }
    // views
    public final Button activityRecordAddtagBtn;
    public final EditText activityRecordAddtagEdit;
    public final LinearLayout activityRecordAddtagEditLay;
    /**
     * Nested binding for the included toolbar; the toolbar's own views are reached through this
     * object.
     */
    public final ToolbarHasSaveBinding activityRecordAddtagToolbar;
    public final FlowTagLay activityRecordCustomtagFlowLay;
    public final FlowTagLay activityRecordOftentagFlowLay;
    public final TextView addMaxTagTv;
    public final TextView customTagTv;
    private final RelativeLayout mboundView0;
    public final TextView oftenTagTv;

    public ActivityRecordAddtagBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, index 0, which onFieldChange treats as the toolbar binding.
        super(bindingComponent, root, 1);
        // Ten slots, matching the include table size: the root, the toolbar and eight id-mapped
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityRecordAddtagBtn = (Button) bindings[4];
        this.activityRecordAddtagEdit = (EditText) bindings[3];
        this.activityRecordAddtagEditLay = (LinearLayout) bindings[2];
        this.activityRecordAddtagToolbar = (ToolbarHasSaveBinding) bindings[1];
        this.activityRecordCustomtagFlowLay = (FlowTagLay) bindings[9];
        this.activityRecordOftentagFlowLay = (FlowTagLay) bindings[6];
        this.addMaxTagTv = (TextView) bindings[7];
        this.customTagTv = (TextView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oftenTagTv = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Passed on to the toolbar so that both bindings refresh fully on the next pass.
        activityRecordAddtagToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the toolbar still has work, even when the parent's
        // own flags are zero.
        if (activityRecordAddtagToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist at this level, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the toolbar binding; changes from any other slot return false.
                return onChangeActivityReco((ToolbarHasSaveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityReco(ToolbarHasSaveBinding ActivityReco, int fieldId) {
        switch (fieldId) {
            // Only the whole-object id sets bit 0x1 and returns true; any other property id
            // returns false.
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
            // The flags are taken and zeroed under the lock, and no bit is read afterwards because
            // this layout binds no values of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass, so the included views update
        // together with the parent.
        activityRecordAddtagToolbar.executePendingBindings();
    }

    public static ActivityRecordAddtagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRecordAddtagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root.
        return DataBindingUtil.<ActivityRecordAddtagBinding>inflate(inflater, R.layout.activity_record_addtag, root, attachToRoot, bindingComponent);
    }
    public static ActivityRecordAddtagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRecordAddtagBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then checks and wraps the view through bind.
        return bind(inflater.inflate(R.layout.activity_record_addtag, null, false), bindingComponent);
    }
    public static ActivityRecordAddtagBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRecordAddtagBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag throws here, before the constructor casts slots
        // that might not match.
        if (!"layout/activity_record_addtag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordAddtagBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): ActivityReco
        flag 1 (0x2L): null
    flag mapping end*/
}
