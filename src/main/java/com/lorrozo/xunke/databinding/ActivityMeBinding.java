/*
 * Binds the activity_me layout, whose CoordinatorLayout root holds an EmptyLay and two included
 * layouts, each with its own binding. Four variables — a user, a company, a primitive isMe flag
 * and a nullable showEmpty — are set through setters or setVariable. Each setter records a dirty
 * bit and requests a rebind. executeBindings then pushes into the included bindings only the
 * variables whose own bit, or the full-rebind bit 0x40, is set, and runs their pending bindings.
 * onFieldChange turns change reports from the user, the company and the two included bindings into
 * further dirty bits.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.view.widget.EmptyLay;

@SuppressWarnings("unchecked")
public class ActivityMeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 the root, 1 the EmptyLay, 2 the user include and 3 the company include.
        // The include found in slot 0 goes to slot 2, and the one found in slot 1 goes to slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"activity_me_user"},
            new int[] {2},
            new int[] {R.layout.activity_me_user});
        sIncludes.setIncludes(1, 
            new String[] {"activity_me_company"},
            new int[] {3},
            new int[] {R.layout.activity_me_company});
        // No view is looked up by id. The constructor clears the tags of slots 0 and 1 once they
        // are mapped.
        sViewsWithIds = null;
    }
    // views
    public final ActivityMeCompanyBinding activityMeCompany;
    public final CoordinatorLayout activityMeCoordinatorLayout;
    public final EmptyLay activityMeEmptyLay;
    public final ActivityMeUserBinding activityMeUser;
    // variables
    private XunKeUserCompany mCompany;
    private boolean mIsMe;
    private Boolean mShowEmpty;
    private XunKeUser mUser;
    // setters
    public void setShowEmpty(Boolean showEmpty) {
        // The field is written outside the lock, and only bit 0x10 is set under it.
        // notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
        // executeBindings.
        mShowEmpty = showEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showEmpty);
        super.requestRebind();
    }
    public Boolean getShowEmpty() {
        return mShowEmpty;
    }
    public void setIsMe(boolean isMe) {
        // Sets bit 0x20. Being primitive, isMe always has a value to push, false until set.
        mIsMe = isMe;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }
    public boolean getIsMe() {
        return mIsMe;
    }
    public void setUser(XunKeUser user) {
        // updateRegistration moves observed slot 1 from the previous user to this one. Later
        // changes inside the user then arrive in onFieldChange as local id 1 and set bit 0x2
        // again.
        updateRegistration(1, user);
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public XunKeUser getUser() {
        return mUser;
    }
    public void setCompany(XunKeUserCompany company) {
        // Same pattern as setUser, using observed slot 3 and bit 0x8.
        updateRegistration(3, company);
        this.mCompany = company;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }
    public XunKeUserCompany getCompany() {
        return mCompany;
    }
    // variable setters
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each listed id is routed to one setter and returns true; any other id returns false. A
        // value of the wrong type makes the cast throw, and a null for the isMe id throws
        // NullPointerException when unboxed to boolean.
        boolean variableSet = true;
        switch(variableId) {
            case 72 :
                setShowEmpty((Boolean) variable);
                return true;
            case 41 :
                setIsMe((Boolean) variable);
                return true;
            case 75 :
                setUser((XunKeUser) variable);
                return true;
            case 7 :
                setCompany((XunKeUserCompany) variable);
                return true;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public ActivityMeBinding(DataBindingComponent bindingComponent, View root) {
        // Four observed-field slots, numbered as in onFieldChange: 0 the company binding, 1 the
        // user, 2 the user binding and 3 the company.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityMeCompany = (ActivityMeCompanyBinding) bindings[3];
        this.activityMeCoordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root and the EmptyLay tags have served to locate them and are cleared. setRootTag
        // then ties this binding to the root view.
        this.activityMeCoordinatorLayout.setTag(null);
        this.activityMeEmptyLay = (EmptyLay) bindings[1];
        this.activityMeEmptyLay.setTag(null);
        this.activityMeUser = (ActivityMeUserBinding) bindings[2];
        setRootTag(root);
        // Runs only after both included bindings are assigned, because invalidateAll calls into
        // each of them.
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set. Every mask in executeBindings contains it, so the next
                // pass pushes all four variables.
                mDirtyFlags = 0x40L;
        }
        activityMeUser.invalidateAll();
        activityMeCompany.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local bit is set or either included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityMeUser.hasPendingBindings()) {
            return true;
        }
        if (activityMeCompany.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change report by observed slot. Each handler sets its own bit only for field id
        // 0, and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityMeCo((ActivityMeCompanyBinding) object, fieldId);
            case 1 :
                return onChangeUser((XunKeUser) object, fieldId);
            case 2 :
                return onChangeActivityMeUs((ActivityMeUserBinding) object, fieldId);
            case 3 :
                return onChangeCompany((XunKeUserCompany) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityMeCo(ActivityMeCompanyBinding ActivityMeCompany, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeUser(XunKeUser User, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeActivityMeUs(ActivityMeUserBinding ActivityMeUser, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCompany(XunKeUserCompany Company, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock means a setter that runs during this
            // pass leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showEmpty = mShowEmpty;
        boolean isMe = mIsMe;
        XunKeUser user = mUser;
        XunKeUserCompany company = mCompany;
        // Each mask is a variable's own bit plus 0x40. For example, after only setCompany the
        // flags are 0x8. Then 0x8 & 0x48 is non-zero, so the company is pushed, while 0x8 & 0x60,
        // & 0x50 and & 0x42 are all zero, so isMe, showEmpty and user are left alone.
        if ((dirtyFlags & 0x60L) != 0) {
                    activityMeCompany.setIsme(isMe);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                    activityMeCompany.setMeCompany(company);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                    activityMeCompany.setShowEmpty(showEmpty);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                    activityMeUser.setMeUser(user);
        }
        // Bits 0x1 and 0x4, set when an included binding reports a change, appear in no mask. They
        // only cause a pass, and these two calls refresh the included bindings.
        activityMeUser.executePendingBindings();
        activityMeCompany.executePendingBindings();
    }
    public static ActivityMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_me, root, attachToRoot, bindingComponent);
    }
    public static ActivityMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.activity_me, null, false), bindingComponent);
    }
    public static ActivityMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag. Anything else throws a RuntimeException
        // that reports the tag found.
        if (!"layout/activity_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activityMeCompany
    flag 1 (0x2L): user
    flag 2 (0x4L): activityMeUser
    flag 3 (0x8L): company
    flag 4 (0x10L): showEmpty
    flag 5 (0x20L): isMe
    flag 6 (0x40L): null
    flag mapping end*/
}
