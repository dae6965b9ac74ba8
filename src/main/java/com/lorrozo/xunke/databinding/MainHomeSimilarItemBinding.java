/*
 * Shows one BasicInfo in a detail card. setSimilarInfo stores and observes the object, marks it
 * dirty and schedules a rebind. executeBindings then copies the object's name, address, level,
 * legal person, registered capital, registration date, main industry and main product into text
 * views. It also builds a contact label of the form name [position], stores the contact number as
 * that label's tag, and picks the label's right-hand drawable from the number: transpanse when the
 * number is empty or equals the two-dash string, otherwise home_detail_tab_btn_phone. mDirtyFlags,
 * guarded by the object's lock, holds 0x1 for a new or changed object and 0x2 for a full refresh.
 * executeBindings adds further bits to its local copy to choose the drawable.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.util.StringUtil;

public class MainHomeSimilarItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Indexes 10 to 12 of the bindings array are filled by id. These three views receive no data
     * and keep their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView activitySimilarAbbrAddress;
    public final TextView activitySimilarAbbrCNameT;
    public final TextView activitySimilarAbbrIndustry;
    public final RelativeLayout activitySimilarAbbrLabLay;
    public final TextView activitySimilarAbbrNameT;
    public final TableLayout activitySimilarAbbrTLay1;
    public final ImageView activitySimilarCenterLine;
    private final LinearLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView9;
    private BasicInfo mSimilarInfo;
    /**
     * All bits are set at construction, so bindings count as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.activity_similar_abbr_labLay, 10);
        sViewsWithIds.put(R.id.activity_similar_centerLine, 11);
        sViewsWithIds.put(R.id.activity_similar_abbr_tLay1, 12);
    }

    /**
     * Thirteen slots: indexes 0 to 9 are bound views whose tags are cleared, and 10 to 12 come
     * from sViewsWithIds. The single observed slot that super reserves is used by setSimilarInfo
     * at index 0.
     */
    public MainHomeSimilarItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.activitySimilarAbbrAddress = (TextView) bindings[7];
        this.activitySimilarAbbrAddress.setTag(null);
        this.activitySimilarAbbrCNameT = (TextView) bindings[2];
        this.activitySimilarAbbrCNameT.setTag(null);
        this.activitySimilarAbbrIndustry = (TextView) bindings[8];
        this.activitySimilarAbbrIndustry.setTag(null);
        this.activitySimilarAbbrLabLay = (RelativeLayout) bindings[10];
        this.activitySimilarAbbrNameT = (TextView) bindings[1];
        this.activitySimilarAbbrNameT.setTag(null);
        this.activitySimilarAbbrTLay1 = (TableLayout) bindings[12];
        this.activitySimilarCenterLine = (ImageView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so a full refresh recomputes every text and the
            // drawable even while mSimilarInfo is null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.similarInfo is accepted, and a value of another type throws ClassCastException
        // at the cast. Other ids return false.
        switch (variableId) {
            case BR.similarInfo:
                setSimilarInfo((BasicInfo) variable);
                return true;
        }
        return false;
    }

    public void setSimilarInfo(BasicInfo SimilarInfo) {
        // Re-registers slot 0 on the new object, dropping the listener on the previous one, before
        // the field is replaced.
        updateRegistration(0, SimilarInfo);
        this.mSimilarInfo = SimilarInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.similarInfo);
        super.requestRebind();
    }

    public BasicInfo getSimilarInfo() {
        return mSimilarInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSimilarInfo((BasicInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSimilarInfo(BasicInfo SimilarInfo, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice sets bit 0x1. Changes to single properties return false
            // and leave the flags untouched.
            case BR._all: {
                synchronized (this) {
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
        synchronized (this) {
            // Copy and clear under the lock, so any change made during this pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable contactDrawableRight = null;
        java.lang.String similarInfoLevelText = null;
        java.lang.String similarInfoGetRegistrationDate = null;
        java.lang.String similarInfoContactNamePrefix = null;
        java.lang.String similarInfoLevelInteger = null;
        java.lang.String similarInfoAddress = null;
        java.lang.String similarInfoLegalPerson = null;
        java.lang.String similarInfoContactLabel = null;
        com.lorrozo.xunke.model.http.bean.BasicInfo similarInfo = mSimilarInfo;
        boolean contactPhoneEmpty = false;
        java.lang.String similarInfoContactPosition = null;
        java.lang.String similarInfoContactName = null;
        Drawable phoneDrawable = null;
        boolean contactPhonePlaceholder = false;
        java.lang.String similarInfoName = null;
        java.lang.String similarInfoContactMobileOrPhone = null;
        java.lang.String similarInfoRegisteredCapital = null;
        java.lang.String similarInfoMainIndustry = null;
        java.lang.String similarInfoMainProduct = null;


        // Either 0x1 or 0x2 recomputes everything. With a null similarInfo all getter results stay
        // null, but the steps after the null check still run. Java string concatenation turns a
        // null part into the text null, so a null level shows as null and a missing object gives
        // the label null [null]. For example, contact name Ann and position Manager give the label
        // Ann [Manager].
        if ((dirtyFlags & 0x3L) != 0) {


                if (similarInfo != null) {
                    // read similarInfo.Address
                    similarInfoAddress = similarInfo.Address;
                    // read similarInfo.getLevel()
                    similarInfoLevelInteger = similarInfo.getLevel();
                    // read similarInfo.LegalPerson
                    similarInfoLegalPerson = similarInfo.LegalPerson;
                    // read similarInfo.getRegistrationDate()
                    similarInfoGetRegistrationDate = similarInfo.getRegistrationDate();
                    // read similarInfo.getRegisteredCapital()
                    similarInfoRegisteredCapital = similarInfo.getRegisteredCapital();
                    // read similarInfo.getMainProduct()
                    similarInfoMainProduct = similarInfo.getMainProduct();
                    // read similarInfo.Name
                    similarInfoName = similarInfo.Name;
                    // read similarInfo.getMainIndustry()
                    similarInfoMainIndustry = similarInfo.getMainIndustry();
                    // read similarInfo.getContactPosition()
                    similarInfoContactPosition = similarInfo.getContactPosition();
                    // read similarInfo.getContactMobileOrPhone()
                    similarInfoContactMobileOrPhone = similarInfo.getContactMobileOrPhone();
                    // read similarInfo.getContactName()
                    similarInfoContactName = similarInfo.getContactName();
                }
                // read StringUtil.isEmptyStr(similarInfo.getContactMobileOrPhone())
                contactPhoneEmpty = StringUtil.isEmptyStr(similarInfoContactMobileOrPhone);
                // read (similarInfo.getLevel()) + ("")
                similarInfoLevelText = (similarInfoLevelInteger) + ("");
                // read (similarInfo.getContactName()) + (" [")
                similarInfoContactNamePrefix = (similarInfoContactName) + (" [");
            // 0x8 marks an empty number. That skips the 0x4 block entirely, so no phone drawable
            // is looked up in that case.
            if ((dirtyFlags & 0x3L) != 0) {
                // a non-empty number still needs the phone drawable resolved below
                if (contactPhoneEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read ((similarInfo.getContactName()) + (" [")) + (similarInfo.getContactPosition()) + ("]")
            similarInfoContactLabel = ((similarInfoContactNamePrefix) + (similarInfoContactPosition)) + ("]");
        }
        // Compares the number with the literal two-dash string. The null check avoids calling
        // equals on a null number.
        if ((dirtyFlags & 0x4L) != 0) {

                // read similarInfo.getContactMobileOrPhone().equals("--")
                contactPhonePlaceholder = (similarInfoContactMobileOrPhone) != null ? (similarInfoContactMobileOrPhone.equals("--")) : false;
            // 0x20 records a number equal to the two-dash string and 0x10 any other. The drawable
            // choice itself reads contactPhonePlaceholder directly.
            if ((dirtyFlags & 0x4L) != 0) {
                if (contactPhonePlaceholder) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read contactPhonePlaceholder ? @drawable/transpanse : @drawable/home_detail_tab_btn_phone
            phoneDrawable = contactPhonePlaceholder ? getDrawableFromResource(getRoot(), R.drawable.transpanse) : getDrawableFromResource(getRoot(), R.drawable.home_detail_tab_btn_phone);
        }
        // An empty number gets transpanse without using phoneDrawable. For a non-empty number the
        // value comes from the step above: the two-dash string gives transpanse, and any other
        // number gives home_detail_tab_btn_phone.
        if ((dirtyFlags & 0x3L) != 0) {

            // read contactPhoneEmpty ? @drawable/transpanse : phoneDrawable
            contactDrawableRight = contactPhoneEmpty ? getDrawableFromResource(getRoot(), R.drawable.transpanse) : phoneDrawable;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.activitySimilarAbbrAddress, similarInfoAddress);
            TextViewBindingAdapter.setDrawableRight(this.activitySimilarAbbrCNameT, contactDrawableRight);
            // The contact number, possibly null, replaces the tag the constructor cleared, so it
            // can be read back from this view.
            this.activitySimilarAbbrCNameT.setTag(similarInfoContactMobileOrPhone);
            TextViewBindingAdapter.setText(this.activitySimilarAbbrCNameT, similarInfoContactLabel);
            TextViewBindingAdapter.setText(this.activitySimilarAbbrIndustry, similarInfoMainIndustry);
            TextViewBindingAdapter.setText(this.activitySimilarAbbrNameT, similarInfoName);
            TextViewBindingAdapter.setText(this.mboundView3, similarInfoLevelText);
            TextViewBindingAdapter.setText(this.mboundView4, similarInfoLegalPerson);
            TextViewBindingAdapter.setText(this.mboundView5, similarInfoRegisteredCapital);
            TextViewBindingAdapter.setText(this.mboundView6, similarInfoGetRegistrationDate);
            TextViewBindingAdapter.setText(this.mboundView9, similarInfoMainProduct);
        }
    }

    public static MainHomeSimilarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeSimilarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainHomeSimilarItemBinding>inflate(inflater, R.layout.main_home_similar_item, root, attachToRoot, bindingComponent);
    }

    public static MainHomeSimilarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeSimilarItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind's tag check.
        return bind(inflater.inflate(R.layout.main_home_similar_item, null, false), bindingComponent);
    }

    public static MainHomeSimilarItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeSimilarItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root tag of main_home_similar_item. Any other view throws
        // RuntimeException naming the tag found.
        if (!"layout/main_home_similar_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHomeSimilarItemBinding(bindingComponent, view);
    }
}
