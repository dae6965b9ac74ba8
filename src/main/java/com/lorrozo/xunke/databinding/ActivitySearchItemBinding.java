/*
 * Binds a search-result row layout to a BasicInfo record and an Integer position. The record fills
 * five text views, colours the name, shows or hides the call button and dims the add button. The
 * position becomes the tag of the row and of both buttons. Setters and observed changes on the
 * record only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. The record is observed in local
 * field slot 0, so changes to its clicked or imported state rebind the row without calling
 * setCompanyItem again.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.util.StringUtil;

public class ActivitySearchItemBinding extends ViewDataBinding {
    // views
    public final ImageButton activitySearchItemAddBtn;
    public final TextView activitySearchItemAddressT;
    public final TextView activitySearchItemCNameT;
    public final ImageButton activitySearchItemCallBtn;
    public final LinearLayout activitySearchItemLay;
    public final TextView activitySearchItemNameT;
    public final TextView activitySearchItemPhoneT;
    public final TextView activitySearchItemPostionT;
    // variables
    private BasicInfo mCompanyItem;
    private Integer mCompanyPostion;
    // runtime
    private long mDirtyFlags = -1L;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // With no included layouts and no id-only views, mapBindings finds all eight views through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivitySearchItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setCompanyItem fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);

        // The array has eight slots, 0 to 7, and slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activitySearchItemAddBtn = (ImageButton) bindings[7];
        // Each view's mapping tag is cleared here, so the tag is free to hold the position set in
        // executeBindings.
        this.activitySearchItemAddBtn.setTag(null);
        this.activitySearchItemAddressT = (TextView) bindings[5];
        this.activitySearchItemAddressT.setTag(null);
        this.activitySearchItemCNameT = (TextView) bindings[2];
        this.activitySearchItemCNameT.setTag(null);
        this.activitySearchItemCallBtn = (ImageButton) bindings[6];
        this.activitySearchItemCallBtn.setTag(null);
        this.activitySearchItemLay = (LinearLayout) bindings[0];
        this.activitySearchItemLay.setTag(null);
        this.activitySearchItemNameT = (TextView) bindings[1];
        this.activitySearchItemNameT.setTag(null);
        this.activitySearchItemPhoneT = (TextView) bindings[4];
        this.activitySearchItemPhoneT.setTag(null);
        this.activitySearchItemPostionT = (TextView) bindings[3];
        this.activitySearchItemPostionT.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any earlier bits, which is harmless because 0x10 is in
                // every mask that executeBindings tests, so all views are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any setter or field change until the next executeBindings clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // A variable of the wrong type throws ClassCastException at the cast; an unknown id
            // returns false and changes nothing.
            case 10 :
                setCompanyItem((BasicInfo) variable);
                break;
            case 11 :
                setCompanyPostion((Integer) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setCompanyItem(BasicInfo CompanyItem) {
        // The old record's observer slot is swapped for this one, so later clicked or imported
        // notifications come through onFieldChange.
        updateRegistration(0, CompanyItem);
        this.mCompanyItem = CompanyItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.companyItem);
        // Only flags change here; the views update on the next executeBindings, not during this
        // call.
        super.requestRebind();
    }
    public BasicInfo getCompanyItem() {
        return mCompanyItem;
    }
    public void setCompanyPostion(Integer CompanyPostion) {
        // The position is not observed, so only bit 0x2 is set, and in executeBindings that bit
        // reaches only the tag block (mask 0x12).
        this.mCompanyPostion = CompanyPostion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.companyPostion);
        super.requestRebind();
    }
    public Integer getCompanyPostion() {
        return mCompanyPostion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCompanyItem((BasicInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompanyItem(BasicInfo CompanyItem, int fieldId) {
        // A whole-object notification is handled like replacing the record (0x1), so every view
        // driven by the record refreshes. A field id other than _all, clicked or imported returns
        // false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.clicked) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imported) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock. A change that arrives during this pass sets
        // new bits and is handled in a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean companyItemIsClicked = false;
        java.lang.String companyItemContactMobileOrPhone = null;
        boolean contactMobileOrPhoneEmpty = false;
        float companyItemImportedAlpha = 0.0F;
        boolean companyItemNotImported = false;
        java.lang.String companyItemName = null;
        com.lorrozo.xunke.model.http.bean.BasicInfo companyItem = mCompanyItem;
        boolean companyItemImported = false;
        int callBtnVisibility = 0;
        java.lang.String companyItemContactPhone = null;
        java.lang.String companyItemContactPosition = null;
        java.lang.String companyItemAddress = null;
        int nameTextColor = 0;
        java.lang.Integer companyPostion = mCompanyPostion;
        int contactMobileOrPhoneDashVisibility = 0;
        java.lang.String companyItemContactName = null;
        boolean contactMobileOrPhoneIsDash = false;

        // Mask 0x1d is record, clicked, imported and full; a change to the position alone (0x2)
        // skips every read from the record.
        if ((dirtyFlags & 0x1dL) != 0) {
            // For example, a clicked change sets 0x4. Then 0x4 & 0x15 is nonzero while 0x4 & 0x11
            // and 0x4 & 0x19 are zero, so only the name colour is recomputed and applied.
            if ((dirtyFlags & 0x15L) != 0) {
                // A null record leaves companyItemIsClicked false, so the name gets color_black.
                if (companyItem != null) {
                    // read CompanyItem.isClicked
                    companyItemIsClicked = companyItem.isClicked();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if(companyItemIsClicked) {
                            // Bits 0x20 to 0x4000 record which branch was taken, held only in the
                            // local copy; of these, only 0x200 is tested further down.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read CompanyItem.isClicked ? @color/colorPrimary : @color/color_black
                nameTextColor = ((companyItemIsClicked) ? (getColorFromResource(getRoot(), R.color.colorPrimary)) : (getColorFromResource(getRoot(), R.color.color_black)));
            }
            // With a null record, all six values stay null before they are written to the views.
            if ((dirtyFlags & 0x11L) != 0) {
                if (companyItem != null) {
                    // read CompanyItem.contactMobileOrPhone
                    companyItemContactMobileOrPhone = companyItem.getContactMobileOrPhone();
                    // read CompanyItem.Name
                    companyItemName = companyItem.Name;
                    // read CompanyItem.contactPhone
                    companyItemContactPhone = companyItem.getContactPhone();
                    // read CompanyItem.contactPosition
                    companyItemContactPosition = companyItem.getContactPosition();
                    // read CompanyItem.Address
                    companyItemAddress = companyItem.Address;
                    // read CompanyItem.contactName
                    companyItemContactName = companyItem.getContactName();
                }
                // read StringUtil.isEmptyStr(CompanyItem.contactMobileOrPhone)
                contactMobileOrPhoneEmpty = StringUtil.isEmptyStr(companyItemContactMobileOrPhone);
                // A non-empty number sets 0x200, which is the only path that runs the "--"
                // comparison below.
                if ((dirtyFlags & 0x11L) != 0) {
                    if(contactMobileOrPhoneEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (companyItem != null) {
                    // read CompanyItem.imported
                    companyItemImported = companyItem.isImported();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    // Imported true gives alpha 0.3 and a non-clickable add button; false gives
                    // alpha 1.0 and a clickable one.
                    if(companyItemImported) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read CompanyItem.imported ? 0.3F : 1.0F
                companyItemImportedAlpha = ((companyItemImported) ? (0.3F) : (1.0F));
                // read !CompanyItem.imported
                companyItemNotImported = !companyItemImported;
            }
        }
        // This runs only when the emptiness check above set 0x200.
        if ((dirtyFlags & 0x200L) != 0) {
            // The null check keeps equals from being called on a missing number.
            if (companyItemContactMobileOrPhone != null) {
                // read CompanyItem.contactMobileOrPhone.equals("--")
                contactMobileOrPhoneIsDash = companyItemContactMobileOrPhone.equals("--");
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if(contactMobileOrPhoneIsDash) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read CompanyItem.contactMobileOrPhone.equals("--") ? View.GONE : View.VISIBLE
            contactMobileOrPhoneDashVisibility = ((contactMobileOrPhoneIsDash) ? (View.GONE) : (View.VISIBLE));
        }
        // Traced cases: an empty number gives GONE; "--" passes the empty check, then gives GONE
        // through the dash branch; "12345" gives VISIBLE. When the number is empty, the dash
        // visibility keeps its default of 0 but is not chosen.
        if ((dirtyFlags & 0x11L) != 0) {
            // read StringUtil.isEmptyStr(CompanyItem.contactMobileOrPhone) ? View.GONE : (CompanyItem.contactMobileOrPhone.equals("--") ? View.GONE : View.VISIBLE)
            callBtnVisibility = ((contactMobileOrPhoneEmpty) ? (View.GONE) : (contactMobileOrPhoneDashVisibility));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The row and both buttons get the same Integer, so any of them can report which
            // position it stands for.
            this.activitySearchItemAddBtn.setTag(companyPostion);
            this.activitySearchItemCallBtn.setTag(companyPostion);
            this.activitySearchItemLay.setTag(companyPostion);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // View.setAlpha exists only from API level 11; below that, only the clickable state
            // changes.
            if (getBuildSdkInt() >= 11) { this.activitySearchItemAddBtn.setAlpha(companyItemImportedAlpha); }
            this.activitySearchItemAddBtn.setClickable(companyItemNotImported);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Texts and call-button visibility refresh only when the record is replaced or
            // everything is invalidated, not on clicked or imported changes.
            TextViewBindingAdapter.setText(this.activitySearchItemAddressT, companyItemAddress);
            TextViewBindingAdapter.setText(this.activitySearchItemCNameT, companyItemContactName);
            this.activitySearchItemCallBtn.setVisibility(callBtnVisibility);
            TextViewBindingAdapter.setText(this.activitySearchItemNameT, companyItemName);
            TextViewBindingAdapter.setText(this.activitySearchItemPhoneT, companyItemContactPhone);
            TextViewBindingAdapter.setText(this.activitySearchItemPostionT, companyItemContactPosition);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The colour was resolved from resources above, so this only applies the chosen int.
            this.activitySearchItemNameT.setTextColor(nameTextColor);
        }
    }

    public static ActivitySearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach flag, then returns
        // the binding for its root.
        return DataBindingUtil.<ActivitySearchItemBinding>inflate(inflater, R.layout.activity_search_item, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_search_item, null, false), bindingComponent);
    }
    public static ActivitySearchItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag; a view from another layout, or one with no tag,
        // throws RuntimeException naming the tag it found.
        if (!"layout/activity_search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchItemBinding(bindingComponent, view);
    }
}
