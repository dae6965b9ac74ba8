/*
 * Gives typed access to a permissions screen: a Toolbar and seven CheckBoxes inside a TableLayout
 * root. It has no variables and no observed fields, so setVariable and onFieldChange always return
 * false. executeBindings only clears the dirty flags. Instances come from the static inflate and
 * bind methods, which end in the constructor.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableLayout;

import com.lorrozo.xunke.R;

public class ActivityPermissionsBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 8, with the toolbar in slot 1 and the seven boxes in slots 2 to 8;
        // slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.permissions_toolbar, 1);
        sViewsWithIds.put(R.id.permissions_storeBox, 2);
        sViewsWithIds.put(R.id.permissions_contactsBox, 3);
        sViewsWithIds.put(R.id.permissions_locBox, 4);
        sViewsWithIds.put(R.id.permissions_phoneBox, 5);
        sViewsWithIds.put(R.id.permissions_smsBox, 6);
        sViewsWithIds.put(R.id.permissions_cameraBox, 7);
        sViewsWithIds.put(R.id.permissions_voiceBox, 8);
    }
    // views
    private final TableLayout mboundView0;
    public final CheckBox permissionsCameraBox;
    public final CheckBox permissionsContactsBox;
    public final CheckBox permissionsLocBox;
    public final CheckBox permissionsPhoneBox;
    public final CheckBox permissionsSmsBox;
    public final CheckBox permissionsStoreBox;
    public final Toolbar permissionsToolbar;
    public final CheckBox permissionsVoiceBox;

    public ActivityPermissionsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, because nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (TableLayout) bindings[0];
        // Only the root has its tag cleared; the id-mapped views are not touched.
        this.mboundView0.setTag(null);
        this.permissionsCameraBox = (CheckBox) bindings[7];
        this.permissionsContactsBox = (CheckBox) bindings[3];
        this.permissionsLocBox = (CheckBox) bindings[4];
        this.permissionsPhoneBox = (CheckBox) bindings[5];
        this.permissionsSmsBox = (CheckBox) bindings[6];
        this.permissionsStoreBox = (CheckBox) bindings[2];
        this.permissionsToolbar = (Toolbar) bindings[1];
        this.permissionsVoiceBox = (CheckBox) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a full refresh and keeps hasPendingBindings true until
                // executeBindings clears it.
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

    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so any setVariable call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so no change can arrive here and false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views, so taking and zeroing the flags under the lock is all
        // this pass does.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityPermissionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPermissionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root.
        return DataBindingUtil.<ActivityPermissionsBinding>inflate(inflater, R.layout.activity_permissions, root, attachToRoot, bindingComponent);
    }
    public static ActivityPermissionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPermissionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated detached, with no parent, and then validated by bind.
        return bind(inflater.inflate(R.layout.activity_permissions, null, false), bindingComponent);
    }
    public static ActivityPermissionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPermissionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag throws here rather than failing later at a cast.
        if (!"layout/activity_permissions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPermissionsBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
