/*
 * Collects the edited merchant fields through setters. Apart from getTelephone, nothing can be
 * read back here, so the values are only of use to code that reads the fields directly or
 * serializes the whole object. Fields that are never set keep their Java defaults: null for the
 * strings and the list, and 0 for merchantId.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * Updates the user's company.
 */
public class UpdateMerchantRequest {

    /**
     * This is a long, while the result beans carry merchantId as an int, so a value taken from
     * EditMerchantResult.Data.getMerchantId widens without loss.
     */
    private long merchantId;
    private String address;
    private String country;
    private String province;
    private String city;
    private String coverFile;
    private String email;
    private String telephone;
    private String website;
    private String product;
    private String profile;
    /**
     * Reuses the item type of InsertUpdateRequest. The setter stores the list reference as passed
     * and does not copy it.
     */
    private List<InsertUpdateRequest.ProfileList> profileList;
    private String requirement;
    private String speciality;

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoverFile(String coverFile) {
        this.coverFile = coverFile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setProfileList(List<InsertUpdateRequest.ProfileList> profileList) {
        this.profileList = profileList;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
