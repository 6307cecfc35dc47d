/*
 * Lists sub-categories as id and name pairs. Data has a public constructor, so the client can
 * build entries itself, such as the "all" entry, and put them beside the parsed ones.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of industry/get_service_child_industry.json. The sub-categories of a service category.
 */
public class ServiceChildResult {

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
     * An empty id stands for "all".
     */
    public static class Data {

        /**
         * The id is text, which is what allows the empty "all" id.
         */
        private String id;
        private String name;

        public Data(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
