package net.telvilin.zhanwang.common.bean;

import net.telvilin.zhanwang.common.bean.result.PermissionResult;

/**
 * The exclusive permissions of a role (identity/get_exclusive_permission.json); data has the
 * shape of one PermissionResult.Data.
 */
public class PricePermissionResult {

    private int status;
    private String msg;
    private PermissionResult.Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PermissionResult.Data getData() {
        return data;
    }
}
