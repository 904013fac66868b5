/*
 * Models the list of goods the user has published; each ListBean holds one product's details,
 * listing and audit status, and picture list. ListBean is Parcelable so one product can travel
 * inside an Intent or Bundle. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. Only status has a setter, so the listing state can change locally while the
 * other fields stay as received.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我发布的商品（发布管理）
 */
public class FarmProductsBean {

    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {

        private int id;
        private String productSn;
        private String name;
        private int categoryId;
        private String description;
        private double price;
        private String unit;
        private String address;
        private String linkMan;
        private String linkPhone;
        // 上架状态：1 上架，0 下架
        private int status;
        /**
         * auditStatus has no setter and passes through the parcel unchanged.
         */
        private int auditStatus;
        private long createTime;
        /**
         * Written with writeStringList; a null list comes back as null, not as an empty list.
         */
        private List<String> picList;

        public int getId() {
            return id;
        }

        public String getProductSn() {
            return productSn;
        }

        public String getName() {
            return name;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getDescription() {
            return description;
        }

        public double getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Lets a screen change the listing state in place, for example to 0 after unlisting,
         * without reloading the list.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<String> getPicList() {
            return picList;
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the parcel format. The Parcel constructor reads the same
         * fourteen values in this order, so adding, removing or reordering a field must change
         * both methods together, or values shift into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.productSn);
            dest.writeString(this.name);
            dest.writeInt(this.categoryId);
            dest.writeString(this.description);
            dest.writeDouble(this.price);
            dest.writeString(this.unit);
            dest.writeString(this.address);
            dest.writeString(this.linkMan);
            dest.writeString(this.linkPhone);
            dest.writeInt(this.status);
            dest.writeInt(this.auditStatus);
            dest.writeLong(this.createTime);
            dest.writeStringList(this.picList);
        }

        /**
         * No-argument constructor for deserializers that create the object first and fill its
         * fields afterwards.
         */
        public ListBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.productSn = in.readString();
            this.name = in.readString();
            this.categoryId = in.readInt();
            this.description = in.readString();
            this.price = in.readDouble();
            this.unit = in.readString();
            this.address = in.readString();
            this.linkMan = in.readString();
            this.linkPhone = in.readString();
            this.status = in.readInt();
            this.auditStatus = in.readInt();
            this.createTime = in.readLong();
            this.picList = in.createStringArrayList();
        }

        /**
         * Parcelable requires this exact name; the platform finds it by reflection when
         * unparcelling.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
