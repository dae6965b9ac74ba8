/*
 * Binds the customer intro layout. It maps eight views, three of them included layouts with their
 * own bindings, and pushes a Cust and a step string into them. Setters record dirty bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later copies and clears
 * those bits, forwards the Cust to all three includes when its bit or the full-rebind bit is set,
 * sets the step text, and then flushes the includes. The static inflate and bind helpers create
 * the binding from the layout or from a view that is already inflated.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.data.bean.Cust;

public class ActivityCustIntroBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index table for mapBindings: the root at index 0 holds one include at slot 3, and the
        // LinearLayout at index 1 holds two at slots 4 and 5.
        sIncludes.setIncludes(0, new String[] {"activity_detail_top"}, new int[] {3}, new int[] {R.layout.activity_detail_top});
        sIncludes.setIncludes(1, new String[] {"activity_detail_middle", "activity_detail_bottom"}, new int[] {4, 5}, new int[] {R.layout.activity_detail_middle, R.layout.activity_detail_bottom});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 6 and 7. Slots 0 to 2 are the other bound views, whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.activity_cust_intro_bottomTitle, 6);
        sViewsWithIds.put(R.id.activity_cust_intro_listviewLay, 7);
    }

    public final TextView activityCustIntroBottomTitle;
    public final TextView activityCustIntroCurrStep;
    public final ListView activityCustIntroListviewLay;
    public final ActivityDetailBottomBinding activityDetailBottomInclude;
    public final ActivityDetailMiddleBinding activityDetailMiddleInclude;
    public final ActivityDetailTopBinding activityDetailTopInclude;
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    private Cust mDetailCustInfo;
    private String mCurrStep;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x40 at once.
     * Bits used: 0x1 for the Cust, 0x2 to 0x8 for changes in observable slots 1 to 3, 0x20 for the
     * step and 0x40 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityCustIntroBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots, matching the four cases in onFieldChange. The 8
        // below is the number of bound views.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityCustIntroBottomTitle = (TextView) bindings[6];
        this.activityCustIntroCurrStep = (TextView) bindings[2];
        this.activityCustIntroCurrStep.setTag(null);
        this.activityCustIntroListviewLay = (ListView) bindings[7];
        this.activityDetailBottomInclude = (ActivityDetailBottomBinding) bindings[5];
        this.activityDetailMiddleInclude = (ActivityDetailMiddleBinding) bindings[4];
        this.activityDetailTopInclude = (ActivityDetailTopBinding) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, and invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the flags: 0x40 alone passes both masks in executeBindings.
            // The includes are invalidated as well, so their own views are rebound.
            mDirtyFlags = 0x40L;
        }
        activityDetailTopInclude.invalidateAll();
        activityDetailMiddleInclude.invalidateAll();
        activityDetailBottomInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then each include, because the includes track their own
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityDetailTopInclude.hasPendingBindings()) {
            return true;
        }
        if (activityDetailMiddleInclude.hasPendingBindings()) {
            return true;
        }
        if (activityDetailBottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids are matched as literals; any other id is rejected with false.
        switch (variableId) {
            case 27 :
                setDetailCustInfo((Cust) variable);
                return true;
            case 18 :
                setCurrStep((String) variable);
                return true;
        }
        return false;
    }

    public void setDetailCustInfo(Cust DetailCustInfo) {
        // Registers the new Cust in observable slot 0, replacing any earlier registration there,
        // so its whole-object changes reach onFieldChange with localFieldId 0 and set bit 0x1.
        updateRegistration(0, DetailCustInfo);
        this.mDetailCustInfo = DetailCustInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailCustInfo);
        super.requestRebind();
    }
    public Cust getDetailCustInfo() {
        return mDetailCustInfo;
    }
    public void setCurrStep(String CurrStep) {
        // The step string is not observed; only this setter marks bit 0x20.
        this.mCurrStep = CurrStep;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.currStep);
        super.requestRebind();
    }
    public String getCurrStep() {
        return mCurrStep;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
                // Only a whole-object change counts, and a specific property id returns false with
                // no bit set. For example, slot 2 with BR._all sets 1L << 2 = 0x4.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 1L << localFieldId;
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
            // The flags are copied and cleared under the lock, so changes made while the bind runs
            // stay set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cust detailCustInfo = mDetailCustInfo;
        java.lang.String currStep = mCurrStep;
        // 0x41 is the Cust bit or the full-rebind bit. After setCurrStep alone the flags are 0x20,
        // so only the text below is set.
        if ((dirtyFlags & 0x41L) != 0) {
            activityDetailTopInclude.setDetailCustInfo(detailCustInfo);
            activityDetailMiddleInclude.setDetailCustInfo(detailCustInfo);
            activityDetailBottomInclude.setDetailCustInfo(detailCustInfo);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.activityCustIntroCurrStep, currStep);
        }
        // The includes are flushed on every pass, even when no bit matched, so their own pending
        // changes are applied now.
        activityDetailTopInclude.executePendingBindings();
        activityDetailMiddleInclude.executePendingBindings();
        activityDetailBottomInclude.executePendingBindings();
    }

    /**
     * Helpers without a component use the default from DataBindingUtil. The forms without a parent
     * inflate an unattached view and then bind it.
     */
    public static ActivityCustIntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCustIntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCustIntroBinding>inflate(inflater, R.layout.activity_cust_intro, root, attachToRoot, bindingComponent);
    }
    public static ActivityCustIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCustIntroBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_cust_intro, null, false), bindingComponent);
    }
    public static ActivityCustIntroBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCustIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from any other layout fails here before
        // any cast.
        if (!"layout/activity_cust_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustIntroBinding(bindingComponent, view);
    }
}
