/*
 * Binds the main_me_heard header layout to a XunKeUser and a MeHandler. The user's introduction
 * and nick name go into two TextViews, its image goes through BaseBindinAdapter.drawCilcImg, and
 * its vip flag decides whether the badge is shown. The handler becomes one click listener on the
 * root frame that calls skipEdit. Each observable user property has its own dirty bit, so a change
 * to one property rebinds only the view that depends on it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.view.base.BaseBindinAdapter;
import com.lorrozo.xunke.view.me.MeHandler;

public class MainMeHeardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The background image and the name container have ids but no expressions; they are placed in
     * slots 5 and 6 by id instead of by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_me_heard_bg, 5);
        sViewsWithIds.put(R.id.main_me_heard_namelayout, 6);
    }

    // views
    public final ImageView mainMeHeardBg;
    public final LinearLayout mainMeHeardNamelayout;
    public final TextView mainMeHeardUserDetail;
    public final ImageView mainMeHeardUserImg;
    public final TextView mainMeHeardUserName;
    public final FrameLayout mainMeHeardlay;
    private final ImageView vipBadge;
    // variables
    private OnClickListenerImpl mHeardClickListener;
    private MeHandler mMeHandler;
    private XunKeUser mMeUser;
    /**
     * Bits: 0x1 user, 0x2 handler, 0x4 image, 0x8 nickName, 0x10 vip, 0x20 introduction, 0x40 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public MainMeHeardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots: five tagged views (0 to 4) plus the two id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The id-only views carry no binding tag, so unlike the others they get no setTag(null).
        this.mainMeHeardBg = (ImageView) bindings[5];
        this.mainMeHeardNamelayout = (LinearLayout) bindings[6];
        this.mainMeHeardUserDetail = (TextView) bindings[4];
        this.mainMeHeardUserDetail.setTag(null);
        this.mainMeHeardUserImg = (ImageView) bindings[1];
        this.mainMeHeardUserImg.setTag(null);
        this.mainMeHeardUserName = (TextView) bindings[2];
        this.mainMeHeardUserName.setTag(null);
        this.mainMeHeardlay = (FrameLayout) bindings[0];
        this.mainMeHeardlay.setTag(null);
        this.vipBadge = (ImageView) bindings[3];
        this.vipBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies inside every mask tested in executeBindings, so a full pass rebinds every
            // view.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.meHandler: {
                setMeHandler((com.lorrozo.xunke.view.me.MeHandler) variable);
                break;
            }
            case BR.meUser: {
                setMeUser((com.lorrozo.xunke.model.http.bean.XunKeUser) variable);
                break;
            }
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMeHandler(MeHandler MeHandler) {
        // Replacing the handler sets only 0x2, which touches the click listener alone.
        this.mMeHandler = MeHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.meHandler);
        super.requestRebind();
    }
    public MeHandler getMeHandler() {
        return mMeHandler;
    }
    public void setMeUser(XunKeUser MeUser) {
        // Observes the new user in slot 0 so its property notifications arrive at onFieldChange.
        updateRegistration(0, MeUser);
        this.mMeUser = MeUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meUser);
        super.requestRebind();
    }
    public XunKeUser getMeUser() {
        return mMeUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMeUser((XunKeUser) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property to its own bit; a property not listed returns false and causes
     * no rebind.
     */
    private boolean onChangeMeUser(XunKeUser MeUser, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.nickName: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.introduction: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.image: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.vip: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock so that updates made during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String meUserImage = null;
        int vipBadgeVisibility = 0;
        View.OnClickListener mainMeHeardlayMeHandlerSkipEdit = null;
        MeHandler meHandler = mMeHandler;
        boolean vip = false;
        String meUserNickName = null;
        XunKeUser meUser = mMeUser;
        String meUserIntroduction = null;

        // 0x42 is handler or full invalidation; a null handler leaves the listener null, which
        // clears the frame's click handling.
        if ((dirtyFlags & 0x42L) != 0) {
            if (meHandler != null) {
                // read MeHandler::skipEdit
                if (mHeardClickListener == null) {
                    mHeardClickListener = new OnClickListenerImpl();
                    mHeardClickListener = mHeardClickListener.setValue(meHandler);
                } else {
                    mHeardClickListener = mHeardClickListener.setValue(meHandler);
                }
                mainMeHeardlayMeHandlerSkipEdit = mHeardClickListener;
            }
        }
        // 0x7d covers every user-related bit: 0x1, 0x4, 0x8, 0x10, 0x20 and 0x40.
        if ((dirtyFlags & 0x7dL) != 0) {
            // 0x51 is user, vip or full invalidation.
            if ((dirtyFlags & 0x51L) != 0) {
                if (meUser != null) {
                    // read MeUser::vip
                    vip = meUser.isVip();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if(vip) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read MeUser::vip ? View.VISIBLE : View.INVISIBLE
                vipBadgeVisibility = ((vip) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0x61 is user, introduction or full invalidation; a null user yields null text.
            if ((dirtyFlags & 0x61L) != 0) {
                if (meUser != null) {
                    // read MeUser::introduction
                    meUserIntroduction = meUser.getIntroduction();
                }
            }
            // 0x49 is user, nickName or full invalidation.
            if ((dirtyFlags & 0x49L) != 0) {
                if (meUser != null) {
                    // read MeUser::nickName
                    meUserNickName = meUser.getNickName();
                }
            }
            // 0x45 is user, image or full invalidation.
            if ((dirtyFlags & 0x45L) != 0) {
                if (meUser != null) {
                    // read MeUser::image
                    meUserImage = meUser.getImage();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mainMeHeardUserDetail, meUserIntroduction);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Receives the image string, which is null when there is no user.
            BaseBindinAdapter.drawCilcImg(this.mainMeHeardUserImg, meUserImage);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.mainMeHeardUserName, meUserNickName);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mainMeHeardlay.setOnClickListener(mainMeHeardlayMeHandlerSkipEdit);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // For example, a vip change sets 0x10, so only this line runs among the user views.
            this.vipBadge.setVisibility(vipBadgeVisibility);
        }
    }
    /**
     * Inflate overloads without a component use the app-wide default DataBindingComponent.
     */
    public static MainMeHeardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainMeHeardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainMeHeardBinding>inflate(inflater, R.layout.main_me_heard, root, attachToRoot, bindingComponent);
    }
    public static MainMeHeardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainMeHeardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent view.
        return bind(inflater.inflate(R.layout.main_me_heard, null, false), bindingComponent);
    }
    public static MainMeHeardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainMeHeardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not mark the root of main_me_heard.
        if (!"layout/main_me_heard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainMeHeardBinding(bindingComponent, view);
    }
    /**
     * setValue yields null for a null handler so no listener with a null target is attached; a
     * click on the frame calls skipEdit with the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private MeHandler value;
        public OnClickListenerImpl setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.skipEdit(arg0); 
        }
    }
}
