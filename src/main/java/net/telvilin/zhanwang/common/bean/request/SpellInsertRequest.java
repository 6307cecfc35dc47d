/*
 * Write-only body for creating a spell. It holds the spell type as a String, the exhibition name
 * and hall, size, contact name and phone, a start time and a single decoration time, plus the
 * owning merchant's id and name. Every field has a setter only, and no value is validated here.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Creates a spell (group order) of a merchant.
 */
public class SpellInsertRequest {

    private String type;
    private String exhibitionName;
    private String exhibitionHall;
    private String size;
    private String contacts;
    private String telephone;
    private String startTime;
    /**
     * A single decoration time string, where InsertSpellRequest keeps separate decoration start
     * and end times.
     */
    private String decorateTime;
    /**
     * merchantId is a long, unlike the int ids used by other requests; it defaults to 0 when not
     * set.
     */
    private long merchantId;
    private String merchantName;

    public void setType(String type) {
        this.type = type;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public void setExhibitionHall(String exhibitionHall) {
        this.exhibitionHall = exhibitionHall;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setDecorateTime(String decorateTime) {
        this.decorateTime = decorateTime;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
