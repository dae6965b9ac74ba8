/*
 * Binds one item view of the interact list: the constructor maps the inflated view tree into final
 * view fields, and two variables, a position and a VIP flag, drive what executeBindings applies.
 * Setters store the value, OR a bit into mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later snapshots and clears those bits and applies only the view updates whose
 * bits are set. The VIP flag picks text colours, left drawables and the VIP button visibility,
 * while the position becomes the tag of the delete button and the root layout. Instances come from
 * the static inflate and bind methods, which check the root's layout tag.
 */
package com.lorrozo.xunke.databinding;

import android.view.View;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;

public class MainInteractItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression, each keyed to its slot in the array filled by
     * mapBindings; slots 7 to 12 are taken here, leaving 0 to 6 for the root and the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_interact_item_ico, 7);
        sViewsWithIds.put(R.id.main_interact_item_locT, 8);
        sViewsWithIds.put(R.id.main_interact_item_industyT, 9);
        sViewsWithIds.put(R.id.main_interact_item_companyT, 10);
        sViewsWithIds.put(R.id.main_interact_item_detailT, 11);
        sViewsWithIds.put(R.id.main_interact_item_imgLay, 12);
    }
    // views
    public final android.widget.TextView mainInteractCommentT;
    public final android.widget.TextView mainInteractItemCompanyT;
    public final android.widget.TextView mainInteractItemDeleteBtn;
    public final com.lorrozo.xunke.view.widget.ExpandTextView mainInteractItemDetailT;
    public final android.widget.ImageView mainInteractItemIco;
    public final android.widget.GridLayout mainInteractItemImgLay;
    public final android.widget.TextView mainInteractItemIndustyT;
    public final android.widget.TextView mainInteractItemLocT;
    public final android.widget.TextView mainInteractItemNameT;
    public final android.widget.ImageButton mainInteractItemVip;
    public final android.widget.TextView mainInteractLikeT;
    public final android.widget.TextView mainInteractTimeT;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private java.lang.Integer mIntPostion;
    private java.lang.Boolean mIsVip;
    /**
     * Bit 0x1 marks the position, 0x2 the VIP flag and 0x4 a full refresh; starting at -1 sets
     * every bit, so the binding reports pending work even before the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public MainInteractItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Allocates 13 slots, one per mapped view; each cast below depends on its index holding
        // the view type named in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mainInteractCommentT = (android.widget.TextView) bindings[5];
        // Bound views are located through their tags, so each tag is cleared once the view is
        // mapped; the delete button and root later reuse their tag slot for the position.
        this.mainInteractCommentT.setTag(null);
        this.mainInteractItemCompanyT = (android.widget.TextView) bindings[10];
        this.mainInteractItemDeleteBtn = (android.widget.TextView) bindings[1];
        this.mainInteractItemDeleteBtn.setTag(null);
        this.mainInteractItemDetailT = (com.lorrozo.xunke.view.widget.ExpandTextView) bindings[11];
        this.mainInteractItemIco = (android.widget.ImageView) bindings[7];
        this.mainInteractItemImgLay = (android.widget.GridLayout) bindings[12];
        this.mainInteractItemIndustyT = (android.widget.TextView) bindings[9];
        this.mainInteractItemLocT = (android.widget.TextView) bindings[8];
        this.mainInteractItemNameT = (android.widget.TextView) bindings[2];
        this.mainInteractItemNameT.setTag(null);
        this.mainInteractItemVip = (android.widget.ImageButton) bindings[3];
        this.mainInteractItemVip.setTag(null);
        this.mainInteractLikeT = (android.widget.TextView) bindings[6];
        this.mainInteractLikeT.setTag(null);
        this.mainInteractTimeT = (android.widget.TextView) bindings[4];
        this.mainInteractTimeT.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass so the views get their colours and tags even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x4 falls inside both the 0x6 and 0x5 masks
                // in executeBindings, so every update runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, that is, between a setter or invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false without touching state; a value of the wrong type for id 39 or
        // 42 fails with a ClassCastException in the cast.
        if (39 == variableId) {
            setIntPostion((java.lang.Integer) variable);
        }
        else if (42 == variableId) {
            setIsVip((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIntPostion(java.lang.Integer IntPostion) {
        // The field is written outside the lock and only the dirty bit is guarded; the rebind
        // request is what carries the new value to the views.
        this.mIntPostion = IntPostion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.intPostion);
        super.requestRebind();
    }
    public java.lang.Integer getIntPostion() {
        return mIntPostion;
    }
    public void setIsVip(java.lang.Boolean IsVip) {
        this.mIsVip = IsVip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVip);
        super.requestRebind();
    }
    public java.lang.Boolean getIsVip() {
        return mIsVip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer intPostion = mIntPostion;
        int isVipNameTextColor = 0;
        int isVipCountTextColor = 0;
        int isVipTimeTextColor = 0;
        android.graphics.drawable.Drawable mainInteractLikeTAndroidDrawableLeft = null;
        android.graphics.drawable.Drawable mainInteractCommentTAndroidDrawableLeft = null;
        int isVipVISIBLEGONE = 0;
        java.lang.Boolean isVip = mIsVip;
        // Runs when the VIP flag changed (0x2) or on a full refresh (0x4); after setIsVip alone
        // the flags are 0x2, so 0x6 & 0x2 is nonzero here while 0x5 & 0x2 is zero and the position
        // tags stay as they are.
        if ((0x6L & dirtyFlags) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                    if(java.lang.Boolean.TRUE.equals(isVip)) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // With a null flag every colour stays 0, the visibility stays 0 (View.VISIBLE) and
                // both drawables stay null, and these defaults are still applied below.
                if (isVip != null) {
                    // read isVip ? R.color.interact_vip_color : R.color.bg_interact_name_color
                    isVipNameTextColor = ((isVip) ? (getColorFromResource(getRoot(), R.color.interact_vip_color)) : (getColorFromResource(getRoot(), R.color.bg_interact_name_color)));
                    // read isVip ? R.color.interact_vip_color : R.color.bg_light_blue
                    isVipCountTextColor = ((isVip) ? (getColorFromResource(getRoot(), R.color.interact_vip_color)) : (getColorFromResource(getRoot(), R.color.bg_light_blue)));
                    // read isVip ? R.color.interact_vip_color : R.color.step_text
                    isVipTimeTextColor = ((isVip) ? (getColorFromResource(getRoot(), R.color.interact_vip_color)) : (getColorFromResource(getRoot(), R.color.step_text)));
                    // read isVip ? View.VISIBLE : View.GONE
                    isVipVISIBLEGONE = ((isVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isVip ? R.drawable.find_dynamic_btn_review_vip : R.drawable.find_dynamic_btn_review
                    mainInteractCommentTAndroidDrawableLeft = ((isVip) ? (getDrawableFromResource(getRoot(), R.drawable.find_dynamic_btn_review_vip)) : (getDrawableFromResource(getRoot(), R.drawable.find_dynamic_btn_review)));
                    // read isVip ? R.drawable.find_dynamic_btn_praise_vip : R.drawable.find_dynamic_btn_praise
                    mainInteractLikeTAndroidDrawableLeft = ((isVip) ? (getDrawableFromResource(getRoot(), R.drawable.find_dynamic_btn_praise_vip)) : (getDrawableFromResource(getRoot(), R.drawable.find_dynamic_btn_praise)));
                }
            }
        // The comment and like counts share isVipCountTextColor, so both always change colour
        // together.
        if ((0x6L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mainInteractCommentT, mainInteractCommentTAndroidDrawableLeft);
            this.mainInteractCommentT.setTextColor(isVipCountTextColor);
            this.mainInteractItemNameT.setTextColor(isVipNameTextColor);
            this.mainInteractItemVip.setVisibility(isVipVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mainInteractLikeT, mainInteractLikeTAndroidDrawableLeft);
            this.mainInteractLikeT.setTextColor(isVipCountTextColor);
            this.mainInteractTimeT.setTextColor(isVipTimeTextColor);
        }
        // Runs for a position change (0x1) or a full refresh (0x4); after setIntPostion(3) the
        // flags are 0x1, 0x5 & 0x1 is nonzero, and both views get 3 as their tag.
        if ((0x5L & dirtyFlags) != 0) {

            this.mainInteractItemDeleteBtn.setTag(intPostion);
            this.mboundView0.setTag(intPostion);
        }
    }
    /**
     * Attaching variant: it hands the given parent and attach choice to DataBindingUtil along with
     * the default component.
     */
    public static MainInteractItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainInteractItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainInteractItemBinding>inflate(inflater, com.lorrozo.xunke.R.layout.main_interact_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses the default component and inflates with no parent, so parent layout params are not
     * applied.
     */
    public static MainInteractItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainInteractItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind so the layout tag is checked before mapping.
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.main_interact_item, null, false), bindingComponent);
    }
    public static MainInteractItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainInteractItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag names the layout it came from; a view from another layout, or one with no
        // tag, throws here instead of being cast to the wrong view types.
        if (!"layout/main_interact_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainInteractItemBinding(bindingComponent, view);
    }
}
