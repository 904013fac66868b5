/*
 * Holds one page of an article list. HotArticleFragment builds it from each server reply with
 * JsonUtil.fromJson and reads only getResult from it. pageNo and isLastPage are carried along, but
 * the fragment keeps its own page counter rather than reading them. The fragment appends the items
 * in result to its shared articles list and later updates reply count, praise count and praise
 * flag on them in place.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.bean;

import java.util.List;

public class EssenceArticleListBean {


    private int pageNo;
    private boolean isLastPage;
    /**
     * The fragment treats a null or empty result the same way: on a refresh it shows its empty
     * view, and on a load-more it shows the no-more-data toast.
     */
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * isIsLastPage maps to the bean property isLastPage, because the getter keeps the field's own
     * "is" prefix.
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One article entry. Counts default to 0 and strings to null when the reply leaves them out,
     * so readers must handle null text fields.
     */
    public static class ResultBean {

        private int accountId;
        private String content;
        /**
         * createTime is kept as text here, so any date handling is left to whoever reads it.
         */
        private String createTime;
        /**
         * files and videoPics are typed Object and hold whatever was stored, so callers must check
         * the runtime type before use.
         */
        private Object files;
        private int id;
        private String images;
        private String name;
        private String photo;
        /**
         * The fragment overwrites pointpraise, replyCount and ispointpraise together from the
         * extras of a 102 activity result, then redraws that row.
         */
        private int pointpraise;
        private int readCount;
        private int replyCount;
        private int roleType;
        private String title;
        private Object videoPics;
        private String videos;
        private boolean ispointpraise;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getFiles() {
            return files;
        }

        public void setFiles(Object files) {
            this.files = files;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getPointpraise() {
            return pointpraise;
        }

        public void setPointpraise(int pointpraise) {
            this.pointpraise = pointpraise;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getVideoPics() {
            return videoPics;
        }

        public void setVideoPics(Object videoPics) {
            this.videoPics = videoPics;
        }

        public String getVideos() {
            return videos;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public boolean isIspointpraise() {
            return ispointpraise;
        }

        public void setIspointpraise(boolean ispointpraise) {
            this.ispointpraise = ispointpraise;
        }
    }
}
