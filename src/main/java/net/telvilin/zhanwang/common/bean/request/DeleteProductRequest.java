package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * Ids of the products to delete; type "2" = products, "3" = service cases.
 */
public class DeleteProductRequest {

    private List<Integer> idList;
    private String type;

    public DeleteProductRequest(List<Integer> idList, String type) {
        this.idList = idList;
        this.type = type;
    }
}
