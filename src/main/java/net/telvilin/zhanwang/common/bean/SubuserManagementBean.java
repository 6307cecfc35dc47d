/*
 * Stores a name, a company name and a checked flag, all set once by the constructor. The class has
 * no getters or setters to read or change them.
 */
package net.telvilin.zhanwang.common.bean;

/**
 * A placeholder child-user row (name, company, checked).
 */
public class SubuserManagementBean {

    private String name;
    private String companyName;
    private boolean check;

    public SubuserManagementBean(String name, String companyName, boolean check) {
        this.name = name;
        this.companyName = companyName;
        this.check = check;
    }
}
