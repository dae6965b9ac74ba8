/*
 * Holds typed references to a payment screen's views: a Toolbar, two TextViews and the root
 * LinearLayout. Nothing is written into the views, because executeBindings only clears the dirty
 * flags. A User slot exists in the flag scheme and in onFieldChange, where a whole-object change
 * sets bit 0x1. Instances come from the static inflate and bind methods, which end in the
 * constructor.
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

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;

public class ActivityPaymentBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 3 of the bindings array so that mapBindings can find these
        // views by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_payment_toolbar, 1);
        sViewsWithIds.put(R.id.activity_payment_tv, 2);
        sViewsWithIds.put(R.id.activity_payment_money, 3);
    }
    // views
    public final TextView activityPaymentMoney;
    public final Toolbar activityPaymentToolbar;
    public final TextView activityPaymentTv;
    private final LinearLayout mboundView0;

    public ActivityPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, index 0, which onFieldChange treats as a
        // XunKeUser.
        super(bindingComponent, root, 1);
        // Four slots in all: the root plus the three ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityPaymentMoney = (TextView) bindings[3];
        this.activityPaymentToolbar = (Toolbar) bindings[1];
        this.activityPaymentTv = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other three views are found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; executeBindings reads no bits, so the only effect
                // is that hasPendingBindings reports true until the next pass.
                mDirtyFlags = 0x2L;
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

    /**
     * Reports id 75 as accepted and any other id as not.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 75 :
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(com.lorrozo.xunke.model.http.bean.XunKeUser User) {
    }
    public com.lorrozo.xunke.model.http.bean.XunKeUser getUser() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change from observed slot 0 is cast to XunKeUser; any other slot returns
                // false.
                return onChangeUser((com.lorrozo.xunke.model.http.bean.XunKeUser) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.lorrozo.xunke.model.http.bean.XunKeUser User, int fieldId) {
        switch (fieldId) {
            // Only the whole-object id sets bit 0x1 and returns true; other property ids return
            // false.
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
        // Copying and zeroing the flags under the lock is the whole pass here, after which
        // hasPendingBindings reports false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against root and returns the binding for the new
        // view; attachToRoot decides whether that view is added to root.
        return DataBindingUtil.<ActivityPaymentBinding>inflate(inflater, R.layout.activity_payment, root, attachToRoot, bindingComponent);
    }
    public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPaymentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.activity_payment, null, false), bindingComponent);
    }
    public static ActivityPaymentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPaymentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view that lacks this layout's marker tag, before any cast in the constructor
        // can fail.
        if (!"layout/activity_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaymentBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): User
        flag 1 (0x2L): null
    flag mapping end*/
}
