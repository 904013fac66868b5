/*
 * Holds one record made of an account id, type id, follow counters, several counts, a score,
 * service area, photo, name and three lists, of which question carries full QuestionBean entries.
 * Each QuestionBean nests a list of PicsBean objects that hold only a path, so the data forms
 * three levels: this bean, its questions, and each question's pictures. Every member is a field
 * with a plain getter and setter, with no checks or conversion.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.bean;

import java.util.List;

public class NJSpaceBean {


    private int experaccountid;
    private int typeid;
    /**
     * concerned, fans and state are ints here, while ConcernedBean carries the same three names as
     * Strings, so values moved between the two need converting.
     */
    private int concerned;
    private int fans;
    private int state;
    private int agriCount;
    /**
     * serviceCount is text while the other counts are ints, so it needs parsing before arithmetic
     * and reads null, not 0, when unset.
     */
    private String serviceCount;
    private int likecount;
    private int qacount;
    /**
     * A double, so it can hold a fractional score; unset it reads 0.0.
     */
    private double scoreCount;
    private String servicearea;
    private String photo;
    private String name;
    /**
     * The three lists stay null until set, and each getter returns the stored list itself rather
     * than a copy, so callers should check for null and know that edits reach this bean.
     */
    private List<QuestionBean> question;
    private List<String> productsList;
    private List<String> myattentionList;

    public int getExperaccountid() {
        return experaccountid;
    }

    public void setExperaccountid(int experaccountid) {
        this.experaccountid = experaccountid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getConcerned() {
        return concerned;
    }

    public void setConcerned(int concerned) {
        this.concerned = concerned;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAgriCount() {
        return agriCount;
    }

    public void setAgriCount(int agriCount) {
        this.agriCount = agriCount;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getQacount() {
        return qacount;
    }

    public void setQacount(int qacount) {
        this.qacount = qacount;
    }

    public double getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(double scoreCount) {
        this.scoreCount = scoreCount;
    }

    public String getServicearea() {
        return servicearea;
    }

    public void setServicearea(String servicearea) {
        this.servicearea = servicearea;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public List<String> getProductsList() {
        return productsList;
    }

    public void setProductsList(List<String> productsList) {
        this.productsList = productsList;
    }

    public List<String> getMyattentionList() {
        return myattentionList;
    }

    public void setMyattentionList(List<String> myattentionList) {
        this.myattentionList = myattentionList;
    }

    /**
     * Static nested type for one entry of question; int and boolean fields default to 0 and false,
     * and reference fields to null.
     */
    public static class QuestionBean {

        private String href;
        private int accountid;
        private String accountPic;
        private String accountName;
        private int id;
        /**
         * time and posttime are both kept as plain strings; no date parsing or format check
         * happens in this class.
         */
        private String time;
        private int isfollow;
        private List<String> tags;
        private String content;
        private String posttime;
        private int readcount;
        private List<PicsBean> pics;
        /**
         * likeCount and replyCount are stored values; nothing here ties them to the size of pics
         * or any other list.
         */
        private int likeCount;
        private int replyCount;
        private boolean isLike;
        /**
         * type and roletype are declared as Object, so any value can be stored; callers must check
         * the runtime type before casting or a ClassCastException follows.
         */
        private Object type;
        /**
         * Plain int with no bounds check; a negative value is stored as given.
         */
        private int countdown;
        private String address;
        private String phonename;
        private int roleid;
        private Object roletype;
        private List<String> products;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public int getReadcount() {
            return readcount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        /**
         * Follows the JavaBeans boolean is-prefix, so the property derived from this accessor is
         * named isLike; renaming it changes that name for any tool that reads properties through
         * accessors.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhonename() {
            return phonename;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public int getRoleid() {
            return roleid;
        }

        public void setRoleid(int roleid) {
            this.roleid = roleid;
        }

        public Object getRoletype() {
            return roletype;
        }

        public void setRoletype(Object roletype) {
            this.roletype = roletype;
        }

        public List<String> getProducts() {
            return products;
        }

        public void setProducts(List<String> products) {
            this.products = products;
        }

        /**
         * Wraps one path string per picture, so pics is a list of objects, unlike tags and
         * products, which are lists of plain strings.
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
