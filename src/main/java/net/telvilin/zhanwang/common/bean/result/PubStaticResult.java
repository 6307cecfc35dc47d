package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of sys/access/user_upload.page. Nothing of it is read.
 */
public class PubStaticResult {

    private int status;
    private String msg;
}
