/*
 * Gives response classes an int code that defaults to 0 and a msg string that starts non-null.
 */
package net.telvilin.zhanwang.common.bean.city;

public class BaseBean {

    /**
     * code : 0
     * msg :
     */
    public int code = 0;
    public String msg = "";
}
