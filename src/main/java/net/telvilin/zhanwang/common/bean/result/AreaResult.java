/*
 * Holds a list of areas, each with a code, a display value and a selection flag that lives only on
 * the client.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of pcs/city_screen/selectAreaList.json.
 */
public class AreaResult {

    private int status;
    private String msg;
    private List<AreaData> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<AreaData> getData() {
        return data;
    }

    /**
     * check is the client-side selection.
     */
    public static class AreaData {

        private String code;
        private String value;
        private boolean check;

        /**
         * Sets only value, leaving code null and check false.
         */
        public AreaData(String value) {
            this.value = value;
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * This is the only setter, so a selection toggles this flag in place on the existing
         * entry.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
