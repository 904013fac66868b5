/*
 * Holds a disease's detail record: a host string, one PestDiseaseInfoBean with the disease's text
 * fields and cover picture, and a list of ListPicBean picture entries. Every member is a plain
 * getter or setter with no checks, so unset references stay null and unset ints stay 0.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.bean;

import java.util.List;

public class DiseaseDetailBean {

    private String httpUrl;
    private PestDiseaseInfoBean pestDiseaseInfo;
    /**
     * Null when never set rather than an empty list, so readers must check it before iterating.
     */
    private List<ListPicBean> listPic;

    public String getHttpUrl() {
        return httpUrl;
    }

    public PestDiseaseInfoBean getPestDiseaseInfo() {
        return pestDiseaseInfo;
    }

    public List<ListPicBean> getListPic() {
        return listPic;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setPestDiseaseInfo(PestDiseaseInfoBean pestDiseaseInfo) {
        this.pestDiseaseInfo = pestDiseaseInfo;
    }

    public void setListPic(List<ListPicBean> listPic) {
        this.listPic = listPic;
    }

    /**
     * Carries the same fields as DiseaseListBean.PagerBean, but the two are separate classes with
     * no shared type, so one cannot be passed where the other is expected.
     */
    public static class PestDiseaseInfoBean {

        /**
         * id is an int, so an unset id reads as 0 rather than null.
         */
        private int id;
        private int linkPlant;
        private int linkPlantType;
        private String name;
        private String feature;
        private String reation;
        private String prevention;
        private String coverPic;
        /**
         * addMan and createTime are typed Object, so any value can be stored and a reader must
         * check its runtime type before casting.
         */
        private Object addMan;
        private Object createTime;

        public int getId() {
            return id;
        }

        public int getLinkPlant() {
            return linkPlant;
        }

        public int getLinkPlantType() {
            return linkPlantType;
        }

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

    /**
     * One picture entry with an address in url; type is a free String, so any value set is kept as
     * is.
     */
    public static class ListPicBean {

        private int id;
        private int entityId;
        private String annexName;
        private String type;
        private String url;
        /**
         * description and createTime are plain Object, so they hold whatever was set, including
         * null.
         */
        private Object description;
        private Object createTime;

        public int getId() {
            return id;
        }

        public int getEntityId() {
            return entityId;
        }

        public String getAnnexName() {
            return annexName;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public Object getDescription() {
            return description;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setEntityId(int entityId) {
            this.entityId = entityId;
        }

        public void setAnnexName(String annexName) {
            this.annexName = annexName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }
    }
}
