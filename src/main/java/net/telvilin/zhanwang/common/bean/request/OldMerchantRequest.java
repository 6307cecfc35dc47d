package net.telvilin.zhanwang.common.bean.request;

/**
 * Looks up registered companies by name for an identity.
 */
public class OldMerchantRequest {

    private String name;
    private int identityId;

    public OldMerchantRequest(String name, int identityId) {
        this.name = name;
        this.identityId = identityId;
    }
}
