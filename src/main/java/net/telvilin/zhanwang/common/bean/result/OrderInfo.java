/*
 * Returns the order just created in a form that can be passed between screens. DataBean is
 * Parcelable: writeToParcel writes its eight fields in a fixed order, and CREATOR rebuilds an
 * object through the Parcel constructor. The public constructor builds a DataBean without a reply.
 * id, type and created travel in the parcel but have no getters.
 */
package net.telvilin.zhanwang.common.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of order/create.json. The order just created.
 */
public class OrderInfo {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Parcelable: the pay screens read it as the "data_data" extra.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String name;
        private double price;
        private String orderNum;
        private String url;
        private int type;
        private String created;
        private int count;

        public DataBean(int id, String name, double price, String orderNum,
                String url, int type, String created, int count) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.orderNum = orderNum;
            this.url = url;
            this.type = type;
            this.created = created;
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getUrl() {
            return url;
        }

        public int getCount() {
            return count;
        }

        /**
         * Reads in exactly the order writeToParcel writes: int, String, double, String, String,
         * int, String, int. Changing the order or adding a field on one side only shifts every
         * later value and corrupts the rebuilt object.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            price = in.readDouble();
            orderNum = in.readString();
            url = in.readString();
            type = in.readInt();
            created = in.readString();
            count = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeDouble(price);
            dest.writeString(orderNum);
            dest.writeString(url);
            dest.writeInt(type);
            dest.writeString(created);
            dest.writeInt(count);
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no special objects such as file
            // descriptors.
            return 0;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild a DataBean from a
         * Parcel, either one at a time or as an array.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
