/*
 * Holds one page of expert-question results: pageNo, an isLastPage flag and a list of result
 * items. Each item carries author fields, counters, flags, full-size pics and a pics_small list.
 * The item class and SmallPicBean are non-static inner classes. Each instance therefore holds a
 * hidden reference to its enclosing object, creating one needs an existing outer instance
 * (page.new ExpertQusetionListResultBean()), and serializing an item also serializes its enclosing
 * page. Getters return stored references, and unset fields read as null, false or 0.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertQusetionListBean implements Serializable{

    /**
     * Defaults to false, so a page that never had the flag set reads as if more pages follow. The
     * accessors are isLastPage/setLastPage, which gives a bean property named lastPage.
     */
    private boolean isLastPage;
    /**
     * Stored exactly as given; nothing here checks bounds or sequence.
     */
    private int pageNo;
    private List<ExpertQusetionListResultBean> result;

    public boolean isLastPage() {
        return isLastPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<ExpertQusetionListResultBean> getResult() {
        return result;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setResult(List<ExpertQusetionListResultBean> result) {
        this.result = result;
    }

    public class ExpertQusetionListResultBean implements Serializable{

        private String content;
        private int readcount;
        /**
         * A long, unlike the String fields time and posttime. Nothing here links its value to
         * isdelete.
         */
        private long deletetime;
        private int roleid;
        private int accountid;
        private String accountName;
        private boolean isdelete;
        private String time;
        private int id;
        private String accountPic;
        private String href;
        private boolean isshow;
        /**
         * An int rather than a boolean, so values other than 0 and 1 pass through unchanged.
         */
        private int isfollow;

        /**
         * A String, while likeCount is an int. Arithmetic or numeric sorting on replies needs
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        private String replyCount;

        private int likeCount;
        /**
         * The accessors isLike/setLike give the property like. isdelete and isshow pair
         * isdelete()/isshow() with setIsdelete/setIsshow, and those names do not form matching
         * bean pairs.
         */
        private boolean isLike;

        private String address;
        private String expertName;
        private String expertPhoto;

        private String posttime;
        private String phonename;

        /**
         * Full-size pictures reuse ATHomeResponse.OnetomoreBean.PicsBean, while pics_small uses
         * the local SmallPicBean. Both wrap one path, but the lists are independent, and nothing
         * here keeps their sizes or order in step.
         */
        private List<ATHomeResponse.OnetomoreBean.PicsBean> pics;
        private List<SmallPicBean> pics_small;

        public String getContent() {
            return content;
        }

        public int getReadcount() {
            return readcount;
        }

        public long getDeletetime() {
            return deletetime;
        }

        public int getRoleid() {
            return roleid;
        }

        public int getAccountid() {
            return accountid;
        }

        public String getAccountName() {
            return accountName;
        }

        public boolean isdelete() {
            return isdelete;
        }

        public String getTime() {
            return time;
        }

        public int getId() {
            return id;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public String getHref() {
            return href;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public void setDeletetime(long deletetime) {
            this.deletetime = deletetime;
        }

        public void setRoleid(int roleid) {
            this.roleid = roleid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

        public List<ATHomeResponse.OnetomoreBean.PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<ATHomeResponse.OnetomoreBean.PicsBean> pics) {
            this.pics = pics;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public String getExpertPhoto() {
            return expertPhoto;
        }

        public void setExpertPhoto(String expertPhoto) {
            this.expertPhoto = expertPhoto;
        }

        public String getPhonename() {
            return phonename;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public List<SmallPicBean> getPics_small() {
            return pics_small;
        }

        public void setPics_small(List<SmallPicBean> pics_small) {
            this.pics_small = pics_small;
        }

        /**
         * Inner to the item class, so creating one needs an item instance (item.new
         * SmallPicBean()). Serializing it carries that item, and the item's page, along with it.
         */
        public class SmallPicBean implements Serializable{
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
