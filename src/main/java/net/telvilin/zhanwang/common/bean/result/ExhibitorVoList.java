/*
 * Holds the decoded exhibitor search or page reply, nested three levels deep: data, then
 * exhibitorVoList, then result, the list of exhibitors. Each ResultBean gives an exhibitor's id,
 * name and image plus a collection flag. Callers must unwrap
 * getData().getExhibitorVoList().getResult(), and each step returns null when its field was never
 * set.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibitor/fuzzy_query.json, exhibitor/page_list.json. Exhibitors of one exhibition.
 */
public class ExhibitorVoList {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ExhibitorVoListBean exhibitorVoList;

        public ExhibitorVoListBean getExhibitorVoList() {
            return exhibitorVoList;
        }

        public static class ExhibitorVoListBean {

            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public static class ResultBean {

                private int exhibitorId;
                private String name;
                private String imageUrl;
                private boolean collection;

                public int getExhibitorId() {
                    return exhibitorId;
                }

                public String getName() {
                    return name;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public boolean isCollection() {
                    return collection;
                }

                /**
                 * collection is the only writable field, so the flag can change on an entry
                 * already in the list without rebuilding the list.
                 */
                public void setCollection(boolean collection) {
                    this.collection = collection;
                }
            }
        }
    }
}
