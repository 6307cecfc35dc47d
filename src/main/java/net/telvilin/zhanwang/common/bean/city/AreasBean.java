/*
 * Describes a three-level tree in which each AreasBean holds ChildrenBeanX entries, and each of
 * those holds ChildrenBean leaves. Every level has public id, name, is_hot and parent_id fields
 * and no accessors; only the top level has name_EN.
 */
package net.telvilin.zhanwang.common.bean.city;

import java.util.List;

public class AreasBean {

    public int id;
    public String name;
    public int is_hot;
    public int parent_id;
    public String name_EN;

    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {

        public int id;
        public String name;
        public int is_hot;
        public int parent_id;
        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public int id;
            public String name;
            public int is_hot;
            public int parent_id;
        }
    }
}
