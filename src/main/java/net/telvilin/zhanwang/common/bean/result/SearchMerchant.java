/*
 * Result of a merchant search: status and msg, plus a single data object rather than a list. It
 * gives the exhibitor id and the merchant and exhibition names.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of exhibitor/search_merchant.json.
 */
public class SearchMerchant {

    private int status;
    private String msg;
    /**
     * The single match. It is null when the reply carries no data, so check it before reading its
     * fields.
     */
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

        private int exhibitorId;
        private String merchantName;
        private String exhibitionName;

        public int getExhibitorId() {
            return exhibitorId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }
    }
}
