/*
 * Holds the decoded details of one exhibition hall under data: contact text fields, a profile, map
 * coordinates and a list of image urls. Outside this class all nested values are read-only.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibition/hall/detail.json.
 */
public class HallDetailsResult {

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

        private String hallName;
        private String telephone;
        private String website;
        private String profile;
        /**
         * latitude and longitude are primitive doubles, so a reply without them yields 0.0 rather
         * than null, and a hall at 0,0 cannot be told apart from missing coordinates.
         */
        private double latitude;
        private double longitude;
        /**
         * imageVos holds plain url strings, not objects, and it stays null when never set.
         */
        private List<String> imageVos;

        public String getHallName() {
            return hallName;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getWebsite() {
            return website;
        }

        public String getProfile() {
            return profile;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public List<String> getImageVos() {
            return imageVos;
        }
    }
}
