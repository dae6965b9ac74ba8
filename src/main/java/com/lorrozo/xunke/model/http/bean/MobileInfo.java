/*
 * Models one location-based contact record holding coordinates, contact details and a cached
 * distance text, and writes every field to a Parcel in a fixed order. getCurrDis reads the saved
 * current position from StateSharedManager and formats the straight-line distance to it through
 * AMapUtils. The other getters prefix or default the display text.
 */
package com.lorrozo.xunke.model.http.bean;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;

public class MobileInfo extends BaseObservable implements Parcelable {

    public double JingDu = 0;
    public double WeiDu = 0;
    public String Name;
    public String Address;
    public String Phone;
    public String MobilePhone;
    public String Email;
    public String ContactName;
    public String Position;
    public String TimeStamp;
    public String Products;
    public String lineDistance;
    public boolean imported = false;

    protected MobileInfo(Parcel in) {
        JingDu = in.readDouble();
        WeiDu = in.readDouble();
        Name = in.readString();
        Address = in.readString();
        Phone = in.readString();
        MobilePhone = in.readString();
        Email = in.readString();
        ContactName = in.readString();
        Position = in.readString();
        TimeStamp = in.readString();
        lineDistance = in.readString();
        Products = in.readString();
        imported = in.readByte() == 0 ? false : true;

    }

    public static final Creator<MobileInfo> CREATOR = new Creator<MobileInfo>() {
        @Override
        public MobileInfo createFromParcel(Parcel in) {
            return new MobileInfo(in);
        }

        @Override
        public MobileInfo[] newArray(int size) {
            return new MobileInfo[size];
        }
    };


    /**
     * Returns "未知" when the target is null or JingDu is 0. Otherwise it stores the formatted
     * distance in lineDistance and returns it.
     */
    public String getLinDistance(LatLng endLatLng) {
        String distance = "未知";
        if (endLatLng != null && 0 != JingDu) {
            // LatLng takes latitude first, so WeiDu fills the latitude slot and JingDu the
            // longitude.
            LatLng starlng = new LatLng(WeiDu, JingDu);
            float dx = AMapUtils.calculateLineDistance(starlng, endLatLng);
            // Under 10 metres shows "<10M". Over 999 casts to int before dividing, so 1500.6 gives
            // "1KM". Anything between, such as 350.7, gives "350M".
            lineDistance = dx <10? "<10M": dx > 999 ?
                    (int) dx/1000+"KM":
                    (int) dx + "M";
            distance = lineDistance;
        }
        return distance;
    }

    public String getCurrDis() {
        LatLng endLng = StateSharedManager.getStateSharedManager().get("currLng", LatLng.class);
        return "距离:"+getLinDistance(endLng);
    }
    public String getPhone(){
        // Prefers MobilePhone, with Phone as the fallback.
        return StringUtil.isEmptyDefault(MobilePhone,Phone);
    }
    public String getAddress(){
        return "地址："+StringUtil.isEmptyDefault(Address,"--");
    }
    public String getProducts(){
        return "产品："+StringUtil.isEmptyDefault(Products,"--");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(JingDu);
        parcel.writeDouble(WeiDu);
        parcel.writeString(Name);
        parcel.writeString(Address);
        parcel.writeString(Phone);
        parcel.writeString(MobilePhone);
        parcel.writeString(Email);
        parcel.writeString(ContactName);
        parcel.writeString(Position);
        parcel.writeString(TimeStamp);
        parcel.writeString(lineDistance);
        parcel.writeString(Products);
        parcel.writeByte((byte) (imported ? 1 : 0));
    }
}
