/*
 * Binds the main_home layout by mapping the inflated view tree into typed fields, including a
 * nested MainHomeContentBinding for the included content layout, and tracks changes in a bit mask
 * of dirty flags. Setting a HomeHandler marks bit 2 and requests a rebind, invalidateAll sets bit
 * 4, and a change reported by the included binding sets bit 1. executeBindings later reads and
 * clears the mask. When bit 2 or 4 was set, it attaches one shared click listener that forwards to
 * the handler's searchKeyClick to both search texts, and passes the handler down to the content
 * binding. Every pass ends by flushing the content binding's own pending work.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.home.HomeHandler;

public class MainHomeBinding extends ViewDataBinding {
    /**
     * Records that the root view, slot 0, includes main_home_content, whose binding lands in slot
     * 3 of the 8-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots 4 to 7 for views that are reached by id rather than by
     * a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout mainHomeAppBar;
    public final ImageView mainHomeCollBg;
    public final TextView mainHomeCollSearchT;
    public final CollapsingToolbarLayout mainHomeCollToolbarLay;
    public final MainHomeContentBinding mainHomeContent;
    public final TextView mainHomeToobarSearchT;
    public final Toolbar mainHomeToolbar;
    private final CoordinatorLayout mboundView0;
    /**
     * Cached click listener, created on the first pass that sees a non-null handler and reused
     * afterwards with its target swapped.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private HomeHandler mHomeHandler;
    /**
     * Starts with all bits set so the first executeBindings treats everything as changed; bit 1 is
     * the included content, bit 2 the handler, bit 4 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"main_home_content"}, new int[]{3}, new int[]{R.layout.main_home_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_home_appBar, 4);
        sViewsWithIds.put(R.id.main_home_collToolbarLay, 5);
        sViewsWithIds.put(R.id.main_home_collBg, 6);
        sViewsWithIds.put(R.id.main_home_toolbar, 7);
    }

    public MainHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange maps to the
        // included content binding.
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills slots 0 to 7: slots 1 and 2 are the two search texts,
        // slot 3 is the included binding, and slots 4 to 7 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mainHomeAppBar = (AppBarLayout) bindings[4];
        this.mainHomeCollBg = (ImageView) bindings[6];
        this.mainHomeCollSearchT = (TextView) bindings[1];
        // Clears the tag that marked this view for mapBindings, leaving the view's tag free.
        this.mainHomeCollSearchT.setTag(null);
        this.mainHomeCollToolbarLay = (CollapsingToolbarLayout) bindings[5];
        this.mainHomeContent = (MainHomeContentBinding) bindings[3];
        this.mainHomeToobarSearchT = (TextView) bindings[2];
        this.mainHomeToobarSearchT.setTag(null);
        this.mainHomeToolbar = (Toolbar) bindings[7];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Marks every flag dirty and schedules the first pass; it must follow the field
        // assignments because invalidateAll touches mainHomeContent.
        invalidateAll();
    }

    public static MainHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainHomeBinding) DataBindingUtil.inflate(inflater, R.layout.main_home, root, attachToRoot, bindingComponent);
    }

    public static MainHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the root gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.main_home, null, false), bindingComponent);
    }

    public static MainHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from main_home carries this tag; any other view, including one with
        // a null tag, makes the method throw.
        if ("layout/main_home_0".equals(view.getTag()))
            return new MainHomeBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since bit 4 alone already passes the 0x6 test in
            // executeBindings.
            this.mDirtyFlags = 4;
        }
        // Cascades so the included layout also rebinds from scratch.
        this.mainHomeContent.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        // A pending change in the included layout counts as pending here, because this binding's
        // pass flushes it.
        if (this.mainHomeContent.hasPendingBindings())
            return true;
        return false;
    }

    /**
     * Only BR.homeHandler is recognised; any other id returns false. A value that is not a
     * HomeHandler makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.homeHandler:
                setHomeHandler((HomeHandler) variable);
                return true;
        }
        return false;
    }

    public void setHomeHandler(HomeHandler HomeHandler) {
        this.mHomeHandler = HomeHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.homeHandler);
        super.requestRebind();
    }

    public HomeHandler getHomeHandler() {
        return this.mHomeHandler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the included content binding that the constructor registered.
                return onChangeMainHomeCont((MainHomeContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMainHomeCont(MainHomeContentBinding MainHomeCont, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Returning true asks for a rebind; the content's own changes are applied by
                    // the executePendingBindings call at the end of each pass.
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that fires during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnCli = null;
        com.lorrozo.xunke.view.home.HomeHandler homeHandler = this.mHomeHandler;

        // 0x6 covers bits 2 and 4, meaning a new handler or a full invalidate. For example, after
        // setHomeHandler on a clean binding the mask is 2, and 2 & 6 = 2, so the listener is
        // rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {



            // With a null handler the listener stays null, so both search texts get a null
            // listener and the content binding receives null.
            if (homeHandler != null) {
                // read android.view.View.OnClickListener androidViewViewOnCli = homeHandler::searchKeyClick
                OnClickListenerImpl androidViewViewOnClInstance = mAndroidViewViewOnCl;
                if (androidViewViewOnClInstance == null) {
                    androidViewViewOnClInstance = new OnClickListenerImpl();
                    mAndroidViewViewOnCl = androidViewViewOnClInstance;
                }
                // Points the shared listener at the current handler; the return value is not
                // needed because the null case is already excluded.
                androidViewViewOnClInstance.setValue(homeHandler);
                androidViewViewOnCli = androidViewViewOnClInstance;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mainHomeCollSearchT.setOnClickListener(androidViewViewOnCli);
            // Hands the same handler to the content layout so its own click targets use it.
            this.mainHomeContent.setHomeHandler(homeHandler);
            this.mainHomeToobarSearchT.setOnClickListener(androidViewViewOnCli);
        }
        // Runs on every pass, even when no bit here matched, so changes queued in the included
        // layout are applied now.
        this.mainHomeContent.executePendingBindings();
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.lorrozo.xunke.view.home.HomeHandler value;

        public OnClickListenerImpl setValue(com.lorrozo.xunke.view.home.HomeHandler value) {
            this.value = value;
            // Returns null for a null handler so a caller can drop the listener entirely.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Delegates each click, with the clicked view, to the handler's searchKeyClick.
            this.value.searchKeyClick(arg0);
        }
    }
}
