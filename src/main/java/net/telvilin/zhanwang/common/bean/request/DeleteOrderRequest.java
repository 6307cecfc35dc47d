package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * Ids of the orders to delete.
 */
public class DeleteOrderRequest {

    private List<Integer> idList;

    public DeleteOrderRequest(List<Integer> idList) {
        this.idList = idList;
    }
}
