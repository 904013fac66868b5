/*
 * Holds a response carrying a message, a status code and a list of video entries. Its ResultBean
 * shares many field names with KnowTecBean.ResultBean but is a separate type. VideoListAdapter
 * only accepts the KnowTecBean entry type, and no conversion between the two appears here. All
 * members are plain getters and setters with no checks.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.bean;

import java.util.List;

public class LcVideoBean {

    private String message;
    /**
     * Defaults to 0 and message defaults to null when they are never set.
     */
    private int status;
    /**
     * Null unless set, so readers must check it before iterating.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String tag;
        private String author;
        /**
         * Typed as Object, like industry, content, shareUrl and leadmsg, so any value type is
         * accepted and readers must cast.
         */
        private Object typename;
        private int readcount;
        private String pic;
        /**
         * An int reply count that this entry type has and the KnowTecBean entry lacks.
         */
        private int reply;
        /**
         * Object here, whereas the article entry type stores industry as an int.
         */
        private Object industry;
        private String videofile;
        private int id;
        private Object content;
        /**
         * Object here, while the KnowTecBean entry types the field of the same name as a String.
         */
        private Object fulllinkurl;
        private String title;
        /**
         * Stored as a long, so values beyond the int range fit.
         */
        private long createtime;
        private String source;
        /**
         * Only this entry type has a share URL field, and its declared type is Object.
         */
        private Object shareUrl;
        /**
         * An int here, while LcArticleBean's entry types accountid as an Object.
         */
        private int accountid;
        private Object leadmsg;

        public String getTag() {
            return tag;
        }

        public String getAuthor() {
            return author;
        }

        public Object getTypename() {
            return typename;
        }

        public int getReadcount() {
            return readcount;
        }

        public String getPic() {
            return pic;
        }

        public int getReply() {
            return reply;
        }

        public Object getIndustry() {
            return industry;
        }

        public String getVideofile() {
            return videofile;
        }

        public int getId() {
            return id;
        }

        public Object getContent() {
            return content;
        }

        public Object getFulllinkurl() {
            return fulllinkurl;
        }

        public String getTitle() {
            return title;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getSource() {
            return source;
        }

        public Object getShareUrl() {
            return shareUrl;
        }

        public int getAccountid() {
            return accountid;
        }

        public Object getLeadmsg() {
            return leadmsg;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setTypename(Object typename) {
            this.typename = typename;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }

        public void setIndustry(Object industry) {
            this.industry = industry;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setFulllinkurl(Object fulllinkurl) {
            this.fulllinkurl = fulllinkurl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setShareUrl(Object shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setLeadmsg(Object leadmsg) {
            this.leadmsg = leadmsg;
        }
    }
}
