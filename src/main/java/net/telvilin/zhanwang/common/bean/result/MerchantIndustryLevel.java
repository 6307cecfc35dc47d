/*
 * Lists the industries of one level as a status, a message and Data entries of id and name. Only
 * check has a setter, so the list can serve as the selection state of a screen while id and name
 * stay as received.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of industry/getMerchantIndustryByLevel.json. The industries of one level.
 */
public class MerchantIndustryLevel {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * check is the client-side selection.
     */
    public static class Data {

        private int id;
        private String name;
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
