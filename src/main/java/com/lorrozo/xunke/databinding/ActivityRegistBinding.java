/*
 * Binds the registration screen layout to typed view fields. The static table assigns seven view
 * ids to slots in an array. The constructor has mapBindings walk the inflated root to fill that
 * array, then casts each slot into its field. Every inflate and bind factory ends in that
 * constructor, after the root tag check in bind. The layout declares no variables or observed
 * objects, so setVariable and onFieldChange refuse everything and executeBindings only clears the
 * dirty mask.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrozo.xunke.R;

public class ActivityRegistBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that this layout pulls in no sub-layouts through include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array built by mapBindings. Slot 0 is left for
     * the root, which is located by its tag rather than by an id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_regist_toolbar, 1);
        sViewsWithIds.put(R.id.tel_txt, 2);
        sViewsWithIds.put(R.id.identify_txt, 3);
        sViewsWithIds.put(R.id.get_identify, 4);
        sViewsWithIds.put(R.id.pwd_txt, 5);
        sViewsWithIds.put(R.id.register_ok, 6);
        sViewsWithIds.put(R.id.xieyi_li, 7);
    }
    // views
    public final android.support.v7.widget.Toolbar activityRegistToolbar;
    public final android.widget.Button getIdentify;
    public final android.widget.EditText identifyTxt;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText pwdTxt;
    public final android.widget.Button registerOk;
    public final android.widget.EditText telTxt;
    public final android.widget.LinearLayout xieyiLi;

    /**
     * Mask of pending rebind work. It starts with every bit set, so a new binding reports pending
     * work until its first pass. Afterwards only invalidateAll sets it, and only to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 8 is the root plus the seven mapped ids, giving slots 0 to 7. A new id
        // entry needs this count raised, or its slot falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityRegistToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.getIdentify = (android.widget.Button) bindings[4];
        this.identifyTxt = (android.widget.EditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker, before setRootTag ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.pwdTxt = (android.widget.EditText) bindings[5];
        this.registerOk = (android.widget.Button) bindings[6];
        this.telTxt = (android.widget.EditText) bindings[2];
        this.xieyiLi = (android.widget.LinearLayout) bindings[7];
        setRootTag(root);
        // Marks everything dirty and asks the library to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the mask happen under the same lock as the read-and-clear in executeBindings,
        // so an invalidation arriving from another thread is not lost halfway.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passed 0), so no change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the mask atomically. With no expressions in the layout there is nothing
        // further to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRegistBinding)DataBindingUtil.inflate(inflater, R.layout.activity_regist, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so parent layout params are not applied. The result still passes
     * the tag check in bind.
     */
    public static ActivityRegistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_regist, null, false), bindingComponent);
    }
    public static ActivityRegistBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the marker "layout/activity_regist_0". Any
        // other view, including one with a null tag, ends in a RuntimeException instead of a
        // binding with wrongly cast fields.
        if (!"layout/activity_regist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistBinding(bindingComponent, view);
    }
}
