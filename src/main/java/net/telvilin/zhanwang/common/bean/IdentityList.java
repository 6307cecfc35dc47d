/*
 * Gson model of the identity list reply: status, msg and a list of id and name pairs, all
 * read-only.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * The identities a user can choose (identity/list.json).
 */
public class IdentityList {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
