/*
 * Built only through its constructor from an icon value, a label and a platform name; there are no
 * setters, so each share target stays as it was built.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * One target of the share sheet (client-side).
 */
public class MobShareBean {

    private int icon;
    private String title;
    private String platform;

    public MobShareBean(int icon, String title, String platform) {
        this.icon = icon;
        this.title = title;
        this.platform = platform;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPlatform() {
        return platform;
    }
}
