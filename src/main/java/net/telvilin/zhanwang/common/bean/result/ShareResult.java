/*
 * Gives one row per exhibition with its id and name, plus bindSize and total counts. Both counts
 * are ints, so a ratio such as 3 of 10 needs a cast before dividing, and a total of 0 has to be
 * checked first.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of invite/get_merchant_part_list.json.
 */
public class ShareResult {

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

        private int exhibitionId;
        private String exhibitionName;
        private int bindSize;
        private int total;

        public int getExhibitionId() {
            return exhibitionId;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public int getBindSize() {
            return bindSize;
        }

        public int getTotal() {
            return total;
        }
    }
}
