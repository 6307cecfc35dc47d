/*
 * Lists the user's own exhibitor entries. Data wraps a result list, and each row has an id, the
 * exhibition name, a cover image, created, exposition and nature. All members have getters only.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of user/upload/exhibitor/list.json. The user's own exhibitor entries.
 */
public class UploadExhibitorListResult {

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
         * nature: "1" standard booth, other special booth.
         */
        public static class ResultBean {

            private int exhibitorId;
            private String exhibitionName;
            /**
             * A single image url string, not a list.
             */
            private String coverImages;
            /**
             * The creation time, kept as the text sent.
             */
            private String created;
            private String exposition;
            /**
             * Only "1" means a standard booth; null or any other text falls to a special booth. So
             * test with "1".equals(nature), which also copes with null.
             */
            private String nature;

            public int getExhibitorId() {
                return exhibitorId;
            }

            public String getExhibitionName() {
                return exhibitionName;
            }

            public String getCoverImages() {
                return coverImages;
            }

            public String getCreated() {
                return created;
            }

            public String getExposition() {
                return exposition;
            }

            public String getNature() {
                return nature;
            }
        }
    }
}
