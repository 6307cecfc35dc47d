/*
 * Lists membership privileges as a status and message around Data entries, each with a type name
 * and its Permission list. A Permission gives an image url, a description, an explanation and a
 * background code. Both type and background are strings, so compare them with equals, as in
 * "2".equals(getBackground()), which also avoids a NullPointerException when background is
 * missing.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of identity/get_permission.json. The privileges of each membership type.
 */
public class PermissionResult {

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

    public static class Data {

        private String type;
        private List<Permission> permission;

        public String getType() {
            return type;
        }

        public List<Permission> getPermission() {
            return permission;
        }
    }

    /**
     * background "2" shows the text darker.
     */
    public static class Permission {

        private String url;
        private String description;
        private String explain;
        private String background;

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        public String getExplain() {
            return explain;
        }

        public String getBackground() {
            return background;
        }
    }
}
