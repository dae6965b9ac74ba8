/*
 * Binds the search screen layout to sixteen typed view fields plus its root. The static table maps
 * sixteen ids to slots 1 to 16. The constructor casts each slot that mapBindings fills and exposes
 * the root publicly as activitySearchMainLay. All inflate and bind factories reach the constructor
 * through DataBindingUtil or the tag check in bind. With no variables or observed objects,
 * setVariable and onFieldChange refuse everything, and a binding pass only clears the dirty mask
 * set by invalidateAll.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrozo.xunke.R;

public class ActivitySearchBinding extends ViewDataBinding {

    /**
     * No include tags in this layout, so mapBindings receives null for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the array indexes cast in the constructor. For example,
     * search_content_recyclerLay maps to 15, and bindings[15] is cast to RecyclerView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_search_toolbar, 1);
        sViewsWithIds.put(R.id.search_toolbar_searchEdit, 2);
        sViewsWithIds.put(R.id.search_toolbar_searchBtn, 3);
        sViewsWithIds.put(R.id.search_menu_locBtn, 4);
        sViewsWithIds.put(R.id.search_menu_industyBtn, 5);
        sViewsWithIds.put(R.id.search_menu_moreBtn, 6);
        sViewsWithIds.put(R.id.activity_search_emptyLay, 7);
        sViewsWithIds.put(R.id.search_content_lay, 8);
        sViewsWithIds.put(R.id.search_content_topLay, 9);
        sViewsWithIds.put(R.id.search_content_countT, 10);
        sViewsWithIds.put(R.id.search_content_pageT, 11);
        sViewsWithIds.put(R.id.search_content_exportBtn, 12);
        sViewsWithIds.put(R.id.search_advLay, 13);
        sViewsWithIds.put(R.id.search_content_ptrClassicFram, 14);
        sViewsWithIds.put(R.id.search_content_recyclerLay, 15);
        sViewsWithIds.put(R.id.search_menu_contentLay, 16);
    }
    // views
    public final com.lorrozo.xunke.view.widget.EmptyLay activitySearchEmptyLay;
    public final android.widget.LinearLayout activitySearchMainLay;
    public final android.support.v7.widget.Toolbar activitySearchToolbar;
    public final android.widget.FrameLayout searchAdvLay;
    public final android.widget.TextView searchContentCountT;
    public final android.widget.ImageButton searchContentExportBtn;
    public final android.widget.LinearLayout searchContentLay;
    public final android.widget.TextView searchContentPageT;
    public final com.chanven.lib.cptr.PtrClassicFrameLayout searchContentPtrClassicFram;
    public final android.support.v7.widget.RecyclerView searchContentRecyclerLay;
    public final android.widget.LinearLayout searchContentTopLay;
    public final android.widget.FrameLayout searchMenuContentLay;
    public final android.widget.Button searchMenuIndustyBtn;
    public final android.widget.Button searchMenuLocBtn;
    public final android.widget.Button searchMenuMoreBtn;
    public final android.widget.ImageButton searchToolbarSearchBtn;
    public final android.widget.TextView searchToolbarSearchEdit;

    /**
     * All bits start set, so the binding reports pending work before its first pass. invalidateAll
     * later uses only 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        // The final 0 means no observed local fields, which is why onFieldChange never sees a
        // valid id.
        super(bindingComponent, root, 0);
        // The count of 17 covers the root at slot 0 plus sixteen ids at slots 1 to 16. A slot
        // above 16 would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.activitySearchEmptyLay = (com.lorrozo.xunke.view.widget.EmptyLay) bindings[7];
        // Slot 0 is the root, found by its layout tag. Unlike the other two bindings, it is kept
        // as a public field.
        this.activitySearchMainLay = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker, before setRootTag attaches
        // this binding to the root.
        this.activitySearchMainLay.setTag(null);
        this.activitySearchToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.searchAdvLay = (android.widget.FrameLayout) bindings[13];
        this.searchContentCountT = (android.widget.TextView) bindings[10];
        this.searchContentExportBtn = (android.widget.ImageButton) bindings[12];
        this.searchContentLay = (android.widget.LinearLayout) bindings[8];
        this.searchContentPageT = (android.widget.TextView) bindings[11];
        // Each cast must match the class declared in the layout for that id, or construction
        // throws ClassCastException.
        this.searchContentPtrClassicFram = (com.chanven.lib.cptr.PtrClassicFrameLayout) bindings[14];
        this.searchContentRecyclerLay = (android.support.v7.widget.RecyclerView) bindings[15];
        this.searchContentTopLay = (android.widget.LinearLayout) bindings[9];
        this.searchMenuContentLay = (android.widget.FrameLayout) bindings[16];
        this.searchMenuIndustyBtn = (android.widget.Button) bindings[5];
        this.searchMenuLocBtn = (android.widget.Button) bindings[4];
        this.searchMenuMoreBtn = (android.widget.Button) bindings[6];
        this.searchToolbarSearchBtn = (android.widget.ImageButton) bindings[3];
        this.searchToolbarSearchEdit = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Lock on this so the write cannot interleave with the read-and-clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while the mask is nonzero. With no child bindings, nothing else is
            // checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so every change notice is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the mask under the lock. No expressions exist to push into the views
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through the library's
        // mapping for the layout id.
        return (ActivitySearchBinding)DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent view, then reuses bind so the tag check and constructor run the same
     * way as for an existing view.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }
    public static ActivitySearchBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view without the marker "layout/activity_search_0", including one with a null tag, is
        // refused with a RuntimeException whose message includes the tag it found.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
}
