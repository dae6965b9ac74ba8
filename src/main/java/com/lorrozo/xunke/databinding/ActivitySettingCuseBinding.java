/*
 * Exposes a settings page's toolbar, two switches and three text views as typed fields. The
 * constructor maps the root and six ids into a seven-slot array, casts each slot into its field
 * and queues a first rebind. Nothing in the layout is bound to data, so rebinding only clears the
 * single dirty bit. All static inflate and bind overloads end in a binding for this layout, with
 * bind checking the root tag first.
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class ActivitySettingCuseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 6 in this order, matching the bindings indices read in the
        // constructor; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_setting_cuse_toolbar, 1);
        sViewsWithIds.put(R.id.msg_setting, 2);
        sViewsWithIds.put(R.id.loc_setting, 3);
        sViewsWithIds.put(R.id.me_setting_guse_fontsize, 4);
        sViewsWithIds.put(R.id.me_setting_guse_clean, 5);
        sViewsWithIds.put(R.id.me_setting_guse_deleteBook, 6);
    }

    public final Toolbar activitySettingCuseToolbar;
    public final Switch msgSetting;
    public final Switch locSetting;
    public final TextView meSettingGuseFontsize;
    public final TextView meSettingGuseClean;
    public final TextView meSettingGuseDeleteBook;
    private final LinearLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingCuseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids; changing an id's slot here without changing the
        // index read below would put the wrong view in a field or fail a cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activitySettingCuseToolbar = (Toolbar) bindings[1];
        this.msgSetting = (Switch) bindings[2];
        this.locSetting = (Switch) bindings[3];
        this.meSettingGuseFontsize = (TextView) bindings[4];
        this.meSettingGuseClean = (TextView) bindings[5];
        this.meSettingGuseDeleteBook = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the views are mapped, the root's layout tag is cleared, so bind rejects this view
        // afterwards.
        this.mboundView0.setTag(null);
        // Records the binding on the root so DataBindingUtil can return it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one bit is used, so the value is assigned directly.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so false is returned for every id.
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
            // Clears the pending bit; no view is updated because no expression exists.
            mDirtyFlags = 0;
        }
    }

    public static ActivitySettingCuseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingCuseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent and creates the binding for this layout.
        return DataBindingUtil.<ActivitySettingCuseBinding>inflate(inflater, R.layout.activity_setting_cuse, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingCuseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingCuseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflate, then bind, so the tag check always runs.
        return bind(inflater.inflate(R.layout.activity_setting_cuse, null, false), bindingComponent);
    }
    public static ActivitySettingCuseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingCuseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the root's tag is missing or belongs to another layout.
        if (!"layout/activity_setting_cuse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingCuseBinding(bindingComponent, view);
    }
}
