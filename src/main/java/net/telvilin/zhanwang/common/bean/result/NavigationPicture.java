/*
 * Holds an exhibition's catalogue cover: a status and message around a Data with the exhibition's
 * id, name, hall, start and end text, merchant and new-exhibitor counts, and two lists of image
 * addresses for the top and bottom of the cover. Read status before data, since data is null
 * whenever the reply carries none.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibition/navigation/detail.json. An exhibition's catalogue cover; status 403 = the
 * user has not bought it.
 */
public class NavigationPicture {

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

    /**
     * exhibitionId is text: ShowNavigationActivity passes it on as a String extra.
     */
    public static class Data {

        private String exhibitionId;
        private String exhibitionName;
        private String hallName;
        private String startTime;
        private String endTime;
        /**
         * Both counts read 0 when the reply leaves them out, which looks the same as a real zero.
         */
        private int merchantCount;
        private int newExhibitorCount;
        /**
         * Plain address strings rather than image objects; either list is null when absent and may
         * also be empty.
         */
        private List<String> topImagesUrl;
        private List<String> belowImagesUrl;

        public String getExhibitionId() {
            return exhibitionId;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public String getHallName() {
            return hallName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getMerchantCount() {
            return merchantCount;
        }

        public int getNewExhibitorCount() {
            return newExhibitorCount;
        }

        public List<String> getTopImagesUrl() {
            return topImagesUrl;
        }

        public List<String> getBelowImagesUrl() {
            return belowImagesUrl;
        }
    }
}
