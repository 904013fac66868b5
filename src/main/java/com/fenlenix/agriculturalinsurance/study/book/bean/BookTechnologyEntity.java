/*
 * Holds one page of the book list returned by the server, as Gson builds it in
 * BookRecommendFrament: the page number, whether another page follows, and the books. Each
 * ListBean carries one book's server fields plus two flags, isdownload and isComplete. The
 * fragment sets these while a download runs and after it succeeds, so the grid can relabel the
 * book.
 */
package com.fenlenix.agriculturalinsurance.study.book.bean;

import java.util.List;

public class BookTechnologyEntity {

    private int currentPage;
    private boolean hasNextPage;
    private List<ListBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One book entry; the fragment keeps instances in a shared list and changes the two flags in
     * place, so the adapter sees them after notifyDataSetChanged.
     */
    public static class ListBean {

        private int clickNum;
        private long createTime;
        private int id;
        /**
         * Relative path; the fragment prefixes ApiConfig.baseUrl to show the cover and skips the
         * cover when this is null.
         */
        private String pic;
        /**
         * Typed as Object, so Gson stores whatever JSON value arrives here, whether map, list,
         * number or string; the same holds for content and author.
         */
        private Object size;
        private String title;
        private int typeId;
        /**
         * Relative path of the PDF, joined to ApiConfig.baseUrl when a download starts.
         */
        private String url;

        /**
         * True while a download runs; the grid checks it before isComplete when choosing the
         * label.
         */
        private boolean isdownload;
        private Object content;
        private Object author;
        private boolean isComplete;

        public boolean isComplete() {
            return isComplete;
        }

        public void setComplete(boolean complete) {
            isComplete = complete;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getAuthor() {
            return author;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public boolean isdownload() {
            return isdownload;
        }

        public void setIsdownload(boolean isdownload) {
            this.isdownload = isdownload;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
