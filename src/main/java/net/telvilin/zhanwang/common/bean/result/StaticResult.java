package net.telvilin.zhanwang.common.bean.result;

/**
 * The plain reply of most calls: status 200 = success, otherwise msg tells why. data is text, so it
 * must be a JSON scalar or absent; order/getdifference.json sends the price difference there.
 */
public class StaticResult {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
