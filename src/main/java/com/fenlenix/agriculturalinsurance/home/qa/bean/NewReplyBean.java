/*
 * Holds one page of replies (a reply count, page number, last-page flag, list of reply entries and
 * a list of integer ids) and lets that page travel between Android components inside a Parcel.
 * Each level implements Parcelable: the page, each reply entry (ResultBean) and each entry's
 * pictures (PicsBean). At each level, writeToParcel flattens the fields in a fixed order, and a
 * protected Parcel constructor reads them back in that same order. Android reaches that
 * constructor through the static field named CREATOR. Unparcelling a page calls ResultBean.CREATOR
 * for its replies, and each reply restores its pictures through readList with PicsBean's class
 * loader.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewReplyBean implements Parcelable{

    private int replyCount;
    private int state;
    private int pageNo;
    private boolean isLastPage;
    private List<ResultBean> result;
    private List<Integer> accIds;

    public List<Integer> getAccIds() {
        return accIds;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it change this
     * page.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public int getState() {
        return state;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setAccIds(List<Integer> accIds) {
        this.accIds = accIds;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * One reply entry. Its parcel layout is the exact sequence written in writeToParcel, which the
     * Parcel constructor below must mirror field for field.
     */
    public static class ResultBean implements Parcelable{

        private String accountPic;
        private String address;
        private int questionid;
        private int deletetime;
        private String accountName;
        private int likeCount;
        private int experttype;
        private int roleType;
        private String content;
        private int pointPraise;
        private int accountid;
        private int replyCount;
        private String roleName;
        private boolean isPraise;
        private String time;
        private int id;
        private boolean isdelete;
        private String href;
        private List<String> products;
        private List<PicsBean> pics;
        private String phonename;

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

        public int getDeletetime() {
            return deletetime;
        }

        public int getExperttype() {
            return experttype;
        }

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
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

        public int getPointPraise() {
            return pointPraise;
        }

        public List<String> getProducts() {
            return products;
        }

        public int getQuestionid() {
            return questionid;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoleType() {
            return roleType;
        }

        public String getTime() {
            return time;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public boolean isIsdelete() {
            return isdelete;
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

        public void setDeletetime(int deletetime) {
            this.deletetime = deletetime;
        }

        public void setExperttype(int experttype) {
            this.experttype = experttype;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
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

        public void setPointPraise(int pointPraise) {
            this.pointPraise = pointPraise;
        }

        public void setProducts(List<String> products) {
            this.products = products;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * A picture entry holding only a path string, so its whole parcel form is that single
         * string.
         */
        public static class PicsBean implements Parcelable{

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.path);
            }

            public PicsBean() {
            }

            protected PicsBean(Parcel in) {
                this.path = in.readString();
            }

            /**
             * Android looks up this public static field by the name CREATOR when it rebuilds a
             * PicsBean from a Parcel, including when ResultBean restores its picture list with
             * readList.
             */
            public static final Creator<PicsBean> CREATOR = new Creator<PicsBean>() {
                @Override
                public PicsBean createFromParcel(Parcel source) {
                    return new PicsBean(source);
                }

                @Override
                public PicsBean[] newArray(int size) {
                    return new PicsBean[size];
                }
            };
        }
        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel stores no field names, so each write here pairs with the read at the same
            // position in the Parcel constructor. A new field must be added at the same spot in
            // both methods; otherwise every later read takes the wrong value.
            dest.writeString(this.accountPic);
            dest.writeString(this.address);
            dest.writeInt(this.questionid);
            dest.writeInt(this.deletetime);
            dest.writeString(this.accountName);
            dest.writeInt(this.likeCount);
            dest.writeInt(this.experttype);
            dest.writeInt(this.roleType);
            dest.writeString(this.content);
            dest.writeInt(this.pointPraise);
            dest.writeInt(this.accountid);
            dest.writeInt(this.replyCount);
            dest.writeString(this.roleName);
            // Booleans are written as one byte, 1 for true and 0 for false, and the reader treats
            // any non-zero byte as true.
            dest.writeByte(this.isPraise ? (byte) 1 : (byte) 0);
            dest.writeString(this.time);
            dest.writeInt(this.id);
            dest.writeByte(this.isdelete ? (byte) 1 : (byte) 0);
            dest.writeString(this.href);
            dest.writeStringList(this.products);
            // writeList stores each picture together with its class name, unlike the typed list
            // used for the page's replies. The reader therefore passes PicsBean's class loader so
            // that the class can be resolved.
            dest.writeList(this.pics);
            dest.writeString(this.phonename);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.accountPic = in.readString();
            this.address = in.readString();
            this.questionid = in.readInt();
            this.deletetime = in.readInt();
            this.accountName = in.readString();
            this.likeCount = in.readInt();
            this.experttype = in.readInt();
            this.roleType = in.readInt();
            this.content = in.readString();
            this.pointPraise = in.readInt();
            this.accountid = in.readInt();
            this.replyCount = in.readInt();
            this.roleName = in.readString();
            this.isPraise = in.readByte() != 0;
            this.time = in.readString();
            this.id = in.readInt();
            this.isdelete = in.readByte() != 0;
            this.href = in.readString();
            // createStringArrayList builds a new list from the strings that writeStringList wrote
            // at this position.
            this.products = in.createStringArrayList();
            // readList adds into an existing list instead of returning one, so a fresh list is
            // created first. As a result, pics is not null once this constructor has finished.
            this.pics = new ArrayList<PicsBean>();
            in.readList(this.pics, PicsBean.class.getClassLoader());
            this.phonename = in.readString();
        }

        /**
         * The page constructor passes this CREATOR to createTypedArrayList to rebuild each reply
         * entry.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The page is written in the order replyCount, pageNo, isLastPage, result, accIds. The
        // Parcel constructor below reads in exactly that order.
        dest.writeInt(this.replyCount);
        dest.writeInt(this.pageNo);
        dest.writeByte(this.isLastPage ? (byte) 1 : (byte) 0);
        // writeTypedList writes the replies without class names, so the reader must name the
        // element type itself. It does so by passing ResultBean.CREATOR to createTypedArrayList.
        dest.writeTypedList(this.result);
        // Each Integer is written with a type tag by writeList, and is read back with Integer's
        // class loader.
        dest.writeList(this.accIds);
    }

    public NewReplyBean() {
    }

    protected NewReplyBean(Parcel in) {
        this.replyCount = in.readInt();
        this.pageNo = in.readInt();
        this.isLastPage = in.readByte() != 0;
        this.result = in.createTypedArrayList(ResultBean.CREATOR);
        // As with pics, a new list must exist before readList can fill it, which also leaves
        // accIds non-null after unparcelling.
        this.accIds = new ArrayList<Integer>();
        in.readList(this.accIds, Integer.class.getClassLoader());
    }

    public static final Creator<NewReplyBean> CREATOR = new Creator<NewReplyBean>() {
        @Override
        public NewReplyBean createFromParcel(Parcel source) {
            return new NewReplyBean(source);
        }

        @Override
        public NewReplyBean[] newArray(int size) {
            return new NewReplyBean[size];
        }
    };
}
