/*
 * Wraps the user's score: status and msg, then data holding one int. Check data for null before
 * calling getScore.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/getscore.json. The user's score (会展币).
 */
public class Score {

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

        /**
         * An int, so only whole units are held.
         */
        private int score;

        public int getScore() {
            return score;
        }
    }
}
