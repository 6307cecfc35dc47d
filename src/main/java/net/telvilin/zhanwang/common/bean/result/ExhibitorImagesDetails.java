/*
 * Envelope for an exhibitor's image gallery: a status, a message and a static DataBean. The
 * DataBean holds an exhibitor id, exhibition and merchant names, nature, booth, an image count and
 * a list of ImageBean. The toString methods nest: the outer one calls DataBean's toString, which
 * prints the list through List.toString and therefore through each ImageBean's own toString. Unset
 * fields print as null or 0.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

public class ExhibitorImagesDetails {

    private int status;
    private String msg;
    private DataBean data;

    @Override
    public String toString() {
        return "ExhibitorImagesDetails{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so unlike the inner data classes of the other results it can be created
     * without an outer instance.
     */
    public static class DataBean {

        private int exhibitorId;
        private String exhibitionName;
        private String merchantName;
        private String nature;
        private String exposition;
        /**
         * Stored separately from exhibitorImages, and nothing here keeps it equal to the list
         * size; for example, a count of 5 set beside a three-entry list stays 5.
         */
        private int imagesCount;
        /**
         * Null until setExhibitorImages runs; the getter returns the stored list reference, so
         * changes made through it alter this bean.
         */
        private List<ImageBean> exhibitorImages;

        @Override
        public String toString() {
            return "DataBean{" +
                    "exhibitorId=" + exhibitorId +
                    ", exhibitionName='" + exhibitionName + '\'' +
                    ", merchantName='" + merchantName + '\'' +
                    ", nature='" + nature + '\'' +
                    ", exposition='" + exposition + '\'' +
                    ", imagesCount=" + imagesCount +
                    ", exhibitorImages=" + exhibitorImages +
                    '}';
        }

        public int getExhibitorId() {
            return exhibitorId;
        }

        public void setExhibitorId(int exhibitorId) {
            this.exhibitorId = exhibitorId;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public void setExhibitionName(String exhibitionName) {
            this.exhibitionName = exhibitionName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getExposition() {
            return exposition;
        }

        public void setExposition(String exposition) {
            this.exposition = exposition;
        }

        public int getImagesCount() {
            return imagesCount;
        }

        public void setImagesCount(int imagesCount) {
            this.imagesCount = imagesCount;
        }

        public List<ImageBean> getExhibitorImages() {
            return exhibitorImages;
        }

        public void setExhibitorImages(List<ImageBean> exhibitorImages) {
            this.exhibitorImages = exhibitorImages;
        }

    }
}
