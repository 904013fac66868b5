/*
 * Holds one page of the user's own questions: a page number, a top count, a last-page flag and a
 * list of ResultBean entries. ResultBean is the only Parcelable part, so single entries can be
 * passed between components while the page wrapper cannot. Its writeToParcel and Parcel
 * constructor walk the same twenty fields in the same order, writing booleans as bytes 1 or 0 and
 * string lists with writeStringList. accountid, pics, pics_small, queslikecount, type and istop
 * are not written, so an unparceled entry holds 0, null or false there.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页我的问题列表实体类
 */

public class NJHomeMineListBean {

    private int topCount;
    private int pageNo;
    /**
     * Read through isIsLastPage and written through setIsLastPage.
     */
    private boolean isLastPage;
    /**
     * Null if never set; the list is returned as is, so callers share it.
     */
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTopCount() {
        return topCount;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * One question entry; its only constructor reads a Parcel, so new instances come from CREATOR
     * or from code in this package.
     */
    public static class ResultBean implements Parcelable {

        /**
         * 问题内容
         */
        private String content;
        /**
         * 答案个数
         */
        private int replyCount;
        private int roleid;
        /**
         * 提问时间
         */
        private String posttime;
        private int id;
        private String time;
        /**
         * 提问人名称
         */
        private String accountName;
        /**
         * 提问人头像
         */
        private String accountPic;
        /**
         * 发布定位
         */
        private String address;
        /**
         * 提问人id
         */
        private int accountid;
        /**
         * 是否有赞
         */
        private boolean isLike;
        private boolean isshow;
        private boolean isdelete;
        /**
         * 阅读数
         */
        private int readcount;
        private String href;
        private int roletype;
        /**
         * 问题所属类型
         */
        private List<String> tags;
        /**
         * Parceled as a string list like tags, and a null list comes back as null.
         */
        private List<String> products;
        /**
         * 点赞数
         */
        private int likeCount;
        /**
         * 图片数组
         * 大图
         */
        private List<PicsBean> pics;
        /**
         * 缩略图
         */
        private List<PicsBean> pics_small;
        private int queslikecount;
        private String phonename;

        /**
         * Kept as a long and parceled with writeLong, so values beyond the int range survive.
         */
        private long countdown;
        /**
         * Typed as Object, so any value can be set and callers must check its type.
         */
        private Object type;

        /**
         * Reads the twenty fields in the order writeToParcel writes them; a byte other than 0
         * becomes true.
         */
        protected ResultBean(Parcel in) {
            replyCount = in.readInt();
            likeCount = in.readInt();
            roleid = in.readInt();
            posttime = in.readString();
            id = in.readInt();
            content = in.readString();
            time = in.readString();
            accountName = in.readString();
            address = in.readString();
            isLike = in.readByte() != 0;
            isshow = in.readByte() != 0;
            isdelete = in.readByte() != 0;
            readcount = in.readInt();
            href = in.readString();
            roletype = in.readInt();
            accountPic = in.readString();
            tags = in.createStringArrayList();
            products = in.createStringArrayList();
            countdown = in.readLong();
            phonename = in.readString();
        }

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

        public String getAccountName() {
            return accountName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public int getAccountid() {
            return accountid;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public long getCountdown() {
            return countdown;
        }

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
        }

        /**
         * Backed by istop, declared further down; it is not parceled, so it is 0 after
         * unparceling.
         */
        public int getIstop() {
            return istop;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getPhonename() {
            return phonename;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public List<PicsBean> getPics_small() {
            return pics_small;
        }

        public String getPosttime() {
            return posttime;
        }

        public List<String> getProducts() {
            return products;
        }

        public int getQueslikecount() {
            return queslikecount;
        }

        public int getReadcount() {
            return readcount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getRoleid() {
            return roleid;
        }

        public int getRoletype() {
            return roletype;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTime() {
            return time;
        }

        public Object getType() {
            return type;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public boolean isdelete() {
            return isdelete;
        }

        public boolean isshow() {
            return isshow;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

        public void setIstop(int istop) {
            this.istop = istop;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        public void setPics_small(List<PicsBean> pics_small) {
            this.pics_small = pics_small;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public void setProducts(List<String> products) {
            this.products = products;
        }

        public void setQueslikecount(int queslikecount) {
            this.queslikecount = queslikecount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setRoleid(int roleid) {
            this.roleid = roleid;
        }

        public void setRoletype(int roletype) {
            this.roletype = roletype;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(Object type) {
            this.type = type;
        }

        /**
         * Not part of writeToParcel, so a parceled entry loses it.
         */
        private int istop;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(replyCount);
            dest.writeInt(likeCount);
            dest.writeInt(roleid);
            dest.writeString(posttime);
            dest.writeInt(id);
            dest.writeString(content);
            dest.writeString(time);
            dest.writeString(accountName);
            dest.writeString(address);
            dest.writeByte((byte) (isLike ? 1 : 0));
            dest.writeByte((byte) (isshow ? 1 : 0));
            dest.writeByte((byte) (isdelete ? 1 : 0));
            dest.writeInt(readcount);
            dest.writeString(href);
            dest.writeInt(roletype);
            dest.writeString(accountPic);
            // Both string lists go through writeStringList, which the constructor matches with
            // createStringArrayList.
            dest.writeStringList(tags);
            dest.writeStringList(products);
            dest.writeLong(countdown);
            dest.writeString(phonename);
        }

        /**
         * Holds one image path; it is not Parcelable, and the lists of it are left out of the
         * parcel.
         */
        public static class PicsBean {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
