/*
 * Gson model of the industry list reply, holding status, msg and the entries. Unlike the reply
 * fields, each entry has setters for id, name and local, so client code can build entries or mark
 * them itself.
 */
package net.telvilin.zhanwang.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A flat list of industries (id, name).
 */
public class IndustryList {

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

    /**
     * Serializable: UserDetail.DataBean carries a list of these through Intents.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        /**
         * Client-side flag of IndustrySelectActivity.
         */
        private boolean local;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isLocal() {
            return local;
        }

        public void setLocal(boolean local) {
            this.local = local;
        }
    }
}
