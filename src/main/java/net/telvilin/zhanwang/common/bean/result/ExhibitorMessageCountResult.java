package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/update_exhibitor_message_unread.json. Nothing of it is read.
 */
public class ExhibitorMessageCountResult {

    private int status;
    private String msg;
}
