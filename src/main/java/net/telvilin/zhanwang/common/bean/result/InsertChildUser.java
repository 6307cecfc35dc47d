/*
 * Holds only the status and message of the add-child-user reply, with no data payload.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/children/add.json.
 */
public class InsertChildUser {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
