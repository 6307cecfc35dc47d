/*
 * Holds a status code, a message and a Data payload whose only content is a list of ProviderList
 * entries, each a flat record of mostly string fields. ProviderList implements MultiItemEntity
 * from the com.chad.library adapter package, so a multi-type list adapter can ask each entry for
 * its item type. It also implements Parcelable, so an entry can be written to an Android Parcel
 * and rebuilt from one. That path needs three pieces to agree: writeToParcel writes every field in
 * a fixed order, the Parcel constructor reads them back in that same order, and CREATOR hands that
 * constructor to the platform.
 */
package net.telvilin.zhanwang.common.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ServiceClassifyResult {

    /**
     * Carried as given; this class neither checks it nor ties it to data.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called; getData returns this same reference.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing ServiceClassifyResult
     * instance (outer.new Data()); it only wraps the provider list.
     */
    public class Data {

        /**
         * Null until set; the setter stores the caller's list itself rather than a copy.
         */
        private List<ProviderList> providerList;


        public void setProviderList(List<ProviderList> providerList) {
            this.providerList = providerList;
        }

        public List<ProviderList> getProviderList() {
            return providerList;
        }

    }

    /*服务商列表实体类*/
    public static class ProviderList implements MultiItemEntity, Parcelable {
        /**
         * 商家基本信息
         */
        private String name = "";
        /**
         * These empty-string initializers run first, but the only declared constructor then
         * assigns every field from the Parcel, so the values read there replace them. readString
         * gives back null wherever null was written, so any of these getters can return null after
         * a round trip.
         */
        private String business = "";
        private String headLine = "";
        private String speciality = "";
        private String imagesUrl = "";
        private String seq = "";
        private String vipVersion = "";
        private String identityId = "";
        private String spellId = "";
        private String created = "";
        private String exhibitionName = "";
        private String contacts = "";
        private String telephone = "";
        private String merchantName = "";
        private String merchantCoverImages = "";
        private String size = "";
        private String exhibitionHall = "";
        private String decorateTime ="";
        private String startTime = "";
        private String origin = "";
        private String hallNumber = "";
        private String destination = "";
        private String material = "";
        private String title = "";
        private String requirement = "";
        private String exhibitorCount = "";
        private String remarks = "";
        private String endTime = "";
        private String invalidTime = "";
        private String decorateStartTime = "";
        private String decorateEndTime = "";
        private String dismanted = "";
        /**
         * Starts at 1 but, like every other field, is replaced by the value the Parcel constructor
         * reads. It is the value getItemType reports to the adapter, so a parcelled copy keeps the
         * item type of the original.
         */
        private int itemType = 1;

        /**
         * The five int fields (id, type, status, itemType, spellStatus) are written with writeInt
         * and read with readInt, never as strings; city and topRemaining, unlike the strings
         * above, have no initializer.
         */
        private int id;
        private int type;
        private int status;
        private String city;
        private int spellStatus;
        private String topRemaining;

        public int getSpellStatus() {
            return spellStatus;
        }

        public void setSpellStatus(int spellStatus) {
            this.spellStatus = spellStatus;
        }

        public String getTopRemaining() {
            return topRemaining;
        }

        public void setTopRemaining(String topRemaining) {
            this.topRemaining = topRemaining;
        }

        /**
         * This is the only declared constructor, so the class has no no-argument constructor. It
         * reads the Parcel in exactly the order writeToParcel wrote it: 39 values, 5 ints and 34
         * strings. Parcel values carry no names, so a read out of step takes a neighbouring value.
         * For example, swapping the reads of type and decorateTime would make readInt consume
         * string data and misread every later field. A new field has to be added at the same
         * position in both methods.
         */
        protected ProviderList(Parcel in) {
            id = in.readInt();
            name = in.readString();
            business = in.readString();
            headLine = in.readString();
            speciality = in.readString();
            imagesUrl = in.readString();
            seq = in.readString();
            vipVersion = in.readString();
            identityId = in.readString();
            spellId = in.readString();
            created = in.readString();
            exhibitionName = in.readString();
            contacts = in.readString();
            telephone = in.readString();
            merchantName = in.readString();
            merchantCoverImages = in.readString();
            size = in.readString();
            exhibitionHall = in.readString();
            type = in.readInt();
            decorateTime = in.readString();
            startTime = in.readString();
            origin = in.readString();
            status = in.readInt();
            hallNumber = in.readString();
            destination = in.readString();
            material = in.readString();
            title = in.readString();
            requirement = in.readString();
            exhibitorCount = in.readString();
            remarks = in.readString();
            endTime = in.readString();
            invalidTime = in.readString();
            decorateStartTime = in.readString();
            decorateEndTime = in.readString();
            dismanted = in.readString();
            itemType = in.readInt();
            city = in.readString();
            spellStatus = in.readInt();
            topRemaining = in.readString();
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        /**
         * type is a separate int from itemType, and getItemType never reads it, so changing type
         * does not change how an adapter classifies the entry.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDecorateTime() {
            return decorateTime;
        }

        public void setDecorateTime(String decorateTime) {
            this.decorateTime = decorateTime;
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


        /**
         * This status belongs to the entry and is independent of the outer ServiceClassifyResult
         * status field with the same name.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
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

        //id
        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        //name
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        //business
        public void setBusiness(String business) {
            this.business = business;
        }

        public String getBusiness() {
            return this.business;
        }

        //headLine
        public void setHeadLine(String headLine) {
            this.headLine = headLine;
        }

        public String getHeadLine() {
            return this.headLine;
        }

        //speciality
        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getSpeciality() {
            return this.speciality;
        }

        //imagesUrl
        public void setImagesUrl(String imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public String getImagesUrl() {
            return this.imagesUrl;
        }

        //seq
        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getSeq() {
            return this.seq;
        }

        //vipVersion
        public void setVipVersion(String vipVersion) {
            this.vipVersion = vipVersion;
        }

        public String getVipVersion() {
            return this.vipVersion;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public String getIdentityId() {
            return identityId;
        }

        //类型
        @Override
        public int getItemType() {
            // Required by MultiItemEntity; returns itemType as last set by setItemType or read
            // from the Parcel.
            return this.itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Writes all 39 fields, and this order is the layout the Parcel constructor depends on;
         * flags is not consulted. A string that was set to null is written as null and comes back
         * as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(business);
            dest.writeString(headLine);
            dest.writeString(speciality);
            dest.writeString(imagesUrl);
            dest.writeString(seq);
            dest.writeString(vipVersion);
            dest.writeString(identityId);
            dest.writeString(spellId);
            dest.writeString(created);
            dest.writeString(exhibitionName);
            dest.writeString(contacts);
            dest.writeString(telephone);
            dest.writeString(merchantName);
            dest.writeString(merchantCoverImages);
            dest.writeString(size);
            dest.writeString(exhibitionHall);
            dest.writeInt(type);
            dest.writeString(decorateTime);
            dest.writeString(startTime);
            dest.writeString(origin);
            dest.writeInt(status);
            dest.writeString(hallNumber);
            dest.writeString(destination);
            dest.writeString(material);
            dest.writeString(title);
            dest.writeString(requirement);
            dest.writeString(exhibitorCount);
            dest.writeString(remarks);
            dest.writeString(endTime);
            dest.writeString(invalidTime);
            dest.writeString(decorateStartTime);
            dest.writeString(decorateEndTime);
            dest.writeString(dismanted);
            dest.writeInt(itemType);
            dest.writeString(city);
            dest.writeInt(spellStatus);
            dest.writeString(topRemaining);
        }

        @Override
        public int describeContents() {
            // 0 tells the platform that none of the written values is a file descriptor.
            return 0;
        }

        /**
         * Parcelable requires a public static CREATOR field; createFromParcel delegates to the
         * protected constructor, so the field order there governs every rebuilt entry.
         */
        public static final Creator<ProviderList> CREATOR = new Creator<ProviderList>() {
            @Override
            public ProviderList createFromParcel(Parcel in) {
                return new ProviderList(in);
            }

            @Override
            public ProviderList[] newArray(int size) {
                // Returns an array of the requested length with every slot null; it is used when
                // arrays of entries are unparcelled.
                return new ProviderList[size];
            }
        };
    }
}
