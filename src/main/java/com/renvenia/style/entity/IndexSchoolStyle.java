/*
 * Carries four string fields that Android can pass between components as a Parcelable.
 * writeToParcel writes title, qkid, id and lmid in that order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.renvenia.style.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexSchoolStyle implements Parcelable {
    private String title;
    private String qkid;
    private String id;
    private String lmid;

    /**
     * Reads must stay in the exact order writeToParcel writes, because a Parcel stores values by
     * position and not by name; swapping two lines here would silently swap those field values.
     */
    protected IndexSchoolStyle(Parcel in) {
        title = in.readString();
        qkid = in.readString();
        id = in.readString();
        lmid = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays when unparceling; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<IndexSchoolStyle> CREATOR = new Creator<IndexSchoolStyle>() {
        @Override
        public IndexSchoolStyle createFromParcel(Parcel in) {
            return new IndexSchoolStyle(in);
        }

        @Override
        public IndexSchoolStyle[] newArray(int size) {
            return new IndexSchoolStyle[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQkid() {
        return qkid;
    }

    public void setQkid(String qkid) {
        this.qkid = qkid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(qkid);
        dest.writeString(id);
        dest.writeString(lmid);
    }
}
