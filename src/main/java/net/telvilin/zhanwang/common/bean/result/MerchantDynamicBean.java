/*
 * Wraps one page of merchant dynamics in three levels: the outer status and message, a DataBean
 * with the result list, and a ResultBean for each exhibition, holding an Images object with a
 * single url. A picture is reached through getData().getResult().get(i).getImages().getUrl(), and
 * any level along that path is null when the reply leaves it out. There are no setters, so every
 * value is exactly as received, or a Java default for a missing key.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/dynamic/page_list.json. A page of a merchant's dynamics (exhibitions it takes
 * part in).
 */
public class MerchantDynamicBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * purchased: the user bought this exhibition's catalogue. startTime/endTime are "yyyy-MM-dd
         * ...".
         */
        public static class ResultBean {

            private int merchantId;
            private int exhibitionId;
            private String exhibitionName;
            private int exhibitorId;
            private String exposition;
            private Images images;
            /**
             * Held as a double, so a value such as 0.1 is not stored exactly; format it with fixed
             * decimals for display instead of printing it raw.
             */
            private double price;
            private String startTime;
            private String endTime;
            /**
             * Has no initializer, so a reply without this key reads as false, the same as not
             * purchased.
             */
            private boolean purchased;

            public int getMerchantId() {
                return merchantId;
            }

            public int getExhibitionId() {
                return exhibitionId;
            }

            public String getExhibitionName() {
                return exhibitionName;
            }

            public int getExhibitorId() {
                return exhibitorId;
            }

            public String getExposition() {
                return exposition;
            }

            public Images getImages() {
                return images;
            }

            public double getPrice() {
                return price;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public boolean isPurchased() {
                return purchased;
            }

            public static class Images {

                /**
                 * This is the only field of Images, so each dynamic carries a single picture
                 * address.
                 */
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
