/*
 * Extends the company record with a score string, a text field and two data-bound flags, and
 * writes them to the Parcel after the parent's fields. Level text comes from the score, and
 * getCust copies both flags onto the Cust that the parent builds.
 */
package com.lorrozo.xunke.model.http.bean;

import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.model.data.bean.Cust;

import java.util.Random;

public class BasicInfo extends CompanyInfo implements Parcelable {

    public String _score = "0";
    public String _pr = "";
    public boolean isImported = false;
    public boolean isClicked = false;
    public BasicInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: the parent's fields first, then _score, _pr
     * and the two flags stored as ints.
     */
    protected BasicInfo(Parcel in) {
        super(in);
        _score = in.readString();
        _pr = in.readString();
        isImported = in.readInt() == 1;
        isClicked = in.readInt() == 1;
    }

    public static final Parcelable.Creator<BasicInfo> CREATOR = new Parcelable.Creator<BasicInfo>() {
        @Override
        public BasicInfo createFromParcel(Parcel in) {
            return new BasicInfo(in);
        }

        @Override
        public BasicInfo[] newArray(int size) {
            return new BasicInfo[size];
        }
    };

    @Bindable
    public boolean isImported() {
        return isImported;
    }

    /**
     * Notifies data binding so views bound to the imported property refresh.
     */
    public void setImported(boolean imported) {
        isImported = imported;
        notifyPropertyChanged(BR.imported);
    }

    @Bindable
    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
        notifyPropertyChanged(BR.clicked);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(_score);
        dest.writeString(_pr);
        dest.writeInt(isImported?1:0);
        dest.writeInt(isClicked?1:0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public String getLevel(){

        // A _score of 0.85 gives 85, while a non-numeric string makes Float.valueOf throw.
        int score = (int)(Float.valueOf(_score)*100);
        if(score == 0){
            int max = 70;
            int min = 40;
            Random random = new Random();
            // With no score, nextInt(70) gives 0 to 69, modulo 31 gives 0 to 30, and adding 40
            // gives a value from 40 to 70. For example, 50 becomes 19 and then 59.
            score = (random.nextInt(max)%(max-min+1) + min);
        }
        return score + "分";
    }

    @Override
    public Cust getCust() {
        Cust cust = super.getCust();
        cust.setClicked(isClicked);
        cust.setImported(isImported);
        return cust;
    }
}
