/*
 * Wraps a list of ResultBean entries, each describing one forum by its id, name, picture, expert
 * name, industry type and article and people counts. Each entry also has four boolean flags that
 * are set only through setters. Nothing here fills or checks the list, so it stays null until
 * setResult is called, and an empty list is stored as given.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.bean;

import java.util.List;

public class ChoicePlateBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int articleNum;
        private String expertName;
        private String forumName;
        private String forumPic;
        private int forumid;
        private int industrytype;
        private int peopleNum;
        /**
         * The four flags start false on every new entry and are never set by the other fields, so
         * they only change when a caller flips them.
         */
        private boolean checked;
        private boolean isAdd;
        private boolean isOpen;
        private boolean isPress;


        public int getArticleNum() {
            return articleNum;
        }

        public void setArticleNum(int articleNum) {
            this.articleNum = articleNum;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public String getForumPic() {
            return forumPic;
        }

        public void setForumPic(String forumPic) {
            this.forumPic = forumPic;
        }

        public int getForumid() {
            return forumid;
        }

        public void setForumid(int forumid) {
            this.forumid = forumid;
        }

        public int getIndustrytype() {
            return industrytype;
        }

        public void setIndustrytype(int industrytype) {
            this.industrytype = industrytype;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isIsAdd() {
            return isAdd;
        }

        public void setIsAdd(boolean isAdd) {
            this.isAdd = isAdd;
        }

        /**
         * isOpen/setOpen and isPress/setPress drop the field's "is" prefix, so bean introspection
         * names these properties open and press. isIsAdd/setIsAdd keeps the property name isAdd. A
         * name-based mapper expects keys to match accordingly.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public boolean isPress() {
            return isPress;
        }

        public void setPress(boolean press) {
            isPress = press;
        }
    }
}
