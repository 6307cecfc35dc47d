/*
 * Carries a user, exhibition and merchant id as strings; the fields are package-private and have
 * no accessors, so only code in this package or reflection can read them.
 */
package net.telvilin.zhanwang.common.bean.request;

public class BindRequest {
    String userId;
    String exhibitionId;
    String merchantId;

    public BindRequest(String userId, String exhibitionId, String merchantId) {
        this.userId = userId;
        this.exhibitionId = exhibitionId;
        this.merchantId = merchantId;
    }
}
