/*
 * Holds the views of an interaction detail screen, where a collapsing toolbar contains the
 * included main_interact_item layout, and forwards one nullable Boolean, set through setIsVip, to
 * that included binding. setIsVip sets dirty bit 0x2 and schedules a rebind; invalidateAll sets
 * bit 0x4 and also invalidates the included binding; a change the included binding reports in slot
 * 0 sets bit 0x1. executeBindings clears the flags under the lock, passes the Boolean down only
 * when 0x2 or 0x4 is set, and then runs the included binding's pending work.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;

public class ActivityInteractDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout activityInteractDetailBarlay;
    @NonNull
    public final TextView activityInteractDetailCommentBtn;
    @NonNull
    public final CoordinatorLayout activityInteractDetailCoodingLay;
    @NonNull
    public final TextView activityInteractDetailLikeBtn;
    @NonNull
    public final Toolbar activityInteractDetailToobar;
    @NonNull
    public final MainInteractItemBinding activityInteractDetailTopLay;
    @NonNull
    public final CollapsingToolbarLayout activityMeCollLay;
    @NonNull
    public final FrameLayout feedContentViewPager;
    @NonNull
    public final Button toolbarJubao;
    /**
     * Not observed: no updateRegistration is made for it, so a new value reaches the included
     * layout only through setIsVip.
     */
    private Boolean mIsVip;
    private long mDirtyFlags;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(9)).setIncludes(1, new String[] { "main_interact_item" }, new int[] { 2 }, new int[] { R.layout.main_interact_item });
        // The include sits in the collapsing toolbar (slot 1) and fills slot 2; the id-located
        // views fill slots 3 to 8, giving the nine slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        ActivityInteractDetailBinding.sViewsWithIds.put(R.id.feed_contentViewPager, 3);
        ActivityInteractDetailBinding.sViewsWithIds.put(R.id.activity_interact_detail_barlay, 4);
        ActivityInteractDetailBinding.sViewsWithIds.put(R.id.activity_interact_detail_commentBtn, 5);
        ActivityInteractDetailBinding.sViewsWithIds.put(R.id.activity_interact_detail_likeBtn, 6);
        ActivityInteractDetailBinding.sViewsWithIds.put(R.id.activity_interact_detail_toobar, 7);
        ActivityInteractDetailBinding.sViewsWithIds.put(R.id.toolbar_jubao, 8);
    }

    public ActivityInteractDetailBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // One observed slot, used for the included item binding.
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 9, ActivityInteractDetailBinding.sIncludes, ActivityInteractDetailBinding.sViewsWithIds);
        this.activityInteractDetailBarlay = (AppBarLayout)mapBindings[4];
        this.activityInteractDetailCommentBtn = (TextView)mapBindings[5];
        this.activityInteractDetailCoodingLay = (CoordinatorLayout)mapBindings[0];
        // Unlike the collapsing layout, whose binding tag is cleared, the root keeps a fixed
        // string tag after binding.
        this.activityInteractDetailCoodingLay.setTag((Object)"contact_dtail_content");
        this.activityInteractDetailLikeBtn = (TextView)mapBindings[6];
        this.activityInteractDetailToobar = (Toolbar)mapBindings[7];
        // Slot 2 holds the included layout's binding object, not a view.
        this.activityInteractDetailTopLay = (MainInteractItemBinding)mapBindings[2];
        this.activityMeCollLay = (CollapsingToolbarLayout)mapBindings[1];
        this.activityMeCollLay.setTag((Object)null);
        this.feedContentViewPager = (FrameLayout)mapBindings[3];
        this.toolbarJubao = (Button)mapBindings[8];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidation; the included binding is invalidated as well so the
            // Boolean is pushed and it redraws itself.
            this.mDirtyFlags = 4L;
        }
        this.activityInteractDetailTopLay.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts here or in the included item binding.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.activityInteractDetailTopLay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        switch (n) {
            default: {
                return false;
            }
            case 42: {
                this.setIsVip((Boolean)o);
                return b;
            }
        }
    }

    public void setIsVip(@Nullable final Boolean mIsVip) {
        // Stored without observation; bit 0x2 makes the next executeBindings pass the value down.
        this.mIsVip = mIsVip;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.isVip);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsVip() {
        return this.mIsVip;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeActivityInte((MainInteractItemBinding)o, n2);
            }
        }
    }

    /**
     * Change id 0 sets bit 0x1 and returns true; other ids are ignored. Bit 0x1 lies outside the
     * 0x6 mask, so such a change does not push mIsVip again.
     */
    private boolean onChangeActivityInte(final MainInteractItemBinding activityInteractDetailTopLay, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock so changes during the pass set new bits for another pass.
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean mIsVip = this.mIsVip;
        // Example: after setIsVip the flags are 0x2, and 0x2 & 0x6 is nonzero, so the value is
        // pushed; with flags 0x1 the result is zero and only the included binding's own work runs.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.activityInteractDetailTopLay.setIsVip(mIsVip);
        }
        // Runs on every pass whatever the flags, so the included layout's pending work finishes in
        // the same frame as this binding.
        this.activityInteractDetailTopLay.executePendingBindings();
    }

    @NonNull
    public static ActivityInteractDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Uses the default binding component; the four-argument overload does the work.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInteractDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ActivityInteractDetailBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_interact_detail, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static ActivityInteractDetailBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInteractDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(layoutInflater.inflate(R.layout.activity_interact_detail, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityInteractDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInteractDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The layout root carries this tag; a view from any other layout is rejected before fields
        // are cast.
        if (!"layout/activity_interact_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInteractDetailBinding(dataBindingComponent, view);
    }
}
