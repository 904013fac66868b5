/*
 * Holds a home-screen payload as plain getter/setter beans with no logic: lists of news, notices,
 * one-to-more posts, one-to-one questions and picture links, plus one flag. Every class here
 * implements Serializable, so the whole tree can go through Java serialization, as long as the
 * list implementations are serializable too. Getters return the stored references directly, so
 * changing a returned list changes this object. A field that was never set reads as null, false or
 * 0.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.bean;

import java.io.Serializable;
import java.util.List;

public class ATHomeResponse implements Serializable {

    /**
     * Each list stays null until its setter runs, so callers must test for null as well as for
     * empty before iterating. Setters store the caller's list itself, so later changes to that
     * list show through here.
     */
    private List<NewsBean> news;
    private List<NoticeBean> notice;
    private List<OnetomoreBean> onetomore;
    private List<OnetooneBean> onetoone;
    private List<PicLinksBean> picLinks;
    /**
     * The field name starts with "is", so the accessors are
     * isShowExpertQuestion/setShowExpertQuestion. A mapper that derives names from accessors sees
     * a property named showExpertQuestion, while one that reads fields sees isShowExpertQuestion.
     */
    private boolean isShowExpertQuestion;

    public List<NewsBean> getNews() {
        return news;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<OnetomoreBean> getOnetomore() {
        return onetomore;
    }

    public List<OnetooneBean> getOnetoone() {
        return onetoone;
    }

    public List<PicLinksBean> getPicLinks() {
        return picLinks;
    }

    public boolean isShowExpertQuestion() {
        return isShowExpertQuestion;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public void setOnetomore(List<OnetomoreBean> onetomore) {
        this.onetomore = onetomore;
    }

    public void setOnetoone(List<OnetooneBean> onetoone) {
        this.onetoone = onetoone;
    }

    public void setPicLinks(List<PicLinksBean> picLinks) {
        this.picLinks = picLinks;
    }

    public void setShowExpertQuestion(boolean showExpertQuestion) {
        isShowExpertQuestion = showExpertQuestion;
    }

    /**
     * One news entry. commentNum, collectnum, sharenum and id are ints that read 0 when unset, and
     * the text fields read null. time is kept as a String, so any ordering or formatting is left
     * to the caller.
     */
    public static class NewsBean  implements Serializable{

        private int commentNum;
        /**
         * The lowercase collectnum sits beside camel-cased commentNum. Accessor names copy each
         * field exactly, so renaming a field also renames the property that any name-based mapping
         * relies on.
         */
        private int collectnum;
        private String href;
        private int id;
        private String pic;
        private String sourcename;
        private String time;
        private String title;
        private int sharenum;

        public int getCommentNum() {
            return commentNum;
        }

        public int getCollectnum() {
            return collectnum;
        }

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getSourcename() {
            return sourcename;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getSharenum() {
            return sharenum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setCollectnum(int collectnum) {
            this.collectnum = collectnum;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSourcename(String sourcename) {
            this.sourcename = sourcename;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSharenum(int sharenum) {
            this.sharenum = sharenum;
        }
    }

    /**
     * Carries the same sourcename, time, href, id and title fields as NewsBean, but has no picture
     * or counters. The two are separate types, so code that handles both must be written against
     * each one.
     */
    public static class NoticeBean implements Serializable {

        private String sourcename;
        private String time;
        private String href;
        private int id;
        private String title;

        public String getSourcename() {
            return sourcename;
        }

        public String getTime() {
            return time;
        }

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setSourcename(String sourcename) {
            this.sourcename = sourcename;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One post: author accountName and accountPic, content, address, a free-text type, like and
     * reply counters, a like flag and a picture list.
     */
    public static class OnetomoreBean  implements Serializable{

        private String content;
        private String time;
        private int replyCount;
        /**
         * The accessors are isIsLike/setIsLike, so the derived bean property is isLike, matching
         * the field. This differs from isShowExpertQuestion above, where the property loses its
         * "is".
         */
        private boolean isLike;
        private String accountPic;
        private String href;
        private int id;
        private String address;
        /**
         * type is an unchecked String; no set of allowed values is enforced here.
         */
        private String type;
        private String accountName;
        private int likeCount;
        /**
         * null when unset. Each element wraps exactly one path String.
         */
        private List<PicsBean> pics;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getType() {
            return type;
        }

        public String getAccountName() {
            return accountName;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        /**
         * Wraps one path. ExpertQusetionListBean's result items reuse this type for their
         * full-size pictures, so changing it changes both payloads.
         */
        public static class PicsBean implements Serializable {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * Keeps a question and its answer in one record. The question side is content, time, quesPics
     * and the asker's account fields; the answer side is answerContent, answerTime, answerPics and
     * the expert's name and picture. answerId and state are plain ints that nothing here checks.
     */
    public static class OnetooneBean implements Serializable {

        private String answerContent;
        private String accountName;
        private String expertName;
        private int answerId;
        private int state;
        private String address;
        private String accountPic;
        private String answerTime;
        private String content;
        private int id;
        private String time;
        /**
         * answerPics holds bare Strings, while quesPics wraps each path in a QuesPicsBean, so the
         * two picture lists need different handling.
         */
        private List<String> answerPics;
        private String expertPic;
        private List<QuesPicsBean> quesPics;

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getExpertName() {
            return expertName;
        }

        public int getAnswerId() {
            return answerId;
        }

        public int getState() {
            return state;
        }

        public String getAddress() {
            return address;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        /**
         * Declared as List<?> although the field is List<String>, so elements come out as Object
         * and callers must cast them to String. The setter still requires a List<String>.
         */
        public List<?> getAnswerPics() {
            return answerPics;
        }

        /**
         * Returns the String field typed as Object, so callers need a cast to use it as text.
         */
        public Object getExpertPic() {
            return expertPic;
        }

        public List<QuesPicsBean> getQuesPics() {
            return quesPics;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setAnswerPics(List<String> answerPics) {
            this.answerPics = answerPics;
        }

        public void setExpertPic(String expertPic) {
            this.expertPic = expertPic;
        }

        public void setQuesPics(List<QuesPicsBean> quesPics) {
            this.quesPics = quesPics;
        }

        /**
         * Has the same single-path shape as OnetomoreBean.PicsBean, but it is a distinct type, so
         * lists of one cannot be assigned to lists of the other without converting each element.
         */
        public static class QuesPicsBean implements Serializable {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * One picture link: pic, title, href, id and commentNum, with no time or source fields, unlike
     * NewsBean.
     */
    public static class PicLinksBean implements Serializable {

        private int commentNum;
        private String href;
        private int id;
        private String pic;
        private String title;

        public int getCommentNum() {
            return commentNum;
        }

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
