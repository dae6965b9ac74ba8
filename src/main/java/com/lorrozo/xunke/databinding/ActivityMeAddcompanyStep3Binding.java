/*
 * Holds typed references to the eleven views of the activity_me_addcompany_step3 layout under a
 * TableLayout root: four TableRows, four TextViews and three EditTexts. There are no variables and
 * no observed fields. Its binding cycle therefore only tracks one full-rebind bit, which
 * invalidateAll sets and executeBindings clears. Instances come from the static inflate methods,
 * or from bind on an already inflated view that carries this layout's tag.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorrozo.xunke.R;

@SuppressWarnings("unchecked")
public class ActivityMeAddcompanyStep3Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the only slots are the root and the views found by id.
        sIncludes = null;
        // Slots 1 to 11 are assigned by view id, with slot 0 being the root. The constructor casts
        // each slot to a fixed widget type, so changing a number here needs the same change there,
        // or the cast will fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.me_addcompany_legalE, 1);
        sViewsWithIds.put(R.id.me_addcompany_regMonyLay, 2);
        sViewsWithIds.put(R.id.me_addcompany_regMonyT, 3);
        sViewsWithIds.put(R.id.me_addcompany_regTimeLay, 4);
        sViewsWithIds.put(R.id.me_addcompany_regTimeT, 5);
        sViewsWithIds.put(R.id.me_addcompany_industryLay, 6);
        sViewsWithIds.put(R.id.me_addcompany_industryT, 7);
        sViewsWithIds.put(R.id.me_addcompany_addressLay, 8);
        sViewsWithIds.put(R.id.me_addcompany_addressT, 9);
        sViewsWithIds.put(R.id.me_addcompany_mainproductT, 10);
        sViewsWithIds.put(R.id.me_addcompany_introductT, 11);
    }
    // views
    public final TableRow meAddcompanyAddressLay;
    public final TextView meAddcompanyAddressT;
    public final TableRow meAddcompanyIndustryLay;
    public final TextView meAddcompanyIndustryT;
    public final EditText meAddcompanyIntroductT;
    public final EditText meAddcompanyLegalE;
    public final EditText meAddcompanyMainproductT;
    public final TableRow meAddcompanyRegMonyLay;
    public final TextView meAddcompanyRegMonyT;
    public final TableRow meAddcompanyRegTimeLay;
    public final TextView meAddcompanyRegTimeT;
    public ActivityMeAddcompanyStep3Binding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Twelve slots: the root in slot 0 plus the eleven id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.meAddcompanyAddressLay = (TableRow) bindings[8];
        this.meAddcompanyAddressT = (TextView) bindings[9];
        this.meAddcompanyIndustryLay = (TableRow) bindings[6];
        this.meAddcompanyIndustryT = (TextView) bindings[7];
        this.meAddcompanyIntroductT = (EditText) bindings[11];
        this.meAddcompanyLegalE = (EditText) bindings[1];
        this.meAddcompanyMainproductT = (EditText) bindings[10];
        this.meAddcompanyRegMonyLay = (TableRow) bindings[2];
        this.meAddcompanyRegMonyT = (TextView) bindings[3];
        this.meAddcompanyRegTimeLay = (TableRow) bindings[4];
        this.meAddcompanyRegTimeT = (TextView) bindings[5];
        // The root's layout tag has been checked by bind and is cleared here. setRootTag then
        // links this binding to the root view.
        this.rootLayout = (TableLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }
    /**
     * Only bit 0x1, the full rebind, is used. The -1 start value never survives the constructor.
     */
    private long mDirtyFlags = -1L;
        @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll, and false once executeBindings has zeroed
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // This binding holds no variables, so any id, including a valid one from another
            // layout, returns false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock is the whole pass. That is what turns
        // hasPendingBindings back to false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private final TableLayout rootLayout;
    public static ActivityMeAddcompanyStep3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyStep3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, inflation goes through DataBindingUtil, which returns this class
        // for this layout id.
        return (ActivityMeAddcompanyStep3Binding)DataBindingUtil.inflate(inflater, R.layout.activity_me_addcompany_step3, root, attachToRoot, bindingComponent);
    }
    public static ActivityMeAddcompanyStep3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyStep3Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then calls bind, so the root tag is verified before the
        // constructor runs.
        return bind(inflater.inflate(R.layout.activity_me_addcompany_step3, null, false), bindingComponent);
    }
    public static ActivityMeAddcompanyStep3Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeAddcompanyStep3Binding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including a missing one, throws a RuntimeException
        // naming the tag found.
        if (!"layout/activity_me_addcompany_step3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeAddcompanyStep3Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
