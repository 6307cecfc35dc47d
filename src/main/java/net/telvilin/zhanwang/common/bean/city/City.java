package net.telvilin.zhanwang.common.bean.city;

/**
 * A city of the city picker. Cities with the same name are equal, so a set keeps one of each.
 */
public class City {

    private int id;
    private String name;
    private String pinyin;
    private boolean hot;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public City(int id, String name, String pinyin) {
        this(id, name, pinyin, false);
    }

    public City(int id, String name, String pinyin, boolean hot) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.hot = hot;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isHot() {
        return hot;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof City && (name == null ? ((City) o).name == null : name.equals(((City) o).name));
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
