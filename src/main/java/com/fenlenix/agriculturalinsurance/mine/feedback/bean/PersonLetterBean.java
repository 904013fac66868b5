/*
 * Models one page of a message listing: paging markers and a status, all kept as strings, plus a
 * list of LetterBean entries. Each entry carries sender and recipient ids, types, names and
 * pictures, the message and its reply, two long time values and a few category fields. Every
 * member is a plain field behind a getter and setter, with no checks or derived values, so
 * whatever is stored comes back unchanged. LetterBean is a non-static inner class, so each entry
 * keeps an implicit reference to a PersonLetterBean.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.bean;

import java.io.Serializable;
import java.util.List;

public class PersonLetterBean implements Serializable{
    /**
     * Kept as text, not boolean or int; nothing here parses them, so callers must compare or
     * convert the strings themselves.
     */
    private String isLastPage;
    private String pageNo;
    private String status;
    /**
     * Stays null until set; the setter stores the caller's list itself and the getter hands the
     * same list back.
     */
    private List<LetterBean> result;

    public String getIsLastPage() {
        return isLastPage;
    }

    /**
     * The accessor name differs from the field name, so anything that maps by field sees the key
     * result, while anything that maps by accessor sees letterBeen.
     */
    public List<LetterBean> getLetterBeen() {
        return result;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getStatus() {
        return status;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setLetterBeen(List<LetterBean> result) {
        this.result = result;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Being an inner class, an entry can only be built through an enclosing PersonLetterBean, and
     * Java serialization of an entry also writes that enclosing object.
     */
    public class LetterBean implements Serializable {
        /**
         * Stored as a raw long, like replyTime; no unit or formatting is applied here.
         */
        private long createtime;
        private int fromaccountid;
        private int fromusertype;
        private String fromusertypeName;
        private int id;
        private String msg;
        private int readcount;
        private String replyMsg;
        private long replyTime;
        private int replyid;
        private String title;
        private int toaccountid;
        private String toroletype;
        private int tousertype;

        /**
         * The accessors come before the field they use, which Java allows; the field is declared
         * with the other name fields below.
         */
        public String getTousertypeName() {
            return tousertypeName;
        }

        public void setTousertypeName(String tousertypeName) {
            this.tousertypeName = tousertypeName;
        }

        private String tousertypeName;
        private String fromName;
        private String toName;
        private String toPic;
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getToPic() {
            return toPic;
        }

        public void setToPic(String toPic) {
            this.toPic = toPic;
        }


        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getFromaccountid() {
            return fromaccountid;
        }

        public int getFromusertype() {
            return fromusertype;
        }

        public String getFromusertypeName() {
            return fromusertypeName;
        }

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public int getReadcount() {
            return readcount;
        }

        public String getReplyMsg() {
            return replyMsg;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public int getReplyid() {
            return replyid;
        }

        public String getTitle() {
            return title;
        }

        public int getToaccountid() {
            return toaccountid;
        }

        public String getToroletype() {
            return toroletype;
        }

        public int getTousertype() {
            return tousertype;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setFromaccountid(int fromaccountid) {
            this.fromaccountid = fromaccountid;
        }

        public void setFromusertype(int fromusertype) {
            this.fromusertype = fromusertype;
        }

        public void setFromusertypeName(String fromusertypeName) {
            this.fromusertypeName = fromusertypeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public void setReplyMsg(String replyMsg) {
            this.replyMsg = replyMsg;
        }

        public void setReplyTime(long replyTime) {
            this.replyTime = replyTime;
        }

        public void setReplyid(int replyid) {
            this.replyid = replyid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToaccountid(int toaccountid) {
            this.toaccountid = toaccountid;
        }

        public void setToroletype(String toroletype) {
            this.toroletype = toroletype;
        }

        public void setTousertype(int tousertype) {
            this.tousertype = tousertype;
        }
        /**
         * Declared after most accessors, but these are ordinary instance fields of the entry like
         * the ones above.
         */
        private int type;
        private String typeName;
        private int xzqhcode;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getXzqhcode() {
            return xzqhcode;
        }

        public void setXzqhcode(int xzqhcode) {
            this.xzqhcode = xzqhcode;
        }

        //从后台获取的图片ulr
        private List<String>  picList;

        /**
         * Returns the stored list reference, so changes made through it show up in the entry as
         * well.
         */
        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }
}
