/*
 * Models another response envelope whose payload is a list of ResultList records. SpellListResult
 * carries an int status, a message and a Data object, and Data only wraps the list. Each
 * ResultList holds one record's identifiers, contact details, venue, route, timing and counters as
 * plain fields. Only ResultList implements Serializable and Realm's RealmModel interface; the
 * envelope and Data implement neither. Every accessor copies values in and out without checks.
 */
package net.telvilin.zhanwang.common.bean.result;

import io.realm.RealmModel;

import java.io.Serializable;
import java.util.List;

/**
 * Accessors store and return fields as given. When never set, status is 0 and msg and data are
 * null.
 */
public class SpellListResult {

    private int status;
    private String msg;
    private Data data;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so each instance holds a reference to an enclosing
     * SpellListResult. It can only be created through such an instance, for example outer.new
     * Data().
     */
    public class Data {

        /**
         * The list stays null until it is set, and no empty list is created here. Iterating
         * getResultList() on a fresh Data therefore throws NullPointerException.
         */
        private List<ResultList> resultList;


        public void setResultList(List<ResultList> resultList) {
            this.resultList = resultList;
        }

        /**
         * Returns the stored list reference itself, so changes made through the returned list
         * alter this Data's contents.
         */
        public List<ResultList> getResultList() {
            return resultList;
        }


    }

    /**
     * This class is static nested, so it can be created without an enclosing instance. No
     * serialVersionUID is declared, so Java derives the serialization version from the class
     * shape. Adding, removing or retyping a field changes that value, and streams written before
     * the change then fail to read with InvalidClassException.
     */
    public static class ResultList implements Serializable,RealmModel {
        /**
         * spellId is an int here, while SpellList.ResultBean keeps spellId as a String, so values
         * moving between the two types need explicit conversion.
         */
        private int spellId;
        private String created;
        private String exhibitionName;
        private String contacts;
        private String telephone;
        private String exhibitionHall;
        private String status;
        private String hallNumber;
        private String origin;
        private String destination;
        private String material;
        private String title;
        private String requirement;
        private String size;
        /**
         * exhibitorCount, type, spellStatus and topRemaining are ints that read as 0 when never
         * set. A real 0 therefore cannot be told apart from an unset value.
         */
        private int exhibitorCount;
        private String remarks;
        private String startTime;
        private String endTime;
        private String invalidTime;
        private String decorateStartTime;
        private String decorateEndTime;
        private String dismanted;
        private String city;//拼展参展城市
        private int type;
        private int spellStatus;
        private int topRemaining;//置顶剩余

        public void setSpellId(int spellId) {
            this.spellId = spellId;
        }

        public int getSpellId() {
            return spellId;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getCreated() {
            return created;
        }

        public void setExhibitionName(String exhibitionName) {
            this.exhibitionName = exhibitionName;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getContacts() {
            return contacts;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setExhibitionHall(String exhibitionHall) {
            this.exhibitionHall = exhibitionHall;
        }

        public String getExhibitionHall() {
            return exhibitionHall;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setHallNumber(String hallNumber) {
            this.hallNumber = hallNumber;
        }

        public String getHallNumber() {
            return hallNumber;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getOrigin() {
            return origin;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getDestination() {
            return destination;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getMaterial() {
            return material;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSize() {
            return size;
        }

        public void setExhibitorCount(int exhibitorCount) {
            this.exhibitorCount = exhibitorCount;
        }

        public int getExhibitorCount() {
            return exhibitorCount;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public void setDecorateStartTime(String decorateStartTime) {
            this.decorateStartTime = decorateStartTime;
        }

        public String getDecorateStartTime() {
            return decorateStartTime;
        }

        public void setDecorateEndTime(String decorateEndTime) {
            this.decorateEndTime = decorateEndTime;
        }

        public String getDecorateEndTime() {
            return decorateEndTime;
        }

        public void setDismanted(String dismanted) {
            this.dismanted = dismanted;
        }

        public String getDismanted() {
            return dismanted;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setSpellStatus(int spellStatus) {
            this.spellStatus = spellStatus;
        }

        public int getSpellStatus() {
            return spellStatus;
        }

        /**
         * Stores the value as given; nothing here keeps topRemaining non-negative.
         */
        public void setTopRemaining(int topRemaining) {
            this.topRemaining = topRemaining;
        }

        public int getTopRemaining() {
            return topRemaining;
        }


        /**
         * Builds a one-line dump of all 26 fields in declaration order, quoting strings and
         * leaving ints bare; a null string prints as 'null'. For spellId 7 and title Booth, with
         * the rest unset, it yields ResultList{spellId=7, created='null', ..., title='Booth', ...,
         * exhibitorCount=0, ..., topRemaining=0}.
         */
        @Override
        public String toString() {
            return "ResultList{" +
                    "spellId=" + spellId +
                    ", created='" + created + '\'' +
                    ", exhibitionName='" + exhibitionName + '\'' +
                    ", contacts='" + contacts + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", exhibitionHall='" + exhibitionHall + '\'' +
                    ", status='" + status + '\'' +
                    ", hallNumber='" + hallNumber + '\'' +
                    ", origin='" + origin + '\'' +
                    ", destination='" + destination + '\'' +
                    ", material='" + material + '\'' +
                    ", title='" + title + '\'' +
                    ", requirement='" + requirement + '\'' +
                    ", size='" + size + '\'' +
                    ", exhibitorCount=" + exhibitorCount +
                    ", remarks='" + remarks + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", invalidTime='" + invalidTime + '\'' +
                    ", decorateStartTime='" + decorateStartTime + '\'' +
                    ", decorateEndTime='" + decorateEndTime + '\'' +
                    ", dismanted='" + dismanted + '\'' +
                    ", city='" + city + '\'' +
                    ", type=" + type +
                    ", spellStatus=" + spellStatus +
                    ", topRemaining=" + topRemaining +
                    '}';
        }
    }
}
