/*
 * Holds the form fields of a spell as plain strings, plus an int id and type. Every field except
 * spellStatus has a getter and a setter. Because the class extends LitePalSupport, the same object
 * can be saved to the local LitePal database and read back, so one instance serves as both the
 * request body and the stored draft. Nothing is validated or converted here: times, sizes and the
 * phone number stay exactly as the caller sets them.
 */
package net.telvilin.zhanwang.common.bean.request;

import org.litepal.crud.LitePalSupport;

/**
 * Creates or updates a spell (group order). Also kept as a local draft per type through LitePal
 * (id is then the row id).
 */
public class InsertSpellRequest extends LitePalSupport {

    /**
     * LitePal maps a field named id to the table's primary key, so for a stored draft this is the
     * row id rather than a value chosen by the caller. An id that was never set or loaded stays 0,
     * the Java default for int.
     */
    private int id;
    /**
     * Drafts are kept one per type, so this int also identifies which local draft the object
     * belongs to.
     */
    private int type;
    private String title;
    private String exhibitionName;
    private String exhibitionHall;
    private String hallNumber;
    private String city;
    private String size;
    private String exhibitorSize;
    private String material;
    private String origin;
    /**
     * The start, end, decoration, dismantling and invalid times are all free strings. No format is
     * checked, and no ordering between them is checked either, such as start before end.
     */
    private String startTime;
    private String endTime;
    private String decorateStartTime;
    private String decorateEndTime;
    private String dismanted;
    private String invalidTime;
    /**
     * Contact name and phone number are stored as given, with no format or emptiness check.
     */
    private String contacts;
    private String telephone;
    private String requirement;
    private String remarks;
    /**
     * Has a setter but no getter, so this class never reads the value back.
     */
    private String spellStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public String getExhibitionHall() {
        return exhibitionHall;
    }

    public void setExhibitionHall(String exhibitionHall) {
        this.exhibitionHall = exhibitionHall;
    }

    public String getHallNumber() {
        return hallNumber;
    }

    public void setHallNumber(String hallNumber) {
        this.hallNumber = hallNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getExhibitorSize() {
        return exhibitorSize;
    }

    public void setExhibitorSize(String exhibitorSize) {
        this.exhibitorSize = exhibitorSize;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDecorateStartTime() {
        return decorateStartTime;
    }

    public void setDecorateStartTime(String decorateStartTime) {
        this.decorateStartTime = decorateStartTime;
    }

    public String getDecorateEndTime() {
        return decorateEndTime;
    }

    public void setDecorateEndTime(String decorateEndTime) {
        this.decorateEndTime = decorateEndTime;
    }

    public String getDismanted() {
        return dismanted;
    }

    public void setDismanted(String dismanted) {
        this.dismanted = dismanted;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSpellStatus(String spellStatus) {
        this.spellStatus = spellStatus;
    }
}
