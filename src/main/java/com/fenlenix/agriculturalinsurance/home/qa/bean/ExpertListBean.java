/*
 * Carries one expert entry between Android components as a Parcelable, with a getter and setter
 * for each of its thirteen fields. writeToParcel writes id, then eleven strings, then majortype,
 * and the Parcel constructor reads them back in the same order; the two lists must change
 * together, since Parcel keeps no field names and a mismatch shifts every later value. CREATOR is
 * the hook Android uses to rebuild instances, and the public no-argument constructor gives an
 * empty instance to fill through setters.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专家列表实体类
 */

public class ExpertListBean implements Parcelable {
    /**
     * 用户Id
     */
    private int id;
    /**
     * 专家姓名
     */
    private String name;
    /**
     * 专家头像
     */
    private String photo;
    /**
     * 服务区域
     */
    private String serviceArea;
    /**
     * 单位名称
     */
    private String orgname;
    /**
     * 专家级别
     */
    private String degree;
    /**
     * 状态
     */
    private String state;
    /**
     * 专家职业
     */
    private String industry;

    /**
     * Stored, parceled and exposed as plain text with no parsing.
     */
    private String shuliang;

    private String zan;


    private String verify;

    /**
     * 专家负责产品
     */
    private String products;
    /**
     * 专家类型
     */
    private int majortype;

    /**
     * Android looks this field up by name to rebuild instances; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<ExpertListBean> CREATOR = new Parcelable.Creator<ExpertListBean>() {
        @Override
        public ExpertListBean createFromParcel(Parcel parcel) {
            return new ExpertListBean(parcel);
        }

        @Override
        public ExpertListBean[] newArray(int i) {
            return new ExpertListBean[i];
        }
    };

    public String getDegree() {
        return degree;
    }

    public int getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public int getMajortype() {
        return majortype;
    }

    public String getName() {
        return name;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Returns the String field as Object, so callers must cast it back; setProducts still takes a
     * String.
     */
    public Object getProducts() {
        return products;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public String getShuliang() {
        return shuliang;
    }

    public String getState() {
        return state;
    }

    /**
     * Like getProducts, hands the String field back typed as Object.
     */
    public Object getVerify() {
        return verify;
    }

    public String getZan() {
        return zan;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setMajortype(int majortype) {
        this.majortype = majortype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }


    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.photo);
        parcel.writeString(this.serviceArea);
        parcel.writeString(this.orgname);
        parcel.writeString(this.degree);
        parcel.writeString(this.state);
        parcel.writeString(this.industry);
        parcel.writeString(this.shuliang);
        parcel.writeString(this.zan);
        parcel.writeString(this.verify);
        parcel.writeString(this.products);
        parcel.writeInt(this.majortype);
    }

    /**
     * Must read in exactly the order writeToParcel writes: int, eleven strings, int.
     */
    protected ExpertListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.photo = in.readString();
        this.serviceArea = in.readString();
        this.orgname = in.readString();
        this.degree = in.readString();
        this.state = in.readString();
        this.industry = in.readString();
        this.shuliang = in.readString();
        this.zan = in.readString();
        this.verify = in.readString();
        this.products = in.readString();
        this.majortype = in.readInt();
    }

    public ExpertListBean() {
    }

}
