/*
 * Holds an int id and a name and packs them into a Parcel in a fixed order so they can be rebuilt
 * on the other side.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 知识库标签（研究领域、从事岗位、农作物种类），选择结果以 Parcelable 列表传回
 */
public class PlantTypeBean implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    protected PlantTypeBean(Parcel in) {
        // Reads in the same order writeToParcel writes, int then string; swapping either side
        // would corrupt both values.
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<PlantTypeBean> CREATOR = new Creator<PlantTypeBean>() {
        @Override
        public PlantTypeBean createFromParcel(Parcel in) {
            return new PlantTypeBean(in);
        }

        @Override
        public PlantTypeBean[] newArray(int size) {
            return new PlantTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
