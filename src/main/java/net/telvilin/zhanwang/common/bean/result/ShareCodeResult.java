/*
 * Lists the share code packages on sale, with the user's score and an unbound count under data.
 * Each Lists entry pairs a number of codes with its price in score, so a package can be weighed
 * against Data.score.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of invite/get_share_code_list.json. The share code packages on sale, with the user's score.
 */
public class ShareCodeResult {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private int score;
        private int unBindCount;
        private List<Lists> list;

        public int getScore() {
            return score;
        }

        public int getUnBindCount() {
            return unBindCount;
        }

        public List<Lists> getList() {
            return list;
        }
    }

    /**
     * One package: codeCount codes sold for score points.
     */
    public static class Lists {

        private int codeCount;
        private int score;

        public int getCodeCount() {
            return codeCount;
        }

        public int getScore() {
            return score;
        }
    }
}
