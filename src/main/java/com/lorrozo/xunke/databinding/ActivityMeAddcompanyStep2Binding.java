/*
 * Binds the layout for the second step of adding a company. Three EditText fields are located by
 * ID into slots 1 to 3, and the root LinearLayout goes to slot 0 of the array that mapBindings
 * fills. The constructor reads the slots, clears the root tag so the view cannot be bound again,
 * registers the binding on the root and marks it dirty. With no variables or observed objects, a
 * binding pass only swaps the flag back to zero. The static factories funnel into
 * DataBindingUtil.inflate or into bind, which validates the root tag before constructing.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorrozo.xunke.R;

public class ActivityMeAddcompanyStep2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each ID is given its own slot: me_addcompany_cNameE goes to 1, cPhoneE to 2 and cPostionE to
     * 3. The constructor reads those same indices.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.me_addcompany_cNameE, 1);
        sViewsWithIds.put(R.id.me_addcompany_cPhoneE, 2);
        sViewsWithIds.put(R.id.me_addcompany_cPostionE, 3);
    }

    public final EditText meAddcompanyCNameE;
    public final EditText meAddcompanyCPhoneE;
    public final EditText meAddcompanyCPostionE;
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityMeAddcompanyStep2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 is one more than the highest mapped slot, 3, so the array can hold every
        // mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.meAddcompanyCNameE = (EditText) bindings[1];
        this.meAddcompanyCPhoneE = (EditText) bindings[2];
        this.meAddcompanyCPostionE = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the root's layout tag is cleared, so passing this view to bind again
        // throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Invalidation sets the single flag bit 0x1 and then requests a rebind, so
            // hasPendingBindings stays true until that pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial value of -1 is also nonzero, so the binding reports pending work from
            // the moment it is created.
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
            // The flag is taken and reset in one locked step, so an invalidation from another
            // thread is not erased between the two.
            mDirtyFlags = 0;
        }
    }

    public static ActivityMeAddcompanyStep2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyStep2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This path inflates through DataBindingUtil with the caller's parent and attach choice,
        // instead of inflating detached and calling bind.
        return DataBindingUtil.<ActivityMeAddcompanyStep2Binding>inflate(inflater, R.layout.activity_me_addcompany_step2, root, attachToRoot, bindingComponent);
    }
    public static ActivityMeAddcompanyStep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyStep2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_me_addcompany_step2, null, false), bindingComponent);
    }
    public static ActivityMeAddcompanyStep2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyStep2Binding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag, or is null, raises a RuntimeException naming
        // the tag it found.
        if (!"layout/activity_me_addcompany_step2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeAddcompanyStep2Binding(bindingComponent, view);
    }
}
