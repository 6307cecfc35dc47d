/*
 * Holds a name-search reply as a list of single-name entries. status and msg have no getters, so
 * only getData() exposes anything.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Names matching a typed search text.
 */
public class FuzzyResult {

    private int status;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
