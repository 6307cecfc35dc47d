/*
 * Holds the floor-plan reply of a hall as a list of entries, each pairing a hall-number name with
 * its image urls, so one name can carry several images.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibition/hall/hall_number_list. The floor plans of a hall.
 */
public class HallPlanResult {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String hallNumberName;
        /**
         * images stays null for an entry where it was never set.
         */
        private List<String> images;

        public String getHallNumberName() {
            return hallNumberName;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
