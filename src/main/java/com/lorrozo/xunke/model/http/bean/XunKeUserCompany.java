/*
 * Holds an observable, parcelable company record with an optional list of contacts. Derived
 * bindable getters format the registration date and its age in years. They also pick one valid
 * contact, cached in the transient field validContact. The contact getters and setters go through
 * that cached contact, so an edit reaches the Contacts list only when the cached contact came from
 * the list. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.lorrozo.xunke.model.http.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;

import java.util.Date;
import java.util.List;

// notifyPropertyChanged ids are the generated data binding property ids
public class XunKeUserCompany extends BaseObservable implements Parcelable {
    public String CompanyId = "";
    public String UserName = "";
    public String Name = "";
    public String Address = "";
    public String Industry = "";
    public long RegistTime = 0;
    public String RegistCapital = "";
    public String StaffNub = "";
    public String BusModel = "";
    public String MainProduct = "";
    public String Legal = "";
    public String CompanyDesc = "";
    /**
     * May be null, which getvalidContact treats differently from an empty list.
     */
    public List<XunKeUserCompanyContact> Contacts;

    public XunKeUserCompany() {

    }

    /**
     * Reads in the same order writeToParcel writes. validContact is not restored, so it is
     * recomputed on first use.
     */
    protected XunKeUserCompany(Parcel in) {
        CompanyId = in.readString();
        UserName = in.readString();
        Name = in.readString();
        Address = in.readString();
        Industry = in.readString();
        RegistTime = in.readLong();
        RegistCapital = in.readString();
        StaffNub = in.readString();
        BusModel = in.readString();
        MainProduct = in.readString();
        Legal = in.readString();
        CompanyDesc = in.readString();
        // Pairs with writeTypedList; a null list is restored as null and an empty list as empty.
        Contacts = in.createTypedArrayList(XunKeUserCompanyContact.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CompanyId);
        dest.writeString(UserName);
        dest.writeString(Name);
        dest.writeString(Address);
        dest.writeString(Industry);
        dest.writeLong(RegistTime);
        dest.writeString(RegistCapital);
        dest.writeString(StaffNub);
        dest.writeString(BusModel);
        dest.writeString(MainProduct);
        dest.writeString(Legal);
        dest.writeString(CompanyDesc);
        dest.writeTypedList(Contacts);
    }

    public static final Creator<XunKeUserCompany> CREATOR = new Creator<XunKeUserCompany>() {
        @Override
        public XunKeUserCompany createFromParcel(Parcel source) {
            return new XunKeUserCompany(source);
        }

        @Override
        public XunKeUserCompany[] newArray(int size) {
            return new XunKeUserCompany[size];
        }
    };

    @Bindable
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
        notifyPropertyChanged(BR.address);
    }

    @Bindable
    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String Industry) {
        this.Industry = Industry;
        notifyPropertyChanged(BR.industry);
    }

    @Bindable
    public long getRegistTime() {
        return RegistTime;
    }

    /**
     * Notifies registTimes and registYear, both derived from RegistTime; the setter's name ends in
     * s to match the bindable getter.
     */
    public void setRegistTimes(long RegistTime) {
        this.RegistTime = RegistTime;
        notifyPropertyChanged(BR.registTimes);
        notifyPropertyChanged(BR.registYear);
    }

    @Bindable
    public String getRegistTimes() {
        // A RegistTime of 0 shows as an empty string instead of a date.
        return 0 == getRegistTime() ? "" : DateUtil.formatDate(new Date(RegistTime), "yyyy-MM-dd");
    }

    @Bindable
    public String getRegistCapital() {
        return RegistCapital;
    }

    public void setRegistCapital(String RegistCapital) {
        this.RegistCapital = RegistCapital;
        notifyPropertyChanged(BR.registCapital);
    }

    @Bindable
    public String getMainProduct() {
        return MainProduct;
    }

    public void setMainProduct(String MainProduct) {
        this.MainProduct = MainProduct;
        notifyPropertyChanged(BR.mainProduct);
    }

    @Bindable
    public String getLegal() {
        return Legal;
    }

    public void setLegal(String Legal) {
        this.Legal = Legal;
        notifyPropertyChanged(BR.legal);
    }

    @Bindable
    public String getRegistYear() {
        // A RegistTime of 0 shows "--". Otherwise DateUtil.fromDate's result is divided by 365
        // with integer truncation, so 800 gives "2年" and 364 gives "0年".
        if (0 == RegistTime) {
            return "--";
        } else {
            int nub = DateUtil.fromDate(new Date(RegistTime));
            int year = nub / 365;
            return year + "年";
        }
    }

    /**
     * Cache for getvalidContact; never parcelled nor stored.
     */
    public transient XunKeUserCompanyContact validContact = null;

    // first contact with both a name and a mobile number; null if the list has none
    @Bindable
    public XunKeUserCompanyContact getvalidContact() {
        // Once set, the cache is kept even if Contacts is later replaced or edited.
        if (validContact != null) return validContact;
        if (Contacts != null) {
            for (XunKeUserCompanyContact item : Contacts) {
                String _name = item.Name, mobile = item.Mobile;

                // Both the name and the mobile must be non-empty; a contact with a name but no
                // mobile is skipped.
                if (!(StringUtil.isEmptyStr(_name) || StringUtil.isEmptyStr(mobile))) {
                    validContact = item;
                    break;
                }
            }
        }else
            validContact=new XunKeUserCompanyContact();
        return this.validContact;
    }

    @Bindable
    public String getContactName() {
        XunKeUserCompanyContact _contact = getvalidContact();
        // The null check covers a list that has no valid entry.
        return _contact == null ? "" :_contact.Name;
    }

    public void setContactName(String ContactName) {
        // When no contact qualifies, a blank contact is created and cached; it exists only in
        // validContact and is not added to Contacts or parcelled.
        validContact = getvalidContact();
        if (validContact == null) validContact = new XunKeUserCompanyContact();
        validContact.setName(ContactName);
        notifyPropertyChanged(BR.contactName);
    }

    @Bindable
    public String getContactPostion() {
        XunKeUserCompanyContact _contact = getvalidContact();
        return _contact == null ? "" :_contact.Position;
    }

    public void setContactPostion(String ContactPostion) {
        validContact = getvalidContact();
        if (validContact == null) validContact = new XunKeUserCompanyContact();
        validContact.setPosition(ContactPostion);
        notifyPropertyChanged(BR.contactPostion);
    }

    @Bindable
    public String getContactMobile() {
        XunKeUserCompanyContact _contact = getvalidContact();
        return _contact == null ? "" : _contact.Mobile;
    }

    public void setContactMobile(String ContactMobile) {
        validContact = getvalidContact();
        if (validContact == null) validContact = new XunKeUserCompanyContact();
        validContact.setMobile(ContactMobile);
        notifyPropertyChanged(BR.contactMobile);
    }

    public String getContactShow() {
        // For example, name "Li" and position "Manager" give "Li[Manager]"; with no valid contact
        // the result is "[]".
        return getContactName() + "[" + getContactPostion() + "]";
    }
}
