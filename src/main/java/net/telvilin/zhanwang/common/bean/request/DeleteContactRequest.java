/*
 * Wraps an int id array, keeping the caller's array reference rather than a copy.
 */
package net.telvilin.zhanwang.common.bean.request;

public class DeleteContactRequest {
    int[] idList;

    public DeleteContactRequest(int[] idList) {
        this.idList = idList;
    }

}
