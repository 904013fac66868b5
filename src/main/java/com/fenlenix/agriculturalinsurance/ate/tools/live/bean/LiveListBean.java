/*
 * Holds a list of live-session records, each a set of schedule, room, count and text fields, and
 * makes the list passable through an Android Parcel. Both the outer class and the nested
 * ResultBean implement Parcelable. The outer writeToParcel hands the list to writeTypedList, which
 * calls each record's own writeToParcel. The parcel constructor then rebuilds the list through
 * createTypedArrayList with ResultBean.CREATOR. So the record format on the wire is set entirely
 * by ResultBean's matching write and read methods.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveListBean implements Parcelable {

    /**
     * May be null: writeTypedList marks a null list with a length of -1, and createTypedArrayList
     * turns that back into null, so a null list survives a round trip as null rather than as an
     * empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }


    /**
     * Returns 0 because neither this object nor its records carry file descriptors that the parcel
     * would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by its own ResultBean.writeToParcel, so changing the record
        // format only touches the nested class.
        dest.writeTypedList(this.result);
    }

    public LiveListBean() {
    }

    protected LiveListBean(Parcel in) {
        // Reads back exactly what writeToParcel wrote, using ResultBean.CREATOR to rebuild each
        // element. The parcel must be positioned at the start of that list.
        this.result = in.createTypedArrayList(ResultBean.CREATOR);
    }

    /**
     * Lets the framework rebuild single instances and arrays of this type from a parcel.
     */
    public static final Creator<LiveListBean> CREATOR = new Creator<LiveListBean>() {
        @Override
        public LiveListBean createFromParcel(Parcel source) {
            return new LiveListBean(source);
        }

        @Override
        public LiveListBean[] newArray(int size) {
            return new LiveListBean[size];
        }
    };

    /**
     * One live-session record whose fields are reached through plain getters and setters. Being
     * Parcelable lets it travel inside LiveListBean or on its own.
     */
    public static class ResultBean implements Parcelable {

        private String LiveEndTime;
        private String LiveBeginTime;
        private String PicUrl;
        private String Name;
        private int Id;
        private int AccountId;
        private String RoomNo;
        private int PlayCount;
        private String Title;
        private String Intro;
        private int state;
        private String chatid;
        private String shareUrl;
        private String liveGift;
        private int status;
        private String workunit;
        private String expertPhoto;
        private String guests;
        private String vodid;
        private String inavid;

        public String getLiveEndTime() {
            return LiveEndTime;
        }

        public void setLiveEndTime(String LiveEndTime) {
            this.LiveEndTime = LiveEndTime;
        }

        public String getLiveBeginTime() {
            return LiveBeginTime;
        }

        public void setLiveBeginTime(String LiveBeginTime) {
            this.LiveBeginTime = LiveBeginTime;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String RoomNo) {
            this.RoomNo = RoomNo;
        }

        public int getPlayCount() {
            return PlayCount;
        }

        public void setPlayCount(int PlayCount) {
            this.PlayCount = PlayCount;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getChatid() {
            return chatid;
        }

        public void setChatid(String chatid) {
            this.chatid = chatid;
        }



        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getLiveGift() {
            return liveGift;
        }

        public void setLiveGift(String liveGift) {
            this.liveGift = liveGift;
        }



        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWorkunit() {
            return workunit;
        }

        public void setWorkunit(String workunit) {
            this.workunit = workunit;
        }

        public String getExpertPhoto() {
            return expertPhoto;
        }

        public void setExpertPhoto(String expertPhoto) {
            this.expertPhoto = expertPhoto;
        }

        public String getGuests() {
            return guests;
        }

        public void setGuests(String guests) {
            this.guests = guests;
        }

        public String getVodid() {
            return vodid;
        }

        public void setVodid(String vodid) {
            this.vodid = vodid;
        }

        public String getInavid() {
            return inavid;
        }

        public void setInavid(String inavid) {
            this.inavid = inavid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order unrelated to declaration order. The parcel
            // constructor below must read the same types in the same sequence, because a parcel
            // stores no field names and one mismatch shifts every later read.
            dest.writeString(this.RoomNo);
            dest.writeInt(this.AccountId);
            dest.writeString(this.Intro);
            dest.writeString(this.chatid);
            dest.writeInt(this.PlayCount);
            dest.writeString(this.Title);
            dest.writeInt(this.Id);
            dest.writeInt(this.state);
            dest.writeString(this.PicUrl);
            dest.writeString(this.LiveBeginTime);
            dest.writeString(this.LiveEndTime);
            dest.writeString(this.Name);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            // Reads mirror writeToParcel one for one. For example, RoomNo is taken as the first
            // string and AccountId as the int that follows, matching the first two writes.
            this.RoomNo = in.readString();
            this.AccountId = in.readInt();
            this.Intro = in.readString();
            this.chatid = in.readString();
            this.PlayCount = in.readInt();
            this.Title = in.readString();
            this.Id = in.readInt();
            this.state = in.readInt();
            this.PicUrl = in.readString();
            this.LiveBeginTime = in.readString();
            this.LiveEndTime = in.readString();
            this.Name = in.readString();
        }

        /**
         * Passed to typed-list reads, as in LiveListBean's parcel constructor, to rebuild each
         * element of a parcelled list.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
