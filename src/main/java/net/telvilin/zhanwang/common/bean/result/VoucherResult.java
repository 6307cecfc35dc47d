/*
 * Lists the score top-up choices, where each Data entry holds only an int score. Check data for
 * null before going through it.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of apple_price_list.json. The score top-up choices.
 */
public class VoucherResult {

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

        private int score;

        public int getScore() {
            return score;
        }
    }
}
