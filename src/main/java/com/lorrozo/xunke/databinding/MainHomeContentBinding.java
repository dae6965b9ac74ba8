/*
 * Binds the main_home_content layout, the body that MainHomeBinding includes, and holds two nested
 * bindings for its heard and report sections. It uses the same dirty-flag scheme as its parent:
 * setHomeHandler marks bit 4, invalidateAll sets bit 8, and change reports from the report and
 * heard bindings set bits 1 and 2. When executeBindings sees bit 4 or 8, it points one cached
 * click listener that forwards to the handler's advClick at both adv images, and passes the
 * handler on to the heard binding only. Each pass then flushes the pending work of both nested
 * bindings.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.home.HomeHandler;
import com.lorrozo.xunke.view.widget.EmptyLay;

public class MainHomeContentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView mainHomeAdvImg1;
    public final ImageView mainHomeAdvImg2;
    public final MainHomeHeardBinding mainHomeHeard;
    public final LinearLayout mainHomeNear;
    public final EmptyLay mainHomeNearEmpty;
    public final MainHomeReportBinding mainHomeReport;
    public final LinearLayout mainHomeSupport;
    public final EmptyLay mainHomeSupportEmpty;
    private final NestedScrollView mboundView0;
    private final LinearLayout mboundView1;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private HomeHandler mHomeHandler;
    /**
     * Starts with all bits set so the first pass binds everything; bit 1 is report, bit 2 heard,
     * bit 4 handler, bit 8 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 1, the inner LinearLayout, includes the heard and report layouts, whose bindings
        // land in slots 4 and 5 of the 10-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"main_home_heard", "main_home_report"}, new int[]{4, 5}, new int[]{R.layout.main_home_heard, R.layout.main_home_report});
        // Slots 6 to 9 are the two empty placeholders and the two lists, reached by view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_home_support_empty, 6);
        sViewsWithIds.put(R.id.main_home_support, 7);
        sViewsWithIds.put(R.id.main_home_near_empty, 8);
        sViewsWithIds.put(R.id.main_home_near, 9);
    }

    public MainHomeContentBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves two observed local fields, slot 0 for the report binding and slot 1 for the
        // heard binding, as onFieldChange dispatches them.
        super(bindingComponent, root, 2);
        // Slots 2 and 3 are the adv images, and slots 0 and 1 are the scroll root and its inner
        // LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mainHomeAdvImg1 = (ImageView) bindings[2];
        this.mainHomeAdvImg1.setTag(null);
        this.mainHomeAdvImg2 = (ImageView) bindings[3];
        this.mainHomeAdvImg2.setTag(null);
        this.mainHomeHeard = (MainHomeHeardBinding) bindings[4];
        this.mainHomeNear = (LinearLayout) bindings[9];
        this.mainHomeNearEmpty = (EmptyLay) bindings[8];
        this.mainHomeReport = (MainHomeReportBinding) bindings[5];
        this.mainHomeSupport = (LinearLayout) bindings[7];
        this.mainHomeSupportEmpty = (EmptyLay) bindings[6];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Must come after the nested bindings are assigned, because invalidateAll calls into both
        // of them.
        invalidateAll();
    }

    public static MainHomeContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainHomeContentBinding) DataBindingUtil.inflate(inflater, R.layout.main_home_content, root, attachToRoot, bindingComponent);
    }

    public static MainHomeContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_home_content, null, false), bindingComponent);
    }

    public static MainHomeContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view inflated from main_home_content; any other tag, null included, makes
        // the method throw.
        if ("layout/main_home_content_0".equals(view.getTag()))
            return new MainHomeContentBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with bit 8 alone, which passes the 0xc test in executeBindings.
            this.mDirtyFlags = 8;
        }
        // Cascades to both nested bindings so the whole subtree rebinds.
        this.mainHomeHeard.invalidateAll();
        this.mainHomeReport.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        // Nested pending work counts here too, since this binding's pass flushes both children.
        if (this.mainHomeHeard.hasPendingBindings())
            return true;
        if (this.mainHomeReport.hasPendingBindings())
            return true;
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.homeHandler:
                setHomeHandler((HomeHandler) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 4 is the handler flag; notifying BR.homeHandler also tells any observer of this binding
     * that the variable changed.
     */
    public void setHomeHandler(HomeHandler HomeHandler) {
        this.mHomeHandler = HomeHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.homeHandler);
        super.requestRebind();
    }

    public HomeHandler getHomeHandler() {
        return this.mHomeHandler;
    }

    /**
     * A local field id is the slot reserved in the constructor, not a BR id; unknown slots report
     * no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMainHomeRepo((MainHomeReportBinding) object, fieldId);
            case 1:
                return onChangeMainHomeHear((MainHomeHeardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMainHomeRepo(MainHomeReportBinding MainHomeRepo, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Only a whole-object change, BR._all, of the report binding marks bit 1;
                    // other field ids return false and cause no rebind.
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeMainHomeHear(MainHomeHeardBinding MainHomeHear, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Same as the report case but for the heard binding, marking bit 2.
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the mask under the lock so changes arriving mid-pass schedule a new
            // pass instead of being dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnCli = null;
        HomeHandler homeHandler = mHomeHandler;

        // 0xc is bits 4 and 8. A report-only change gives a mask of 1, and 1 & 0xc = 0, so
        // listeners are untouched and only the flushes below run.
        if ((dirtyFlags & 0xcL) != 0) {


            // A null handler leaves the listener null, which clears the image listeners and passes
            // null to the heard binding.
            if (homeHandler != null) {
                // read android.view.View.OnClickListener androidViewViewOnCli = homeHandler::advClick
                OnClickListenerImpl androidViewViewOnClInstance = mAndroidViewViewOnCl;
                if (androidViewViewOnClInstance == null) {
                    androidViewViewOnClInstance = new OnClickListenerImpl();
                    mAndroidViewViewOnCl = androidViewViewOnClInstance;
                }
                // Retargets the reused listener; its return value matters only for null, which
                // cannot reach here.
                androidViewViewOnClInstance.setValue(homeHandler);
                androidViewViewOnCli = androidViewViewOnClInstance;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mainHomeAdvImg1.setOnClickListener(androidViewViewOnCli);
            this.mainHomeAdvImg2.setOnClickListener(androidViewViewOnCli);
            // Only the heard binding takes the handler; the report binding gets none from this
            // class.
            this.mainHomeHeard.setHomeHandler(homeHandler);
        }
        // Always flushes both children, even when no bit here matched, so their queued changes
        // apply in the same pass.
        this.mainHomeHeard.executePendingBindings();
        this.mainHomeReport.executePendingBindings();
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HomeHandler value;

        public OnClickListenerImpl setValue(HomeHandler value) {
            this.value = value;
            // Returns null for a null handler so a caller can drop the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, with the tapped view, to the handler's advClick; both adv
            // images share this one listener.
            this.value.advClick(arg0);
        }
    }
}
