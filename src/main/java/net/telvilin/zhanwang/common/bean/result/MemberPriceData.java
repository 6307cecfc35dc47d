package net.telvilin.zhanwang.common.bean.result;

/**
 * One price choice of a membership package (client-side).
 */
public class MemberPriceData {

    private double price;
    private int goodId;

    public MemberPriceData(double price, int goodId) {
        this.price = price;
        this.goodId = goodId;
    }

    public double getPrice() {
        return price;
    }

    public int getGoodId() {
        return goodId;
    }
}
