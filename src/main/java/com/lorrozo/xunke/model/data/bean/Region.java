/*
 * Holds one row of the region table, keyed by REGION_ID, and can be passed between Android
 * components as a Parcelable. The Region resolvers map these fields to the columns named in the
 * annotations. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.lorrozo.xunke.model.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;

@StorIOSQLiteType(table = "region")
public class Region  implements Parcelable {
    @StorIOSQLiteColumn(key = true, name = "REGION_ID")
    public Integer region_id;
    @StorIOSQLiteColumn(name = "REGION_NAME")
    public String region_name = "";
    @StorIOSQLiteColumn(name = "REGION_LEVEL")
    public Integer region_level;
    @StorIOSQLiteColumn(name = "REGION_REL_NAME")
    public String region_rel_name = "";
    @StorIOSQLiteColumn(name = "PARENT_ID")
    public Integer parent_id;

    public Region() {
    }

    /**
     * Takes the three Integer values first and the two names last. This is the same order
     * writeToParcel uses, and it differs from the order in which the fields are declared.
     */
    public Region( Integer region_id, Integer region_level, Integer parent_id, String region_name, String region_rel_name) {
        this.region_id = region_id;
        this.region_level = region_level;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_rel_name = region_rel_name;
    }

    /**
     * Reads region_id, region_level, parent_id, region_name and region_rel_name in that order,
     * matching writeToParcel. readValue lets a null Integer come back as null instead of 0.
     */
    protected Region(Parcel in) {
        region_id = (Integer) in.readValue(Integer.class.getClassLoader());
        region_level = (Integer) in.readValue(Integer.class.getClassLoader());
        parent_id = (Integer) in.readValue(Integer.class.getClassLoader());
        region_name = in.readString();
        region_rel_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(region_id);
        dest.writeValue(region_level);
        dest.writeValue(parent_id);
        dest.writeString(region_name);
        dest.writeString(region_rel_name);
    }

    @SuppressWarnings("unused")
    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
