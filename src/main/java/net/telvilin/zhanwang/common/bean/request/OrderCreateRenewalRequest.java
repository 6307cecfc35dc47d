/*
 * Immutable top-up order: the member id, count and type string are fixed at construction and read
 * back through getters.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * A score top-up order (type "5").
 */
public class OrderCreateRenewalRequest {

    private String memeberId;
    private int count;
    /**
     * A String, unlike MemberRequest's int type; this class does not check its value.
     */
    private String type;

    public OrderCreateRenewalRequest(String memeberId, int count, String type) {
        this.memeberId = memeberId;
        this.count = count;
        this.type = type;
    }

    public String getMemeberId() {
        return memeberId;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }
}
