/*
 * The StorIO-annotated entity for the SYN_LOG table, keyed by LOG_ID. It can also be passed
 * between components as a Parcelable. Each constructor first runs the field initializers. So every
 * instance, including ones the get resolver or the parcel will overwrite, asks UserSharedManager
 * for the current user while it is being built.
 */
package com.lorrozo.xunke.model.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;

@StorIOSQLiteType(table = "SYN_LOG")
public class Syn_log implements Parcelable {
    @StorIOSQLiteColumn(name = "LOG_ID", key = true)
    public Long log_id;

    @StorIOSQLiteColumn(name = "TABLE_TYPE")
    public Integer table_type;

    @StorIOSQLiteColumn(name = "PK_ID")
    public String pk_id;

    /**
     * This initializer runs on every construction. It calls getUser().UserName, so a user must be
     * available whenever any Syn_log is created.
     */
    @StorIOSQLiteColumn(name = "USER_ID")
    public String user_id = UserSharedManager.getUserSharedManager().getUser().UserName;

    @StorIOSQLiteColumn(name = "ACTION")
    public String action;

    /**
     * A Syn_log built with the no-arg constructor has the create time "0" until it is set.
     */
    @StorIOSQLiteColumn(name = "CREATE_TIME")
    public String create_time = "0";

    public Syn_log() { }

    public Syn_log(Long log_id, Integer table_type, String pk_id, String user_id, String action,String create_time) {
        this.log_id = log_id;
        this.table_type = table_type;
        this.pk_id = pk_id;
        this.user_id = user_id;
        this.action = action;
        this.create_time = create_time;
        this.user_id = UserSharedManager.getUserSharedManager().getUser().UserName;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. readValue is used for
     * the boxed Long and Integer so that null survives the round trip.
     */
    protected Syn_log(Parcel in) {
        log_id = (Long) in.readValue(Long.class.getClassLoader());
        table_type = (Integer) in.readValue(Integer.class.getClassLoader());
        pk_id = in.readString();
        user_id = in.readString();
        action = in.readString();
        create_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeLong or writeInt, keeps a null log_id or table_type. Any change
        // to this order must be mirrored in the Parcel constructor.
        dest.writeValue(log_id);
        dest.writeValue(table_type);
        dest.writeString(pk_id);
        dest.writeString(user_id);
        dest.writeString(action);
        dest.writeString(create_time);
    }

    /**
     * Android calls this CREATOR to rebuild Syn_log objects, and arrays of them, from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Syn_log> CREATOR = new Parcelable.Creator<Syn_log>() {
        @Override
        public Syn_log createFromParcel(Parcel in) {
            return new Syn_log(in);
        }

        @Override
        public Syn_log[] newArray(int size) {
            return new Syn_log[size];
        }
    };
}
