/*
 * Keeps the rows of the main_me_content layout in sync with a MeHandler, which supplies click
 * targets, and a XunKeUser, which supplies the industry text. Setters and observable callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits and touches only the views whose inputs changed. The handler is wrapped in seven
 * reusable listener objects, one per row, and each forwards a click to a different handler method.
 * The user is observed through registration slot 0, so a change to its industrys property updates
 * only the industry TextView.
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
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.view.me.MeHandler;

public class MainMeContentBinding extends ViewDataBinding {

    /**
     * No included layouts and no views found by id alone: all nine views are reached through the
     * binding tags in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView mainMeComment;
    public final TextView mainMeIndustryT;
    public final TextView mainMeIntract;
    public final TextView mainMeQq;
    public final TextView mainMeReminder;
    public final TextView mainMeSetting;
    public final TextView mainMeShare;
    public final TextView mainMeVip;
    private final LinearLayout rootLayout;

    private OnClickListenerImpl mCommentListener;
    private OnClickListenerImpl1 mInteractListener;
    private OnClickListenerImpl2 mVipListener;
    private OnClickListenerImpl3 mReminderListener;
    private OnClickListenerImpl4 mShareListener;
    private OnClickListenerImpl5 mQqListener;
    private OnClickListenerImpl6 mSettingListener;
    // variable values
    private MeHandler mMeHandler;
    private XunKeUser mMeUser;
    /**
     * Bits: 0x1 user replaced, 0x2 handler replaced, 0x4 user's industrys changed, 0x8 full
     * invalidation. It starts at -1 so every bit is set before the first pass.
     */
    private long mDirtyFlags = -1L;

    public MainMeContentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setMeUser fills with index 0.
        super(bindingComponent, root, 1);
        // Nine tagged views, root included, are collected into an array indexed by their tag
        // numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mainMeComment = (TextView) bindings[7];
        // Each view's binding tag is cleared once it has been captured.
        this.mainMeComment.setTag(null);
        this.mainMeIndustryT = (TextView) bindings[1];
        this.mainMeIndustryT.setTag(null);
        this.mainMeIntract = (TextView) bindings[3];
        this.mainMeIntract.setTag(null);
        this.mainMeQq = (TextView) bindings[5];
        this.mainMeQq.setTag(null);
        this.mainMeReminder = (TextView) bindings[4];
        this.mainMeReminder.setTag(null);
        this.mainMeSetting = (TextView) bindings[8];
        this.mainMeSetting.setTag(null);
        this.mainMeShare = (TextView) bindings[6];
        this.mainMeShare.setTag(null);
        this.mainMeVip = (TextView) bindings[2];
        this.mainMeVip.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but it lies inside both masks 0xa and 0xd, so a full pass rebinds
            // the listeners and the text.
            mDirtyFlags = 0x8L;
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
        // Returns false for any id other than meHandler or meUser, so a caller can tell the
        // variable belongs to some other layout.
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
        // The handler is not observed: replacing it sets only bit 0x2, which rebinds the listeners
        // but not the text.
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
        // Stops observing the previous user and observes this one in slot 0, so its property
        // changes reach onFieldChange with localFieldId 0.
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
     * Returning true marks the binding dirty; any property other than _all or industrys is ignored
     * and triggers no rebind.
     */
    private boolean onChangeMeUser(XunKeUser MeUser, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.industrys: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // and is handled by the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener skipSettingListener = null;
        MeHandler meHandler = mMeHandler;
        String industrys = null;
        View.OnClickListener skipInteractListener = null;
        View.OnClickListener skipVipListener = null;
        View.OnClickListener skipHistoryListener = null;
        XunKeUser meUser = mMeUser;
        String industrysReplaced = null;
        View.OnClickListener skipShareListener = null;
        View.OnClickListener skipQQListener = null;
        View.OnClickListener skipCommentListener = null;

        // 0xa is handler (0x2) or full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null handler every local listener stays null, so the setOnClickListener calls
            // below remove the click handling.
            if (meHandler != null) {
                // read MeHandler::skipSetting
                if (mSettingListener == null) {
                    mSettingListener = new OnClickListenerImpl6();
                    mSettingListener = mSettingListener.setValue(meHandler);
                } else {
                    mSettingListener = mSettingListener.setValue(meHandler);
                }
                skipSettingListener = mSettingListener;
                // read MeHandler::skipInteract
                if (mInteractListener == null) {
                    mInteractListener = new OnClickListenerImpl1();
                    mInteractListener = mInteractListener.setValue(meHandler);
                } else {
                    mInteractListener = mInteractListener.setValue(meHandler);
                }
                skipInteractListener = mInteractListener;
                // read MeHandler::skipVip
                if (mVipListener == null) {
                    mVipListener = new OnClickListenerImpl2();
                    mVipListener = mVipListener.setValue(meHandler);
                } else {
                    mVipListener = mVipListener.setValue(meHandler);
                }
                skipVipListener = mVipListener;
                // read MeHandler::skipToHistory
                if (mReminderListener == null) {
                    mReminderListener = new OnClickListenerImpl3();
                    mReminderListener = mReminderListener.setValue(meHandler);
                } else {
                    mReminderListener = mReminderListener.setValue(meHandler);
                }
                skipHistoryListener = mReminderListener;
                // read MeHandler::skipShare
                if (mShareListener == null) {
                    mShareListener = new OnClickListenerImpl4();
                    mShareListener = mShareListener.setValue(meHandler);
                } else {
                    mShareListener = mShareListener.setValue(meHandler);
                }
                skipShareListener = mShareListener;
                // read MeHandler::skipQQ
                if (mQqListener == null) {
                    mQqListener = new OnClickListenerImpl5();
                    mQqListener = mQqListener.setValue(meHandler);
                } else {
                    mQqListener = mQqListener.setValue(meHandler);
                }
                skipQQListener = mQqListener;
                // read MeHandler::skipComment
                if (mCommentListener == null) {
                    mCommentListener = new OnClickListenerImpl();
                    mCommentListener = mCommentListener.setValue(meHandler);
                } else {
                    mCommentListener = mCommentListener.setValue(meHandler);
                }
                skipCommentListener = mCommentListener;
            }
        }
        // 0xd is user (0x1), industrys (0x4) or full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if (meUser != null) {
                // read MeUser::industrys
                industrys = meUser.getIndustrys();
            }

            // A null user or a null industrys leaves industrysReplaced null, and that null is
            // handed to the adapter.
            if (industrys != null) {
                // read MeUser::industrys.replace("#", " ")
                industrysReplaced = industrys.replace("#", " ");
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Listeners are pushed only when the handler bits changed, which avoids reassigning
            // them on every user update.
            this.mainMeComment.setOnClickListener(skipCommentListener);
            this.mainMeIntract.setOnClickListener(skipInteractListener);
            this.mainMeQq.setOnClickListener(skipQQListener);
            this.mainMeReminder.setOnClickListener(skipHistoryListener);
            this.mainMeSetting.setOnClickListener(skipSettingListener);
            this.mainMeShare.setOnClickListener(skipShareListener);
            this.mainMeVip.setOnClickListener(skipVipListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mainMeIndustryT, industrysReplaced);
        }
    }
    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static MainMeContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainMeContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.main_me_content and builds this binding for it.
        return DataBindingUtil.<MainMeContentBinding>inflate(inflater, R.layout.main_me_content, root, attachToRoot, bindingComponent);
    }
    public static MainMeContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainMeContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.main_me_content, null, false), bindingComponent);
    }
    public static MainMeContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainMeContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not the layout's root tag cannot be bound here and fails with a
        // RuntimeException.
        if (!"layout/main_me_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainMeContentBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null handler, so the caller stores null and the row gets no
     * listener instead of one with a null target.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener{
        private MeHandler value;
        public OnClickListenerImpl6 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click with the clicked view; the handler is non-null because only
            // non-null results of setValue are attached.
            this.value.skipSetting(arg0); 
        }
    }
    /**
     * Same pattern as the other listeners; this one forwards to skipQQ.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private MeHandler value;
        public OnClickListenerImpl5 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.skipQQ(arg0); 
        }
    }
    /**
     * Same pattern; forwards to skipShare.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private MeHandler value;
        public OnClickListenerImpl4 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.skipShare(arg0); 
        }
    }
    /**
     * Same pattern; the reminder row forwards to skipToHistory.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private MeHandler value;
        public OnClickListenerImpl3 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.skipToHistory(arg0); 
        }
    }
    /**
     * Same pattern; forwards to skipVip.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private MeHandler value;
        public OnClickListenerImpl2 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.skipVip(arg0); 
        }
    }
    /**
     * Same pattern; forwards to skipInteract.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private MeHandler value;
        public OnClickListenerImpl1 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.skipInteract(arg0); 
        }
    }
    /**
     * Same pattern; forwards to skipComment.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private MeHandler value;
        public OnClickListenerImpl setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.skipComment(arg0); 
        }
    }
}
