/*
 * Holds one practical-technology channel, an id and a type name, and can be passed between Android
 * components as a Parcelable.
 */
package com.fenlenix.agriculturalinsurance.study.technology.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实用技术栏目
 */
public class TecType implements Parcelable {

    private int id;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TecType() {
    }

    protected TecType(Parcel in) {
        // The fields are read in the same order writeToParcel writes them, an int then a string.
        // Changing one order without the other would mix up the fields.
        this.id = in.readInt();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
    }

    /**
     * Android uses CREATOR to rebuild single objects and arrays from a parcel, and a Parcelable
     * class must provide it.
     */
    public static final Creator<TecType> CREATOR = new Creator<TecType>() {
        @Override
        public TecType createFromParcel(Parcel source) {
            return new TecType(source);
        }

        @Override
        public TecType[] newArray(int size) {
            return new TecType[size];
        }
    };
}
