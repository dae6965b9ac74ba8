/*
 * Binds a MobileInfo record and an Integer position onto one list-row layout: six TextViews inside
 * a LinearLayout. Each setter stores its value, sets its dirty bit under the instance lock and
 * asks for a rebind. executeBindings later takes and clears those bits and copies only the
 * affected values into the views. The MobileInfo is registered as observed field 0, so a
 * whole-object change reported through onFieldChange sets the same bit as setMobileInfo. Instances
 * come from the static inflate and bind methods, which all end in the constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.MobileInfo;

public class ActivityNearLitemBinding extends ViewDataBinding  {
    
    /**
     * Both tables are null because every view here is reached through its binding tag, not by id
     * or through an included layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final TextView activitySearchItemPhoneT;
    /**
     * Receives the text of MobileInfo.getCurrDis(); it stays private because only executeBindings
     * writes to it.
     */
    private final TextView mboundView6;
    public final TextView nearItemAddressT;
    public final TextView nearItemCNameT;
    public final LinearLayout nearItemLay;
    public final TextView nearItemNameT;
    public final TextView nearItemPostionT;
    // variables
    private MobileInfo mMobileInfo;
    /**
     * This value is not observed: only setPostion marks it dirty, and it ends up as the row
     * layout's tag.
     */
    private Integer mPostion;

    public ActivityNearLitemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, index 0, which setMobileInfo fills.
        super(bindingComponent, root, 1);
        // Seven views are collected, in slots 0 to 6, matching the casts below; slot 0 is the root
        // LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activitySearchItemPhoneT = (TextView) bindings[3];
        // Each view's tag is cleared after lookup, so the only tag later left on nearItemLay is
        // the position that executeBindings writes.
        this.activitySearchItemPhoneT.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nearItemAddressT = (TextView) bindings[5];
        this.nearItemAddressT.setTag(null);
        this.nearItemCNameT = (TextView) bindings[2];
        this.nearItemCNameT.setTag(null);
        this.nearItemLay = (LinearLayout) bindings[0];
        this.nearItemLay.setTag(null);
        this.nearItemNameT = (TextView) bindings[1];
        this.nearItemNameT.setTag(null);
        this.nearItemPostionT = (TextView) bindings[4];
        this.nearItemPostionT.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all views even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks used in executeBindings (0x5 and 0x6), so this
                // one bit makes both the texts and the tag refresh.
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

    /**
     * Returns true only for the two ids handled here; a value of the wrong type fails with
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 55 :
                setMobileInfo((MobileInfo) variable);
                break;
            case 60 :
                setPostion((Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPostion(Integer Postion) {
        this.mPostion = Postion;
        synchronized(this) {
            // Bit 0x2 matches only the 0x6 mask, so a new position rewrites the tag but leaves the
            // six texts alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.postion);
        super.requestRebind();
    }
    public Integer getPostion() {
        return mPostion;
    }
    public void setMobileInfo(MobileInfo MobileInfo) {
        // Moves the slot-0 listener to the new object, so later changes on it arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, MobileInfo);
        this.mMobileInfo = MobileInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mobileInfo);
        super.requestRebind();
    }
    public MobileInfo getMobileInfo() {
        return mMobileInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMobileInfo((MobileInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobileInfo(MobileInfo MobileInfo, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification counts; a single-property id falls through and
            // returns false, leaving the views unchanged.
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
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mobileInfoCurrDis = null;
        java.lang.String mobileInfoPosition = null;
        java.lang.Integer postion = mPostion;
        java.lang.String mobileInfoAddress = null;
        java.lang.String mobileInfoMobilePhone = null;
        java.lang.String mobileInfoName = null;
        java.lang.String mobileInfoContactName = null;
        // Each variable is read once into a local, so the whole pass uses one value even if a
        // setter replaces it meanwhile.
        com.lorrozo.xunke.model.http.bean.MobileInfo mobileInfo = mMobileInfo;
        java.lang.String mobileInfoCurrDisToString = null;

        // Example: after only setPostion, dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so this block and
        // the text writes are both skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null MobileInfo every string stays null, so all six TextViews are given
                // null text.
                if (mobileInfo != null) {
                    // read mobileInfo.currDis
                    mobileInfoCurrDis = mobileInfo.getCurrDis();
                    // read mobileInfo.Position
                    mobileInfoPosition = mobileInfo.Position;
                    // read mobileInfo.address
                    mobileInfoAddress = mobileInfo.getAddress();
                    // read mobileInfo.MobilePhone
                    mobileInfoMobilePhone = mobileInfo.MobilePhone;
                    // read mobileInfo.Name
                    mobileInfoName = mobileInfo.Name;
                    // read mobileInfo.ContactName
                    mobileInfoContactName = mobileInfo.ContactName;
                }
            // Skipped when getCurrDis() returns null, which leaves the distance text null rather
            // than throwing.
            if(mobileInfoCurrDis != null) {
                // read mobileInfo.currDis.toString()
                mobileInfoCurrDisToString = mobileInfoCurrDis.toString();
            }
        }
        // Uses the same mask as above; each TextView gets the value read from the same MobileInfo
        // snapshot.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.activitySearchItemPhoneT, mobileInfoMobilePhone);
            TextViewBindingAdapter.setText(this.mboundView6, mobileInfoCurrDisToString);
            TextViewBindingAdapter.setText(this.nearItemAddressT, mobileInfoAddress);
            TextViewBindingAdapter.setText(this.nearItemCNameT, mobileInfoContactName);
            TextViewBindingAdapter.setText(this.nearItemNameT, mobileInfoName);
            TextViewBindingAdapter.setText(this.nearItemPostionT, mobileInfoPosition);
        }
        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 is 4, so the tag is
        // written even if no position was set, in which case it is null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.nearItemLay.setTag(postion);
        }
    }

    public static ActivityNearLitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNearLitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNearLitemBinding>inflate(inflater, R.layout.activity_near_litem, root, attachToRoot, bindingComponent);
    }
    public static ActivityNearLitemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNearLitemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.activity_near_litem, null, false), bindingComponent);
    }
    public static ActivityNearLitemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNearLitemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a view whose tag is not this layout's marker string, throwing before the
        // constructor casts views that may not match.
        if (!"layout/activity_near_litem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNearLitemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): mobileInfo
        flag 1 (0x2L): Postion
        flag 2 (0x4L): null
    flag mapping end*/
}
