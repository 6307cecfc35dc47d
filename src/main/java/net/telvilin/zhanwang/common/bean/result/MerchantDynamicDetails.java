/*
 * Describes one dynamic in detail: the outer status and message, then a DataBean with the planned
 * exhibition's name, its description, an image count and the image list. The rest of the reply is
 * read-only, but each ImagesListBean has setters for type and url. An entry can therefore be given
 * another kind and a new address in place, while its id stays as received.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/dynamic/details.json.
 */
public class MerchantDynamicDetails {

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

        private String planExhibitionName;
        private String describe;
        /**
         * Sent as its own value and never compared with imagesList here, so nothing keeps it equal
         * to that list's size.
         */
        private int imagesCount;
        private List<ImagesListBean> imagesList;

        public String getPlanExhibitionName() {
            return planExhibitionName;
        }

        public String getDescribe() {
            return describe;
        }

        public int getImagesCount() {
            return imagesCount;
        }

        public List<ImagesListBean> getImagesList() {
            return imagesList;
        }

        /**
         * type: 1 = on the server, 256 = picked locally, 16 = the add tile.
         */
        public static class ImagesListBean {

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
