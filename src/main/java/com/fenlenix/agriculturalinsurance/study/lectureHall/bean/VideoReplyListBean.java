/*
 * Holds a list of replies, each of which may carry its own nested list of sub-replies. ResultBean
 * implements Parcelable by writing ten fields to the Parcel and reading them back in the same
 * fixed order. loginName and the nested reply list are neither written nor read, so a copy rebuilt
 * from a Parcel has both set to null. ReplyBean is a plain holder that does not implement
 * Parcelable.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoReplyListBean {

    /**
     * Null until setResult is called.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * The only constructor shown takes a Parcel, and it is what CREATOR uses to rebuild instances.
     */
    public static class ResultBean implements Parcelable {

        /**
         * Not carried across a Parcel round trip.
         */
        private Object loginName;
        private String accountPic;
        /**
         * createtime (a long) and time (a String) are stored and parcelled separately, and neither
         * is derived from the other.
         */
        private long createtime;
        private int replyCount;
        private String content;
        private int parentid;
        private int likeNum;
        private String accountName;
        private int accountLikeId;
        private int id;
        private String time;
        /**
         * Not carried across a Parcel round trip, so the rebuilt bean holds null here.
         */
        private List<ReplyBean> reply;

        protected ResultBean(Parcel in) {
            // Reads in the same order that writeToParcel writes. Reordering one side without the
            // other shifts every later value, for example putting replyCount into accountLikeId.
            accountPic = in.readString();
            createtime = in.readLong();
            replyCount = in.readInt();
            accountName = in.readString();
            accountLikeId = in.readInt();
            id = in.readInt();
            time = in.readString();
            content = in.readString();
            parentid = in.readInt();
            likeNum = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is accountPic, createtime, replyCount, accountName, accountLikeId,
            // id, time, content, parentid, likeNum. The constructor above must read in exactly
            // this order.
            dest.writeString(accountPic);
            dest.writeLong(createtime);
            dest.writeInt(replyCount);
            dest.writeString(accountName);
            dest.writeInt(accountLikeId);
            dest.writeInt(id);
            dest.writeString(time);
            dest.writeString(content);
            dest.writeInt(parentid);
            dest.writeInt(likeNum);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the written contents hold no file descriptors.
            return 0;
        }

        /**
         * Parcelable needs this public static field to rebuild instances. newArray only allocates
         * an array whose slots are all null.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Object getLoginName() {
            return loginName;
        }

        public void setLoginName(Object loginName) {
            this.loginName = loginName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public int getAccountLikeId() {
            return accountLikeId;
        }

        public void setAccountLikeId(int accountLikeId) {
            this.accountLikeId = accountLikeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        /**
         * A plain holder for one sub-reply, separate from ResultBean's own fields.
         */
        public static class ReplyBean {

            private int id;
            private String nickname;
            private String photo;
            private String content;
            /**
             * Stored as a long, so values beyond the int range fit.
             */
            private long datetime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getDatetime() {
                return datetime;
            }

            public void setDatetime(long datetime) {
                this.datetime = datetime;
            }
        }
    }
}
