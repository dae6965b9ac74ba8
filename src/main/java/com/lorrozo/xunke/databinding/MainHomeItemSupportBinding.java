/*
 * Binds one BasicInfo object to a row of text views. A caller hands the object in through
 * setHomeSupport or setVariable, which stores it, observes it and marks the binding dirty. A later
 * executeBindings pass copies the object's address, name, main product, registered capital and
 * level into five TextViews. mDirtyFlags is the state shared between these steps and is only
 * touched under the object's lock: bit 0x1 means the object or its whole content changed, and bit
 * 0x2 means a full refresh was asked for. The static inflate and bind methods build an instance,
 * either by inflating main_home_item_support or by wrapping a root that is already inflated.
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

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.BasicInfo;

public class MainHomeItemSupportBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to indexes in the array that mapBindings returns. The leveT view's id lands at
     * index 6, the one slot whose tag the constructor does not clear.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView homeItemSupportAddressT;
    public final TextView homeItemSupportLeveT;
    public final TextView homeItemSupportMoneyT;
    public final TextView homeItemSupportNameT;
    public final TextView homeItemSupportProductT;
    private final RelativeLayout mboundView0;
    private final TextView mboundView5;
    private BasicInfo mHomeSupport;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before any pass has run.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.home_item_support_leveT, 6);
    }

    /**
     * The 1 passed to super reserves one observed-object slot, which setHomeSupport uses as index
     * 0. mapBindings fills a seven-element array: each view at indexes 0 to 5 has its tag reset to
     * null, and index 6 comes from sViewsWithIds. invalidateAll schedules the first pass, which
     * passes null to every setText because no BasicInfo is set yet.
     */
    public MainHomeItemSupportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.homeItemSupportAddressT = (TextView) bindings[4];
        this.homeItemSupportAddressT.setTag(null);
        this.homeItemSupportLeveT = (TextView) bindings[6];
        this.homeItemSupportMoneyT = (TextView) bindings[2];
        this.homeItemSupportMoneyT.setTag(null);
        this.homeItemSupportNameT = (TextView) bindings[1];
        this.homeItemSupportNameT.setTag(null);
        this.homeItemSupportProductT = (TextView) bindings[3];
        this.homeItemSupportProductT.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 falls inside the 0x3 mask that executeBindings tests,
            // so the next pass refreshes all five texts even if no BasicInfo was ever set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.homeSupport is accepted, and the cast throws ClassCastException for a value of
        // another type. Any other id is ignored and reported with false.
        switch (variableId) {
            case BR.homeSupport:
                setHomeSupport((BasicInfo) variable);
                return true;
        }
        return false;
    }

    public void setHomeSupport(BasicInfo HomeSupport) {
        // Moves the slot-0 listener to the new object before storing it, so notices from a
        // previously set BasicInfo stop reaching this binding. A null argument is allowed and
        // makes the next pass pass null to every setText.
        updateRegistration(0, HomeSupport);
        this.mHomeSupport = HomeSupport;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that homeSupport changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.homeSupport);
        super.requestRebind();
    }

    public BasicInfo getHomeSupport() {
        return mHomeSupport;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHomeSupport((BasicInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHomeSupport(BasicInfo HomeSupport, int fieldId) {
        // Only a whole-object notice (BR._all) sets bit 0x1. Notices for single properties return
        // false and leave the flags untouched.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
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
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeSupportGetMainProduct = null;
        com.lorrozo.xunke.model.http.bean.BasicInfo homeSupport = mHomeSupport;
        java.lang.String homeSupportName = null;
        java.lang.String homeSupportLevel = null;
        java.lang.String homeSupportGetRegisteredCapital = null;
        java.lang.String homeSupportAddress = null;

        // Either 0x1 or 0x2 refreshes all five texts. With a null homeSupport every local stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (homeSupport != null) {
                    // read homeSupport.Address
                    homeSupportAddress = homeSupport.Address;
                    // read homeSupport.Name
                    homeSupportName = homeSupport.Name;
                    // read homeSupport.getMainProduct()
                    homeSupportGetMainProduct = homeSupport.getMainProduct();
                    // read homeSupport.getLevel()
                    homeSupportLevel = homeSupport.getLevel();
                    // read homeSupport.getRegisteredCapital()
                    homeSupportGetRegisteredCapital = homeSupport.getRegisteredCapital();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.homeItemSupportAddressT, homeSupportAddress);
            TextViewBindingAdapter.setText(this.homeItemSupportMoneyT, homeSupportGetRegisteredCapital);
            TextViewBindingAdapter.setText(this.homeItemSupportNameT, homeSupportName);
            TextViewBindingAdapter.setText(this.homeItemSupportProductT, homeSupportGetMainProduct);
            // The level text goes to the view at index 5, not to homeItemSupportLeveT at index 6,
            // which this class never writes.
            TextViewBindingAdapter.setText(this.mboundView5, homeSupportLevel);
        }
    }

    public static MainHomeItemSupportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeItemSupportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainHomeItemSupportBinding>inflate(inflater, R.layout.main_home_item_support, root, attachToRoot, bindingComponent);
    }

    public static MainHomeItemSupportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeItemSupportBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then goes through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.main_home_item_support, null, false), bindingComponent);
    }

    public static MainHomeItemSupportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeItemSupportBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view from another layout, or one whose
        // tag was changed, makes bind throw before any view is cast.
        if (!"layout/main_home_item_support_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHomeItemSupportBinding(bindingComponent, view);
    }
}
