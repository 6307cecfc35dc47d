/*
 * Holds the collected exhibitors three levels down: getData().getExhibitorVoList().getResult()
 * yields the list of ResultBean. Each level is null if its key is missing, so a caller has to
 * check every step.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of user/collection/exhibitor/page_list.json. The exhibitors the user collected.
 */
public class CollectionIndustryList {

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

        /**
         * Despite the list-like name, this is a single object that wraps the result list.
         */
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
                /**
                 * A missing key reads as false.
                 */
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
            }
        }
    }
}
