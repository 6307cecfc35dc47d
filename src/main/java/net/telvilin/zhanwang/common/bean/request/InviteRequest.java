package net.telvilin.zhanwang.common.bean.request;

/**
 * Accepts the invitation of the user with phone recommend.
 */
public class InviteRequest {

    private String recommend;
    private String userName;

    public InviteRequest(String recommend, String userName) {
        this.recommend = recommend;
        this.userName = userName;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getUserName() {
        return userName;
    }
}
