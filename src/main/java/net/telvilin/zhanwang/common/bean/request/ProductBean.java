/*
 * Serializable holder for one image entry. id, path and description are Strings with getters and
 * setters, and each stays null until set.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.io.Serializable;

/**
 * One image of a service case: server id, path or url, and its description.
 */
public class ProductBean implements Serializable {

    private String id;
    private String path;
    private String description;

    /**
     * Leaves all three fields null.
     */
    public ProductBean() {
    }

    /**
     * Sets only the path; id and description stay null until their setters run.
     */
    public ProductBean(String path) {
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
