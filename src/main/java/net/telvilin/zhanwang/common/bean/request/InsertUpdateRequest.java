/*
 * Builds up company-certification data across several screens. Because the class implements
 * Serializable, the whole object can be written into an extra and restored on the next screen,
 * together with its list of nested ProfileList items. Serializing it also needs the List
 * implementations passed to setProfileList and setIndustryIdList to be serializable; ProfileList
 * itself already is. Several fields have setters only (authenticationId, country, province, email,
 * website, speciality, industryIdList), so nothing in this class reads them back. No field is
 * validated here.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Company certification, filled over several screens (passed on as the "request" extra).
 */
public class InsertUpdateRequest implements Serializable {

    /**
     * A String, while identityId below is an int; the two are not related by this class.
     */
    private String authenticationId;
    private int identityId;
    private String name;
    private String address;
    private String country;
    private String province;
    private String city;
    private String coverFile;
    private String licenseFile;
    private String email;
    private String telephone;
    private String website;
    private String product;
    private String profile;
    /**
     * Null until setProfileList runs. getProfileList returns the stored reference itself, so a
     * caller that adds to the returned list changes this object.
     */
    private List<ProfileList> profileList;
    private String requirement;
    private String speciality;
    /**
     * Stored by reference and never read in this class; any later change the caller makes to the
     * list shows up here.
     */
    private List<Integer> industryIdList;

    public void setAuthenticationId(String authenticationId) {
        this.authenticationId = authenticationId;
    }

    public int getIdentityId() {
        return identityId;
    }

    public void setIdentityId(int identityId) {
        this.identityId = identityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCoverFile() {
        return coverFile;
    }

    public void setCoverFile(String coverFile) {
        this.coverFile = coverFile;
    }

    public String getLicenseFile() {
        return licenseFile;
    }

    public void setLicenseFile(String licenseFile) {
        this.licenseFile = licenseFile;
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

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public List<ProfileList> getProfileList() {
        return profileList;
    }

    public void setProfileList(List<ProfileList> profileList) {
        this.profileList = profileList;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setIndustryIdList(List<Integer> industryIdList) {
        this.industryIdList = industryIdList;
    }

    /**
     * One profile image: server id ("" for a new one) and url.
     */
    public static class ProfileList implements Serializable {

        /**
         * The id can be given only through the constructor, since the class offers no getter or
         * setter for it; only url can be read back.
         */
        private String id;
        private String url;

        public ProfileList(String id, String url) {
            this.id = id;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
