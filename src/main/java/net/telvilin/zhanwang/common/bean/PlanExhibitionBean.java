/*
 * Holds a page of planned exhibitions in a status, message and data envelope, with data typed
 * directly as a list of ResultBean. ResultBean has two roles. Its item type tells a multi-type
 * list adapter which card to draw, and its Parcelable methods let one entry be written into a
 * Parcel and rebuilt. writeToParcel and the Parcel constructor must visit the fields in the same
 * order with matching write and read calls, because a Parcel is read back in sequence without
 * field names.
 */
package net.telvilin.zhanwang.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of planned exhibitions; data is the list itself.
 */
public class PlanExhibitionBean {

    private int status;
    private String msg;
    /**
     * The element type lives in DataBean, which adds nothing else; data is null when no value is
     * set.
     */
    private List<DataBean.ResultBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean.ResultBean> getData() {
        return data;
    }

    /**
     * Only a namespace for ResultBean; it has no fields of its own.
     */
    public static class DataBean {

        /**
         * One planned exhibition. Item type 1 is the summary card, 2 the detail card (showDetail).
         * Parcelable: PlanExhibitionDetailActivity reads one from the "data" extra.
         */
        public static class ResultBean implements MultiItemEntity, Parcelable {

            private int id;
            private String name;
            private String enName;
            private String url;
            private String country;
            private String city;
            private String hallName;
            /**
             * Write-only here, with a setter but no getter. It is still carried through the Parcel
             * along with hallName.
             */
            private String exhibitionHallName;
            /**
             * Time stamps as text.
             */
            private String startTime;
            private String endTime;
            /**
             * Separate from startTime and endTime; whatever developingState says, this class does
             * not choose which pair to show.
             */
            private String newStartTime;
            private String newEndTime;
            /**
             * Stored as given; no method here recomputes it from the dates.
             */
            private int leftDays;
            private String sponsor;
            private List<String> industryName;
            /**
             * 0 normal, 1 postponed, 2 cancelled.
             */
            private int developingState;
            private String announcementImages;
            /**
             * Client-side: whether the detail card is shown.
             */
            private boolean showDetail;

            /**
             * A public no-argument constructor kept beside the protected Parcel constructor, so
             * instances can be made without a Parcel and then filled through setters.
             */
            public ResultBean() {
            }

            @Override
            public int getItemType() {
                // Maps the flag to the card type: showDetail true gives 2 and false gives 1.
                // Flipping it with setShowDetail therefore changes the type reported to the
                // adapter.
                return showDetail ? 2 : 1;
            }

            public void setShowDetail(boolean showDetail) {
                this.showDetail = showDetail;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getEnName() {
                return enName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getHallName() {
                return hallName;
            }

            public void setExhibitionHallName(String exhibitionHallName) {
                this.exhibitionHallName = exhibitionHallName;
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

            public String getNewStartTime() {
                return newStartTime;
            }

            public void setNewStartTime(String newStartTime) {
                this.newStartTime = newStartTime;
            }

            public String getNewEndTime() {
                return newEndTime;
            }

            public void setNewEndTime(String newEndTime) {
                this.newEndTime = newEndTime;
            }

            public int getLeftDays() {
                return leftDays;
            }

            public String getSponsor() {
                return sponsor;
            }

            public List<String> getIndustryName() {
                return industryName;
            }

            public int getDevelopingState() {
                return developingState;
            }

            public void setDevelopingState(int developingState) {
                this.developingState = developingState;
            }

            public String getAnnouncementImages() {
                return announcementImages;
            }

            public void setAnnouncementImages(String announcementImages) {
                this.announcementImages = announcementImages;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the content flags are 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes every field, showDetail included, in one fixed order. Any field added to
                // the class must be written here and read at the same position in the Parcel
                // constructor, or every later read shifts.
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(enName);
                dest.writeString(url);
                dest.writeString(country);
                dest.writeString(city);
                dest.writeString(hallName);
                dest.writeString(exhibitionHallName);
                dest.writeString(startTime);
                dest.writeString(endTime);
                dest.writeString(newStartTime);
                dest.writeString(newEndTime);
                dest.writeInt(leftDays);
                dest.writeString(sponsor);
                // Writes the list size and then each string. A null list is written as a marker,
                // which createStringArrayList reads back as null.
                dest.writeStringList(industryName);
                dest.writeInt(developingState);
                dest.writeString(announcementImages);
                // The flag is stored as a byte, 1 for true and 0 for false, and is read back as
                // true for any non-zero byte.
                dest.writeByte((byte) (showDetail ? 1 : 0));
            }

            /**
             * Reads fields in exactly the order writeToParcel wrote them: id, the eleven strings
             * from name to newEndTime, leftDays, sponsor, the industry list, developingState,
             * announcementImages and finally the showDetail byte.
             */
            protected ResultBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                enName = in.readString();
                url = in.readString();
                country = in.readString();
                city = in.readString();
                hallName = in.readString();
                exhibitionHallName = in.readString();
                startTime = in.readString();
                endTime = in.readString();
                newStartTime = in.readString();
                newEndTime = in.readString();
                leftDays = in.readInt();
                sponsor = in.readString();
                industryName = in.createStringArrayList();
                developingState = in.readInt();
                announcementImages = in.readString();
                showDetail = in.readByte() != 0;
            }

            /**
             * Android looks up this static field by the name CREATOR to rebuild entries;
             * createFromParcel passes the work to the Parcel constructor.
             */
            public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
                @Override
                public ResultBean createFromParcel(Parcel source) {
                    return new ResultBean(source);
                }

                @Override
                public ResultBean[] newArray(int size) {
                    // Returns an array of the requested length filled with nulls, for the
                    // framework to fill.
                    return new ResultBean[size];
                }
            };
        }
    }
}
