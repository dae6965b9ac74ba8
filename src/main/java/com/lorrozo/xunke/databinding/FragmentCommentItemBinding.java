/*
 * Binds the fragment_comment_item layout: a LinearLayout root containing an ImageView, a user-name
 * TextView, an EmojiTextView for content and a reply TextView, each exposed as a public final
 * field. A static table maps the four view ids to slots in the array that mapBindings returns, and
 * the constructor casts each slot into its field. There are no variables, so executeBindings only
 * clears the dirty flag that invalidateAll sets and hasPendingBindings reads, all under the
 * instance lock.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.widget.emoji.EmojiTextView;

public class FragmentCommentItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the array index its field is read from below; index 0 is kept for the
        // root, so these run from 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.community_item_img, 1);
        sViewsWithIds.put(R.id.community_item_userNameT, 2);
        sViewsWithIds.put(R.id.community_item_contentT, 3);
        sViewsWithIds.put(R.id.community_item_reply, 4);
    }

    public final ImageView communityItemImg;
    public final TextView communityItemUserNameT;
    public final EmojiTextView communityItemContentT;
    public final TextView communityItemReply;
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: index 0 for the root and 1 to 4 for the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.communityItemImg = (ImageView) bindings[1];
        this.communityItemUserNameT = (TextView) bindings[2];
        // The cast needs the view with this id to be an EmojiTextView, or construction throws
        // ClassCastException.
        this.communityItemContentT = (EmojiTextView) bindings[3];
        this.communityItemReply = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, so a second bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }

    public static FragmentCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCommentItemBinding>inflate(inflater, R.layout.fragment_comment_item, root, attachToRoot, bindingComponent);
    }
    public static FragmentCommentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCommentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_comment_item, null, false), bindingComponent);
    }
    public static FragmentCommentItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCommentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag but this layout's root tag, including null, throws before the constructor casts
        // anything.
        if (!"layout/fragment_comment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommentItemBinding(bindingComponent, view);
    }
}
