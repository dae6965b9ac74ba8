/*
 * Binds the activity_near layout, which holds a map view, an empty-state view and two included
 * layouts, a toolbar and a contact card. It keeps one MobileInfo and forwards it to the included
 * card binding, while the toolbar gets no data from here. Dirty bits are 0x1 toolbar, 0x2 card,
 * 0x4 MobileInfo and 0x8 full refresh. invalidateAll, hasPendingBindings and executeBindings each
 * reach into both included bindings, so those refresh and report together with this one.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amap.api.maps.MapView;
import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.MobileInfo;
import com.lorrozo.xunke.view.widget.EmptyLay;

public class ActivityNearBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots: the toolbar layout is included under the view in slot 0 and bound
        // into slot 2, and the card layout under slot 1 into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar_has_save"}, new int[]{2}, new int[]{R.layout.toolbar_has_save});
        sIncludes.setIncludes(1, new String[]{"activity_near_citem"}, new int[]{3}, new int[]{R.layout.activity_near_citem});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5, the empty view and the map view, are found by id rather than by binding
        // tag.
        sViewsWithIds.put(R.id.activity_near_empty, 4);
        sViewsWithIds.put(R.id.activity_near_map, 5);
    }

    // views
    public final ActivityNearCitemBinding activityNearBootmLay;
    public final EmptyLay activityNearEmpty;
    public final MapView activityNearMap;
    public final ToolbarHasSaveBinding activityNearToobar;
    // variables
    private MobileInfo mMobileInfo;
    // status bits
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;

    /**
     * There are three observable local fields: 0 and 1 belong to the included bindings and 2 to
     * MobileInfo. mapBindings builds the included bindings for slots 2 and 3 from sIncludes.
     */
    public ActivityNearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityNearBootmLay = (ActivityNearCitemBinding) bindings[3];
        this.activityNearEmpty = (EmptyLay) bindings[4];
        this.activityNearMap = (MapView) bindings[5];
        this.activityNearToobar = (ToolbarHasSaveBinding) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        // The frame at slot 1 gets the string activity_near_map as its tag, where the root view
        // has its tag cleared.
        this.mboundView1.setTag("activity_near_map");
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x8 and also invalidates both included bindings, so a full refresh redraws the
     * toolbar and the card as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        activityNearToobar.invalidateAll();
        activityNearBootmLay.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or either included binding still has bits left to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityNearToobar.hasPendingBindings()) {
            return true;
        }
        if (activityNearBootmLay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // mobileInfo
            case BR.mobileInfo:
                setMobileInfo((MobileInfo) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the value as local field 2 and sets 0x4; the card receives it only at the next
     * executeBindings.
     */
    public void setMobileInfo(MobileInfo MobileInfo) {
        updateRegistration(2, MobileInfo);
        this.mMobileInfo = MobileInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mobileInfo);
        super.requestRebind();
    }

    public MobileInfo getMobileInfo() {
        return mMobileInfo;
    }

    /**
     * Ids 0 and 1 route changes from the included bindings and id 2 routes MobileInfo. Each
     * handler recognises only BR._all and sets 0x1, 0x2 or 0x4 respectively.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActivityNear((ToolbarHasSaveBinding) object, fieldId);
            case 1:
                return onChangeActivityNear1((ActivityNearCitemBinding) object, fieldId);
            case 2:
                return onChangeMobileInfo((MobileInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivityNear(ToolbarHasSaveBinding ActivityNear, int fieldId) {
        switch (fieldId) {
            // all properties
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeActivityNear1(ActivityNearCitemBinding ActivityNear, int fieldId) {
        switch (fieldId) {
            // all properties
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeMobileInfo(MobileInfo MobileInfo, int fieldId) {
        switch (fieldId) {
            // all properties
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Mask 0xc is MobileInfo plus full refresh, so the card is handed the current value, possibly
     * null, only when one of those bits is set. Bits 0x1 and 0x2 are cleared without driving any
     * view here. Both included bindings then run their own pending work on every pass, after the
     * card has received the new value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrozo.xunke.model.http.bean.MobileInfo mobileInfo = mMobileInfo;

        if ((dirtyFlags & 0xcL) != 0) {

            this.activityNearBootmLay.setMobileInfo(mobileInfo);
        }

        activityNearToobar.executePendingBindings();
        activityNearBootmLay.executePendingBindings();
    }

    public static ActivityNearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityNearBinding) DataBindingUtil.inflate(inflater, R.layout.activity_near, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityNearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNearBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_near, null, false), bindingComponent);
    }

    public static ActivityNearBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException unless the root view is tagged layout/activity_near_0.
     */
    public static ActivityNearBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_near_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNearBinding(bindingComponent, view);
    }
}
