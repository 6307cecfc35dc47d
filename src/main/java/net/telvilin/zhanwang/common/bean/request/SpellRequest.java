/*
 * Write-only update body: an id naming the spell, then the same exhibition, size, contact and time
 * fields as SpellInsertRequest, without the merchant fields.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Updates a spell (group order).
 */
public class SpellRequest {

    /**
     * id is a String here, and type below is an int, whereas SpellInsertRequest holds the type as
     * a String.
     */
    private String id;
    private int type;
    private String exhibitionName;
    private String exhibitionHall;
    private String size;
    private String contacts;
    private String telephone;
    private String startTime;
    private String decorateTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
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
}
