/*
 * Wraps a list of Integer ids, keeping the caller's list reference rather than a copy.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

public class ExhibitorMessageStatusRequest {
    List<Integer> idList;

    public ExhibitorMessageStatusRequest(List<Integer> idList) {
        this.idList = idList;
    }
}
