package net.telvilin.zhanwang.common.bean.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the inquiries to delete; callers add to getIdList().
 */
public class DeteleMsgRequest {

    private List<Integer> idList = new ArrayList<>();

    public List<Integer> getIdList() {
        return idList;
    }
}
