/*
 * Lists the user's own spells. Data wraps a result list, and each row has a spell id, merchant
 * name and cover, creation time, type, exhibition and hall, and size. Every value except spellId
 * is a String.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of user/upload/spell/details.json. The user's own spells.
 */
public class UploadSpellDetail {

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
         * type is the spell type "1".."6".
         */
        public static class ResultBean {

            private int spellId;
            private String merchantName;
            /**
             * A single cover image url string.
             */
            private String merchantCoverImages;
            private String created;
            private String type;
            private String exhibitionName;
            private String exhibitionHall;
            /**
             * The size is text, not a number.
             */
            private String size;

            public int getSpellId() {
                return spellId;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getMerchantCoverImages() {
                return merchantCoverImages;
            }

            public String getCreated() {
                return created;
            }

            public String getType() {
                return type;
            }

            public String getExhibitionName() {
                return exhibitionName;
            }

            public String getExhibitionHall() {
                return exhibitionHall;
            }

            public String getSize() {
                return size;
            }
        }
    }
}
