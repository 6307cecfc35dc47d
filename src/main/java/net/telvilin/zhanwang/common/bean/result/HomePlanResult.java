/*
 * Holds the planned-exhibition reply: data wraps exhibitionList. Each entry has an id, a name and
 * an enName, a url, the hall name, start and end as strings, and a leftDays count. All values are
 * read-only after filling.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of plan_exhibition_hot_list.json. Planned exhibitions shown on the home page.
 */
public class HomePlanResult {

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

        private List<ExhibitionList> exhibitionList;

        public List<ExhibitionList> getExhibitionList() {
            return exhibitionList;
        }
    }

    /**
     * startTime/endTime are timestamps; leftDays counts down to the start.
     */
    public static class ExhibitionList {

        private int id;
        private String name;
        private String enName;
        private String url;
        private String exhibitionHallName;
        /**
         * Times stay as strings, so parse them before comparing or sorting by date.
         */
        private String startTime;
        private String endTime;
        /**
         * leftDays is taken as given from the reply and is not computed here from startTime,
         * because this class does no date arithmetic.
         */
        private int leftDays;

        public int getId() {
            return id;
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

        public String getExhibitionHallName() {
            return exhibitionHallName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getLeftDays() {
            return leftDays;
        }
    }
}
