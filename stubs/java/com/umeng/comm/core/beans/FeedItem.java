/* Replaces the Umeng community SDK's FeedItem (working replacement: a bean, parcelled as its Gson text plus the location). */
package com.umeng.comm.core.beans;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FeedItem implements Parcelable {
    public String id, text, title, customField, locationAddr, publishTime;
    public CommUser creator;
    public List<Topic> topics = new ArrayList<>();
    public List<ImageItem> imageUrls = new ArrayList<>();
    /**
     * transient keeps Gson from writing location, so writeToParcel adds it after the JSON and
     * createFromParcel must read it back in that same order.
     */
    public transient Location location;
    public int commentCount, likeCount, tag;
    public boolean isLiked;
    public List<Like> likes = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
        dest.writeParcelable(location, flags);
    }

    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(Parcel in) {
            FeedItem item = new Gson().fromJson(in.readString(), FeedItem.class);
            item.location = in.readParcelable(Location.class.getClassLoader());
            return item;
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };
}
