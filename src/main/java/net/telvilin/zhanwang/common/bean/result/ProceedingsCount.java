package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/proceedings/count.json. data is the number of catalogues the user holds.
 */
public class ProceedingsCount {

    private int status;
    private String msg;
    private int data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
