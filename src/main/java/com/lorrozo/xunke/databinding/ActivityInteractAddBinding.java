/*
 * Holds view references for a screen made of an included save-toolbar layout, a comment editor, a
 * face button, a content text, an image grid and an emoji board, with no variables of its own. Its
 * only live part is the included toolbar binding: invalidateAll, hasPendingBindings and
 * executeBindings each pass through to it. A change reported in slot 0, which onFieldChange treats
 * as the toolbar binding, sets dirty bit 0x1 so this binding rebinds and lets the toolbar run its
 * pending work in the same pass.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.widget.emoji.CommentEditText;
import com.lorrozo.xunke.view.widget.emoji.EmojiBorad;

public class ActivityInteractAddBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView activityInteractAddCont;
    @NonNull
    public final CommentEditText activityInteractAddEdit;
    @NonNull
    public final ImageButton activityInteractAddFace;
    @NonNull
    public final GridLayout activityInteractAddImgLay;
    @NonNull
    public final ToolbarHasSaveBinding activityInteractAddToolbar;
    @NonNull
    public final EmojiBorad communityEmmjiBorad;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout activityInteractAddLay;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(7)).setIncludes(0, new String[] { "toolbar_has_save" }, new int[] { 1 }, new int[] { R.layout.toolbar_has_save });
        (sViewsWithIds = new SparseIntArray()).put(R.id.activity_interact_addEdit, 2);
        // With the include at slot 1 and the editor, content text, face button, image grid and
        // emoji board at slots 2 to 6, the root at slot 0 makes up the seven slots passed to
        // mapBindings.
        ActivityInteractAddBinding.sViewsWithIds.put(R.id.activity_interact_addCont, 3);
        ActivityInteractAddBinding.sViewsWithIds.put(R.id.activity_interact_add_face, 4);
        ActivityInteractAddBinding.sViewsWithIds.put(R.id.activity_interact_add_imgLay, 5);
        ActivityInteractAddBinding.sViewsWithIds.put(R.id.community_emmjiBorad, 6);
    }

    public ActivityInteractAddBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // One observed slot, used for the included toolbar binding.
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, ActivityInteractAddBinding.sIncludes, ActivityInteractAddBinding.sViewsWithIds);
        this.activityInteractAddCont = (TextView)mapBindings[3];
        this.activityInteractAddEdit = (CommentEditText)mapBindings[2];
        this.activityInteractAddFace = (ImageButton)mapBindings[4];
        this.activityInteractAddImgLay = (GridLayout)mapBindings[5];
        // For an included layout, slot 1 holds its binding object rather than a view.
        this.activityInteractAddToolbar = (ToolbarHasSaveBinding)mapBindings[1];
        this.communityEmmjiBorad = (EmojiBorad)mapBindings[6];
        this.activityInteractAddLay = (LinearLayout)mapBindings[0];
        // Only the root had a binding tag to clear; the id-located views keep theirs.
        this.activityInteractAddLay.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation; the included binding is invalidated too so a full
            // refresh reaches the toolbar.
            this.mDirtyFlags = 2L;
        }
        this.activityInteractAddToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts here or in the included toolbar; either makes this return true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.activityInteractAddToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeActivityInte((ToolbarHasSaveBinding)o, n2);
            }
        }
    }

    /**
     * Only change id 0 from the toolbar binding sets bit 0x1 and asks for a rebind; any other id
     * returns false.
     */
    private boolean onChangeActivityInte(final ToolbarHasSaveBinding activityInteractAddToolbar, final int n) {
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
        // The flags are cleared under the lock; no view here depends on them, so the pass consists
        // of running the toolbar's pending bindings.
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.activityInteractAddToolbar.executePendingBindings();
    }

    @NonNull
    public static ActivityInteractAddBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Uses the default binding component; the four-argument overload does the work.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInteractAddBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ActivityInteractAddBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_interact_add, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static ActivityInteractAddBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInteractAddBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(layoutInflater.inflate(R.layout.activity_interact_add, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityInteractAddBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInteractAddBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only the root of this layout carries this tag; any other view throws before fields are
        // cast.
        if (!"layout/activity_interact_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInteractAddBinding(dataBindingComponent, view);
    }
}
