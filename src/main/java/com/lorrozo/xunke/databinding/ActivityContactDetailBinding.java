/*
 * Binds the contact-detail layout to a Cust record and a position, pushing the record into three
 * included layout bindings and onto the call, SMS and add buttons. Setters and observed changes
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. The root and one inner
 * LinearLayout host the included top, middle and bottom bindings, which are invalidated and
 * flushed together with this one. Instances come from the static inflate and bind methods, which
 * require the layout's root tag.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.data.bean.Cust;

public class ActivityContactDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 12 slots. Slot 0 is the root and includes the top layout at slot
        // 7; slot 1 is the inner LinearLayout and includes the middle and bottom layouts at slots
        // 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] { "activity_detail_top" }, new int[] { 7 }, new int[] { R.layout.activity_detail_top });
        sIncludes.setIncludes(1, new String[] { "activity_detail_middle", "activity_detail_bottom" }, new int[] { 5, 6 }, new int[] { R.layout.activity_detail_middle, R.layout.activity_detail_bottom });
        // View ids with no binding expressions are mapped to slots 8 through 11, so mapBindings
        // can still expose them as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_detail_tagLay, 8);
        sViewsWithIds.put(R.id.contact_detail_leftTag, 9);
        sViewsWithIds.put(R.id.contact_detail_rightTag, 10);
        sViewsWithIds.put(R.id.layout_contact_bottomLay, 11);
    }

    public final ActivityDetailBottomBinding activityDetailBottomInclude;
    public final CoordinatorLayout activityDetailCoordinatorLayout;
    public final ActivityDetailMiddleBinding activityDetailMiddleInclude;
    public final ActivityDetailTopBinding activityDetailTopInclude;
    public final ImageButton layoutCantactDetailAdd;
    public final ImageButton layoutCantactDetailCall;
    public final ImageButton layoutCantactDetailSms;
    public final LinearLayout layoutContactBottomLay;
    /**
     * Holds the raw position; this class only stores it on the add button's tag and does not
     * interpret it.
     */
    private Integer mPostion;
    /**
     * Observed under local field id 2; its imported property drives the add button's clickability
     * and alpha.
     */
    private Cust mDetailCustInfo;
    private final LinearLayout mboundView1;
    public final TextView contactDetailLeftTag;
    public final TextView contactDetailRightTag;
    public final LinearLayout contactDetailTagLay;

    /**
     * Starts with every bit set so nothing counts as clean before the first pass; the
     * constructor's invalidateAll then replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityContactDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable local field ids, 0 to 3, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4);
        // Walks the view tree once and fills a 12-entry array indexed by the slot numbers from the
        // static block; included layouts arrive as their own binding objects.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityDetailBottomInclude = (ActivityDetailBottomBinding) bindings[6];
        this.activityDetailCoordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root keeps this string tag. The buttons' tags are cleared here and later reused to
        // hold the phone number and the position.
        this.activityDetailCoordinatorLayout.setTag("contact_dtail_content");
        this.activityDetailMiddleInclude = (ActivityDetailMiddleBinding) bindings[5];
        this.activityDetailTopInclude = (ActivityDetailTopBinding) bindings[7];
        this.contactDetailLeftTag = (TextView) bindings[9];
        this.contactDetailRightTag = (TextView) bindings[10];
        this.contactDetailTagLay = (LinearLayout) bindings[8];
        this.layoutCantactDetailAdd = (ImageButton) bindings[3];
        this.layoutCantactDetailAdd.setTag(null);
        this.layoutCantactDetailCall = (ImageButton) bindings[2];
        this.layoutCantactDetailCall.setTag(null);
        this.layoutCantactDetailSms = (ImageButton) bindings[4];
        this.layoutCantactDetailSms.setTag(null);
        this.layoutContactBottomLay = (LinearLayout) bindings[11];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the views reflect the initially null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by the single 0x40
                // bit. Every mask tested in executeBindings includes 0x40, so the next pass
                // rewrites all bound views.
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own flags, so they are invalidated separately; without
        // this they would not be refreshed with the rest.
        activityDetailMiddleInclude.invalidateAll();
        activityDetailBottomInclude.invalidateAll();
        activityDetailTopInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the includes are asked only when this
            // binding is clean. A true result means any of the four bindings has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityDetailMiddleInclude.hasPendingBindings()) {
            return true;
        }
        if (activityDetailBottomInclude.hasPendingBindings()) {
            return true;
        }
        if (activityDetailTopInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 27 and 60 are accepted; any other id returns false, telling the caller the
        // variable is not part of this layout. A value of the wrong type throws ClassCastException
        // at the cast.
        switch (variableId) {
            case 27 :
                setDetailCustInfo((Cust) variable);
                return true;
            case 60 :
                setPostion((Integer) variable);
                return true;
        }
        return false;
    }

    public void setPostion(Integer Postion) {
        // The position is not registered for observation, so a new value reaches the views only
        // through this setter, which marks bit 0x10.
        this.mPostion = Postion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.postion);
        super.requestRebind();
    }
    public Integer getPostion() {
        return mPostion;
    }
    public void setDetailCustInfo(Cust DetailCustInfo) {
        // Registers the record under local field id 2 before storing it, so its later property
        // changes are routed through onFieldChange to onChangeDetailCustIn.
        updateRegistration(2, DetailCustInfo);
        this.mDetailCustInfo = DetailCustInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.detailCustInfo);
        super.requestRebind();
    }
    public Cust getDetailCustInfo() {
        return mDetailCustInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 3 are the included bindings, and 2 is the Cust record. Each handler
        // marks its own bit and returns true; an unknown id or property returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityDeta((ActivityDetailMiddleBinding) object, fieldId);
            case 1 :
                return onChangeActivityDeta1((ActivityDetailBottomBinding) object, fieldId);
            case 2 :
                return onChangeDetailCustIn((Cust) object, fieldId);
            case 3 :
                return onChangeActivityDeta2((ActivityDetailTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDeta(ActivityDetailMiddleBinding ActivityDeta, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityDeta1(ActivityDetailBottomBinding ActivityDeta1, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailCustIn(Cust DetailCustIn, int fieldId) {
        // A change to all properties marks the whole record dirty (0x4), which refreshes the
        // includes and button tags. A change to imported alone marks 0x20, which refreshes only
        // the add button's clickability and alpha.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.imported: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityDeta2(ActivityDetailTopBinding ActivityDeta2, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change arriving during
            // this pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailCustInfoContactPhone = null;
        boolean detailCustInfoImportedBooleanFalseDetailCustInfoImportedReadSingleReadAll1 = false;
        java.lang.Integer postion = mPostion;
        float faDetailCustInfoImportedReadSingleReadAllBooleanFalseLayoutAlphaImport = 0f;
        Cust detailCustInfo = mDetailCustInfo;
        boolean detailCustInfoImportedReadSingleReadAll = false;
        // 0x4: detailCustInfo, 0x10: postion, 0x20: detailCustInfo field 36, 0x40: everything
        if ((dirtyFlags & 0x64L) != 0) {
            // The phone is read only when the record itself changed (0x44). A change to imported
            // alone skips the read, and so does a null record, which leaves the tags null.
            if ((dirtyFlags & 0x44L) != 0 && detailCustInfo != null) {
                detailCustInfoContactPhone = detailCustInfo.getContactPhone();
            }
            // With a null record, imported stays false, so the add button ends up clickable at
            // full alpha.
            if (detailCustInfo != null) {
                detailCustInfoImportedReadSingleReadAll = detailCustInfo.isImported();
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (detailCustInfoImportedReadSingleReadAll) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: imported true gives clickable false and alpha 0.5; imported false gives
            // clickable true and alpha 1.0.
            detailCustInfoImportedBooleanFalseDetailCustInfoImportedReadSingleReadAll1 = ((detailCustInfoImportedReadSingleReadAll) ? (false) : (true));
            faDetailCustInfoImportedReadSingleReadAllBooleanFalseLayoutAlphaImport = ((detailCustInfoImportedReadSingleReadAll) ? (0.5f) : (1.0f));
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The same record, possibly null, is handed to all three includes, which are flushed
            // at the end of this method.
            activityDetailBottomInclude.setDetailCustInfo(detailCustInfo);
            activityDetailMiddleInclude.setDetailCustInfo(detailCustInfo);
            activityDetailTopInclude.setDetailCustInfo(detailCustInfo);
            // Both the call and SMS buttons carry the value of getContactPhone() as their tag.
            this.layoutCantactDetailCall.setTag(detailCustInfoContactPhone);
            this.layoutCantactDetailSms.setTag(detailCustInfoContactPhone);
        }
        if((dirtyFlags & 0x50L) != 0) {
            // The position is stored on the add button's tag. The 0x50 mask means a full
            // invalidation also rewrites it, not only a new position.
            this.layoutCantactDetailAdd.setTag(postion);
        }
        if((dirtyFlags & 0x64L) != 0) {
            this.layoutCantactDetailAdd.setClickable(detailCustInfoImportedBooleanFalseDetailCustInfoImportedReadSingleReadAll1);
            // View.setAlpha exists only from API 11, so older devices keep the default opacity but
            // still get the clickable state.
            if(getBuildSdkInt() >= 11) {
                this.layoutCantactDetailAdd.setAlpha(faDetailCustInfoImportedReadSingleReadAllBooleanFalseLayoutAlphaImport);
            }
        }
        // Flushing the includes here applies the record they were just given in this same pass.
        activityDetailMiddleInclude.executePendingBindings();
        activityDetailBottomInclude.executePendingBindings();
        activityDetailTopInclude.executePendingBindings();
    }

    public static ActivityContactDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent, inflation goes through DataBindingUtil, which creates the binding for this
     * layout; attachToRoot has the usual LayoutInflater meaning.
     */
    public static ActivityContactDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityContactDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_contact_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityContactDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityContactDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then checked and bound by bind.
        return bind(inflater.inflate(R.layout.activity_contact_detail, null, false), bindingComponent);
    }
    public static ActivityContactDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityContactDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's own tag. A view from another layout, or one without a
        // tag, fails here with RuntimeException.
        if (!"layout/activity_contact_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityContactDetailBinding(bindingComponent, view);
    }
}
