/*
 * Holds a merchant's contact cards under data. Each DataBean is Parcelable, so a card can be
 * written into a Parcel and rebuilt on the other side. writeToParcel and the Parcel constructor
 * form a pair. They must write and read the same fields in the same order: id first, then the six
 * strings.
 */
package net.telvilin.zhanwang.common.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of merchant/card/details_list.json. A merchant's contact cards.
 */
public class MerchantCardDetails {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable: MerchantCardActivity reads it back with getParcelableExtra.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String contacts;
        private String post;
        private String phone;
        private String telephone;
        private String mail;
        private String qq;

        public int getId() {
            return id;
        }

        public String getContacts() {
            return contacts;
        }

        public String getPost() {
            return post;
        }

        public String getPhone() {
            return phone;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getMail() {
            return mail;
        }

        public String getQq() {
            return qq;
        }

        /**
         * Keeps a no-argument constructor available, which Java would otherwise drop once the
         * Parcel constructor below is declared.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Parcel values are not keyed
         * by name, so a new field must go at the same position in both methods, or every later
         * string shifts into the wrong field.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            contacts = in.readString();
            post = in.readString();
            phone = in.readString();
            telephone = in.readString();
            mail = in.readString();
            qq = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(contacts);
            dest.writeString(post);
            dest.writeString(phone);
            dest.writeString(telephone);
            dest.writeString(mail);
            dest.writeString(qq);
        }

        @Override
        public int describeContents() {
            // 0 states that the parcel holds no file descriptors or other special objects.
            return 0;
        }

        /**
         * CREATOR must be public static final and named exactly CREATOR, because Android looks it
         * up by that name when unparceling.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // newArray only allocates an array of nulls, and its slots are later filled from
                // createFromParcel.
                return new DataBean[size];
            }
        };
    }
}
