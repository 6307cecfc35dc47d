package net.telvilin.zhanwang.common.bean.request;

/**
 * Phone, SMS code and password, for registration and password reset.
 */
public class RequestUser {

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
