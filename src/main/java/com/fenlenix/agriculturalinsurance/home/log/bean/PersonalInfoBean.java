/*
 * Carries a person's name, photo, work unit, creation date and distance, and lets Android pass it
 * between components by flattening it into a Parcel. writeToParcel writes the fields, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same sequence.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相关用户个人信息
 */

public class PersonalInfoBean implements Parcelable {

    private String name;
    private String photo;
    private String workunit;
    private long createdate;
    private double distance;

    /**
     * Leaves the strings null and the numbers zero until the setters run.
     */
    public PersonalInfoBean() {
    }

    public long getCreatedate() {
        return createdate;
    }

    public double getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getWorkunit() {
        return workunit;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setWorkunit(String workunit) {
        this.workunit = workunit;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is string, string, string, long, double. Changing it on only one side makes
        // every later field read the wrong bytes. Null strings are allowed because
        // Parcel.writeString accepts null and readString returns it.
        dest.writeString(this.name);
        dest.writeString(this.photo);
        dest.writeString(this.workunit);
        dest.writeLong(this.createdate);
        dest.writeDouble(this.distance);
    }

    protected PersonalInfoBean(Parcel in) {
        this.name = in.readString();
        this.photo = in.readString();
        this.workunit = in.readString();
        this.createdate = in.readLong();
        this.distance = in.readDouble();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, so it must keep this
     * name and these modifiers.
     */
    public static final Creator<PersonalInfoBean> CREATOR = new Creator<PersonalInfoBean>() {
        @Override
        public PersonalInfoBean createFromParcel(Parcel source) {
            return new PersonalInfoBean(source);
        }

        @Override
        public PersonalInfoBean[] newArray(int size) {
            return new PersonalInfoBean[size];
        }
    };
}
