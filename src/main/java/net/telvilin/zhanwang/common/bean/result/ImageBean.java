package net.telvilin.zhanwang.common.bean.result;

/**
 * One image slot of an upload grid. type: 1 = on the server, 256 = picked locally, 16 = the add
 * tile.
 */
public class ImageBean {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
