/*
 * Holds one customer as a row of the CUST table, shows it through Android data binding and passes
 * it between components as a Parcelable. The annotated public fields map onto table columns, which
 * the StorIO resolvers in this package read and write. The setters that call notifyPropertyChanged
 * keep bound views in step. Other methods derive display values: a primary contact picked from
 * Contacts, phone, name, address and position taken from belowContact, a short date from
 * regist_time, and a step drawable, colour and label from curr_step through BaseData.Step.
 * setCust_remarks parses a JSON remark and copies the registered capital and email out of it.
 */
package com.lorrozo.xunke.model.data.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lorrozo.xunke.BR;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The table name here must equal the one the delete resolver hard-codes, and each column name must
 * equal the string the get resolver looks up.
 */
@StorIOSQLiteType(table = "CUST")
public class Cust extends BaseObservable implements Parcelable {

    /**
     * Primary key of the row; it stays null until the row comes from the database, and the delete
     * resolver matches on it.
     */
    @StorIOSQLiteColumn(key = true,name = "_id")
    public Long id ;
    @StorIOSQLiteColumn(name = "CUST_ID")
    @NonNull
    public String cust_id = "";
    /**
     * Every construction, including the cursor and parcel paths, reads the current user from
     * UserSharedManager first; those paths then replace the value.
     */
    @StorIOSQLiteColumn(name = "USER_ID")
    public String user_id = UserSharedManager.getUserSharedManager().getUser().UserName;
    @StorIOSQLiteColumn(name = "CUST_NAME")
    public String cust_name = "";
    @StorIOSQLiteColumn(name = "CUST_FAX")
    public String cust_fax = "";
    @StorIOSQLiteColumn(name = "CUST_PHONE")
    public String cust_phone = "";
    @StorIOSQLiteColumn(name = "CUST_REGION")
    public String cust_region = "";
    @StorIOSQLiteColumn(name = "CUST_ADDRESS")
    public String cust_address = "";
    @StorIOSQLiteColumn(name = "CUST_LONGITUDE")
    public String cust_longitude = "";
    @StorIOSQLiteColumn(name = "CUST_LATITUDE")
    public String cust_latitude = "";
    @StorIOSQLiteColumn(name = "CUST_WEBSITE")
    public String cust_website = "";
    @StorIOSQLiteColumn(name = "CUST_LEVEL")
    public String cust_level = "";
    @StorIOSQLiteColumn(name = "CUST_INDUSTRY")
    public String cust_industry = "";
    @StorIOSQLiteColumn(name = "CUST_LEGAL")
    public String cust_legal = "";
    @StorIOSQLiteColumn(name = "CUST_MAINPRODUCT")
    public String cust_mainproduct = "";
    @StorIOSQLiteColumn(name = "CUST_INTRODUCTION")
    public String cust_introduction = "";
    @StorIOSQLiteColumn(name = "CUST_REMARKS")
    public String cust_remarks = "";
    @StorIOSQLiteColumn(name = "MARK")
    public String mark = "";
    /**
     * Defaults to 1, and the get resolver keeps this 1 when DELETE_FLAG is NULL.
     */
    @StorIOSQLiteColumn(name = "DELETE_FLAG")
    public Integer delete_flag =1;
    @StorIOSQLiteColumn(name = "DELETE_TIME")
    public String delete_time = "";
    @StorIOSQLiteColumn(name = "CREATE_TIME")
    public String create_time = "";
    @StorIOSQLiteColumn(name = "REGIST_TIME")
    public String regist_time = "";
    @StorIOSQLiteColumn(name = "CURR_STEP")
    public String curr_step = "";
    @StorIOSQLiteColumn(name = "CUST_INTENSTION")
    public Integer cust_intenstion = 1;
    @StorIOSQLiteColumn(name = "CUST_ERROR_TYPE")
    public String cust_error_type = "";
    /**
     * Bound as recordCount; the backing field is declared further down and is carried in the
     * parcel, not in the table.
     */
    @Bindable
    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
        notifyPropertyChanged(BR.recordCount);
    }

    /**
     * Defaults to 0L; it is neither written to nor read from the parcel.
     */
    @StorIOSQLiteColumn(name = "STEP_CHANGE_TIME")
    public Long step_change_time = 0L;
    @StorIOSQLiteColumn(name = "EMAIL")
    public String EmailStr = "";
    /**
     * Unlike the other text columns it has no "" default, so it is null until a setter, the cursor
     * or the parcel fills it; the column name is matched letter for letter by the get resolver.
     */
    @StorIOSQLiteColumn(name = "REGISTER_CApITAL")
    public String RegisterCapitalStr;

    @Bindable
    public boolean isImported() {
        return isImported;
    }

    @Bindable
    public String getCurr_step() {
        return curr_step;
    }

    public void setCurr_step(String curr_step) {
        this.curr_step = curr_step;
        notifyPropertyChanged(BR.curr_step);
    }

    public void setImported(boolean imported) {
        isImported = imported;
        notifyPropertyChanged(BR.imported);
    }

    /**
     * UI state only: these flags have no column and live just in memory and in the parcel, written
     * as one byte each.
     */
    public boolean isImported = false;
    public boolean isClicked = false;

    @Bindable
    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
        notifyPropertyChanged(BR.clicked);
    }

    /**
     * Not table columns; belowContact is the contact used by the getContact* helpers, and while it
     * is null they return cust_phone or "".
     */
    public Contact belowContact = null;
    /**
     * Each new instance gets an id from SysUtil.getsID(); the parcel constructor overwrites it
     * with the sender's value.
     */
    public String ClientId = new SysUtil().getsID();
    public List<Contact> Contacts = null;
    public List<Record> Records = null;
    public Record belowRecord = null;
    public int recordCount=0;

    @Bindable
    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
        notifyPropertyChanged(BR.cust_name);
    }

    @Bindable
    public String getCust_address() {
        return cust_address;
    }

    public void setCust_address(String cust_address) {
        this.cust_address = cust_address;
        notifyPropertyChanged(BR.cust_address);
    }

    @Bindable
    public Contact getBelowContact() {
        return belowContact;
    }

    public void setBelowContact(Contact belowContact) {
        this.belowContact = belowContact;
        notifyPropertyChanged(BR.belowContact);
    }

    /**
     * Keeps the contacts that have a name and at least one of tel or mobile, then returns the
     * first kept one with a position, else the first kept one, else null; Contacts is iterated
     * directly, so it must be set before the call.
     */
    public Contact getValidContacts() {
        List<Contact> rContacts = new ArrayList<Contact>();
        for (com.lorrozo.xunke.model.data.bean.Contact item : Contacts) {
            String Name = item.contact_name;
            String MobliePhone = item.contact_mobile;
            String Phone = item.contact_tel;
            if (!StringUtil.isEmptyStr(Name) && (!StringUtil.isEmptyStr(Phone) || !StringUtil.isEmptyStr(MobliePhone))) {
                rContacts.add(item);
            }
        }
        // Example: with A (name only), B (name and mobile, no position) and C (name, tel,
        // position), A is dropped, B is skipped here and C is returned; without C the result would
        // be B.
        for (com.lorrozo.xunke.model.data.bean.Contact contact : rContacts) {
            String Position = contact.contact_position;
            if (!StringUtil.isEmptyStr(Position)) {
                return contact;
            }
        }

        com.lorrozo.xunke.model.data.bean.Contact finalContact = !rContacts.isEmpty() ? rContacts.get(0) : null;
        return finalContact;
    }

    @Bindable
    public String getEmailStr() {
        return EmailStr;
    }

    public void setEmailStr(String emailStr) {
        EmailStr = emailStr;
        notifyPropertyChanged(BR.emailStr);
    }

    @Bindable
    public String getCust_industry() {
        return cust_industry;
    }

    public void setCust_industry(String cust_industry) {
        this.cust_industry = cust_industry;
        notifyPropertyChanged(BR.cust_industry);
    }

    @Bindable
    public String getCust_legal() {
        return cust_legal;
    }

    public void setCust_legal(String cust_legal) {
        this.cust_legal = cust_legal;
        notifyPropertyChanged(BR.cust_legal);
    }

    @Bindable
    public String getCust_mainproduct() {
        return cust_mainproduct;
    }

    public void setCust_mainproduct(String cust_mainproduct) {
        this.cust_mainproduct = cust_mainproduct;
        notifyPropertyChanged(BR.cust_mainproduct);
    }

    @Bindable
    public String getCust_introduction() {
        return cust_introduction;
    }

    public void setCust_introduction(String cust_introduction) {
        this.cust_introduction = cust_introduction;
        notifyPropertyChanged(BR.cust_introduction);
    }

    @Bindable
    public String getRegist_time() {
        return regist_time;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
        notifyPropertyChanged(BR.regist_time);
    }

    @Bindable
    public String getRegisteredCapital() {
        // Prefers mark when it is non-empty and contains "万", else RegisterCapitalStr; for
        // example, a mark of "500万" is shown even after setRegisteredCapital stored another value.
        return !StringUtil.isEmptyStr(mark) && mark.contains("万") ? mark :RegisterCapitalStr;
    }

    public void setRegisteredCapital(String registeredCapital) {
        RegisterCapitalStr = registeredCapital;
        notifyPropertyChanged(BR.registeredCapital);
    }

    /**
     * With a contact set, the result comes only from the contact's mobile and tel through
     * StringUtil.isEmptyDefault, and never falls back to cust_phone.
     */
    public String getContactPhone() {
        String phone = cust_phone;
        if (belowContact != null) {
            phone = StringUtil.isEmptyDefault(belowContact.contact_mobile, belowContact.contact_tel);
        }
        return phone;
    }

    public String getContactMobileOrPhone() {
        String phone = cust_phone;
        if (belowContact != null) {
            String temp = belowContact.contact_mobile;
            // A mobile of exactly "--" is cleared first, so isEmptyDefault can pick the tel number
            // instead.
            if (!StringUtil.isEmptyStr(temp) && temp.equals("--")) {
                temp = "";
            }
            phone = StringUtil.isEmptyDefault(temp, belowContact.contact_tel);
        }
        return phone;
    }

    public String getContactName() {
        String contactName = "";
        if (belowContact != null) {
            // Without a contact the name is ""; with a contact whose name is empty it is "未知".
            contactName = StringUtil.isEmptyDefault(belowContact.contact_name, "未知");
        }
        return contactName;
    }

    public String getRegistDate() {
        String registDate = "";
        // A cursor with NULL in REGIST_TIME leaves it null, which is treated as unset, like "0".
        if (regist_time == null || regist_time.equals("0")) {
            registDate = "";
        } else if (StringUtil.isNumeric(regist_time)) {
            registDate = DateUtil.formatDate(new Date(Long.valueOf(regist_time)), "yyyy-MM-dd");
        } else if(!StringUtil.isEmptyStr(regist_time)) {
            // Text form: the T separator becomes a space and only the part before the first space
            // is kept, so date'T'time and "date time" both reduce to the date.
            registDate = regist_time;
            if (registDate.contains("T")) {
                registDate = registDate.replace("T", " ");
            }
            // split drops trailing empty strings, so a value made only of spaces, if isEmptyStr
            // lets it through, yields an empty array and an empty date.
            if (registDate.split(" ").length > 0) {
                registDate = registDate.split(" ")[0];
            } else {
                registDate = "";
            }
        }
        return registDate;
    }

    public String getContactAddress() {
        String address = "";
        if (belowContact != null) {
            address = StringUtil.isEmptyDefault(belowContact.contact_address, "未知");
        }
        return address;
    }

    public String getContactPostion() {
        String postion = "";
        if (belowContact != null) {
            postion = StringUtil.isEmptyDefault(belowContact.contact_position, "未知");
        }
        return postion;
    }

    /**
     * Empty steps and steps "10", "0" and "1" keep the default background; other steps take
     * stepLeftRes from BaseData.Step, and any exception from that lookup also keeps the default.
     */
    public int getStepDraw() {
        int res = R.drawable.bg_radiu_step5;
        try {
            if (!StringUtil.isEmptyStr(curr_step) && !curr_step.equals("10") && !curr_step.equals("0") && !curr_step.equals("1")) {
                    res = BaseData.Step.getItemStep(curr_step).stepLeftRes;
            }
        } catch (Exception e) {

        }
        return res;
    }

    public int getStepLeftDraw() {
        // Default is the transparent drawable for empty steps and for steps "10", "0" and "1";
        // other steps take stepLeftLargeImg.
        int res = R.drawable.transpanse;
        if (!StringUtil.isEmptyStr(curr_step) && !curr_step.equals("10") && !curr_step.equals("0") && !curr_step.equals("1")) {
                res = BaseData.Step.getItemStep(curr_step).stepLeftLargeImg;
        }
        return res;
    }

    /**
     * Same step filter and fallback as getStepDraw, but it returns a colour resource id taken from
     * stepRes.
     */
    public int getStepTextColor() {
        int res = R.color.step_text;
        try {
            if (!StringUtil.isEmptyStr(curr_step) && !curr_step.equals("10") && !curr_step.equals("0") && !curr_step.equals("1")) {
                    res = BaseData.Step.getItemStep(curr_step).stepRes;
            }
        } catch (Exception e) {

        }
        return res;
    }

    public String getCurrStepStr() {
       // Default label "暂无进度" is returned for empty steps, for steps "10", "0" and "1", and when
       // the step lookup throws.
       String res = "暂无进度";
        try {
            if (!StringUtil.isEmptyStr(curr_step) && !curr_step.equals("10") && !curr_step.equals("0") && !curr_step.equals("1")) {
                    res = BaseData.Step.getItemStep(curr_step).stepName;
            }
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * Stores the raw text without notifying, then parses it with Gson as a JSON object and copies
     * RegisterCapitalStr and EmailStr through their notifying setters; a key that is missing or
     * empty leaves the current value, and text that is not a JSON object makes Gson throw.
     */
    public void setCust_remarks(String cust_remarks) {
        this.cust_remarks = cust_remarks;
        if (!StringUtil.isEmptyStr(cust_remarks)){
            Gson gson = new Gson();
            Map remarkParm = gson.fromJson(cust_remarks, Map.class);
            String caption = StringUtil.getValueStr(remarkParm, "RegisterCapitalStr");
            String email = StringUtil.getValueStr(remarkParm, "EmailStr");
            if (!StringUtil.isEmptyStr(caption)){
                setRegisteredCapital(caption);
            }
            if (!StringUtil.isEmptyStr(email)){
                setEmailStr(email);
            }
        }
    }

    @Bindable
    public String getCreate_time() {
        return create_time;
    }

    /**
     * Stores without a change notification, even though getCreate_time is bindable.
     */
    public void setCreate_time(String create_time) {
        // a 10-digit value is a timestamp in seconds; store it in milliseconds
        if (create_time.length() == 10){
            // For example, "1500000000" becomes "1500000000000"; a 13-digit millisecond value is
            // stored unchanged.
            long cTime = Long.valueOf(create_time)*1000;
            create_time = String.valueOf(cTime);
        }
        this.create_time = create_time;
    }

    /**
     * Rebuilds instances through the protected Cust(Parcel) constructor so that Android can
     * unparcel Cust in bundles and intents.
     */
    public static final Creator<Cust> CREATOR = new Creator<Cust>() {
        @Override
        public Cust createFromParcel(Parcel in) {
            return new Cust(in);
        }

        @Override
        public Cust[] newArray(int size) {
            return new Cust[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the read order in Cust(Parcel) field for field. id is written
        // as a value, so it may be null. delete_flag, cust_intenstion and step_change_time are not
        // written, so a copy gets 1, 1 and 0L.
        parcel.writeValue(id);
        parcel.writeString(cust_id);
        parcel.writeString(user_id);
        parcel.writeString(cust_name);
        parcel.writeString(cust_fax);
        parcel.writeString(cust_phone);
        parcel.writeString(cust_region);
        parcel.writeString(cust_address);
        parcel.writeString(cust_longitude);
        parcel.writeString(cust_latitude);
        parcel.writeString(cust_website);
        parcel.writeString(cust_level);
        parcel.writeString(cust_industry);
        parcel.writeString(cust_legal);
        parcel.writeString(cust_mainproduct);
        parcel.writeString(cust_introduction);
        parcel.writeString(cust_remarks);
        parcel.writeString(mark);
        parcel.writeString(delete_time);
        parcel.writeString(create_time);
        parcel.writeString(regist_time);
        parcel.writeString(curr_step);
        parcel.writeString(cust_error_type);
        // writeParcelable and writeTypedList both encode null, so a missing belowContact,
        // Contacts, Records or belowRecord is still null on the other side.
        parcel.writeParcelable(belowContact, flags);
        parcel.writeString(ClientId);
        parcel.writeTypedList(Contacts);
        parcel.writeTypedList(Records);
        parcel.writeParcelable(belowRecord, flags);
        parcel.writeByte((byte) (isImported ? 1 : 0));
        parcel.writeByte((byte) (isClicked ? 1 : 0));
        parcel.writeString(RegisterCapitalStr);
        parcel.writeString(EmailStr);
        parcel.writeInt(recordCount);
    }

    /**
     * Field initializers run before this body, so the user lookup and ClientId generation happen
     * once and are then overwritten by the values read here.
     */
    protected Cust(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        cust_id = in.readString();
        user_id = in.readString();
        cust_name = in.readString();
        cust_fax = in.readString();
        cust_phone = in.readString();
        cust_region = in.readString();
        cust_address = in.readString();
        cust_longitude = in.readString();
        cust_latitude = in.readString();
        cust_website = in.readString();
        cust_level = in.readString();
        cust_industry = in.readString();
        cust_legal = in.readString();
        cust_mainproduct = in.readString();
        cust_introduction = in.readString();
        cust_remarks = in.readString();
        mark = in.readString();
        delete_time = in.readString();
        create_time = in.readString();
        regist_time = in.readString();
        curr_step = in.readString();
        cust_error_type = in.readString();
        belowContact =in.readParcelable(Contact.class.getClassLoader());
        ClientId = in.readString();
        Contacts = in.createTypedArrayList(Contact.CREATOR);
        Records = in.createTypedArrayList(Record.CREATOR);
        belowRecord = in.readParcelable(Record.class.getClassLoader());
        isImported = in.readByte() != 0;
        isClicked = in.readByte() != 0;
        RegisterCapitalStr = in.readString();
        EmailStr = in.readString();
        recordCount=in.readInt();
    }

    /**
     * Used by the get resolver and by callers building a new customer; all fields start at their
     * declared defaults.
     */
    public Cust() {
    }
}
