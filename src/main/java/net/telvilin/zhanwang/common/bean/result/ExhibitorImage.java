package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of exhibitor/images/list.json. Nothing of it is read.
 */
public class ExhibitorImage {

    private int status;
    private String msg;
}
