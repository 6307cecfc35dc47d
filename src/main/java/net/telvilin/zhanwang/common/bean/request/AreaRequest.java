package net.telvilin.zhanwang.common.bean.request;

/**
 * Asks for the areas under code at the given level; ("", 0) = top level.
 */
public class AreaRequest {

    private String code;
    private int level;

    public AreaRequest(String code, int level) {
        this.code = code;
        this.level = level;
    }
}
