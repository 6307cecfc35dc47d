package net.telvilin.zhanwang.common.bean.request;

/**
 * Adds a child account, confirmed by the SMS code sent to its phone.
 */
public class ChildUserRequest {

    private String phone;
    private String checkCode;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
