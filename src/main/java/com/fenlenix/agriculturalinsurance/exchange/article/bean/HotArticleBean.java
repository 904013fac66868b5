/*
 * Wraps a list of article entries. Each entry carries author data, counters, forum and type ids,
 * text, a state value, and both list-typed and Object-typed media fields. Only the inner
 * ResultBean implements Serializable; the outer wrapper does not, so an entry can be serialized on
 * its own but the wrapper cannot. None of the accessors validate or copy anything: the setters
 * store the reference given and the getters return it, so callers share any list they pass in.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.bean;

import java.io.Serializable;
import java.util.List;

public class HotArticleBean {


    /**
     * result stays null until setResult is called, so readers must null-check before iterating.
     */
    private List<ResultBean> result;


    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Java serialization writes every non-transient field here. Writing an entry fails with
     * NotSerializableException if an Object field holds a non-serializable value, or if a List
     * field holds an implementation that is not serializable. With no serialVersionUID declared,
     * adding, removing or retyping a field changes the computed version, and previously serialized
     * entries no longer read back.
     */
    public static class ResultBean implements Serializable {

        private String accountPic;
        private int accountid;
        private String accountname;
        private String content;
        /**
         * createtime is a long here, unlike the text createTime in EssenceArticleListBean, so the
         * two beans cannot share date-handling code unchanged.
         */
        private long createtime;
        private Object files;
        private int forumid;
        private int id;
        /**
         * imageList is a typed List<String>, while images is typed Object. Code that reads images
         * gets no element type and must check what was stored.
         */
        private List<String> imageList;
        private Object images;
        /**
         * isdigest, isrecommend and replytime are typed Object, so their runtime type depends
         * entirely on what was assigned, and null is possible.
         */
        private Object isdigest;
        private Object isrecommend;
        private int likecount;
        private int parentid;
        private int readcount;
        private int replycount;
        private Object replytime;
        private int roleType;
        private int rootid;
        private int state;
        private String title;
        private int toplevel;
        private int typeid;
        /**
         * videoList and videoPicList are typed lists, while videos and videopics are Object; each
         * pair is stored independently, and nothing here keeps them in step.
         */
        private List<String> videoList;
        private List<String> videoPicList;
        private Object videopics;
        private Object videos;
        /**
         * The getter isIsPraise maps to the bean property isPraise, because the field's own "is"
         * prefix is kept in the accessor name.
         */
        private boolean isPraise;


        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public Object getFiles() {
            return files;
        }

        public void setFiles(Object files) {
            this.files = files;
        }

        public int getForumid() {
            return forumid;
        }

        public void setForumid(int forumid) {
            this.forumid = forumid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public Object getImages() {
            return images;
        }

        public void setImages(Object images) {
            this.images = images;
        }

        public Object getIsdigest() {
            return isdigest;
        }

        public void setIsdigest(Object isdigest) {
            this.isdigest = isdigest;
        }

        public Object getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(Object isrecommend) {
            this.isrecommend = isrecommend;
        }

        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public int getReadcount() {
            return readcount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public int getReplycount() {
            return replycount;
        }

        public void setReplycount(int replycount) {
            this.replycount = replycount;
        }

        public Object getReplytime() {
            return replytime;
        }

        public void setReplytime(Object replytime) {
            this.replytime = replytime;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public int getRootid() {
            return rootid;
        }

        public void setRootid(int rootid) {
            this.rootid = rootid;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getToplevel() {
            return toplevel;
        }

        public void setToplevel(int toplevel) {
            this.toplevel = toplevel;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public List<String> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<String> videoList) {
            this.videoList = videoList;
        }

        public List<String> getVideoPicList() {
            return videoPicList;
        }

        public void setVideoPicList(List<String> videoPicList) {
            this.videoPicList = videoPicList;
        }

        public Object getVideopics() {
            return videopics;
        }

        public void setVideopics(Object videopics) {
            this.videopics = videopics;
        }

        public Object getVideos() {
            return videos;
        }

        public void setVideos(Object videos) {
            this.videos = videos;
        }

        /**
         * Returns false for a new entry until setIsPraise(true) is called.
         */
        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }
    }
}
