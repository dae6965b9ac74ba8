/*
 * Binds a customer list row's views to a Cust record and a ManageHandler, using a bit mask of
 * dirty flags so each rebind touches only the views whose inputs changed. Setters and
 * observed-field callbacks set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, reads values from the customer, and pushes text, visibility, tags
 * and click listeners to the views. Clicks reach the handler through small reusable listener
 * objects. Bit 0x1 stands for the customer object, 0x2 for the handler, 0x4 and 0x8 for two
 * observed customer fields, and 0x10 for a full refresh.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.util.StringUtil;

public class MainManageItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 10 to 14 for views that have an id but no bound expression,
     * so mapBindings can still fill their fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smContentView, 10);
        sViewsWithIds.put(R.id.main_manage_item_contLay, 11);
        sViewsWithIds.put(R.id.main_manage_item_bottomLay, 12);
        sViewsWithIds.put(R.id.main_manage_item_stepT, 13);
        sViewsWithIds.put(R.id.smMenuViewRight, 14);
    }
    // views
    public final android.widget.TextView mainManageItemAddressT;
    public final android.widget.FrameLayout mainManageItemBottomLay;
    public final android.widget.TextView mainManageItemCNameT;
    public final android.widget.TextView mainManageItemCPhoneT;
    public final android.widget.TextView mainManageItemCPositionT;
    public final android.widget.LinearLayout mainManageItemContLay;
    public final android.widget.TextView mainManageItemCustNameT;
    public final android.widget.ImageButton mainManageItemPhoneBtn;
    public final android.widget.TextView mainManageItemRecordT;
    public final android.widget.ImageView mainManageItemSmsBtn;
    public final android.widget.TextView mainManageItemStepT;
    public final com.tubb.smrv.SwipeHorizontalMenuLayout manageItemMainLay;
    /**
     * Row view in slot 9 with no id, bound only to the delete click listener and the customer id
     * tag.
     */
    private final android.widget.ImageButton mboundView9;
    public final android.widget.LinearLayout smContentView;
    public final android.widget.FrameLayout smMenuViewRight;
    // variables
    private com.lorrozo.xunke.model.data.bean.Cust mManageCust;
    private com.lorrozo.xunke.view.manage.ManageHandler mManagehandler;
    private RecordClickListener mRecordClickListener;
    private PhoneClickListener mPhoneClickListener;
    private SkipToDetailListener mSkipToDetailListener;
    private SmsClickListener mSmsClickListener;
    private DeleteClickListener mDeleteClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public MainManageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The trailing 1 reserves one observable slot, slot 0, which setManageCust registers the
        // customer in and onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // Collects the layout's 15 views into one array indexed by binding slot; the casts below
        // rely on each slot holding that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mainManageItemAddressT = (android.widget.TextView) bindings[7];
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the tag
        // free for the customer id set in executeBindings.
        this.mainManageItemAddressT.setTag(null);
        this.mainManageItemBottomLay = (android.widget.FrameLayout) bindings[12];
        this.mainManageItemCNameT = (android.widget.TextView) bindings[4];
        this.mainManageItemCNameT.setTag(null);
        this.mainManageItemCPhoneT = (android.widget.TextView) bindings[6];
        this.mainManageItemCPhoneT.setTag(null);
        this.mainManageItemCPositionT = (android.widget.TextView) bindings[5];
        this.mainManageItemCPositionT.setTag(null);
        this.mainManageItemContLay = (android.widget.LinearLayout) bindings[11];
        this.mainManageItemCustNameT = (android.widget.TextView) bindings[1];
        this.mainManageItemCustNameT.setTag(null);
        this.mainManageItemPhoneBtn = (android.widget.ImageButton) bindings[2];
        this.mainManageItemPhoneBtn.setTag(null);
        this.mainManageItemRecordT = (android.widget.TextView) bindings[8];
        this.mainManageItemRecordT.setTag(null);
        this.mainManageItemSmsBtn = (android.widget.ImageView) bindings[3];
        this.mainManageItemSmsBtn.setTag(null);
        this.mainManageItemStepT = (android.widget.TextView) bindings[13];
        this.manageItemMainLay = (com.tubb.smrv.SwipeHorizontalMenuLayout) bindings[0];
        this.manageItemMainLay.setTag(null);
        this.mboundView9 = (android.widget.ImageButton) bindings[9];
        this.mboundView9.setTag(null);
        this.smContentView = (android.widget.LinearLayout) bindings[10];
        this.smMenuViewRight = (android.widget.FrameLayout) bindings[14];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x10 alone still passes every mask test in
                // executeBindings, so no pending change is lost.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the internal ones executeBindings adds only to its local
            // copy, counts as pending; the stored mask holds only setter and field bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setManageCust((com.lorrozo.xunke.model.data.bean.Cust) variable);
        }
        else if (49 == variableId) {
            setManagehandler((com.lorrozo.xunke.view.manage.ManageHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setManagehandler(com.lorrozo.xunke.view.manage.ManageHandler Managehandler) {
        this.mManagehandler = Managehandler;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebuild only the five click listeners, leaving texts and
            // visibilities untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.managehandler);
        super.requestRebind();
    }
    public com.lorrozo.xunke.view.manage.ManageHandler getManagehandler() {
        return mManagehandler;
    }
    public void setManageCust(com.lorrozo.xunke.model.data.bean.Cust ManageCust) {
        // Moves the change observer from the previous customer to this one, or drops it when null,
        // so field changes on an old row item stop marking this row dirty.
        updateRegistration(0, ManageCust);
        this.mManageCust = ManageCust;
        synchronized(this) {
            // Bit 0x1 passes every customer-related mask (0x11, 0x15, 0x19), so replacing the
            // customer refreshes all text, tags and button visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.manageCust);
        super.requestRebind();
    }
    public com.lorrozo.xunke.model.data.bean.Cust getManageCust() {
        return mManageCust;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeManageCust((com.lorrozo.xunke.model.data.bean.Cust) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and marks everything from the customer. Id 21 sets
     * 0x8, which only re-reads the address, and id 26 sets 0x4, which only re-reads the customer
     * name. Other ids return false and trigger nothing.
     */
    private boolean onChangeManageCust(com.lorrozo.xunke.model.data.bean.Cust ManageCust, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean managecontactMobileOrPhoneEmpty = false;
        java.lang.String managecontactMobileOrPhone = null;
        android.view.View.OnClickListener managehandlerRecordClickManage = null;
        java.lang.String managecontactPhones = null;
        int smsBtnVisibility = 0;
        java.lang.String managecontactPhoneForSms = null;
        android.view.View.OnClickListener managehandlerPhoneClickManage = null;
        android.view.View.OnClickListener managehandlerSkipToDetailManage = null;
        boolean managecontactPhoneEmpty = false;
        java.lang.String managecontactName = null;
        android.view.View.OnClickListener managehandlerSmsClickManage = null;
        java.lang.String managecontactPostion = null;
        java.lang.String managecustAddress = null;
        java.lang.String manageManageCustCustId = null;
        java.lang.String manageManageCustCustName = null;
        // Reads both variables once into locals so the whole pass works on one consistent pair
        // even if a setter replaces them mid-pass.
        com.lorrozo.xunke.model.data.bean.Cust manageManageCust = mManageCust;
        com.lorrozo.xunke.view.manage.ManageHandler managehandler = mManagehandler;
        android.view.View.OnClickListener managehandlerDeleteClickManage = null;
        boolean managecontactPhoneIsDashes = false;
        int managecontactPhoneDashesVisibility = 0;
        boolean managecontactMobileOrPhoneIsDashes = false;
        int managecontactMobileOrPhoneDashesVisibility = 0;
        int phoneBtnVisibility = 0;

        if ((dirtyFlags & 0x11L) != 0) {

                // With a null customer every string stays null, so the texts are cleared and the
                // tags are reset to null.
                if (manageManageCust != null) {
                    managecontactPhones = manageManageCust.getContactPhone();
                    managecontactMobileOrPhone = manageManageCust.getContactMobileOrPhone();
                    // The same contact phone is read twice: one copy feeds the phone text and the
                    // other drives the SMS button's visibility.
                    managecontactPhoneForSms = manageManageCust.getContactPhone();
                    managecontactPostion = manageManageCust.getContactPostion();
                    managecontactName = manageManageCust.getContactName();
                    manageManageCustCustId = manageManageCust.cust_id;
                }

                managecontactMobileOrPhoneEmpty = StringUtil.isEmptyStr(managecontactMobileOrPhone);
                managecontactPhoneEmpty = StringUtil.isEmptyStr(managecontactPhoneForSms);
            // the "--" placeholder check only runs when the value isn't empty
            if((dirtyFlags & 0x11L) != 0) {
                if(managecontactMobileOrPhoneEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(managecontactPhoneEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (manageManageCust != null) {
                    manageManageCustCustName = manageManageCust.getCust_name();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (manageManageCust != null) {
                    managecustAddress = manageManageCust.getCust_address();
                }
        }
        // Listener objects are created once and then reused; each pass just points them at the
        // current handler. With a null handler all five stay null, so the views below get their
        // click listeners removed.
        if ((dirtyFlags & 0x12L) != 0) {

                if (managehandler != null) {
                    managehandlerRecordClickManage = (((mRecordClickListener == null) ? (mRecordClickListener = new RecordClickListener()) : mRecordClickListener).setValue(managehandler));
                    managehandlerPhoneClickManage = (((mPhoneClickListener == null) ? (mPhoneClickListener = new PhoneClickListener()) : mPhoneClickListener).setValue(managehandler));
                    managehandlerSkipToDetailManage = (((mSkipToDetailListener == null) ? (mSkipToDetailListener = new SkipToDetailListener()) : mSkipToDetailListener).setValue(managehandler));
                    managehandlerSmsClickManage = (((mSmsClickListener == null) ? (mSmsClickListener = new SmsClickListener()) : mSmsClickListener).setValue(managehandler));
                    managehandlerDeleteClickManage = (((mDeleteClickListener == null) ? (mDeleteClickListener = new DeleteClickListener()) : mDeleteClickListener).setValue(managehandler));
                }
        }
        // Bit 0x80 is set only when the contact phone is not empty. In that case "--" hides the
        // button with GONE, and any other value, for example "12345", leaves it VISIBLE.
        if ((dirtyFlags & 0x80L) != 0) {
                if (managecontactPhoneForSms != null) {
                    managecontactPhoneIsDashes = managecontactPhoneForSms.equals("--");
                }
                managecontactPhoneDashesVisibility = ((managecontactPhoneIsDashes) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x800L) != 0) {
                if (managecontactMobileOrPhone != null) {
                    managecontactMobileOrPhoneIsDashes = managecontactMobileOrPhone.equals("--");
                }
                managecontactMobileOrPhoneDashesVisibility = ((managecontactMobileOrPhoneIsDashes) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

                // Traced for a contact phone of "--": not empty, so 0x80 is set, the dashes test
                // yields GONE, and the SMS button is hidden. An empty value short-circuits to GONE
                // without the dashes check.
                smsBtnVisibility = ((managecontactPhoneEmpty) ? (android.view.View.GONE) : (managecontactPhoneDashesVisibility));
                // The call button follows the same rule, using the mobile-or-phone value and bit
                // 0x800 instead of the contact phone.
                phoneBtnVisibility = ((managecontactMobileOrPhoneEmpty) ? (android.view.View.GONE) : (managecontactMobileOrPhoneDashesVisibility));
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // Runs for a new customer, a full refresh, or a change to the field behind bit
                // 0x8.
                TextViewBindingAdapter.setText(this.mainManageItemAddressT, managecustAddress);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                TextViewBindingAdapter.setText(this.mainManageItemCustNameT, manageManageCustCustName);
        }
        // Runs only when the handler changed or on a full refresh. Because the listener objects
        // are reused, re-setting them here just attaches the current instances again.
        if ((dirtyFlags & 0x12L) != 0) {

                this.mainManageItemPhoneBtn.setOnClickListener(managehandlerPhoneClickManage);
                this.mainManageItemRecordT.setOnClickListener(managehandlerRecordClickManage);
                this.mainManageItemSmsBtn.setOnClickListener(managehandlerSmsClickManage);
                this.manageItemMainLay.setOnClickListener(managehandlerSkipToDetailManage);
                this.mboundView9.setOnClickListener(managehandlerDeleteClickManage);
        }
        if ((dirtyFlags & 0x11L) != 0) {

                TextViewBindingAdapter.setText(this.mainManageItemCNameT, managecontactName);
                TextViewBindingAdapter.setText(this.mainManageItemCPhoneT, managecontactPhones);
                TextViewBindingAdapter.setText(this.mainManageItemCPositionT, managecontactPostion);
                this.mainManageItemPhoneBtn.setVisibility(phoneBtnVisibility);
                // Each clickable view is tagged with the customer id, so a handler that receives
                // the clicked View can find the customer through getTag.
                this.mainManageItemPhoneBtn.setTag(manageManageCustCustId);
                this.mainManageItemRecordT.setTag(manageManageCustCustId);
                this.mainManageItemSmsBtn.setVisibility(smsBtnVisibility);
                this.mainManageItemSmsBtn.setTag(manageManageCustCustId);
                this.manageItemMainLay.setTag(manageManageCustCustId);
                this.mboundView9.setTag(manageManageCustCustId);
        }
    }
    // Listener Stub Implementations
    public static class RecordClickListener implements android.view.View.OnClickListener {
        private com.lorrozo.xunke.view.manage.ManageHandler value;
        public RecordClickListener setValue(com.lorrozo.xunke.view.manage.ManageHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.recordClick(arg0); 
        }
    }
    /**
     * Same pattern as RecordClickListener, forwarding to phoneClick; it is attached to the call
     * button.
     */
    public static class PhoneClickListener implements android.view.View.OnClickListener {
        private com.lorrozo.xunke.view.manage.ManageHandler value;
        public PhoneClickListener setValue(com.lorrozo.xunke.view.manage.ManageHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.phoneClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to skipToDetail; it is attached to the row's root swipe layout, so
     * tapping the row body reaches it.
     */
    public static class SkipToDetailListener implements android.view.View.OnClickListener {
        private com.lorrozo.xunke.view.manage.ManageHandler value;
        public SkipToDetailListener setValue(com.lorrozo.xunke.view.manage.ManageHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.skipToDetail(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to smsClick; it is attached to the SMS image view.
     */
    public static class SmsClickListener implements android.view.View.OnClickListener {
        private com.lorrozo.xunke.view.manage.ManageHandler value;
        public SmsClickListener setValue(com.lorrozo.xunke.view.manage.ManageHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.smsClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to the handler's delete method; it is attached to the row view in
     * slot 9.
     */
    public static class DeleteClickListener implements android.view.View.OnClickListener {
        private com.lorrozo.xunke.view.manage.ManageHandler value;
        public DeleteClickListener setValue(com.lorrozo.xunke.view.manage.ManageHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteClcik(arg0); 
        }
    }

    /**
     * Inflates the row layout with the default binding component, optionally attaching it to the
     * given parent.
     */
    public static MainManageItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainManageItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainManageItemBinding>inflate(inflater, com.lorrozo.xunke.R.layout.main_manage_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout without a parent, so layout params that depend on a parent are not
     * applied until the row is added somewhere.
     */
    public static MainManageItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainManageItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.main_manage_item, null, false), bindingComponent);
    }
    public static MainManageItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root tag check makes sure the view was inflated from this row layout; any other view
     * throws instead of being cast into the wrong fields.
     */
    public static MainManageItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/main_manage_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainManageItemBinding(bindingComponent, view);
    }
}
