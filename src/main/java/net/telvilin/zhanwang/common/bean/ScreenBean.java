package net.telvilin.zhanwang.common.bean;

/**
 * One option of a filter drawer section: its text, an optional id (countries) and whether it is
 * checked.
 */
public class ScreenBean {

    private String data;
    private int id;
    private boolean checked;

    public ScreenBean(String data) {
        this.data = data;
    }

    public ScreenBean(String data, int id) {
        this.data = data;
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
