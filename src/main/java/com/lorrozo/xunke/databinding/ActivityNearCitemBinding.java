/*
 * Binds the activity_near_citem card, made of three image buttons, a bottom bar and an included
 * activity_near_litem layout, all driven by one MobileInfo. setMobileInfo marks bit 0x1, changes
 * from the included binding mark 0x2, and invalidateAll marks 0x4; executeBindings acts on mask
 * 0x5. The phone number becomes the tag of the call and sms buttons, and the whole record becomes
 * the tag of the add button and the root. The imported flag dims and disables the add button. The
 * included binding receives the same record and is flushed at the end of every pass.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.MobileInfo;

public class ActivityNearCitemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the litem layout is included under the root at slot 0 and bound into slot 4,
        // and the bottom bar at slot 5 is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"activity_near_litem"}, new int[]{4}, new int[]{R.layout.activity_near_litem});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_contact_bottomLay, 5);
    }

    // views
    public final ImageButton layoutCantactDetailAdd;
    public final ImageButton layoutCantactDetailCall;
    public final ImageButton layoutCantactDetailSms;
    public final LinearLayout layoutContactBottomLay;
    public final ActivityNearLitemBinding layoutContactContentLay;
    // variables
    private MobileInfo mMobileInfo;
    // status bits
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    /**
     * Two observable local fields: 0 for MobileInfo and 1 for the included binding. The buttons
     * and root have their binding tags cleared here, before executeBindings reuses those tags to
     * carry data.
     */
    public ActivityNearCitemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutCantactDetailAdd = (ImageButton) bindings[2];
        this.layoutCantactDetailAdd.setTag(null);
        this.layoutCantactDetailCall = (ImageButton) bindings[1];
        this.layoutCantactDetailCall.setTag(null);
        this.layoutCantactDetailSms = (ImageButton) bindings[3];
        this.layoutCantactDetailSms.setTag(null);
        this.layoutContactBottomLay = (LinearLayout) bindings[5];
        this.layoutContactContentLay = (ActivityNearLitemBinding) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A full refresh also invalidates the included content binding.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        layoutContactContentLay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutContactContentLay.hasPendingBindings()) {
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
     * Registers the record as local field 0, so a later BR._all change on it sets 0x1 again
     * through onChangeMobileInfo.
     */
    public void setMobileInfo(MobileInfo MobileInfo) {
        updateRegistration(0, MobileInfo);
        this.mMobileInfo = MobileInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mobileInfo);
        super.requestRebind();
    }

    public MobileInfo getMobileInfo() {
        return mMobileInfo;
    }

    /**
     * Unknown local ids return false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMobileInfo((MobileInfo) object, fieldId);
            case 1:
                return onChangeLayoutContac((ActivityNearLitemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMobileInfo(MobileInfo MobileInfo, int fieldId) {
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

    /**
     * A change reported by the included binding sets 0x2, which mask 0x5 in executeBindings
     * doesn't read; that binding applies its own changes when it is flushed.
     */
    private boolean onChangeLayoutContac(ActivityNearLitemBinding LayoutContac, int fieldId) {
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

    /**
     * Only bits 0x1 and 0x4 touch the views. With a null record the phone stays null and imported
     * stays false, so the add button is fully opaque and clickable and every data tag becomes
     * null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mobileInfoPhone = null;
        boolean mobileInfoImported = false;
        float mobileInfoImportedAlpha = 0f;
        com.lorrozo.xunke.model.http.bean.MobileInfo mobileInfo = mMobileInfo;
        boolean mobileInfoNotImported = false;

        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                if (mobileInfo != null) {
                    // read MobileInfo.phone
                    mobileInfoPhone = mobileInfo.getPhone();
                }
            }


            if ((dirtyFlags & 0x5L) != 0) {

                if (mobileInfo != null) {
                    // read MobileInfo.imported
                    mobileInfoImported = mobileInfo.imported;
                }
                // imported true gives alpha 0.5 and a non-clickable add button, false gives alpha
                // 1.0 and a clickable one. Bits 0x8 and 0x10 only mark the branch in the local
                // copy.
                if((dirtyFlags & 0x5L) != 0) {
                    if(mobileInfoImported) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read MobileInfo.imported ? 0.5f : 1.0f
                    mobileInfoImportedAlpha = ((mobileInfoImported) ? (0.5f) : (1.0f));
                    // read !MobileInfo.imported
                    mobileInfoNotImported = !mobileInfoImported;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // View.setAlpha exists only from API 11, so on older builds the add button keeps its
            // alpha and only its clickability changes.
            if(getBuildSdkInt() >= 11) {
                this.layoutCantactDetailAdd.setAlpha(mobileInfoImportedAlpha);
            }
            this.layoutCantactDetailAdd.setClickable(mobileInfoNotImported);

            // The add button and the root carry the whole MobileInfo as their tag, the call and
            // sms buttons only the phone string, and the included content binding gets the same
            // record.
            this.layoutCantactDetailAdd.setTag(mobileInfo);
            this.layoutCantactDetailCall.setTag(mobileInfoPhone);
            this.layoutCantactDetailSms.setTag(mobileInfoPhone);
            this.layoutContactContentLay.setMobileInfo(mobileInfo);
            this.mboundView0.setTag(mobileInfo);
        }

        // Runs on every pass, so the included binding's pending work is applied even when this
        // binding had nothing to change.
        layoutContactContentLay.executePendingBindings();
    }

    public static ActivityNearCitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNearCitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityNearCitemBinding) DataBindingUtil.inflate(inflater, R.layout.activity_near_citem, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityNearCitemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNearCitemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_near_citem, null, false), bindingComponent);
    }

    public static ActivityNearCitemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException unless the root view carries the tag layout/activity_near_citem_0.
     */
    public static ActivityNearCitemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_near_citem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNearCitemBinding(bindingComponent, view);
    }
}
