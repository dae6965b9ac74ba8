/*
 * Holds one row of the RECORD table, can be passed between Android components as a Parcelable, and
 * exposes its creation time for data binding. The StorIO annotations name the columns that the
 * Record resolvers read and write. ClientId has no column, so it exists only in memory and in
 * parcels. The constructor, getCreate_time and setCreate_time share one rule: a create_time of
 * exactly 10 characters is multiplied by 1000 and stored back as text.
 */
package com.lorrozo.xunke.model.data.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;
import com.lorrozo.xunke.model.util.SysUtil;

@StorIOSQLiteType(table = "RECORD")
public class Record  extends BaseObservable implements Parcelable {
    @StorIOSQLiteColumn(key = true, name = "_id")
    public Long id;
    @StorIOSQLiteColumn(name = "RECORD_ID")
    public @NonNull
    String recordId;
    @StorIOSQLiteColumn(name = "RECORD_TYPE")
    public  String record_type = "";
    @StorIOSQLiteColumn(name = "RECORD_VALUE")
    public String record_value = "";
    @StorIOSQLiteColumn(name = "RECORD_LOC")
    public String record_loc = "";
    @StorIOSQLiteColumn(name = "MARK")
    public String mark = "";
    /**
     * Starts at 1. The get resolver keeps this value when the DELETE_FLAG column is NULL.
     */
    @StorIOSQLiteColumn(name = "DELETE_FLAG")
    public Integer delete_flag = 1;
    @StorIOSQLiteColumn(name = "DELETE_TIME")
    public String delete_time = "";
    @StorIOSQLiteColumn(name = "CREATE_TIME")
    public String create_time =  "";
    @StorIOSQLiteColumn(name = "CUST_ID")
    public @NonNull  String cust_id = "";
    /**
     * Filled from new SysUtil().getsID() when the object is built. Because it is not mapped to a
     * column, a Record loaded by the get resolver gets a fresh value here rather than a stored
     * one.
     */
    public String ClientId = new SysUtil().getsID();

    public String getClientId() {
        // If the id is null or empty, for example after setClientId(null) or after reading a
        // parcel that carried null, a newly generated one replaces it before it is returned.
        if(TextUtils.isEmpty(ClientId)){

            ClientId = new SysUtil().getsID();

        }
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public Record() {
    }

    public Record(Long id, @NonNull String recordId, String record_type, String record_value, String record_loc, String mark, Integer delete_flag, String delete_time, String create_time, @NonNull String cust_id,String clientId) {
        this.id = id;
        this.recordId = recordId;
        this.record_type = record_type;
        this.record_value = record_value;
        this.record_loc = record_loc;
        this.mark = mark;
        this.delete_flag = delete_flag;
        this.delete_time = delete_time;
        // For example, "1234567890" becomes "1234567890000". A string of any other length is
        // stored unchanged. A 10-character string that is not a number makes Long.valueOf throw
        // NumberFormatException.
        if (create_time.length()==10){
            long cTime = Long.valueOf(create_time) * 1000;
            create_time = String.valueOf(cTime);
        }
        this.create_time = create_time;
        this.cust_id = cust_id;
        this.ClientId = clientId;
    }


    /**
     * Reads the fields in exactly the order that writeToParcel writes them. id and delete_flag go
     * through readValue, so a null survives the round trip instead of turning into a primitive 0.
     */
    protected Record(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        recordId = in.readString();
        record_type = in.readString();
        record_value = in.readString();
        record_loc = in.readString();
        mark = in.readString();
        delete_flag = (Integer) in.readValue(Integer.class.getClassLoader());
        delete_time = in.readString();
        create_time = in.readString();
        cust_id = in.readString();
        ClientId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(recordId);
        dest.writeString(record_type);
        dest.writeString(record_value);
        dest.writeString(record_loc);
        dest.writeString(mark);
        dest.writeValue(delete_flag);
        dest.writeString(delete_time);
        dest.writeString(create_time);
        dest.writeString(cust_id);
        dest.writeString(ClientId);
    }

    @SuppressWarnings("unused")
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
    @Bindable
    public String getCreate_time() {
        // Rewrites the field itself as a side effect, so later reads, parcels and saves see the
        // 13-character form. Because that form has 13 characters, calling the getter again does
        // not multiply a second time.
        if (create_time.length()==10){
            long cTime = Long.valueOf(create_time) * 1000;
            create_time = String.valueOf(cTime);
        }
        return create_time;
    }

    public void setCreate_time(String create_time) {
        // Applies the same 10-character rule as the constructor before the field is set. No change
        // notification is sent here, so bound views are not told that the value changed.
        if (create_time.length()==10){
            long cTime = Long.valueOf(create_time) * 1000;
            create_time = String.valueOf(cTime);
        }
        this.create_time = create_time;
    }
}
