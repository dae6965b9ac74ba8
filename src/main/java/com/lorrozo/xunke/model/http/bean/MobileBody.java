/*
 * Wraps a list of MobileInfo records and a raw paging map, and writes both to a Parcel: the list
 * as typed Parcelables and the map with this class's loader.
 */
package com.lorrozo.xunke.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class MobileBody implements Parcelable {

    public List<MobileInfo> MobileInfos;
    public Map Paging;

    /**
     * Reads the list before the map, matching writeToParcel; the two must stay in step.
     */
    protected MobileBody(Parcel in) {
        MobileInfos = in.createTypedArrayList(MobileInfo.CREATOR);
        Paging = in.readHashMap(MobileBody.class.getClassLoader());
    }

    public static final Parcelable.Creator<MobileBody> CREATOR = new Parcelable.Creator<MobileBody>() {
        @Override
        public MobileBody createFromParcel(Parcel in) {
            return new MobileBody(in);
        }

        @Override
        public MobileBody[] newArray(int size) {
            return new MobileBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeTypedList(MobileInfos);
        parcel.writeMap(Paging);
    }
}
