/*
 * Carries a distance, an int duration and a path string. It can render them as one line of text,
 * be flattened into an Android Parcel in int, float, string order, and be rebuilt through CREATOR.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定位详细信息
 */

public class RecordLocationBean implements Parcelable {

    /**
     * distance is a float here, unlike the double distances in the other beans, so it keeps only
     * about seven significant digits.
     */
    private float distance;
    private int duration;
    private String pathlineSring;

    public RecordLocationBean() {
    }

    public float getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getPathlineSring() {
        return pathlineSring;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPathlineSring(String pathlineSring) {
        this.pathlineSring = pathlineSring;
    }

    @Override
    public String toString() {
        // Joins duration, distance and path with spaced slashes. For example, duration 120,
        // distance 3.5 and no path give "120    /   3.5   /   null", since concatenating a null
        // string yields the text null.
        return this.duration+"    /   "+this.distance+"   /   "+this.pathlineSring;
    }

    // The write order must match the read order in the Parcel constructor
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.duration);
        dest.writeFloat(this.distance);
        dest.writeString(this.pathlineSring);
    }

    protected RecordLocationBean(Parcel in) {
        this.duration = in.readInt();
        this.distance = in.readFloat();
        this.pathlineSring = in.readString();
    }

    public static final Creator<RecordLocationBean> CREATOR = new Creator<RecordLocationBean>() {
        // Android calls createFromParcel to rebuild the bean after transfer, and newArray to
        // supply a typed array of the requested size.
        @Override
        public RecordLocationBean createFromParcel(Parcel source) {
            return new RecordLocationBean(source);
        }

        @Override
        public RecordLocationBean[] newArray(int size) {
            return new RecordLocationBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
