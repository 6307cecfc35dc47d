/*
 * Bundles five profile fields, all fixed by the constructor, with no setters or getters.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * Changes the user's profile; fields left null are not changed.
 */
public class UserRequest {

    private String headImages;
    private String identityId;
    private List<Integer> industryIdList;
    private String merchantName;
    private String userName;

    public UserRequest(String headImages, String identityId, List<Integer> industryIdList, String merchantName, String userName) {
        this.headImages = headImages;
        this.identityId = identityId;
        // The list reference is kept as passed, so later changes to the caller's list show up in
        // this request.
        this.industryIdList = industryIdList;
        this.merchantName = merchantName;
        this.userName = userName;
    }
}
