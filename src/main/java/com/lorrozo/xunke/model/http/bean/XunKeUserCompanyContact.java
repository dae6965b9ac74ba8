/*
 * Holds an observable, parcelable company contact. Each setter writes its field and notifies the
 * matching bindable id. The Parcel constructor and writeToParcel both use the order ContactId,
 * CompanyId, Name, Position, Mobile and QQ, and must stay in step.
 */
package com.lorrozo.xunke.model.http.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import com.lorrozo.xunke.BR;

// notifyPropertyChanged ids are the generated data binding property ids
public class XunKeUserCompanyContact extends BaseObservable implements Parcelable {
    /**
     * No getter or setter exists for this field; it is reached only directly or through the
     * parcel.
     */
    public String ContactId = "";
    public String CompanyId = "";
    public String Name = "";
    public String Position = "";
    public String Mobile = "";
    public String QQ = "";

    public XunKeUserCompanyContact() {

    }

    /**
     * Must read in writeToParcel's order; a mismatch would shift the values into the wrong fields.
     */
    protected XunKeUserCompanyContact(Parcel in) {
        ContactId = in.readString();
        CompanyId = in.readString();
        Name = in.readString();
        Position = in.readString();
        Mobile = in.readString();
        QQ = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ContactId);
        dest.writeString(CompanyId);
        dest.writeString(Name);
        dest.writeString(Position);
        dest.writeString(Mobile);
        dest.writeString(QQ);
    }

    /**
     * XunKeUserCompany passes this to createTypedArrayList when it restores its contact list.
     */
    public static final Creator<XunKeUserCompanyContact> CREATOR = new Creator<XunKeUserCompanyContact>() {
        @Override
        public XunKeUserCompanyContact createFromParcel(Parcel source) {
            return new XunKeUserCompanyContact(source);
        }

        @Override
        public XunKeUserCompanyContact[] newArray(int size) {
            return new XunKeUserCompanyContact[size];
        }
    };

    @Bindable
    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
        notifyPropertyChanged(BR.companyId);
    }

    @Bindable
    public String getName() {
        return Name;
    }

    /**
     * XunKeUserCompany.setContactName edits the cached contact through this method, so observers
     * of this contact see the change too.
     */
    public void setName(String Name) {
        this.Name = Name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
        notifyPropertyChanged(BR.position);
    }

    @Bindable
    public String getMobile() {
        return Mobile;
    }

    /**
     * Name and Mobile together decide whether XunKeUserCompany picks this contact as valid, but
     * the company's cached choice is not reset when either changes.
     */
    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
        notifyPropertyChanged(BR.mobile);
    }

    @Bindable
    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
        notifyPropertyChanged(BR.qQ);
    }
}
