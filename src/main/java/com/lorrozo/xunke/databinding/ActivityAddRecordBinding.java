/*
 * Binds the add-record screen to a customer object and a click handler, and colours a four-step
 * progress bar from the customer's current step code. Setters store the values, mark bits in a
 * dirty mask and request a rebind; the Cust is also observed, so its change notifications come
 * back through onFieldChange and mark more bits. executeBindings later takes and clears that mask.
 * It pushes text colours, top drawables and click listeners only into the views whose inputs
 * changed, and it forwards the handler to the included menu binding and drives that binding's
 * pending work too.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.view.manage.AddRecordHandler;

public class ActivityAddRecordBinding extends ViewDataBinding {
    /**
     * Declares one included layout, the add-record menu, attached under the root view and stored
     * in binding slot 5 of the 14 view slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the plain view IDs to slots 6 to 13; slots 1 to 4 are the step text views, which the
     * constructor takes from the same array.
     */
    private static final SparseIntArray sViewsWithIds;
    private AddRecordHandler mAddRecordHandler;
    /**
     * Created on first need and then reused, so rebinding swaps the handler inside it instead of
     * allocating a new listener.
     */
    private OnClickListenerImpl mOnClickListener;
    private Cust mCustInfo;
    /**
     * Bit 1 marks a new Cust or a whole-Cust change, 2 a whole change of the menu binding, 4 a new
     * handler, 8 a curr_step change and 16 a full invalidation. Bits from 0x20 upward are only set
     * on the local copy in executeBindings. Starting at -1 keeps every bit set until the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final ListView activityAddRecordListviewLay;
    public final RelativeLayout activityAddRecordMain;
    public final ActivityAddRecordMenuBinding activityAddRecordMenuLay;
    public final LinearLayout activityAddRecordStateLi;
    public final PtrClassicFrameLayout activityAddRecordSwipeRefreshLayout;
    public final Toolbar activityAddRecordToolbar;
    public final LinearLayout activtyAddRecordTimerLi;
    private final TextView step1View;
    private final TextView step2View;
    private final TextView step3View;
    private final TextView step4View;
    public final TextView timerNotifyTxt;
    public final TextView timerTv;
    public final View view1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"activity_add_record_menu"}, new int[]{5}, new int[]{R.layout.activity_add_record_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_add_record_toolbar, 6);
        sViewsWithIds.put(R.id.activity_add_record_state_li, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.activity_add_record_swipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.activity_add_record__listviewLay, 10);
        sViewsWithIds.put(R.id.activty_add_record_timer_li, 11);
        sViewsWithIds.put(R.id.timer_tv, 12);
        sViewsWithIds.put(R.id.timer_notify_txt, 13);
    }

    public ActivityAddRecordBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: slot 0 is the Cust and slot 1 is the
        // included menu binding.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.activityAddRecordListviewLay = (ListView) bindings[10];
        this.activityAddRecordMain = (RelativeLayout) bindings[0];
        // bind has already checked the layout tag on this root; it is cleared here so setRootTag
        // can attach this binding to the view instead.
        this.activityAddRecordMain.setTag(null);
        this.activityAddRecordMenuLay = (ActivityAddRecordMenuBinding) bindings[5];
        this.activityAddRecordStateLi = (LinearLayout) bindings[7];
        this.activityAddRecordSwipeRefreshLayout = (PtrClassicFrameLayout) bindings[9];
        this.activityAddRecordToolbar = (Toolbar) bindings[6];
        this.activtyAddRecordTimerLi = (LinearLayout) bindings[11];
        this.step1View = (TextView) bindings[1];
        // Each step view carries the step code it stands for ("101", "103", "104", "106"), so the
        // shared click listener receives the clicked view and with it that code.
        this.step1View.setTag("101");
        this.step2View = (TextView) bindings[2];
        this.step2View.setTag("103");
        this.step3View = (TextView) bindings[3];
        this.step3View.setTag("104");
        this.step4View = (TextView) bindings[4];
        this.step4View.setTag("106");
        this.timerNotifyTxt = (TextView) bindings[13];
        this.timerTv = (TextView) bindings[12];
        this.view1 = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 falls under both masks tested in executeBindings (0x19 and 0x14), so the next
            // pass recomputes every colour, drawable and listener.
            this.mDirtyFlags = 16;
        }
        // The included menu has its own dirty state, so it must be invalidated separately for a
        // full refresh.
        this.activityAddRecordMenuLay.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check is done under the lock because the setters and change callbacks update the
            // mask under the same monitor.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included menu also counts, since executeBindings drives that binding
        // at the end of each pass.
        if (this.activityAddRecordMenuLay.hasPendingBindings()) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns false for any key other than these two, meaning this layout declares no variable by
     * that id.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.addRecordHandler:
                setAddRecordHandler((AddRecordHandler) variable);
                return true;
            case BR.custInfo:
                setCustInfo((Cust) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCustInfo(Cust CustInfo) {
        // Registering under slot 0 stops observing any previous Cust and routes this one's
        // notifications to onFieldChange case 0; a null value only unregisters.
        updateRegistration(0, CustInfo);
        this.mCustInfo = CustInfo;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.custInfo);
        super.requestRebind();
    }
    public Cust getCustInfo() {
        return mCustInfo;
    }
    public void setAddRecordHandler(AddRecordHandler AddRecordHandler) {
        // The handler is not observed, only stored, so changes inside it are not picked up; bit 4
        // triggers the listener wiring in the next pass.
        this.mAddRecordHandler = AddRecordHandler;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.addRecordHandler);
        super.requestRebind();
    }
    public AddRecordHandler getAddRecordHandler() {
        return mAddRecordHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class that a rebind is needed; unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCustInfo((Cust) object, fieldId);
            case 1 :
                return onChangeActivityAddR((ActivityAddRecordMenuBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (bit 1) or the curr_step property (bit 8) matters here;
     * notifications for any other property return false and cause no rebind.
     */
    private boolean onChangeCustInfo(Cust CustInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
            case BR.curr_step: {
                synchronized(this) {
                    mDirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The included menu binding raises this for whole-binding changes, which set bit 2.
     */
    private boolean onChangeActivityAddR(ActivityAddRecordMenuBinding ActivityAddR, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 2;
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
            // The mask is read and cleared atomically, so a change arriving while the views are
            // updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cust custInfo = mCustInfo;
        String custInfoCurrStep = null;
        boolean custInfoCurrStep101 = false;
        boolean custInfoCurrStep102 = false;
        boolean custInfoCurrStep103 = false;
        boolean custInfoCurrStep104 = false;
        boolean custInfoCurrStep105 = false;
        boolean custInfoCurrStep106 = false;
        boolean custInfoCurrStep101Or102 = false;
        boolean custInfoCurrStep104Or105 = false;
        Drawable step1Drawable = null;
        Drawable step2Drawable = null;
        Drawable step3Drawable = null;
        Drawable step4Drawable = null;
        int step1Color = 0;
        int step2Color = 0;
        int step3Color = 0;
        int step4Color = 0;
        AddRecordHandler addRecordHandler = mAddRecordHandler;
        View.OnClickListener AddRecordHandlerOn = null;
        // 0x19 is 1, 8 or 16: any change that can alter curr_step. A null Cust or null step leaves
        // every match false, so all four steps get the unselected colour and drawable.
        if ((dirtyFlags & 0x19L) != 0) {


                if (custInfo != null) {
                    // read custInfo.curr_step
                    custInfoCurrStep = custInfo.getCurr_step();
                }


                if (custInfoCurrStep != null) {
                    custInfoCurrStep101 = custInfoCurrStep.equals("101");
                    custInfoCurrStep104 = custInfoCurrStep.equals("104");
                    custInfoCurrStep103 = custInfoCurrStep.equals("103");
                    custInfoCurrStep106 = custInfoCurrStep.equals("106");
                }
            // The high bits set here only record which branch each equality took in this local
            // copy; below, 0x200000 (not "101") and 0x20000 (not "104") decide whether "102" and
            // "105" need checking at all.
            if((dirtyFlags & 0x19L) != 0) {
                if(custInfoCurrStep101) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(custInfoCurrStep104) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(custInfoCurrStep103) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(custInfoCurrStep106) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
            }
                // Step 2 is highlighted only for "103" and step 4 only for "106"; each colour and
                // drawable lookup goes through the root view's resources.
                step2Drawable= custInfoCurrStep103 ? getDrawableFromResource(getRoot(), R.drawable.customer_record_btn_progress_2_s) : getDrawableFromResource(getRoot(), R.drawable.customer_record_btn_progress_2_n);

                step2Color= custInfoCurrStep103 ? getColorFromResource(getRoot(), R.color.step_2) : getColorFromResource(getRoot(), R.color.step_text);

                step4Color= custInfoCurrStep106 ? getColorFromResource(getRoot(), R.color.step_4) : getColorFromResource(getRoot(), R.color.step_text);

                step4Drawable= custInfoCurrStep106 ? getDrawableFromResource(getRoot(), R.drawable.customer_record_btn_progress_4_s) : getDrawableFromResource(getRoot(), R.drawable.customer_record_btn_progress_4_n);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                if (addRecordHandler != null) {
                    // read addRecordHandler::changeCurrStep
                    OnClickListenerImpl listenerImpl = (mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener;
                    AddRecordHandlerOn = listenerImpl.setValue(addRecordHandler);
                }
        }

        // "102" is tested only when the step was not "101", mirroring the short-circuit of the
        // "101 or 102" condition.
        if((dirtyFlags & 0x200000L) != 0) {
                if(custInfoCurrStep != null) {
                    custInfoCurrStep102 = custInfoCurrStep.equals("102");
                }
        }

        if((dirtyFlags & 0x20000L) != 0) {
                if(custInfoCurrStep != null) {
                    custInfoCurrStep105 = custInfoCurrStep.equals("105");
                }
        }
        // Example: curr_step "105" leaves 101 to 104 false, sets 0x200000 and 0x20000, finds "102"
        // false and "105" true. So step 3 gets step_3 and the progress_3_s drawable, and steps 1,
        // 2 and 4 get step_text with their _n drawables.
        if ((dirtyFlags & 0x19L) != 0) {

                // read custInfo.curr_step.equals("104") || custInfo.curr_step.equals("105")
                custInfoCurrStep104Or105 = custInfoCurrStep104 || custInfoCurrStep105;
                // read custInfo.curr_step.equals("101") || custInfo.curr_step.equals("102")
                custInfoCurrStep101Or102 = custInfoCurrStep101 || custInfoCurrStep102;
            if((dirtyFlags & 0x19L) != 0) {
                    if(custInfoCurrStep104Or105) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000000L;
                    } else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800000L;
                    }
            }
            if((dirtyFlags & 0x19L) != 0) {
                    // Step 1 covers two codes ("101" or "102") and step 3 covers two ("104" or
                    // "105"), while steps 2 and 4 match one code each.
                    if(custInfoCurrStep101Or102) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
            }
                step3Drawable= custInfoCurrStep104Or105 ? getDrawableFromResource(getRoot(), R.drawable.customer_record_btn_progress_3_s) : getDrawableFromResource(getRoot(), R.drawable.customer_record_btn_progress_3_n);

                step3Color= custInfoCurrStep104Or105 ? getColorFromResource(getRoot(), R.color.step_3) : getColorFromResource(getRoot(), R.color.step_text);

                step1Color= custInfoCurrStep101Or102 ? getColorFromResource(getRoot(), R.color.step_1) : getColorFromResource(getRoot(), R.color.step_text);

                step1Drawable= custInfoCurrStep101Or102 ? getDrawableFromResource(getRoot(), R.drawable.customer_record_btn_progress_1_s) : getDrawableFromResource(getRoot(), R.drawable.customer_record_btn_progress_1_n);
        }
        // 0x14 is a new handler or a full invalidation. A null handler leaves the listener null,
        // which clears the click listeners on all four step views.
        if ((dirtyFlags & 0x14L) != 0) {
            this.activityAddRecordMenuLay.setAddRecordHandler(addRecordHandler);
            this.step1View.setOnClickListener(AddRecordHandlerOn);
            this.step2View.setOnClickListener(AddRecordHandlerOn);
            this.step3View.setOnClickListener(AddRecordHandlerOn);
            this.step4View.setOnClickListener(AddRecordHandlerOn);
        }
        // The four step views are written in one block so colours and drawables always reflect the
        // same curr_step reading.
        if ((dirtyFlags & 0x19L) != 0) {
            this.step1View.setTextColor(step1Color);
            TextViewBindingAdapter.setDrawableTop(this.step1View, step1Drawable);

            this.step2View.setTextColor(step2Color);
            TextViewBindingAdapter.setDrawableTop(this.step2View, step2Drawable);

            TextViewBindingAdapter.setDrawableTop(this.step3View, step3Drawable);

            this.step3View.setTextColor(step3Color);

            this.step4View.setTextColor(step4Color);

            TextViewBindingAdapter.setDrawableTop(this.step4View, step4Drawable);
        }
        // Runs every pass, even when this binding had nothing dirty, so the menu's own pending
        // changes are applied together with this layout.
        this.activityAddRecordMenuLay.executePendingBindings();
    }
    public static ActivityAddRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, inflation and binding both go through DataBindingUtil for this
        // layout.
        return DataBindingUtil.<ActivityAddRecordBinding>inflate(inflater, R.layout.activity_add_record, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and then passed to bind, which checks
        // its tag.
        return bind(inflater.inflate(R.layout.activity_add_record, null, false), bindingComponent);
    }
    public static ActivityAddRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/activity_add_record_0"; any other view
        // is rejected with a RuntimeException instead of being cast wrongly.
        if (!"layout/activity_add_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddRecordBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AddRecordHandler value;
        public OnClickListenerImpl setValue(AddRecordHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller set a null listener rather than
            // one that would call into nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked step view, whose tag holds its step code, on to the handler's
            // changeCurrStep.
            this.value.changeCurrStep(arg0);
        }
    }
}
