/*
 * Binds the record_list_item_remind layout to typed view fields; it has no data variables. The
 * constructor maps the inflated tree into a three-slot array through sViewsWithIds, keeps the two
 * TextViews and the root LinearLayout, and marks itself dirty. executeBindings later only clears
 * that mark. The inflate overloads delegate to DataBindingUtil when a parent is given. Without a
 * parent they inflate the layout themselves and hand the view to bind, which checks the layout
 * marker tag first.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class RecordListItemRemindBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 belongs to the
     * root, so these ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_list_item_remind_text, 1);
        sViewsWithIds.put(R.id.record_list_item_conten_time, 2);
    }

    public final TextView recordListItemRemindText;
    public final TextView recordListItemContenTime;
    private final LinearLayout mboundView0;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll has
     * run. Afterwards 0x1 is the only value ever set.
     */
    private long mDirtyFlags = -1L;

    public RecordListItemRemindBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the highest slot index plus one. A view id that is missing from the
        // inflated tree leaves its slot, and the field read from it, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recordListItemRemindText = (TextView) bindings[1];
        this.recordListItemContenTime = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag once the view has been mapped. bind() checks that same tag,
        // so it expects a view that has not yet been bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of calling it directly.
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
        // This layout declares no variables, so every id is rejected with false.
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
            // A pass here only takes and zeroes the flags under the lock. After it,
            // hasPendingBindings reports false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RecordListItemRemindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemRemindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecordListItemRemindBinding>inflate(inflater, R.layout.record_list_item_remind, root, attachToRoot, bindingComponent);
    }
    public static RecordListItemRemindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemRemindBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's XML layout params are not applied against any
        // parent before bind validates the tag.
        return bind(inflater.inflate(R.layout.record_list_item_remind, null, false), bindingComponent);
    }
    public static RecordListItemRemindBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecordListItemRemindBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that did not come from this layout, including one whose tag is null,
        // with a RuntimeException that names the tag it found.
        if (!"layout/record_list_item_remind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordListItemRemindBinding(bindingComponent, view);
    }
}
