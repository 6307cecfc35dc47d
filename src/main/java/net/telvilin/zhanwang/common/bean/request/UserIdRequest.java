/*
 * Holds a single user id, set only through the constructor.
 */
package net.telvilin.zhanwang.common.bean.request;

public class UserIdRequest {

    private String userId;

    public UserIdRequest(String userId) {
        this.userId = userId;
    }
}
