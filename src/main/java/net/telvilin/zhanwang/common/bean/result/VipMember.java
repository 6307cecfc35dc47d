/*
 * Models the membership packages. Data holds the user name, a payButton flag and voList, which has
 * one VoListBean per package type, each with base, mid and adv tiers. Each tier has an image, a
 * comma-joined times text and a price list. The three price-list classes hold the same description
 * and prices, but only the base entries also carry an id, and only BaseBean has a name.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of member/details_list.json. The membership packages shown in the member centre.
 */
public class VipMember {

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

        private String userName;
        /**
         * The flag as sent by the server; nothing here derives it.
         */
        private boolean payButton;
        private List<VoListBean> voList;

        public String getUserName() {
            return userName;
        }

        public boolean isPayButton() {
            return payButton;
        }

        public List<VoListBean> getVoList() {
            return voList;
        }

        /**
         * times in base/mid/adv is a comma-joined list of period choices, one per vipVoList entry.
         */
        public static class VoListBean {

            /**
             * The type is the only field of a package that can be set, so the client can retag a
             * package after parsing.
             */
            private int type;
            private BaseBean base;
            private MidBean mid;
            private AdvBean adv;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public BaseBean getBase() {
                return base;
            }

            public MidBean getMid() {
                return mid;
            }

            public AdvBean getAdv() {
                return adv;
            }

            public static class BaseBean {

                private String name;
                private String memberImages;
                /**
                 * If times is "1,3,6", splitting it on commas gives three choices, and vipVoList
                 * entry 1 is the price for choice "3". This only works while times and vipVoList
                 * have the same number of entries.
                 */
                private String times;
                private List<VipVoListBeanXX> vipVoList;

                public String getName() {
                    return name;
                }

                public String getMemberImages() {
                    return memberImages;
                }

                public String getTimes() {
                    return times;
                }

                public List<VipVoListBeanXX> getVipVoList() {
                    return vipVoList;
                }

                /**
                 * This is the only tier entry with an id, so only a base choice can be referred to
                 * by id.
                 */
                public static class VipVoListBeanXX {

                    private int id;
                    private String description;
                    /**
                     * Prices are doubles, so a value such as 0.1 is not exact; round or format it
                     * before showing it or comparing.
                     */
                    private double newPrice;
                    private double oldPrice;

                    public int getId() {
                        return id;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public double getNewPrice() {
                        return newPrice;
                    }

                    public double getOldPrice() {
                        return oldPrice;
                    }
                }
            }

            public static class MidBean {

                /**
                 * Unlike BaseBean, there is no name here, so a mid tier can only be labelled from
                 * outside this class.
                 */
                private String memberImages;
                private String times;
                private List<VipVoListBeanX> vipVoList;

                public String getMemberImages() {
                    return memberImages;
                }

                public String getTimes() {
                    return times;
                }

                public List<VipVoListBeanX> getVipVoList() {
                    return vipVoList;
                }

                public static class VipVoListBeanX {

                    private String description;
                    private double newPrice;
                    private double oldPrice;

                    public String getDescription() {
                        return description;
                    }

                    public double getNewPrice() {
                        return newPrice;
                    }

                    public double getOldPrice() {
                        return oldPrice;
                    }
                }
            }

            public static class AdvBean {

                /**
                 * Has the same fields as MidBean, and it also has no name.
                 */
                private String memberImages;
                private String times;
                private List<VipVoListBean> vipVoList;

                public String getMemberImages() {
                    return memberImages;
                }

                public String getTimes() {
                    return times;
                }

                public List<VipVoListBean> getVipVoList() {
                    return vipVoList;
                }

                public static class VipVoListBean {

                    private String description;
                    private double newPrice;
                    private double oldPrice;

                    public String getDescription() {
                        return description;
                    }

                    public double getNewPrice() {
                        return newPrice;
                    }

                    public double getOldPrice() {
                        return oldPrice;
                    }
                }
            }
        }
    }
}
