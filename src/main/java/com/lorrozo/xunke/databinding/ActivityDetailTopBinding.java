/*
 * Binds a Cust record to the header of a detail screen: the name goes into the collapsing toolbar
 * and toolbar titles, and four other Cust strings go into TextViews. The constructor finds the
 * views, then invalidateAll marks everything dirty and schedules a rebind. setDetailCustInfo
 * stores the Cust, observes it in slot 0 and sets dirty bit 0x1; later property changes on that
 * Cust arrive through onFieldChange and each sets one narrower bit. executeBindings takes and
 * clears the flags under the lock, then reads and writes only the values whose bits are set.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.data.bean.Cust;

public class ActivityDetailTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView activityDetailIndustryInThe;
    @NonNull
    public final TextView activityDetailLegal;
    @NonNull
    public final TextView activityDetailName;
    @NonNull
    public final TextView activityDetailRegistTime;
    @NonNull
    public final TextView activityDetailRegisteredCapital;
    @NonNull
    public final AppBarLayout activityDetailTopAppBarLay;
    @NonNull
    public final ImageView activityDetailTopBgIcon;
    @NonNull
    public final CollapsingToolbarLayout activityDetailTopCollLay;
    @NonNull
    public final Toolbar activityDetailTopToolbar;
    /**
     * The bound Cust, which may be null; a null Cust leaves every Cust-backed view with null text
     * on the next rebind.
     */
    private Cust mDetailCustInfo;
    /**
     * Pending work bits, guarded by synchronized(this): 0x1 whole Cust replaced, 0x2, 0x4, 0x8 and
     * 0x10 one Cust property each, 0x20 full invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView activityDetailIndustryLabel;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_detail_top_bgIcon, 8);
        sViewsWithIds.put(R.id.activity_detail_legal, 9);
    }
    
    public ActivityDetailTopBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Reserves one observed-object slot, which updateRegistration(0, ...) uses for the Cust.
        super(dataBindingComponent, view, 1);
        // All bits set until invalidateAll narrows the value to 0x20 at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        // Walks the view tree and fills a 10-entry array indexed by slot; slot 0 is the root
        // AppBarLayout.
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 10, ActivityDetailTopBinding.sIncludes, ActivityDetailTopBinding.sViewsWithIds);
        this.activityDetailIndustryInThe = (TextView)mapBindings[6];
        // Views found through binding tags have those tags cleared; the two views found by id
        // (slots 8 and 9) keep their own tags.
        this.activityDetailIndustryInThe.setTag((Object)null);
        this.activityDetailLegal = (TextView)mapBindings[9];
        this.activityDetailName = (TextView)mapBindings[2];
        this.activityDetailName.setTag((Object)null);
        this.activityDetailRegistTime = (TextView)mapBindings[4];
        this.activityDetailRegistTime.setTag((Object)null);
        this.activityDetailRegisteredCapital = (TextView)mapBindings[3];
        this.activityDetailRegisteredCapital.setTag((Object)null);
        this.activityDetailTopAppBarLay = (AppBarLayout)mapBindings[0];
        this.activityDetailTopAppBarLay.setTag((Object)null);
        this.activityDetailTopBgIcon = (ImageView)mapBindings[8];
        this.activityDetailTopCollLay = (CollapsingToolbarLayout)mapBindings[1];
        this.activityDetailTopCollLay.setTag((Object)null);
        this.activityDetailTopToolbar = (Toolbar)mapBindings[7];
        this.activityDetailTopToolbar.setTag((Object)null);
        this.activityDetailIndustryLabel = (TextView)mapBindings[5];
        this.activityDetailIndustryLabel.setTag((Object)null);
        // The root tag must be set before the first rebind so the binding can be found from its
        // root view.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 appears in every mask in executeBindings, so a full invalidation refreshes all
            // views, and it is the only bit that writes the static industry label.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        switch (n) {
            default: {
                return false;
            }
            case 27: {
                this.setDetailCustInfo((Cust)o);
                return b;
            }
        }
    }
    
    public void setDetailCustInfo(@Nullable final Cust mDetailCustInfo) {
        // Moves the slot 0 listener from the previous Cust to the new one before storing it, so
        // property changes of the new object reach onFieldChange; a null argument leaves the slot
        // with nothing to observe.
        this.updateRegistration(0, mDetailCustInfo);
        this.mDetailCustInfo = mDetailCustInfo;
        synchronized (this) {
            // 0x1 is in every Cust mask, so replacing the object refreshes all five Cust-backed
            // views.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.detailCustInfo);
        super.requestRebind();
    }
    
    @Nullable
    public Cust getDetailCustInfo() {
        return this.mDetailCustInfo;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeDetailCustIn((Cust)o, n2);
            }
        }
    }
    
    /**
     * Maps a changed property id to one dirty bit: 0 to 0x1 (same as replacing the object), 26 to
     * 0x2, 24 to 0x4, 69 to 0x8, 22 to 0x10. Listed ids return true so a rebind follows; any other
     * id returns false and nothing is redrawn.
     */
    private boolean onChangeDetailCustIn(final Cust cust, final int n) {
        final boolean b = true;
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                break;
            }
            case 69: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                break;
            }
            case 24: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                break;
            }
            case 26: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                break;
            }
            case 22: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                break;
            }
        }
        return b;
    }
    
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives while the
        // views are written sets fresh bits and causes another pass instead of being lost.
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String registDate = null;
        String custName = null;
        String custIndustry = null;
        String registeredCapital = null;
        final Cust mDetailCustInfo = this.mDetailCustInfo;
        String custLegal = null;
        // 0x3F covers all six bits; each getter below is guarded by its own mask plus a null
        // check. Example: a change with id 69 sets only 0x8; 0x8 & 0x29 is nonzero but 0x8 & 0x21,
        // 0x23, 0x25 and 0x31 are zero, so only the registered capital is read and written.
        if ((mDirtyFlags & 0x3FL) != 0x0L) {
            if ((mDirtyFlags & 0x21L) != 0x0L && mDetailCustInfo != null) {
                registDate = mDetailCustInfo.getRegistDate();
            }
            if ((mDirtyFlags & 0x23L) != 0x0L && mDetailCustInfo != null) {
                custName = mDetailCustInfo.getCust_name();
            }
            if ((mDirtyFlags & 0x31L) != 0x0L && mDetailCustInfo != null) {
                custIndustry = mDetailCustInfo.getCust_industry();
            }
            if ((mDirtyFlags & 0x29L) != 0x0L && mDetailCustInfo != null) {
                registeredCapital = mDetailCustInfo.getRegisteredCapital();
            }
            if ((mDirtyFlags & 0x25L) != 0x0L && mDetailCustInfo != null) {
                custLegal = mDetailCustInfo.getCust_legal();
            }
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityDetailIndustryInThe, custIndustry);
        }
        if ((mDirtyFlags & 0x25L) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityDetailName, custLegal);
        }
        if ((mDirtyFlags & 0x21L) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityDetailRegistTime, registDate);
        }
        if ((mDirtyFlags & 0x29L) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityDetailRegisteredCapital, registeredCapital);
        }
        // The name sets both titles, so the collapsed toolbar and the expanded layout show the
        // same text.
        if ((mDirtyFlags & 0x23L) != 0x0L) {
            this.activityDetailTopCollLay.setTitle(custName);
            this.activityDetailTopToolbar.setTitle(custName);
        }
        if ((0x20L & mDirtyFlags) != 0x0L) {
            // Depends on no variable, so it runs only on full invalidation (0x20); the text is the
            // resource string with one trailing space.
            TextViewBindingAdapter.setText(this.activityDetailIndustryLabel, this.getRoot().getResources().getString(R.string.industryInThe) + " ");
        }
    }
    
    @NonNull
    public static ActivityDetailTopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Uses the default binding component; the four-argument overload does the work.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityDetailTopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding it
        // creates for it.
        return (ActivityDetailTopBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_detail_top, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static ActivityDetailTopBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityDetailTopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply, then
        // binds the new root.
        return bind(layoutInflater.inflate(R.layout.activity_detail_top, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityDetailTopBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityDetailTopBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The layout root carries this tag; a view from any other layout, or with no tag, is
        // rejected before any fields are cast.
        if (!"layout/activity_detail_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailTopBinding(dataBindingComponent, view);
    }
}
