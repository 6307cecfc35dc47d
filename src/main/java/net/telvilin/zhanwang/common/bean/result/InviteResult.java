/*
 * Holds the invite reply: data pairs one ParentInfo, the inviter, with a ChildList that wraps a
 * Result entry for each invited user. Each level is a separate object, so reaching an invitee
 * means calling getData().getChildList().getResult(). Nothing here is writable after filling.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of invite/invite_list.json. Who invited the user, and whom the user invited.
 */
public class InviteResult {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * parentInfo is a single object and stays null when the reply has none.
         */
        private ParentInfo parentInfo;
        private ChildList childList;

        public ParentInfo getParentInfo() {
            return parentInfo;
        }

        public ChildList getChildList() {
            return childList;
        }
    }

    public static class ParentInfo {

        private String name;
        private String phone;
        private String headImage;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImage() {
            return headImage;
        }
    }

    public static class ChildList {

        /**
         * The invitee list sits inside its own ChildList wrapper, so a null childList and an empty
         * result list are two different cases.
         */
        private List<Result> result;

        public List<Result> getResult() {
            return result;
        }
    }

    public static class Result {

        private String userName;
        private String phone;
        private String headImage;
        /**
         * recommendTime is a long, unlike the String times in HomeHotResult and HomePlanResult,
         * and no unit conversion happens here.
         */
        private long recommendTime;

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImage() {
            return headImage;
        }

        public long getRecommendTime() {
            return recommendTime;
        }
    }
}
