/*
 * Binds one nearby-place list item to a MobileInfo and a LatLng: name, address and products come
 * from the info alone, while the distance text needs both and is computed by the info object
 * against the given position. The info object is registered as an observable at local slot 0, so a
 * whole-object change notification marks it dirty just as its setter does; the position is a plain
 * value with no observation. Setters and notifications set bits in a dirty mask, and
 * executeBindings refreshes only the views whose inputs changed. The root view's tag is set to the
 * current info object.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.MobileInfo;

public class MainHomeItemNearBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView homeItemNearAddressT;
    public final TextView homeItemNearMapBtn;
    public final TextView homeItemNearNameT;
    public final TextView homeItemNearProductT;
    private final RelativeLayout mboundView0;
    // variables
    private MobileInfo mHomeNearInfo;
    private LatLng mNearLatlng;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainHomeItemNearBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, used by the info variable.
        super(bindingComponent, root, 1);
        // Five slots: root at 0, then name, distance, products and address at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.homeItemNearAddressT = (TextView) bindings[4];
        this.homeItemNearAddressT.setTag(null);
        this.homeItemNearMapBtn = (TextView) bindings[2];
        this.homeItemNearMapBtn.setTag(null);
        this.homeItemNearNameT = (TextView) bindings[1];
        this.homeItemNearNameT.setTag(null);
        this.homeItemNearProductT = (TextView) bindings[3];
        this.homeItemNearProductT.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch(variableId) {
            // Maps a variable id to its typed setter; unknown ids return false.
            case 57 :
                setNearLatlng((LatLng) variable);
                break;
            case 33 :
                setHomeNearInfo((MobileInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setNearLatlng(LatLng NearLatlng) {
        this.mNearLatlng = NearLatlng;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.nearLatlng);
        super.requestRebind();
    }
    public LatLng getNearLatlng() {
        return mNearLatlng;
    }
    public void setHomeNearInfo(MobileInfo HomeNearInfo) {
        // Moves observation slot 0 onto this object, so its later change notifications reach
        // onFieldChange.
        updateRegistration(0, HomeNearInfo);
        this.mHomeNearInfo = HomeNearInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeNearInfo);
        super.requestRebind();
    }
    public MobileInfo getHomeNearInfo() {
        return mHomeNearInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, holding the info object.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeNearInfo((MobileInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeNearInfo(MobileInfo HomeNearInfo, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification dirties the info bit; a notification naming a
            // single property returns false and leaves the views unchanged.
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
        // Snapshot and clear under the lock, so changes made during this pass schedule another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeNearInfoName = null;
        java.lang.String homeNearInfoGetLinDistance = null;
        java.lang.String homeNearInfoGetAddress = null;
        com.amap.api.maps.model.LatLng nearLatlng = mNearLatlng;
        com.lorrozo.xunke.model.http.bean.MobileInfo homeNearInfo = mHomeNearInfo;
        java.lang.String homeNearInfoGetProducts = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Text fields are read only on an info change or full refresh; a position-only change
            // (0x2) skips them.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (homeNearInfo != null) {
                        // read homeNearInfo.getAddress()
                        homeNearInfoGetAddress = homeNearInfo.getAddress();
                        // read homeNearInfo.Name
                        homeNearInfoName = homeNearInfo.Name;
                        // read homeNearInfo.getProducts()
                        homeNearInfoGetProducts = homeNearInfo.getProducts();
                    }
            }
            // The distance depends on both inputs, so any change recomputes it, e.g. mask 0x2
            // alone, but only when info is present; otherwise it stays null and the text is
            // cleared.
            if (homeNearInfo != null) {
                    // read homeNearInfo.getLinDistance(nearLatlng)
                    homeNearInfoGetLinDistance = homeNearInfo.getLinDistance(nearLatlng);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.homeItemNearAddressT, homeNearInfoGetAddress);
            TextViewBindingAdapter.setText(this.homeItemNearNameT, homeNearInfoName);
            TextViewBindingAdapter.setText(this.homeItemNearProductT, homeNearInfoGetProducts);
            // The root's tag follows the info object and is null when there is none, which is why
            // the constructor cleared it.
            this.mboundView0.setTag(homeNearInfo);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.homeItemNearMapBtn, homeNearInfoGetLinDistance);
        }
    }
    public static MainHomeItemNearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeItemNearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (MainHomeItemNearBinding)DataBindingUtil.inflate(inflater, R.layout.main_home_item_near, root, attachToRoot, bindingComponent);
    }
    public static MainHomeItemNearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeItemNearBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_home_item_near, null, false), bindingComponent);
    }
    public static MainHomeItemNearBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeItemNearBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from main_home_item_near by checking its root tag marker.
        if (!"layout/main_home_item_near_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHomeItemNearBinding(bindingComponent, view);
    }
}
