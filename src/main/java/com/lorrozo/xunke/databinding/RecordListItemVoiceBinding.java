/*
 * Binds the record_list_item_voice layout to three views: a RelativeLayout container, an ImageView
 * level indicator and a TextView, plus the root LinearLayout. It declares no data variables.
 * mapBindings fills a four-slot array from sViewsWithIds, the fields are read from slots 0 to 3,
 * and the constructor schedules a pass that only resets the dirty flag. The inflate helpers either
 * go through DataBindingUtil with a parent, or inflate unattached and pass the view to bind. bind
 * requires the view's marker tag to name this layout.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class RecordListItemVoiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 3 to the three named views. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_list_item_content_voiceLay, 1);
        sViewsWithIds.put(R.id.record_list_item_content_voiceLevel, 2);
        sViewsWithIds.put(R.id.record_list_item_content_voiceTimeT, 3);
    }

    public final RelativeLayout recordListItemContentVoiceLay;
    public final ImageView recordListItemContentVoiceLevel;
    public final TextView recordListItemContentVoiceTimeT;
    private final LinearLayout mboundView0;

    /**
     * All bits set at start, so the binding reports pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public RecordListItemVoiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three views. Each cast below assumes that the view found under
        // that id has that type, otherwise construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recordListItemContentVoiceLay = (RelativeLayout) bindings[1];
        this.recordListItemContentVoiceLevel = (ImageView) bindings[2];
        this.recordListItemContentVoiceTimeT = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag after mapping, so only unbound views satisfy bind()'s tag
        // check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Scheduling is left to the base class, which later calls executeBindings.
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

    /**
     * Rejects every id with false because the layout has no variables.
     */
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
            // The pass reads and zeroes the flags under the lock and changes no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RecordListItemVoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemVoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecordListItemVoiceBinding>inflate(inflater, R.layout.record_list_item_voice, root, attachToRoot, bindingComponent);
    }
    public static RecordListItemVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemVoiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the layout is inflated unattached and then checked by bind.
        return bind(inflater.inflate(R.layout.record_list_item_voice, null, false), bindingComponent);
    }
    public static RecordListItemVoiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemVoiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag makes this throw a RuntimeException that includes the tag.
        if (!"layout/record_list_item_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordListItemVoiceBinding(bindingComponent, view);
    }
}
