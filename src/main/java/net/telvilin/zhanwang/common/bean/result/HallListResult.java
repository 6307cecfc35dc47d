/*
 * Holds the decoded hall list: status, msg and a list of Data entries, one per hall, each with an
 * id, name, cover image, address and contact fields. Unlike HallDetailsResult, data is a list
 * directly, with no wrapper object.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibition/hall/list.json.
 */
public class HallListResult {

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

        /**
         * hallId is a primitive int, so an entry that lacks it reads as 0.
         */
        private int hallId;
        private String hallName;
        private String coverImage;
        private String address;
        private String telephone;
        private String website;

        public int getHallId() {
            return hallId;
        }

        public String getHallName() {
            return hallName;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getWebsite() {
            return website;
        }
    }
}
