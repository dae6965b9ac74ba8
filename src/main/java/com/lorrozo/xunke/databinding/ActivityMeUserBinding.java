/*
 * Keeps the views of the activity_me_user layout in step with one XunKeUser, whose nick name,
 * introduction, image, vip flag and sex go to the toolbars, text views and two image views.
 * setMeUser registers the user as observable field 0 and marks it dirty. Later property changes
 * arrive through onFieldChange, which sets one dirty bit per property. executeBindings takes and
 * clears those bits under the object lock and updates only the views whose masks overlap them; bit
 * 0x40 from invalidateAll refreshes every view.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.view.base.BaseBindinAdapter;

public class ActivityMeUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots 7 to 9 in the
     * mapBindings array; slots 0 to 6 are the views located through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_me_userBg, 7);
        sViewsWithIds.put(R.id.activity_me_userIconLay, 8);
        sViewsWithIds.put(R.id.activity_me_user_editBtn, 9);
    }

    // views
    public final TextView activityMeIntroduction;
    public final Toolbar activityMeToolbar;
    public final AppBarLayout activityMeUserBar;
    public final ImageView activityMeUserBg;
    public final CollapsingToolbarLayout activityMeUserCollaps;
    public final TextView activityMeUserEditBtn;
    public final ImageView activityMeUserIcon;
    public final FrameLayout activityMeUserIconLay;
    public final TextView activityMeUserName;
    // variables
    private XunKeUser mMeUser;
    /**
     * Image view at slot 3 with no id; executeBindings drives its visibility from the vip flag.
     */
    private final ImageView mboundView3;
    // status bits
    private long mDirtyFlags = -1L;

    /**
     * Local field count 1 is the single observable slot the user occupies, and mapBindings fills
     * ten slots from the root. Tag-located views have their tag cleared once found, while the
     * id-only views at slots 7 to 9 keep theirs. The closing invalidateAll makes the first pass
     * bind every view.
     */
    public ActivityMeUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityMeIntroduction = (TextView) bindings[5];
        this.activityMeIntroduction.setTag(null);
        this.activityMeToolbar = (Toolbar) bindings[6];
        this.activityMeToolbar.setTag(null);
        this.activityMeUserBar = (AppBarLayout) bindings[0];
        this.activityMeUserBar.setTag(null);
        this.activityMeUserBg = (ImageView) bindings[7];
        this.activityMeUserCollaps = (CollapsingToolbarLayout) bindings[1];
        this.activityMeUserCollaps.setTag(null);
        this.activityMeUserEditBtn = (TextView) bindings[9];
        this.activityMeUserIcon = (ImageView) bindings[2];
        this.activityMeUserIcon.setTag(null);
        this.activityMeUserIconLay = (FrameLayout) bindings[8];
        this.activityMeUserName = (TextView) bindings[4];
        this.activityMeUserName.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x40, which overlaps every view mask in executeBindings, then
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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

    /**
     * Returns true only for BR.meUser, and any other id leaves the binding untouched; a value that
     * isn't a XunKeUser fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // meUser
            case BR.meUser:
                setMeUser((XunKeUser) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registration as local field 0 routes the new user's property changes to onFieldChange. Bit
     * 0x1 alone refreshes every user-backed view because each mask includes it. A null user binds
     * null text, the man icon and an invisible vip image.
     */
    public void setMeUser(XunKeUser MeUser) {
        updateRegistration(0, MeUser);
        this.mMeUser = MeUser;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meUser);
        super.requestRebind();
    }

    public XunKeUser getMeUser() {
        return mMeUser;
    }

    /**
     * Only local field 0 exists here, so any other id returns false; returning true makes the base
     * class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMeUser((XunKeUser) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id to its dirty bit: 0x1 for all properties, 0x2 nickName, 0x4 image, 0x8
     * vip, 0x10 sex and 0x20 introduction. Unknown property ids return false and leave the bits
     * alone.
     */
    private boolean onChangeMeUser(XunKeUser MeUser, int fieldId) {
        switch (fieldId) {
            // all properties
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // image
            case BR.image: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // introduction
            case BR.introduction: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // nickName
            case BR.nickName: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // sex
            case BR.sex: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // vip
            case BR.vip: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Because the snapshot and reset happen inside the lock, a change that arrives while views
     * update sets fresh bits rather than being lost. Each mask is one property bit plus 0x1 and
     * 0x40. For example, a vip change gives 0x8: 0x8 & 0x49 is non-zero, while 0x61, 0x45, 0x51
     * and 0x43 all give zero, so only the vip image is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String meUserIntroduction = null;
        XunKeUser meUser = mMeUser;
        java.lang.String meUserImage = null;
        Drawable meUserSexDrawable = null;
        boolean meUserVip = false;
        int meUserVipVisibility = 0;
        int meUserSex = 0;
        java.lang.String meUserNickName = null;

        // 0x7f covers every bit that can be pending, so the getters run only when something is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                if (meUser != null) {
                    // read MeUser.intro
                    meUserIntroduction = meUser.getIntroduction();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (meUser != null) {
                    // read MeUser.image
                    meUserImage = meUser.getImage();
                }
            }
            // A true vip flag gives VISIBLE, otherwise INVISIBLE, which keeps the view's space in
            // the layout; a null user counts as not vip.
            if ((dirtyFlags & 0x49L) != 0) {

                if (meUser != null) {
                    // read MeUser.vip
                    meUserVip = meUser.isVip();
                }
                // Bits 0x200 and 0x400 record the chosen branch in the local copy only and are
                // never written back to mDirtyFlags.
                if((dirtyFlags & 0x49L) != 0) {
                    if(meUserVip) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read MeUser.vip ? View.VISIBLE : View.INVISIBLE
                    meUserVipVisibility = ((meUserVip) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Sex 0 selects the man icon and any other value the female icon; with a null user,
            // sex stays 0, so the man icon shows.
            if ((dirtyFlags & 0x51L) != 0) {

                if (meUser != null) {
                    // read MeUser.sex
                    meUserSex = meUser.getSex();
                }
                    // read (MeUser.sex) == (0)
                    boolean meUserSexIsZero = (meUserSex) == (0);
                if((dirtyFlags & 0x51L) != 0) {
                    if(meUserSexIsZero) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read ((MeUser.sex) == (0)) ? @drawable/me_user_ico_man : @drawable/me_user_ico_female
                meUserSexDrawable = ((meUserSexIsZero) ? (getDrawableFromResource(getRoot(), R.drawable.me_user_ico_man)) : (getDrawableFromResource(getRoot(), R.drawable.me_user_ico_female)));
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (meUser != null) {
                    // read MeUser.nickName
                    meUserNickName = meUser.getNickName();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.activityMeIntroduction, meUserIntroduction);
        }
        // One nick name feeds three views: the toolbar title, the collapsing toolbar title and the
        // name text view.
        if ((dirtyFlags & 0x43L) != 0) {

            this.activityMeToolbar.setTitle(meUserNickName);
            this.activityMeUserCollaps.setTitle(meUserNickName);
            TextViewBindingAdapter.setText(this.activityMeUserName, meUserNickName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            BaseBindinAdapter.drawCilcImg(this.activityMeUserIcon, meUserImage);
        }
        // The sex icon becomes the right-hand drawable of the same view that shows the nick name.
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setDrawableRight(this.activityMeUserName, meUserSexDrawable);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView3.setVisibility(meUserVipVisibility);
        }
    }

    public static ActivityMeUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMeUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityMeUserBinding) DataBindingUtil.inflate(inflater, R.layout.activity_me_user, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityMeUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMeUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_me_user, null, false), bindingComponent);
    }

    public static ActivityMeUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry the tag layout/activity_me_user_0; any other view, including an untagged
     * one, throws RuntimeException before a binding is made.
     */
    public static ActivityMeUserBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_me_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeUserBinding(bindingComponent, view);
    }
}
