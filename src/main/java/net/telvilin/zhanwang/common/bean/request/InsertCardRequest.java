package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * Ids of business cards to add to the merchant's phone cards.
 */
public class InsertCardRequest {

    private List<Integer> idList;

    public InsertCardRequest(List<Integer> idList) {
        this.idList = idList;
    }
}
