/*
 * Holds the exhibitions planned for a hall: a status and message around Data, whose result list
 * holds Result entries. Each entry has an id, name, image url, city, country, hall name, sponsor,
 * two pairs of times, a developing state and announcement images, all read-only.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibition/hall/plan_exhibition_list. The exhibitions planned in a hall.
 */
public class PlanExhibitonResult {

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

        private List<Result> result;

        public List<Result> getResult() {
            return result;
        }
    }

    /**
     * startTime/endTime are timestamps; developingState: 0, 1 or 2.
     */
    public static class Result {

        private int id;
        private String name;
        private String url;
        private String city;
        private String country;
        private String exhibitionHallName;
        private String sponsor;
        /**
         * Held as String even though they are timestamps, so they must be parsed before any date
         * arithmetic, and parsing fails on null or empty text.
         */
        private String startTime;
        private String endTime;
        /**
         * Sit beside startTime and endTime with nothing here linking the two pairs, so callers
         * decide which pair to show.
         */
        private String newStartTime;
        private String newEndTime;
        private int developingState;
        /**
         * A single string, not a list.
         */
        private String announcementImages;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getExhibitionHallName() {
            return exhibitionHallName;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNewStartTime() {
            return newStartTime;
        }

        public String getNewEndTime() {
            return newEndTime;
        }

        public int getDevelopingState() {
            return developingState;
        }

        public String getAnnouncementImages() {
            return announcementImages;
        }
    }
}
