/*
 * Holds a merchant's public profile: status and msg, then a Data with the merchant fields in
 * ZwMerchantVo, a list of image strings and a list of industry names. All fields are read only
 * after parsing, and a missing key leaves null, 0 or false.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/company.json. The public profile of a merchant.
 */
public class CompanyProfile {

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
         * Null when the reply has no zwMerchantVo key, so getData().getZwMerchantVo() needs a
         * check before any field is read.
         */
        private ZwMerchantVo zwMerchantVo;
        /**
         * Plain strings, unlike the id, type and url entries of CompanyLicenseResult.
         */
        private List<String> images;
        private List<IndustryVoList> industryList;

        public ZwMerchantVo getZwMerchantVo() {
            return zwMerchantVo;
        }

        public List<String> getImages() {
            return images;
        }

        public List<IndustryVoList> getIndustryList() {
            return industryList;
        }

        /**
         * productUrl is "name,path"; vipVersion: 0 none, 1 VIP, other SVIP.
         */
        public static class ZwMerchantVo {

            private int id;
            private String name;
            private String logo;
            private String address;
            private String email;
            private String telephone;
            private String website;
            private String product;
            /**
             * Split at the comma into name and path: "catalog.pdf,files/catalog.pdf" gives the
             * name catalog.pdf and the path files/catalog.pdf.
             */
            private String productUrl;
            private String profile;
            private String requirement;
            /**
             * An int here but a String in CollectionMerchantList; a missing key leaves 0, which
             * reads as none.
             */
            private int vipVersion;
            /**
             * A missing key leaves false.
             */
            private boolean collection;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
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

            public String getProductUrl() {
                return productUrl;
            }

            public String getProfile() {
                return profile;
            }

            public String getRequirement() {
                return requirement;
            }

            public int getVipVersion() {
                return vipVersion;
            }

            public boolean isCollection() {
                return collection;
            }
        }
    }

    /**
     * Holds names only, with no ids, and is not Serializable, unlike
     * CompanyLicenseResult.IndustryVoList; the two are separate types and cannot be swapped.
     */
    public static class IndustryVoList {

        private String secondIndustryName;
        private String thirdIndustryName;

        public String getSecondIndustryName() {
            return secondIndustryName;
        }

        public String getThirdIndustryName() {
            return thirdIndustryName;
        }
    }
}
