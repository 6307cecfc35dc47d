/*
 * Models a response envelope with an int status, a message string and a DataBean payload, each
 * exposed through getters and setters that do no checking. DataBean pairs a total count with a
 * list of ServiceClassifyResult.ProviderList entries. The nested ResultBean describes one record
 * as twenty-six text fields plus an item type. Through MultiItemEntity it can feed a multi-type
 * RecyclerView adapter, and through Parcelable it can pass between Android components. Its parcel
 * layout is set by the write order in writeToParcel, and the Parcel constructor must read the
 * fields back in exactly that order.
 */
package net.telvilin.zhanwang.common.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The class has no logic of its own: every accessor stores or returns a field unchanged, so unset
 * values pass straight through, with status at 0 and msg and data at null.
 */
public class SpellList {

    private int status;
    private String msg;
    /**
     * data stays null until it is set, so callers must check it before calling getResult() on it.
     */
    private DataBean data;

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
     * total is stored apart from result, and nothing here keeps total equal to result.size();
     * total may be 40 while result holds 10 entries.
     */
    public static class DataBean {

        private int total;
        /**
         * The elements are ServiceClassifyResult.ProviderList objects. The ResultBean type
         * declared below is a separate structure and is not what this list holds.
         */
        private List<ServiceClassifyResult.ProviderList> result;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ServiceClassifyResult.ProviderList> getResult() {
            return result;
        }

        public void setResult(List<ServiceClassifyResult.ProviderList> result) {
            this.result = result;
        }

        /**
         * Every attribute is stored as a String, including the times, the size and the exhibitor
         * count. Any parsing or numeric comparison is left to the code that reads these values.
         */
        public static class ResultBean  implements MultiItemEntity,Parcelable {

            private String spellId;
            private String created;
            private String exhibitionName;
            private String contacts;
            private String telephone;
            private String merchantName;
            private String merchantCoverImages;
            private String size;
            private String exhibitionHall;
            private String type;
            private String decorateTime;
            private String startTime;
            private String origin;
            private String status;
            private String hallNumber;
            private String destination;
            private String material;
            private String title;
            private String requirement;
            private String exhibitorCount;
            private String remarks;
            private String endTime;
            private String invalidTime;
            private String decorateStartTime;
            private String decorateEndTime;
            private String dismanted;
            //item类型
            private int itemType = 0;
            /**
             * itemType starts at 0 and changes only through this setter. It is not written to the
             * parcel, so a ResultBean rebuilt through CREATOR always has itemType 0 until it is
             * set again.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * The multi-item adapters of the com.chad adapter library read this value to pick the
             * layout that renders the row; it returns whatever setItemType last stored.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getHallNumber() {
                return hallNumber;
            }

            public void setHallNumber(String hallNumber) {
                this.hallNumber = hallNumber;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getMaterial() {
                return material;
            }

            public void setMaterial(String material) {
                this.material = material;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRequirement() {
                return requirement;
            }

            public void setRequirement(String requirement) {
                this.requirement = requirement;
            }

            public String getExhibitorCount() {
                return exhibitorCount;
            }

            public void setExhibitorCount(String exhibitorCount) {
                this.exhibitorCount = exhibitorCount;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getInvalidTime() {
                return invalidTime;
            }

            public void setInvalidTime(String invalidTime) {
                this.invalidTime = invalidTime;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getDecorateTime() {
                return decorateTime;
            }

            public void setDecorateTime(String decorateTime) {
                this.decorateTime = decorateTime;
            }

            public String getSpellId() {
                return spellId;
            }

            public void setSpellId(String spellId) {
                this.spellId = spellId;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getExhibitionName() {
                return exhibitionName;
            }

            public void setExhibitionName(String exhibitionName) {
                this.exhibitionName = exhibitionName;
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

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getMerchantCoverImages() {
                return merchantCoverImages;
            }

            public void setMerchantCoverImages(String merchantCoverImages) {
                this.merchantCoverImages = merchantCoverImages;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getExhibitionHall() {
                return exhibitionHall;
            }

            public void setExhibitionHall(String exhibitionHall) {
                this.exhibitionHall = exhibitionHall;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns 0 because none of the parcelled contents is a file descriptor; every field
             * written is a plain string.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the twenty-six string fields in a fixed sequence and ignores flags. The
             * Parcel constructor reads them back by position, not by name. Adding, removing or
             * reordering a line here without the same change there shifts every later field into
             * the wrong slot; for example, moving status before type would put the status text
             * into type. A null string is written as null and read back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.spellId);
                dest.writeString(this.created);
                dest.writeString(this.exhibitionName);
                dest.writeString(this.contacts);
                dest.writeString(this.telephone);
                dest.writeString(this.merchantName);
                dest.writeString(this.merchantCoverImages);
                dest.writeString(this.size);
                dest.writeString(this.exhibitionHall);
                dest.writeString(this.type);
                dest.writeString(this.decorateTime);
                dest.writeString(this.startTime);
                dest.writeString(this.origin);
                dest.writeString(this.status);
                dest.writeString(this.hallNumber);
                dest.writeString(this.destination);
                dest.writeString(this.material);
                dest.writeString(this.title);
                dest.writeString(this.requirement);
                dest.writeString(this.exhibitorCount);
                dest.writeString(this.remarks);
                dest.writeString(this.endTime);
                dest.writeString(this.invalidTime);
                dest.writeString(this.decorateStartTime);
                dest.writeString(this.decorateEndTime);
                dest.writeString(this.dismanted);
            }

            /**
             * Rebuilds a record from a parcel made by writeToParcel, reading the fields in the
             * same order. It is the only declared constructor, so code outside this package that
             * is not a subclass cannot create a ResultBean with new.
             */
            protected ResultBean(Parcel in) {
                this.spellId = in.readString();
                this.created = in.readString();
                this.exhibitionName = in.readString();
                this.contacts = in.readString();
                this.telephone = in.readString();
                this.merchantName = in.readString();
                this.merchantCoverImages = in.readString();
                this.size = in.readString();
                this.exhibitionHall = in.readString();
                this.type = in.readString();
                this.decorateTime = in.readString();
                this.startTime = in.readString();
                this.origin = in.readString();
                this.status = in.readString();
                this.hallNumber = in.readString();
                this.destination = in.readString();
                this.material = in.readString();
                this.title = in.readString();
                this.requirement = in.readString();
                this.exhibitorCount = in.readString();
                this.remarks = in.readString();
                this.endTime = in.readString();
                this.invalidTime = in.readString();
                this.decorateStartTime = in.readString();
                this.decorateEndTime = in.readString();
                this.dismanted = in.readString();
            }

            /**
             * Android unparcels a Parcelable by looking up a public static field named CREATOR, so
             * this field must keep that name and those modifiers.
             */
            public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
                // Delegates to the Parcel constructor, so the field order there decides the
                // resulting record.
                @Override
                public ResultBean createFromParcel(Parcel source) {
                    return new ResultBean(source);
                }

                // Returns an array of the requested length in which every slot starts as null.
                @Override
                public ResultBean[] newArray(int size) {
                    return new ResultBean[size];
                }
            };
        }
    }
}
