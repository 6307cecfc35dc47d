/*
 * Holds the user's core data: name, head image, merchant name, role id and name, and an industry
 * list. DataBean reuses CompanyLicenseResult.IndustryVoList, so a change to that class changes the
 * shape of this reply too. That class must also stay Serializable, or sending a DataBean that
 * holds industries as an extra fails at run time.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/user_core.json. The user's core data.
 */
public class User {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: passed to the industry screens as the "data" extra.
     */
    public static class DataBean implements Serializable {

        private String userName;
        private String headImages;
        private String merchantName;
        /**
         * The role comes as both an int id and a text name; nothing here keeps the two matched.
         */
        private int roleId;
        private String roleName;
        private List<CompanyLicenseResult.IndustryVoList> industryVoList;

        public String getUserName() {
            return userName;
        }

        public String getHeadImages() {
            return headImages;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public List<CompanyLicenseResult.IndustryVoList> getIndustryVoList() {
            return industryVoList;
        }
    }
}
