/*
 * Binds the activity_company_contact_item layout to a Contact, copying its mobile, name and
 * position into three EditTexts, and embeds a toolbar_has_save binding as a child. Contact
 * changes, toolbar changes and full invalidation each set their own bit in mDirtyFlags.
 * executeBindings takes a snapshot of the bits and clears them under the lock. It rewrites the
 * texts only for the contact or invalidation bits, then always lets the toolbar run its own
 * pending bindings. The toolbar is observed as local field 0, so its invalidation marks this
 * binding dirty too.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.model.data.bean.Contact;

public class ActivityCompanyContactItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Six view slots in total; the root at slot 0 includes toolbar_has_save, whose binding
        // lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"toolbar_has_save"},
            new int[] {4},
            new int[] {com.lorrozo.xunke.R.layout.toolbar_has_save});
        sViewsWithIds = new SparseIntArray();
        // The delete button is located by resource id into slot 5; it has no binding expression,
        // so no listener or text is set on it here.
        sViewsWithIds.put(com.lorrozo.xunke.R.id.company_contact_deleteBtn, 5);
    }

    public final ToolbarHasSaveBinding activityCompanyContactitemToolbar;

    public final Button companyContactDeleteBtn;

    public final EditText companyContactDutyE;

    public final EditText companyContactNameE;

    public final EditText companyContactPhoneE;

    private final LinearLayout mboundView0;
    /**
     * Contact whose contact_mobile, contact_name and contact_position fields fill the text boxes;
     * while it is null all three boxes get null text.
     */
    private Contact mContactInfo;
    /**
     * Bit 0x1 marks a toolbar change, 0x2 a new contact and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityCompanyContactItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observed local field, used for the included toolbar binding.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityCompanyContactitemToolbar = ((ToolbarHasSaveBinding) bindings[4]);
        this.companyContactDeleteBtn = ((Button) bindings[5]);
        this.companyContactDutyE = ((EditText) bindings[2]);
        this.companyContactDutyE.setTag(null);
        this.companyContactNameE = ((EditText) bindings[1]);
        this.companyContactNameE.setTag(null);
        this.companyContactPhoneE = ((EditText) bindings[3]);
        this.companyContactPhoneE.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both this binding and the toolbar are reset so the next pass rebinds everything;
                // 0x4 falls inside the 0x6 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        activityCompanyContactitemToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, since executeBindings is
        // what runs it.
        if (activityCompanyContactitemToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 12 is routed to setContactInfo; other ids return false.
            case 12 :
                setContactInfo((Contact) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setContactInfo(Contact contactInfo) {
        this.mContactInfo = contactInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contactInfo);
        super.requestRebind();
    }
    public Contact getContactInfo() {
        return mContactInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityComp((ToolbarHasSaveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityComp(ToolbarHasSaveBinding activityCompanyContactitemToolbar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the toolbar marks this binding dirty; returning true
            // asks the framework to schedule a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactInfoContactMobile = null;
        java.lang.String contactInfoContactName = null;
        java.lang.String contactInfoContactPosition = null;
        com.lorrozo.xunke.model.data.bean.Contact contactInfo = mContactInfo;

        // Mask 0x6 covers the contact bit and the invalidate bit but not the toolbar bit. Example:
        // a toolbar change gives 0x1 & 0x6 = 0, so the texts are left alone; setContactInfo gives
        // 0x2 & 0x6 = 2, so they are rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null contact the three strings stay null and the boxes are given null text.
            if (contactInfo != null) {
                // read contactInfo.contact_mobile
                contactInfoContactMobile = contactInfo.contact_mobile;
                // read contactInfo.contact_name
                contactInfoContactName = contactInfo.contact_name;
                // read contactInfo.contact_position
                contactInfoContactPosition = contactInfo.contact_position;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Mobile goes to the phone box, name to the name box and position to the duty box.
            TextViewBindingAdapter.setText(this.companyContactDutyE, contactInfoContactPosition);
            TextViewBindingAdapter.setText(this.companyContactNameE, contactInfoContactName);
            TextViewBindingAdapter.setText(this.companyContactPhoneE, contactInfoContactMobile);
        }
        // Runs on every pass, whatever the flags, so toolbar updates are applied together with
        // this binding.
        activityCompanyContactitemToolbar.executePendingBindings();
    }
    public static ActivityCompanyContactItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyContactItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCompanyContactItemBinding>inflate(inflater, com.lorrozo.xunke.R.layout.activity_company_contact_item, root, attachToRoot, bindingComponent);
    }
    public static ActivityCompanyContactItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyContactItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then validates and wraps the root through bind.
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.activity_company_contact_item, null, false), bindingComponent);
    }
    public static ActivityCompanyContactItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyContactItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag differs from this layout's tag, throwing a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_company_contact_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyContactItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activityCompanyContactitemToolbar
        flag 1 (0x2L): contactInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
