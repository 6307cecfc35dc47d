/*
 * Holds the user's exhibitor entry: status and msg, then a DataBean with merchant and exhibition
 * names, exposition, booth nature, an image count and the image list. As in the other image lists,
 * image entries can be retyped in place through setType and setUrl.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibitor/images/details.json. The images of the user's own exhibitor entry.
 */
public class ExhibitorImages {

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

    /**
     * nature: "1" standard booth, "2" special booth.
     */
    public static class DataBean {

        private int exhibitorId;
        private String merchantName;
        private String exhibitionName;
        private String exposition;
        /**
         * This is a String, so compare it with equals, for example "2".equals(nature) for a
         * special booth.
         */
        private String nature;
        /**
         * Sent separately from the list; nothing here keeps it equal to exhibitorImages.size().
         */
        private int imagesCount;
        /**
         * Null when the reply has no exhibitorImages key.
         */
        private List<ExhibitorImagesBean> exhibitorImages;

        public int getExhibitorId() {
            return exhibitorId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public String getExposition() {
            return exposition;
        }

        public String getNature() {
            return nature;
        }

        public int getImagesCount() {
            return imagesCount;
        }

        public List<ExhibitorImagesBean> getExhibitorImages() {
            return exhibitorImages;
        }

        /**
         * type: 1 = on the server, 256 = picked locally, 16 = the add tile.
         */
        public static class ExhibitorImagesBean {

            /**
             * Stays 0 for entries built on the client, since there is no setter for it.
             */
            private int id;
            private int type;
            private String url;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
