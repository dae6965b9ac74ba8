/*
 * Holds one row of the CONTACT table and is passed between Android components as a Parcelable.
 * StorIO annotations name the column for each persisted field, and the resolvers in this package
 * read and write those same twenty columns. ClientId has no column annotation, so it is not
 * stored. Objects from the no-arg constructor or the get resolver take it from sysUtil.getsID(),
 * and getClientId refills it when empty. Parcel writing and reading follow one fixed field order.
 */
package com.lorrozo.xunke.model.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;

import java.util.Map;

@StorIOSQLiteType(table = "CONTACT")
public class Contact implements Parcelable {

    /**
     * Created per instance because both the ClientId initializer and getClientId call it.
     */
    SysUtil sysUtil = new SysUtil();

    @StorIOSQLiteColumn(name = "CONTACT_ID")
    public String contact_id;

    @StorIOSQLiteColumn(name = "CONTACT_NAME")
    public String contact_name = "";

    @StorIOSQLiteColumn(name = "CONTACT_SEX")
    public String contact_sex = "";

    @StorIOSQLiteColumn(name = "CONTACT_DEPARTMENT")
    public String contact_department = "";

    @StorIOSQLiteColumn(name = "CONTACT_POSITION")
    public String contact_position = "";
    @StorIOSQLiteColumn(name = "CONTACT_TEL")
    public String contact_tel = "";
    @StorIOSQLiteColumn(name = "CONTACT_MOBILE")
    public String contact_mobile = "";

    @StorIOSQLiteColumn(name = "CONTACT_EMAIL")
    public String contact_email = "";

    @StorIOSQLiteColumn(name = "CONTACT_FAX")
    public String contact_fax = "";

    @StorIOSQLiteColumn(name = "CONTACT_QQ")
    public String contact_qq = "";
    @StorIOSQLiteColumn(name = "CONTACT_ADDRESS")
    public String contact_address = "";
    @StorIOSQLiteColumn(name = "CONTACT_NIKE")
    public String contact_nike = "";
    @StorIOSQLiteColumn(name = "CONTACT_REMARK")
    public String contact_remark = "";

    @StorIOSQLiteColumn(name = "MARK")
    public String mark = "";

    @StorIOSQLiteColumn(name = "CONTACT_IMG")
    public String contact_img = "";

    /**
     * Defaults to 1. The get resolver keeps this default when the column is NULL.
     */
    @StorIOSQLiteColumn(name = "DELETE_FLAG")
    public Integer delete_flag = 1;

    @StorIOSQLiteColumn(name = "DELETE_TIME")
    public String delete_time = "";

    @StorIOSQLiteColumn(name = "CREATE_TIME")
    public String create_time = "";
    /**
     * Row key used as the _id = ? argument by the update and delete queries. It stays null until a
     * stored id is set, and stays null on read when the column is NULL.
     */
    @StorIOSQLiteColumn(key = true, name = "_id")
    public Long id;

    @StorIOSQLiteColumn(name = "CUST_ID")
    public @NonNull
    String cust_id = "";
    /**
     * Not written by any resolver, so it lives only in memory and in the Parcel.
     */
    public @NonNull
    String ClientId = sysUtil.getsID();
    public Contact() {
    }
    /**
     * Builds a contact from a map of values read with StringUtil.getValueStr. The Age entry is
     * kept in contact_remark. id, contact_id and cust_id keep their defaults.
     */
    public Contact(Map item) {
        String Name = StringUtil.getValueStr(item, "Name");
        String Age = StringUtil.getValueStr(item, "Age");
        String Sex = StringUtil.getValueStr(item, "Sex");
        String Position = StringUtil.getValueStr(item, "Position");
        String Address = StringUtil.getValueStr(item, "Address");
        String MobliePhone = StringUtil.getValueStr(item, "MobliePhone");
        String Phone = StringUtil.getValueStr(item, "Phone");
        String Email = StringUtil.getValueStr(item, "Email");
        String QQ = StringUtil.getValueStr(item, "QQ");
        this.contact_name = Name;
        this.contact_sex = Sex;
        this.contact_position = Position;
        this.contact_address = Address;
        this.contact_mobile = MobliePhone;
        this.contact_tel = Phone;
        this.contact_email = Email;
        this.contact_qq = QQ;
        this.contact_remark = Age;


    }
    /**
     * Copies every argument as given, including a null or empty ClientId, which getClientId later
     * replaces.
     */
    public Contact(@NonNull Long id, String contact_id, String contact_name, String contact_sex, String contact_department, String contact_position, String contact_tel, String contact_mobile, String contact_email, String contact_fax, String contact_qq, String contact_address, String contact_nike, String contact_remark, String mark, String contact_img, Integer delete_flag, String delete_time, String create_time, @NonNull String cust_id, String ClientId) {
        this.id = id;
        this.contact_id = contact_id;
        this.contact_name = contact_name;
        this.contact_sex = contact_sex;
        this.contact_department = contact_department;
        this.contact_position = contact_position;
        this.contact_tel = contact_tel;
        this.contact_mobile = contact_mobile;
        this.contact_email = contact_email;
        this.contact_fax = contact_fax;
        this.contact_qq = contact_qq;
        this.contact_address = contact_address;
        this.contact_nike = contact_nike;
        this.contact_remark = contact_remark;
        this.mark = mark;
        this.contact_img = contact_img;
        this.delete_flag = delete_flag;
        this.delete_time = delete_time;
        this.create_time = create_time;
        this.cust_id = cust_id;
        this.ClientId = ClientId;
    }

    public String getClientId() {
        // TextUtils.isEmpty treats both null and "" as missing. Either case gets a fresh value,
        // which is then kept.
        if (TextUtils.isEmpty(ClientId)){
            ClientId = sysUtil.getsID();
        }
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null id or delete_flag survive the round trip. The order of these
        // writes must match the reads in Contact(Parcel).
        dest.writeValue(this.id);
        dest.writeString(this.contact_id);
        dest.writeString(this.contact_name);
        dest.writeString(this.contact_sex);
        dest.writeString(this.contact_department);
        dest.writeString(this.contact_position);
        dest.writeString(this.contact_tel);
        dest.writeString(this.contact_mobile);
        dest.writeString(this.contact_email);
        dest.writeString(this.contact_fax);
        dest.writeString(this.contact_qq);
        dest.writeString(this.contact_address);
        dest.writeString(this.contact_nike);
        dest.writeString(this.contact_remark);
        dest.writeString(this.mark);
        dest.writeString(this.contact_img);
        dest.writeValue(this.delete_flag);
        dest.writeString(this.delete_time);
        dest.writeString(this.create_time);
        dest.writeString(this.cust_id);
        dest.writeString(this.ClientId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A new field must be added at the
     * same position in both.
     */
    protected Contact(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.contact_id = in.readString();
        this.contact_name = in.readString();
        this.contact_sex = in.readString();
        this.contact_department = in.readString();
        this.contact_position = in.readString();
        this.contact_tel = in.readString();
        this.contact_mobile = in.readString();
        this.contact_email = in.readString();
        this.contact_fax = in.readString();
        this.contact_qq = in.readString();
        this.contact_address = in.readString();
        this.contact_nike = in.readString();
        this.contact_remark = in.readString();
        this.mark = in.readString();
        this.contact_img = in.readString();
        this.delete_flag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.delete_time = in.readString();
        this.create_time = in.readString();
        this.cust_id = in.readString();
        this.ClientId = in.readString();
    }

    /**
     * Lets Android rebuild Contact objects and arrays from a Parcel; Parcelable needs both this
     * creator and the Parcel constructor.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
