/*
 * Binds a XunKeUser to a VIP member screen, writing its vip name, vip end time and mobile number
 * into two text views and an editable text field. setUser, or setVariable with the accepted id,
 * registers the user as the one observed object and marks the view data dirty. Property notices
 * from that user arrive in onFieldChange and set one flag bit per property. On the next rebind
 * executeBindings snapshots and clears the flags under a lock, calls only the getters whose bits
 * are set and writes their values into the views. The toolbar, notice text and price layout are
 * exposed only as fields and take no data.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.XunKeUser;

public class ActivityVipMemberBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only views without expressions are listed by id; slots 1 to 3 are the expression views
        // found by their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.activity_vip_member_toolbar, 4);
        sViewsWithIds.put(R.id.activity_vip_noticeT, 5);
        sViewsWithIds.put(R.id.activity_vip_member_price, 6);
    }

    public final EditText activityVipMemberMobile;
    public final LinearLayout activityVipMemberPrice;
    public final Toolbar activityVipMemberToolbar;
    public final TextView activityVipNoticeT;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    /**
     * The bound user; null until setUser runs, in which case the three views receive null values.
     */
    private XunKeUser mUser;

    /**
     * Bit 0x1 means the user was replaced or notified as a whole, 0x2, 0x4 and 0x8 each follow one
     * property notice, and 0x10 is the full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityVipMemberBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed slot, the one setUser fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // Seven slots: the root, the two text views and the mobile field found by tag, then the
        // toolbar, notice text and price layout from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityVipMemberMobile = (EditText) bindings[3];
        this.activityVipMemberMobile.setTag(null);
        this.activityVipMemberPrice = (LinearLayout) bindings[6];
        this.activityVipMemberToolbar = (Toolbar) bindings[4];
        this.activityVipNoticeT = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside every mask executeBindings tests (0x1f, 0x13, 0x15 and 0x19), so
            // all three views are rewritten.
            mDirtyFlags = 0x10L;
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
        switch (variableId) {
            // The only variable id accepted; any other value type than XunKeUser makes the cast
            // throw.
            case 75 :
                setUser((XunKeUser) variable);
                return true;
        }
        return false;
    }

    public void setUser(XunKeUser User) {
        // Moves observed slot 0 to the new user and drops the listener on any previous one, so
        // later property notices from this user reach onFieldChange.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // 0x1 is part of all three masks, so a new user refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its user property changed, then queues a
        // rebind.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public XunKeUser getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((XunKeUser) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(XunKeUser User, int fieldId) {
        long flag;
        switch (fieldId) {
            case 0 :
                // Field id 0 maps to 0x1, the same bit as replacing the user, so it refreshes all
                // three views; each other id maps to a single bit.
                flag = 0x1L;
                break;
            case 82 :
                flag = 0x2L;
                break;
            case 81 :
                flag = 0x4L;
                break;
            case 54 :
                flag = 0x8L;
                break;
            default :
                // Unknown property ids are not recorded, and returning false means no rebind is
                // requested for them.
                return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        // True tells the base class that a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a notice that arrives during this pass sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XunKeUser user = mUser;
        java.lang.String userVipName = null;
        java.lang.String userVipEndTime = null;
        java.lang.String userMobile = null;
        // Getters run only for a non-null user and only for their own bits: for a lone notice that
        // sets 0x4, 0x4 & 0x15 is nonzero, so getVipEndTime runs, while 0x4 & 0x13 and 0x4 & 0x19
        // are zero and the other getters are skipped.
        if ((dirtyFlags & 0x1fL) != 0 && user != null) {
            if ((dirtyFlags & 0x13L) != 0) {
                userVipName = user.getVipName();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                userVipEndTime = user.getVipEndTime();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                userMobile = user.getMobile();
            }
        }
        // The view writes are outside the null check, so with a null user the selected views are
        // given null.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userVipName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, userVipEndTime);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a 0x19 bit set, the mobile value is written into the EditText and may overwrite
            // text typed there.
            TextViewBindingAdapter.setText(this.activityVipMemberMobile, userMobile);
        }
    }

    public static ActivityVipMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVipMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and builds the binding for this layout.
        return DataBindingUtil.<ActivityVipMemberBinding>inflate(inflater, R.layout.activity_vip_member, root, attachToRoot, bindingComponent);
    }
    public static ActivityVipMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVipMemberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes through bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.activity_vip_member, null, false), bindingComponent);
    }
    public static ActivityVipMemberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVipMemberBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or one already bound whose tag is now null, makes this
        // throw.
        if (!"layout/activity_vip_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipMemberBinding(bindingComponent, view);
    }
}
