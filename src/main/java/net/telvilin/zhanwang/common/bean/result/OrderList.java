/*
 * Holds one page of the user's orders as a status and message around a DataBean with a result
 * list. Each ResultBean gives an id, order number, name, price, count, type, image url and
 * creation text. Every field except select is read-only, and select is the one value callers
 * change.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of order/page_list.json. A page of the user's orders.
 */
public class OrderList {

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

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * select is the client-side selection.
         */
        public static class ResultBean {

            private int id;
            private String orderNum;
            private String name;
            /**
             * Held as a double, so sums such as 0.1 + 0.2 print as 0.30000000000000004; format
             * with fixed decimals before showing it.
             */
            private double price;
            private int count;
            private int type;
            private String url;
            private String created;
            /**
             * Starts as false on each new object and changes only through setSelect.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getCreated() {
                return created;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
