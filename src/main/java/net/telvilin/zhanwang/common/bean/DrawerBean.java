package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * One section of a filter drawer: its title (type), its options and whether it is expanded.
 */
public class DrawerBean {

    private String type;
    private boolean showAll;
    private List<ScreenBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public List<ScreenBean> getData() {
        return data;
    }

    public void setData(List<ScreenBean> data) {
        this.data = data;
    }
}
