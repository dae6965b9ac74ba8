/*
 * Binds the activity_me_addcompany layout to typed fields: a label, a button, three view stubs and
 * the included toolbar_has_save binding. The constructor maps the inflated tree into a seven-slot
 * array, copies the slots into fields, then marks everything dirty. executeBindings later clears
 * the dirty bits and passes the rebind on to the toolbar and to each step stub that has already
 * been inflated. The static inflate and bind methods create instances, and bind rejects a view
 * whose tag does not match this layout.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;

@SuppressWarnings("unchecked")
public class ActivityMeAddcompanyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the included toolbar binding, and 2 to 6 the id-mapped
        // views below. The toolbar_has_save include found inside slot 0 is stored in slot 1.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_has_save"},
            new int[] {1},
            new int[] {R.layout.toolbar_has_save});
        // Maps each view id to its slot in the array that mapBindings fills. These slot numbers
        // must match the indexes the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.me_addcompany_label, 2);
        sViewsWithIds.put(R.id.me_addcompany_step1, 3);
        sViewsWithIds.put(R.id.me_addcompany_step2, 4);
        sViewsWithIds.put(R.id.me_addcompany_step3, 5);
        sViewsWithIds.put(R.id.me_addcompany_sbumitBtn, 6);
    }
    // views
    public final TextView meAddcompanyLabel;
    public final Button meAddcompanySbumitBtn;
    public final ViewStubProxy meAddcompanyStep1;
    public final ViewStubProxy meAddcompanyStep2;
    public final ViewStubProxy meAddcompanyStep3;
    public final ToolbarHasSaveBinding meAddcompanyToolbar;
    public ActivityMeAddcompanyBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, local id 0, which onFieldChange
        // treats as the toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.meAddcompanyLabel = (TextView) bindings[2];
        this.meAddcompanySbumitBtn = (Button) bindings[6];
        // Each ViewStub is wrapped so the binding made when it inflates can be reached through
        // getBinding. setContainingBinding links that binding back to this one.
        this.meAddcompanyStep1 = new ViewStubProxy((ViewStub) bindings[3]);
        this.meAddcompanyStep1.setContainingBinding(this);
        this.meAddcompanyStep2 = new ViewStubProxy((ViewStub) bindings[4]);
        this.meAddcompanyStep2.setContainingBinding(this);
        this.meAddcompanyStep3 = new ViewStubProxy((ViewStub) bindings[5]);
        this.meAddcompanyStep3.setContainingBinding(this);
        this.meAddcompanyToolbar = (ToolbarHasSaveBinding) bindings[1];
        // The root's layout tag was only needed by bind and mapBindings, so it is cleared.
        // setRootTag then ties this binding to the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come after all field assignments, because invalidateAll dereferences
        // meAddcompanyToolbar.
        invalidateAll();
    }
    /**
     * Bit 0x1 means the toolbar reported a change and bit 0x2 means a full rebind. The -1 start
     * value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
        @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-rebind bit remains. The included
                // toolbar is then invalidated too.
                mDirtyFlags = 2;
        }
        meAddcompanyToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (meAddcompanyToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // This binding holds no variables, so every id is reported as not set.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMeAddcompany((ToolbarHasSaveBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true. Any other field id leaves the flags unchanged
     * and returns false.
     */
    private boolean onChangeMeAddcompany(ToolbarHasSaveBinding MeAddcompanyToolbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock, so a change that arrives during the pass
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        meAddcompanyToolbar.executePendingBindings();
        // getBinding stays null until that stub has been inflated, so step layouts that are not
        // yet shown are skipped.
        if (meAddcompanyStep1.getBinding() != null) {
            meAddcompanyStep1.getBinding().executePendingBindings();
        }
        if (meAddcompanyStep2.getBinding() != null) {
            meAddcompanyStep2.getBinding().executePendingBindings();
        }
        if (meAddcompanyStep3.getBinding() != null) {
            meAddcompanyStep3.getBinding().executePendingBindings();
        }
    }
    private final LinearLayout rootLayout;
    public static ActivityMeAddcompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMeAddcompanyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_me_addcompany, root, attachToRoot, bindingComponent);
    }
    public static ActivityMeAddcompanyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_me_addcompany, null, false), bindingComponent);
    }
    public static ActivityMeAddcompanyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag. Any other tag, or none, throws a
        // RuntimeException that includes the tag found.
        if (!"layout/activity_me_addcompany_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeAddcompanyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): meAddcompanyToolbar
    flag 1 (0x2L): null
    flag mapping end*/
}
