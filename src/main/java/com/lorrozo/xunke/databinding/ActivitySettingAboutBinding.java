/*
 * Holds typed references to the views of a settings "about" screen: a toolbar, a version text and
 * four more text views under a LinearLayout root. No variables or observed fields exist, so
 * setVariable and onFieldChange always return false, and executeBindings only clears the dirty
 * flags. Code that uses it gets the fields from the inflate or bind methods and sets the text and
 * listeners itself.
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
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class ActivitySettingAboutBinding extends ViewDataBinding {
    // views
    public final Toolbar activitySettingAboutToolbar;
    public final TextView activitySettingAboutVersion;
    private final LinearLayout mboundView0;
    public final TextView meSettingAboutNew;
    public final TextView meSettingAboutPhone;
    public final TextView meSettingAboutRule;
    public final TextView meSettingUpdate;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * The id table maps each of the six views to slots 1 to 6, so mapBindings can find them
     * without binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        final android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.activity_setting_about_toolbar, 1);
        views.put(R.id.activity_setting_about_version, 2);
        views.put(R.id.me_setting_about_new, 3);
        views.put(R.id.me_setting_update, 4);
        views.put(R.id.me_setting_about_rule, 5);
        views.put(R.id.me_setting_about_phone, 6);
        sViewsWithIds = views;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public ActivitySettingAboutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);

        // Seven slots: the root at 0 plus the six views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activitySettingAboutToolbar = (Toolbar) bindings[1];
        this.activitySettingAboutVersion = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's mapping tag is cleared; the other views keep their tags.
        this.mboundView0.setTag(null);
        this.meSettingAboutNew = (TextView) bindings[3];
        this.meSettingAboutPhone = (TextView) bindings[6];
        this.meSettingAboutRule = (TextView) bindings[5];
        this.meSettingUpdate = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a full refresh, which here only keeps hasPendingBindings true
                // until the next pass.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots exist, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock is the entire pass; no views are updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySettingAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingAboutBinding>inflate(inflater, R.layout.activity_setting_about, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingAboutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and not attached, then checked in bind.
        return bind(inflater.inflate(R.layout.activity_setting_about, null, false), bindingComponent);
    }
    public static ActivitySettingAboutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingAboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects views that do not come from this layout, throwing RuntimeException
        // with the tag that was found.
        if (!"layout/activity_setting_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingAboutBinding(bindingComponent, view);
    }
}
