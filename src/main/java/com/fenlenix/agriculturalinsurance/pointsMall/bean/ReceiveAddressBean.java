/*
 * Carries an int status and a list of receiving addresses. Only the list entries implement
 * Parcelable, so a single entry can be put into an Android Parcel but the outer wrapper cannot.
 * Each entry writes its fields in writeToParcel and reads them back in its protected Parcel
 * constructor, which CREATOR calls. Those two must keep the same order and types, because a Parcel
 * holds values by position, not by name.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceiveAddressBean {


    private int status;
    private List<ListBean> list;

    /**
     * Returns the stored list itself, so changes made through it affect this bean; it is null
     * until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public static class ListBean implements Parcelable {

        private int id;
        private String receiverName;
        private String receiverPhone;
        private String receiverPostCode;
        private String receiverProvince;
        private String receiverCity;
        private String receiverRegion;
        private String receiverDetailAddress;
        /**
         * isDelete, accountId and isDefault are ints with no range checks. Whatever values are set
         * are written to and read from a Parcel as given.
         */
        private int isDelete;
        private int accountId;
        private int isDefault;

        public int getAccountId() {
            return accountId;
        }

        public int getId() {
            return id;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public String getReceiverDetailAddress() {
            return receiverDetailAddress;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getReceiverPostCode() {
            return receiverPostCode;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public String getReceiverRegion() {
            return receiverRegion;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public void setReceiverDetailAddress(String receiverDetailAddress) {
            this.receiverDetailAddress = receiverDetailAddress;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public void setReceiverPostCode(String receiverPostCode) {
            this.receiverPostCode = receiverPostCode;
        }

        public void setReceiverProvince(String receiverProvince) {
            this.receiverProvince = receiverProvince;
        }

        public void setReceiverRegion(String receiverRegion) {
            this.receiverRegion = receiverRegion;
        }

        /**
         * Returns 0 because an entry holds only ints and strings, and no file descriptors or other
         * special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes one int, then seven strings, then three ints, in that order, and the Parcel
         * constructor reads the same sequence. For example, if receiverPhone and receiverPostCode
         * were swapped here but not there, the phone would come back as the post code with no
         * error raised. writeString accepts null, and readString returns null for it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.receiverName);
            dest.writeString(this.receiverPhone);
            dest.writeString(this.receiverPostCode);
            dest.writeString(this.receiverProvince);
            dest.writeString(this.receiverCity);
            dest.writeString(this.receiverRegion);
            dest.writeString(this.receiverDetailAddress);
            dest.writeInt(this.isDelete);
            dest.writeInt(this.accountId);
            dest.writeInt(this.isDefault);
        }

        /**
         * This public no-argument constructor is written out because declaring the Parcel
         * constructor removes the implicit one; without it, new ListBean() would not compile.
         */
        public ListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. One missing or extra read
         * would shift every later value into the wrong field.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.receiverName = in.readString();
            this.receiverPhone = in.readString();
            this.receiverPostCode = in.readString();
            this.receiverProvince = in.readString();
            this.receiverCity = in.readString();
            this.receiverRegion = in.readString();
            this.receiverDetailAddress = in.readString();
            this.isDelete = in.readInt();
            this.accountId = in.readInt();
            this.isDefault = in.readInt();
        }

        /**
         * Android finds this public static final field by the name CREATOR to rebuild entries from
         * a Parcel, so renaming it or making it non-static breaks unparcelling.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            // Builds an entry through the Parcel constructor, which consumes values starting at
            // the Parcel's current position.
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            // Returns an array of the given size with every slot null; a size of 0 gives an empty
            // array.
            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
