/*
 * Holds one page of the disease list: a host string, filter values, two paging ints and the list
 * of PagerBean rows. DiseaseListAdapter shows PagerBean rows, reading each one's name for the
 * text, its cover picture for the image and its id for the detail screen.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.bean;

import java.util.List;

public class DiseaseListBean {

    private String httpUrl;
    /**
     * linkPlant, linkPlantType and name are Object here while PagerBean keeps linkPlant and
     * linkPlantType as ints, so values read at this level need a runtime type check.
     */
    private Object linkPlant;
    private Object linkPlantType;
    private Object name;
    /**
     * pageNum1 and pageSize1 are ints, so unset values read as 0.
     */
    private int pageNum1;
    private int pageSize1;
    /**
     * Stays null until set; if a null list is passed on to DiseaseListAdapter.setData, the adapter
     * shows zero rows.
     */
    private List<PagerBean> pager;

    public String getHttpUrl() {
        return httpUrl;
    }

    public Object getLinkPlant() {
        return linkPlant;
    }

    public Object getLinkPlantType() {
        return linkPlantType;
    }

    public Object getName() {
        return name;
    }

    public int getPageNum1() {
        return pageNum1;
    }

    public int getPageSize1() {
        return pageSize1;
    }

    public List<PagerBean> getPager() {
        return pager;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setLinkPlant(Object linkPlant) {
        this.linkPlant = linkPlant;
    }

    public void setLinkPlantType(Object linkPlantType) {
        this.linkPlantType = linkPlantType;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setPageNum1(int pageNum1) {
        this.pageNum1 = pageNum1;
    }

    public void setPageSize1(int pageSize1) {
        this.pageSize1 = pageSize1;
    }

    public void setPager(List<PagerBean> pager) {
        this.pager = pager;
    }

    public static class PagerBean {

        private int id;
        private int linkPlant;
        private int linkPlantType;
        private String name;
        private String feature;
        private String reation;
        private String prevention;
        /**
         * DiseaseListAdapter hands this to Glide as is, with no host prefix added.
         */
        private String coverPic;
        /**
         * addMan and createTime are Object, so readers must check the runtime type before casting.
         */
        private Object addMan;
        private Object createTime;

        /**
         * Becomes the "id" extra of the DiseaseDetailActivity intent when the row is tapped.
         */
        public int getId() {
            return id;
        }

        public int getLinkPlant() {
            return linkPlant;
        }

        public int getLinkPlantType() {
            return linkPlantType;
        }

        /**
         * Shown as the row text in DiseaseListAdapter.
         */
        public String getName() {
            return name;
        }

        public String getFeature() {
            return feature;
        }

        public String getReation() {
            return reation;
        }

        public String getPrevention() {
            return prevention;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public Object getAddMan() {
            return addMan;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLinkPlant(int linkPlant) {
            this.linkPlant = linkPlant;
        }

        public void setLinkPlantType(int linkPlantType) {
            this.linkPlantType = linkPlantType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setReation(String reation) {
            this.reation = reation;
        }

        public void setPrevention(String prevention) {
            this.prevention = prevention;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public void setAddMan(Object addMan) {
            this.addMan = addMan;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }
    }
}
