/*
 * Immutable membership order: the goods id, order type and year count are fixed in the constructor
 * and read back only through getters.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * A membership order: type 2 = new, 3 = renewal, 4 = upgrade; count = years.
 */
public class MemberRequest {

    private int goodsId;
    private int type;
    private int count;

    /**
     * Arguments are stored as given; neither type nor count is range-checked.
     */
    public MemberRequest(int goodsId, int type, int count) {
        this.goodsId = goodsId;
        this.type = type;
        this.count = count;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
