/*
 * Holds a list of Permission1 groups, each pairing a type string with a list of
 * PermissionResult.Data entries; all state is set through plain setters and starts as null.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

public class PermissionData {

    /**
     * A non-static inner class, so creating one needs an enclosing PermissionData instance.
     */
    public class Permission1 {
        String type;
        List<PermissionResult.Data> permissionList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<PermissionResult.Data> getPermissionList() {
            return permissionList;
        }

        public void setPermissionList(List<PermissionResult.Data> permissionList) {
            this.permissionList = permissionList;
        }
    }

    List<Permission1>  privilegeList;

    public List<Permission1> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<Permission1> privilegeList) {
        this.privilegeList = privilegeList;
    }
}
