/*
 * Binds one user's profile onto an edit screen: an image view plus text views for nickname, sex,
 * mobile, birthday, address and introduction. setEditUser observes the user in slot 0 and sets bit
 * 0x1, and onChangeEditUser turns each changed property into its own bit. executeBindings takes
 * and clears the mask under the lock, calls only the getters whose bits are set, maps the numeric
 * sex to one of two literals, and writes only the matching views. The toolbar and industry grid
 * are exposed as public fields but have no binding.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.view.base.BaseBindinAdapter;

public class ActivityMeEditBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These id-only views get slots 8 and 9, after the bound views 0 to 7. The constructor
        // leaves their tags in place, since mapBindings finds them by id.
        sViewsWithIds.put(R.id.me_edit_toolbar, 8);
        sViewsWithIds.put(R.id.me_edit_industyGrid, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView activityMeEditIco;
    @android.support.annotation.NonNull
    public final android.widget.TextView activityMeEditSex;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mRootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView mNickNameText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mMobileText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mBirthdayText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mAddressText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mIntroductionText;
    @android.support.annotation.NonNull
    public final android.widget.GridLayout meEditIndustyGrid;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar meEditToolbar;
    // variables
    private com.lorrozo.xunke.model.http.bean.XunKeUser mEditUser;
    /**
     * Starts with every bit set, but invalidateAll replaces it at once with 0x100, the
     * full-refresh bit that every view mask below contains.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMeEditBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed slot, index 0, for the user.
        super(bindingComponent, root, 1);
        // Ten slots: the root and seven bound views found by tag, then the toolbar and grid found
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityMeEditIco = (android.widget.ImageView) bindings[1];
        this.activityMeEditIco.setTag(null);
        this.activityMeEditSex = (android.widget.TextView) bindings[3];
        this.activityMeEditSex.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNickNameText = (android.widget.TextView) bindings[2];
        this.mNickNameText.setTag(null);
        this.mMobileText = (android.widget.TextView) bindings[4];
        this.mMobileText.setTag(null);
        this.mBirthdayText = (android.widget.TextView) bindings[5];
        this.mBirthdayText.setTag(null);
        this.mAddressText = (android.widget.TextView) bindings[6];
        this.mAddressText.setTag(null);
        this.mIntroductionText = (android.widget.TextView) bindings[7];
        this.mIntroductionText.setTag(null);
        this.meEditIndustyGrid = (android.widget.GridLayout) bindings[9];
        this.meEditToolbar = (android.support.v7.widget.Toolbar) bindings[8];
        setRootTag(root);
        // Schedules a first full pass even before setEditUser is called. With no user, each text
        // view receives null and the sex text shows the first literal.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dropping pending field bits loses nothing, because 0x100 alone selects every
                // view.
                mDirtyFlags = 0x100L;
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

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        
            // Only id 28 is accepted. Any other id returns false and changes nothing.
            case 28 :
                setEditUser((com.lorrozo.xunke.model.http.bean.XunKeUser) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEditUser(@android.support.annotation.Nullable com.lorrozo.xunke.model.http.bean.XunKeUser EditUser) {
        // Moves the listener in slot 0 to the new user, so that user's property changes reach
        // onFieldChange.
        updateRegistration(0, EditUser);
        this.mEditUser = EditUser;
        synchronized(this) {
            // 0x1 is in every view mask, so a new user rewrites all seven bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.editUser);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.lorrozo.xunke.model.http.bean.XunKeUser getEditUser() {
        return mEditUser;
    }

    public static ActivityMeEditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeEditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so the parent and attachToRoot apply to the
        // activity_me_edit layout.
        return android.databinding.DataBindingUtil.<ActivityMeEditBinding>inflate(inflater, com.lorrozo.xunke.R.layout.activity_me_edit, root, attachToRoot, bindingComponent);
    }
    public static ActivityMeEditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeEditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the detached root through bind's tag check.
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.activity_me_edit, null, false), bindingComponent);
    }
    public static ActivityMeEditBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeEditBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this exact layout tag, including one with a null tag, gets a
        // RuntimeException.
        if ("layout/activity_me_edit_0".equals(view.getTag())) {
            return new ActivityMeEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the user, is observed. Anything else reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEditUser((com.lorrozo.xunke.model.http.bean.XunKeUser) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditUser(XunKeUser EditUser, int fieldId) {
        long flag;
        // Example: property id 58 sets 0x4, which only the nickname mask 0x105 contains, and id 71
        // sets 0x8 for the sex text's mask 0x109. Id 0 sets 0x1 and refreshes every view, and
        // unknown ids return false.
        switch (fieldId) {
            case 0 :
                flag = 0x1L;
                break;
            case 2 :
                flag = 0x40L;
                break;
            case 5 :
                flag = 0x20L;
                break;
            case 35 :
                flag = 0x2L;
                break;
            case 40 :
                flag = 0x80L;
                break;
            case 54 :
                flag = 0x10L;
                break;
            case 58 :
                flag = 0x4L;
                break;
            case 71 :
                flag = 0x8L;
                break;
            default:
                return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the mask under the lock. Bits set while views are written stay
            // pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XunKeUser editUser = mEditUser;
        String introduction = null;
        String birthday = null;
        String address = null;
        String sexText = null;
        String mobile = null;
        int sex = 0;
        String nickName = null;
        String image = null;

        // 0x1ff covers 0x1 through 0x80 plus 0x100, which is every bit that can call for a getter.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // With a null user each getter is skipped, and the view gets null.
            if ((dirtyFlags & 0x181L) != 0 && editUser != null) {
                introduction = editUser.getIntroduction();
            }
            if ((dirtyFlags & 0x121L) != 0 && editUser != null) {
                birthday = editUser.getBirthday();
            }
            if ((dirtyFlags & 0x141L) != 0 && editUser != null) {
                address = editUser.getAddress();
            }
            if ((dirtyFlags & 0x111L) != 0 && editUser != null) {
                mobile = editUser.getMobile();
            }
            if ((dirtyFlags & 0x109L) != 0) {
                // With a null user, sex keeps its default 0 and therefore takes the first literal.
                if (editUser != null) {
                    sex = editUser.getSex();
                }
                // sex 0 is shown as "\u7537", anything else as "\u5973"
                boolean isMale = sex == 0;
                if (isMale) {
                    // 0x400 and 0x200 are branch bits in this local copy only, and never reach
                    // mDirtyFlags.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                sexText = isMale ? "\u7537" : "\u5973";
            }
            if ((dirtyFlags & 0x105L) != 0 && editUser != null) {
                nickName = editUser.getNickName();
            }
            // 0x103 pairs the image property bit 0x2 with the whole-user bit and the refresh bit.
            if ((dirtyFlags & 0x103L) != 0 && editUser != null) {
                image = editUser.getImage();
            }
        }

        if ((dirtyFlags & 0x103L) != 0) {
            // The view and the image string, which is null when no user is set, go to
            // BaseBindinAdapter.drawCilcImg only when 0x2, 0x1 or 0x100 is set.
            BaseBindinAdapter.drawCilcImg(this.activityMeEditIco, image);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.activityMeEditSex, sexText);
        }
        // Each text view is written only when its own property bit, 0x1 or 0x100 matched, so a
        // change to one property rewrites one view.
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.mNickNameText, nickName);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.mMobileText, mobile);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.mBirthdayText, birthday);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.mAddressText, address);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mIntroductionText, introduction);
        }
    }
}
