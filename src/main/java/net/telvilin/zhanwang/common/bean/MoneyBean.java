/*
 * Pairs two string values, rmb and coupon, set together at construction and replaceable through
 * setters; with no no-argument constructor, both must be supplied.
 */
package net.telvilin.zhanwang.common.bean;

public class MoneyBean {

    String rmb;
    String coupon;

    public MoneyBean(String rmb, String coupon) {
        this.rmb = rmb;
        this.coupon = coupon;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
