/*
 * Holds only the join reply's status; msg has no getter, so status is all a caller can read.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of exhibition/plan/join.json.
 */
public class JoinResult {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }
}
