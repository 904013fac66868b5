/*
 * Holds one page of achievement results parsed from a server response: a page number, a last-page
 * flag and the list of entries. Each entry is a plain set of fields with one getter and one setter
 * per field. The fragment builds this object from the response text, and the list adapter reads a
 * few of each entry's strings for display and for the detail page it opens.
 */
package com.fenlenix.agriculturalinsurance.exchange.achievement.bean;

import java.util.List;

public class TeamChengguoBean {

    /**
     * This is the page number reported by the response, separate from the counter the fragment
     * sends with each request.
     */
    private int pageNo;
    private boolean isLastPage;
    /**
     * A null or empty list is how the fragment tells there is nothing more to show; on a load-more
     * it then steps its page counter back.
     */
    private List<ListBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * The fragment's paging turns on an empty list instead of this flag.
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One achievement entry. The adapter shows name as the row title and puts contacts, fax, field
     * and ipaddress in the other four text views. It passes name, content and id on to the detail
     * page.
     */
    public static class ListBean {

        private int accountid;
        /**
         * Fields typed Object hold whatever value the parser assigns, including null, so a caller
         * must check the runtime type before using one.
         */
        private Object address;
        private Object appsituation;
        private int checkid;
        /**
         * Shown in the row's name text view.
         */
        private String contacts;
        /**
         * Sent to the detail page as its content extra, together with the title and the id.
         */
        private String content;
        /**
         * Creation time is kept as a long, and no unit or conversion is applied here.
         */
        private long createtime;
        private Object endtime;
        private int expertid;
        /**
         * Shown in the row's phone text view.
         */
        private String fax;
        /**
         * Shown in the row's txt_chengguoleixing text view.
         */
        private String field;
        private Object filepicName;
        /**
         * The adapter appends the entry id as decimal text to the detail URL and also passes it as
         * the id extra.
         */
        private int id;
        private Object illustration;
        /**
         * Shown in the row's address text view.
         */
        private String ipaddress;
        private Object ipcontent;
        private Object ipnumber;
        private Object ipowner;
        private String iptype;
        private Object keyword;
        private Object knowledgetype;
        private Object maturity;
        /**
         * Used as the row title and as the title extra of the detail page; a null value is handed
         * straight to setText.
         */
        private String name;
        private Object opinion;
        /**
         * Pictures come both as this single string and as the picList list, and each is set on its
         * own.
         */
        private String pics;
        private Object starttime;
        private Object trading;
        private Object winning;
        private String xzqhcode;
        private String expertName;
        private Object expertPic;
        private List<String> picList;

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getAppsituation() {
            return appsituation;
        }

        public void setAppsituation(Object appsituation) {
            this.appsituation = appsituation;
        }

        public int getCheckid() {
            return checkid;
        }

        public void setCheckid(int checkid) {
            this.checkid = checkid;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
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

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public int getExpertid() {
            return expertid;
        }

        public void setExpertid(int expertid) {
            this.expertid = expertid;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public Object getFilepicName() {
            return filepicName;
        }

        public void setFilepicName(Object filepicName) {
            this.filepicName = filepicName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIllustration() {
            return illustration;
        }

        public void setIllustration(Object illustration) {
            this.illustration = illustration;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public Object getIpcontent() {
            return ipcontent;
        }

        public void setIpcontent(Object ipcontent) {
            this.ipcontent = ipcontent;
        }

        public Object getIpnumber() {
            return ipnumber;
        }

        public void setIpnumber(Object ipnumber) {
            this.ipnumber = ipnumber;
        }

        public Object getIpowner() {
            return ipowner;
        }

        public void setIpowner(Object ipowner) {
            this.ipowner = ipowner;
        }

        public String getIptype() {
            return iptype;
        }

        public void setIptype(String iptype) {
            this.iptype = iptype;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getKnowledgetype() {
            return knowledgetype;
        }

        public void setKnowledgetype(Object knowledgetype) {
            this.knowledgetype = knowledgetype;
        }

        public Object getMaturity() {
            return maturity;
        }

        public void setMaturity(Object maturity) {
            this.maturity = maturity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getOpinion() {
            return opinion;
        }

        public void setOpinion(Object opinion) {
            this.opinion = opinion;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this entry.
         */
        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public Object getStarttime() {
            return starttime;
        }

        public void setStarttime(Object starttime) {
            this.starttime = starttime;
        }

        public Object getTrading() {
            return trading;
        }

        public void setTrading(Object trading) {
            this.trading = trading;
        }

        public Object getWinning() {
            return winning;
        }

        public void setWinning(Object winning) {
            this.winning = winning;
        }

        public String getXzqhcode() {
            return xzqhcode;
        }

        public void setXzqhcode(String xzqhcode) {
            this.xzqhcode = xzqhcode;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public Object getExpertPic() {
            return expertPic;
        }

        public void setExpertPic(Object expertPic) {
            this.expertPic = expertPic;
        }
    }
}
