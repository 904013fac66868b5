/*
 * Mutable holder for a paged list of service logs: a status, a message, a page number and a list
 * of DataBean entries. Each entry carries author, text, media, counts and flags, plus nested lists
 * of PraiseListBean and ReplyListBean. Every field has a plain getter and setter with no checks,
 * so it can be filled by name-based mapping or by hand. Lists are stored and returned by
 * reference, not copied. Unset numbers read as 0, booleans as false, and strings and lists as
 * null.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import java.util.List;

/**
 * 服务日志列表
 */
public class ATServiceContent {

    /**
     * 0 when it was never set, so a missing status cannot be told apart from 0.
     */
    private int status;
    private String message;
    /**
     * Stored as received; nothing here moves it forward or checks it against the size of data.
     */
    private int pageNo;
    /**
     * Null when absent, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Returns the same list object, so adding to it changes this holder.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条服务日志
     */
    public static class DataBean {

        /**
         * 0 when unset, like every int field in this class.
         */
        private int id;
        private int accountId;
        private String title;
        private String content;
        private String accountName;
        private String photo;
        private String roleName;
        private int roleType;
        private String serviceArea;
        private String serviceplace;
        private String typeName;
        /**
         * Held as text here, while the other beans in this package keep creation times as long.
         */
        private String createtime;
        /**
         * A separate string; nothing in this class derives it from createtime.
         */
        private String fmtDate;
        private int istop;
        /**
         * pics and pics_small are single strings, and any splitting into several images is left to
         * callers.
         */
        private String pics;
        private String pics_small;
        private String videofile;
        private String videoimgpath;
        private String audiofile;
        /**
         * A plain int with no unit fixed by this class.
         */
        private int audiolen;
        private int visitcount;
        /**
         * A separate count; nothing keeps it in step with the size of praiseList or with praise.
         */
        private int pointpraise;
        private boolean praise;
        /**
         * The flags pic, video, audio and havepath are stored apart from the matching file and
         * path fields. The setters do not keep them consistent, so callers must set both.
         */
        private boolean pic;
        private boolean video;
        private boolean audio;
        private boolean havepath;
        /**
         * 0 when unset, regardless of havepath.
         */
        private int pathId;
        private boolean localData;
        /**
         * Both nested lists are null when absent, not empty.
         */
        private List<PraiseListBean> praiseList;
        private List<ReplyListBean> replyList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getServiceArea() {
            return serviceArea;
        }

        public void setServiceArea(String serviceArea) {
            this.serviceArea = serviceArea;
        }

        public String getServiceplace() {
            return serviceplace;
        }

        public void setServiceplace(String serviceplace) {
            this.serviceplace = serviceplace;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFmtDate() {
            return fmtDate;
        }

        public void setFmtDate(String fmtDate) {
            this.fmtDate = fmtDate;
        }

        public int getIstop() {
            return istop;
        }

        public void setIstop(int istop) {
            this.istop = istop;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getPics_small() {
            return pics_small;
        }

        public void setPics_small(String pics_small) {
            this.pics_small = pics_small;
        }

        public String getVideofile() {
            return videofile;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public String getVideoimgpath() {
            return videoimgpath;
        }

        public void setVideoimgpath(String videoimgpath) {
            this.videoimgpath = videoimgpath;
        }

        public String getAudiofile() {
            return audiofile;
        }

        public void setAudiofile(String audiofile) {
            this.audiofile = audiofile;
        }

        public int getAudiolen() {
            return audiolen;
        }

        public void setAudiolen(int audiolen) {
            this.audiolen = audiolen;
        }

        public int getVisitcount() {
            return visitcount;
        }

        public void setVisitcount(int visitcount) {
            this.visitcount = visitcount;
        }

        public int getPointpraise() {
            return pointpraise;
        }

        public void setPointpraise(int pointpraise) {
            this.pointpraise = pointpraise;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public boolean isPic() {
            return pic;
        }

        public void setPic(boolean pic) {
            this.pic = pic;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public boolean isAudio() {
            return audio;
        }

        public void setAudio(boolean audio) {
            this.audio = audio;
        }

        public boolean isHavepath() {
            return havepath;
        }

        public void setHavepath(boolean havepath) {
            this.havepath = havepath;
        }

        public int getPathId() {
            return pathId;
        }

        public void setPathId(int pathId) {
            this.pathId = pathId;
        }

        public boolean isLocalData() {
            return localData;
        }

        public void setLocalData(boolean localData) {
            this.localData = localData;
        }

        public List<PraiseListBean> getPraiseList() {
            return praiseList;
        }

        public void setPraiseList(List<PraiseListBean> praiseList) {
            this.praiseList = praiseList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }
    }

    /**
     * 点赞的人
     */
    public static class PraiseListBean {

        /**
         * Int field, so a missing id reads as 0.
         */
        private int accountId;
        private String accountName;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }
    }

    /**
     * 一条回复
     */
    public static class ReplyListBean {

        private int id;
        /**
         * Spelled accountid and accountname, unlike DataBean's accountId and accountName, so
         * name-based mapping reads different keys for them.
         */
        private int accountid;
        private String accountname;
        /**
         * May be null when unset; the getter does no defaulting.
         */
        private String toaccountname;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public String getToaccountname() {
            return toaccountname;
        }

        public void setToaccountname(String toaccountname) {
            this.toaccountname = toaccountname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
