/*
 * Models the response for a user profile: an int status, a message, and a DataBean holding
 * identity, contact, merchant, role and industry details. Only DataBean is Serializable, so it can
 * be serialized on its own, while serializing the envelope throws NotSerializableException. The
 * two toString methods chain, with the envelope embedding the DataBean's text. Every accessor
 * stores or returns a field unchanged.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

import net.telvilin.zhanwang.common.bean.IndustryList;

public class UserDetail {

    private int status;
    private String msg;
    private DataBean data;

    /**
     * Embeds data through DataBean.toString, so it shows only the fields that method prints; when
     * data is null, it prints data=null.
     */
    @Override
    public String toString() {
        return "UserDetail{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also writes industryList, so the list implementation and its
     * IndustryList.DataBean elements must be Serializable or writeObject throws
     * NotSerializableException. With no serialVersionUID, changing fields alters the computed
     * stream version.
     */
    public static class DataBean implements Serializable {

        private String identityName;
        private String phone;
        private int identityId;
        private String merchantEmail;
        private String memberName;
        private String invalidTime;
        private String userName;
        private String headImages;
        private String  merchantName;
        /**
         * merchantId is a long, while identityId and roleId are ints; all three read as 0 when
         * unset.
         */
        private long merchantId;
        private List<IndustryList.DataBean> industryList;
        private int roleId;
        private int merchantStatus;
        /**
         * The field is named isSponsor, but its accessors are isSponsor() and setSponsor().
         * JavaBeans introspection therefore reports a property named sponsor, while the field
         * itself is named isSponsor.
         */
        private boolean isSponsor;
        /**
         * Prints only nine fields, from identityName through merchantName, and leaves out
         * merchantId, industryList, roleId, merchantStatus and isSponsor. Unlike the other
         * strings, merchantEmail is printed without quotes, so a null shows as merchantEmail=null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "identityName='" + identityName + '\'' +
                    ", phone='" + phone + '\'' +
                    ", identityId=" + identityId +
                    ", merchantEmail=" + merchantEmail +
                    ", memberName='" + memberName + '\'' +
                    ", invalidTime='" + invalidTime + '\'' +
                    ", userName='" + userName + '\'' +
                    ", headImages='" + headImages + '\'' +
                    ", merchantName='" + merchantName + '\'' +
                    '}';
        }

        public boolean isSponsor() {
            return isSponsor;
        }

        public void setSponsor(boolean sponsor) {
            isSponsor = sponsor;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public List<IndustryList.DataBean> getIndustryList() {
            return industryList;
        }

        public void setIndustryList(List<IndustryList.DataBean> industryList) {
            this.industryList = industryList;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public int getMerchantStatus() {
            return merchantStatus;
        }

        public void setMerchantStatus(int merchantStatus) {
            this.merchantStatus = merchantStatus;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getIdentityId() {
            return identityId;
        }

        public void setIdentityId(int identityId) {
            this.identityId = identityId;
        }

        public String getMerchantEmail() {
            return merchantEmail;
        }

        public void setMerchantEmail(String merchantEmail) {
            this.merchantEmail = merchantEmail;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImages() {
            return headImages;
        }

        public void setHeadImages(String headImages) {
            this.headImages = headImages;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }
    }
}
