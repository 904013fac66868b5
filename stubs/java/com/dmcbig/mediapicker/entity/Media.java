// Stand-in for MediaPicker (com.dmcbig:mediapicker, dmcbig): not served by Maven Central; one picked file (path, name, time, MediaStore media type 1 image / 3 video, size), parcelable for the result list.
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {

    private final String path;
    private final String name;
    private final long time;
    private final int mediaType;
    private final long size;

    public Media(String path, String name, long time, int mediaType, long size) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.mediaType = mediaType;
        this.size = size;
    }

    protected Media(Parcel in) {
        this(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readLong());
    }

    public String getPath() {
        return path;
    }

    public int getMediaType() {
        return mediaType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeInt(mediaType);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
