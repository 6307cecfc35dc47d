/*
 * Holds a company's certification or base data: status and msg, then a DataBean with contact,
 * text, city, image and industry fields. DataBean and every type it holds implement Serializable,
 * so the whole object graph can go into an Intent extra. A field of a non-Serializable type would
 * make that write fail. EditMerchantResult reuses City and ProfileImagesBean from here.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of merchant/get_old_merchant.json, user/authentication/detail.json. status 201 also counts
 * as success for the certification detail. new CompanyLicenseResult().getData() is null, which the
 * upload screens take as "nothing submitted yet".
 */
public class CompanyLicenseResult {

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
     * Serializable: passed to the company screens as the "data" extra. product is a comma-joined
     * tag list except for identity 2.
     */
    public static class DataBean implements Serializable {

        /**
         * A String, unlike the int identityId beside it.
         */
        private String authenticationId;
        private int identityId;
        private String name;
        private String address;
        /**
         * An object holding areaName, not a plain string, so reading the name needs
         * getCity().getAreaName() with a null check on getCity().
         */
        private City city;
        private String coverFile;
        private String licenseFile;
        private String email;
        private String telephone;
        private String website;
        /**
         * For example, "steel,glass" holds the two tags steel and glass.
         */
        private String product;
        private String profile;
        /**
         * Each entry keeps its own type, so server images and local picks can share this list.
         */
        private List<ProfileImagesBean> profileList;
        private String requirement;
        private String speciality;
        /**
         * Unlike CompanyProfile.IndustryVoList, these entries carry both industry ids and names.
         */
        private List<IndustryVoList> industryVoList;

        public String getAuthenticationId() {
            return authenticationId;
        }

        public int getIdentityId() {
            return identityId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public City getCity() {
            return city;
        }

        public String getCoverFile() {
            return coverFile;
        }

        public String getLicenseFile() {
            return licenseFile;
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

        public List<ProfileImagesBean> getProfileList() {
            return profileList;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getSpeciality() {
            return speciality;
        }

        public List<IndustryVoList> getIndustryVoList() {
            return industryVoList;
        }

        /**
         * One company image. type: 1 = on the server, 256 = picked locally, 16 = the add tile.
         */
        public static class ProfileImagesBean implements Serializable {

            /**
             * Stays 0 for an entry created on the client, as there is no setter for it.
             */
            private int id;
            private int type;
            private String url;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            /**
             * type and url are the only fields that can change, which lets an entry switch between
             * the three kinds in place.
             */
            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Serializable because DataBean holds one; without it, writing a DataBean fails.
     * EditMerchantResult uses this type too.
     */
    public static class City implements Serializable {

        private String areaName;

        public String getAreaName() {
            return areaName;
        }
    }

    /**
     * Serializable for the same reason as City, since DataBean holds a list of these.
     */
    public static class IndustryVoList implements Serializable {

        private int secondIndustryId;
        private String secondIndustryName;
        private int thirdIndustryId;
        private String thirdIndustryName;

        public int getSecondIndustryId() {
            return secondIndustryId;
        }

        public String getSecondIndustryName() {
            return secondIndustryName;
        }

        public int getThirdIndustryId() {
            return thirdIndustryId;
        }

        public String getThirdIndustryName() {
            return thirdIndustryName;
        }
    }
}
