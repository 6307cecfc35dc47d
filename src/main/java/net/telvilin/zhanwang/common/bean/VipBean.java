/*
 * Holds the data for one VIP entry: two names, a background image id, current and original prices
 * as ints, and four color strings. Nothing compares present_price with original_price, so any pair
 * of ints is accepted.
 */
package net.telvilin.zhanwang.common.bean;

public class VipBean {

    private String username;  // 我的名称
    private String name;  // vip名称
    /**
     * A boxed Integer rather than an int, so it can be null; unboxing a null return into an int
     * throws NullPointerException.
     */
    private Integer bgImag; // 整个item的图片
    private int present_price;  // 现价
    private int original_price; // 原价
    /**
     * Four color values are declared on one line, each a String with no format check; each getter
     * returns null until its setter runs.
     */
    private String username_color, name_color,original_price_color,present_price_color;

    public String getPresent_price_color() {
        return present_price_color;
    }

    public void setPresent_price_color(String present_price_color) {
        this.present_price_color = present_price_color;
    }

    public String getOriginal_price_color() {
        return original_price_color;
    }

    public void setOriginal_price_color(String original_price_color) {
        this.original_price_color = original_price_color;
    }

    public String getName_color() {
        return name_color;
    }

    public void setName_color(String name_color) {
        this.name_color = name_color;
    }

    public String getUsername_color() {
        return username_color;
    }

    public void setUsername_color(String username_color) {
        this.username_color = username_color;
    }

    public VipBean() {
    }

    /**
     * Sets the name, the background and both prices; all four color fields stay null, so callers
     * that need colors must set them afterward.
     */
    public VipBean(String name, Integer bgImag, int present_price, int original_price) {
        this.username = this.username;
        this.name = name;
        this.bgImag = bgImag;
        this.present_price = present_price;
        this.original_price = original_price;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getBgImag() {
        return bgImag;
    }

    public void setBgImag(Integer bgImag) {
        this.bgImag = bgImag;
    }

    public int getPresent_price() {
        return present_price;
    }

    public void setPresent_price(int present_price) {
        this.present_price = present_price;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }
}
