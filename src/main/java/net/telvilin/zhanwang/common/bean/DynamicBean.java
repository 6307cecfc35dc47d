/*
 * Read-only Gson model of the reply: status and msg, then a DataBean with the dynamic's text, its
 * merchant's name and its images.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

import net.telvilin.zhanwang.common.bean.result.ImageBean;

/**
 * Detail of a merchant dynamic (merchant/dynamic/details.json).
 */
public class DynamicBean {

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

        private String describe;
        private String merchantName;
        /**
         * Gson leaves this null when the reply has no imagesList, so check before iterating.
         */
        private List<ImageBean> imagesList;

        public String getDescribe() {
            return describe;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public List<ImageBean> getImagesList() {
            return imagesList;
        }
    }
}
