/*
 * Holds one page of a paged list of video entries: the page number, the entries, and a flag that
 * marks the last page. ResultBean is the entry type that VideoListAdapter binds. The adapter reads
 * the picture, title, tag, read count, video file, creation time and id, and it writes the read
 * count back when a row is tapped.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.bean;

import java.util.List;

public class KnowTecBean {

    private int pageNo;
    /**
     * Stays null unless set. Passing it straight to VideoListAdapter.setItems is fine, because the
     * adapter treats null as an empty list.
     */
    private List<ResultBean> result;
    /**
     * Read and written through isIsLastPage and setIsLastPage. It defaults to false.
     */
    private boolean isLastPage;

    public int getPageNo() {
        return pageNo;
    }

    public List<ResultBean> getResult() {
        return result;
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

    public static class ResultBean {
        private String pic;
        private String source;
        private String title;
        private int typeid;
        private String author;
        /**
         * This field and the other Object-typed fields, leadmsg and typename, can hold any value,
         * so readers must cast them.
         */
        private Object content;
        /**
         * The adapter uses this value as the "sid" extra and as the id in the detail-page query
         * string.
         */
        private int id;
        private int accountid;
        private Object leadmsg;
        /**
         * Kept as a long, unlike the int fields, and passed on unchanged as the "time" extra.
         */
        private long createtime;
        /**
         * Raised by one in memory on each tap in the adapter. Because it is an int, a value at
         * Integer.MAX_VALUE would wrap to a negative number.
         */
        private int readcount;
        /**
         * Forwarded as the "videoUrl" extra when a row is tapped.
         */
        private String videofile;
        private String fulllinkurl;
        private Object typename;
        /**
         * Shown as the row's type label. A null value sets empty text.
         */
        private String tag;

        public String getPic() {
            return pic;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getAuthor() {
            return author;
        }

        public Object getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getAccountid() {
            return accountid;
        }

        public Object getLeadmsg() {
            return leadmsg;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getReadcount() {
            return readcount;
        }

        public String getVideofile() {
            return videofile;
        }

        public String getFulllinkurl() {
            return fulllinkurl;
        }

        public Object getTypename() {
            return typename;
        }

        public String getTag() {
            return tag;
        }



        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setLeadmsg(Object leadmsg) {
            this.leadmsg = leadmsg;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public void setFulllinkurl(String fulllinkurl) {
            this.fulllinkurl = fulllinkurl;
        }

        public void setTypename(Object typename) {
            this.typename = typename;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
