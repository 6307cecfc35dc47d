/*
 * Holds a check reply's status and msg plus a data object that names a merchant by id and name.
 * DataBean is Parcelable with a two-field layout: writeToParcel writes merchantId and then
 * merchantName, and the Parcel constructor reads them back in that order.
 */
package net.telvilin.zhanwang.common.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of sys/access/merchant_upload.page, sys/access/service_upload.page,
 * user/authentication/check.json. Whether the user may upload; data names the user's merchant.
 */
public class MerchantCheckResult {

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
     * Parcelable: passed on as the "data" extra.
     */
    public static class DataBean implements Parcelable {

        private int merchantId;
        private String merchantName;

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        /**
         * This is the only declared constructor, so Java supplies no no-argument one for DataBean.
         */
        protected DataBean(Parcel in) {
            merchantId = in.readInt();
            merchantName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes first and the string second, matching the reads in the constructor
            // above. Changing one side alone breaks the other.
            dest.writeInt(merchantId);
            dest.writeString(merchantName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR rebuilds each DataBean through the Parcel constructor, so its reads always
         * follow the write order above.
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
