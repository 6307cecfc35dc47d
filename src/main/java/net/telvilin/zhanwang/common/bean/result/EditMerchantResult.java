/*
 * Holds the user's merchant as the edit screen loads it: status and msg, then a Data with the same
 * editable field names as UpdateMerchantRequest. The city and image entries reuse
 * CompanyLicenseResult types, so code written for those types works on these too.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/get_base_merchant.json. The base information of the user's own merchant.
 */
public class EditMerchantResult {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * An int here and a long in UpdateMerchantRequest; passing it to setMerchantId widens
         * without loss.
         */
        private int merchantId;
        private String name;
        private String address;
        /**
         * An object with areaName, while UpdateMerchantRequest takes country, province and city as
         * separate strings.
         */
        private CompanyLicenseResult.City city;
        private String coverFile;
        private String email;
        private String telephone;
        private String website;
        private String product;
        private String profile;
        /**
         * Entries can be retyped in place through setType and setUrl.
         */
        private List<CompanyLicenseResult.DataBean.ProfileImagesBean> profileList;
        private String requirement;
        private String speciality;
        /**
         * A second status inside data, apart from the reply status above; a missing key leaves 0.
         */
        private int status;

        public int getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public CompanyLicenseResult.City getCity() {
            return city;
        }

        public String getCoverFile() {
            return coverFile;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getWebsite() {
            return website;
        }

        public String getProduct() {
            return product;
        }

        public String getProfile() {
            return profile;
        }

        public List<CompanyLicenseResult.DataBean.ProfileImagesBean> getProfileList() {
            return profileList;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getSpeciality() {
            return speciality;
        }

        public int getStatus() {
            return status;
        }
    }
}
