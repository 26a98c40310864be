/*
 * Groups three card lists read through getters: stored_card, card_time and card_num. Each entry
 * pairs an int id with its own info object (InfoBeanXX, InfoBeanX or InfoBean) holding name, code
 * and a range list of detail rows, and the three row types differ in which fields they carry. Only
 * StoredCardBean.money and CardNumBean.num1 have setters; everything else is read-only. Every
 * nested class implements Serializable while the outer model does not, so single entries can be
 * serialized on their own.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.io.Serializable;
import java.util.List;

public class MldzShopCardModel {
    /**
     * Each of the three lists is returned as stored and stays null until written.
     */
    private List<StoredCardBean> stored_card;
    private List<CardTimeBean> card_time;
    private List<CardNumBean> card_num;

    public List<StoredCardBean> getStored_card() {
        return stored_card;
    }

    public List<CardTimeBean> getCard_time() {
        return card_time;
    }

    public List<CardNumBean> getCard_num() {
        return card_num;
    }

    public static class StoredCardBean implements Serializable {
        private int id;
        private String money;
        private InfoBeanXX info;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        /**
         * money stays a string, so setMoney accepts any text and makes no numeric check.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public InfoBeanXX getInfo() {
            return info;
        }

        /**
         * Its range list holds RangeBeanXX rows, the widest of the three row types, with both num
         * and shichang counts.
         */
        public static class InfoBeanXX implements Serializable {
            private String name;
            private String code;
            private List<RangeBeanXX> range;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public List<RangeBeanXX> getRange() {
                return range;
            }

            /**
             * Carries name, code, int num, int shichang and the strings price and rights.
             */
            public static class RangeBeanXX implements Serializable {
                private String name;
                private String code;
                private int num;
                private int shichang;
                private String price;
                private String rights;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }

                public int getNum() {
                    return num;
                }

                public int getShichang() {
                    return shichang;
                }

                public String getPrice() {
                    return price;
                }

                public String getRights() {
                    return rights;
                }
            }
        }
    }

    /**
     * end_time is kept as a string, so comparing or sorting by it uses text order unless it is
     * parsed first.
     */
    public static class CardTimeBean implements Serializable {
        private int id;
        private String end_time;
        private InfoBeanX info;

        public int getId() {
            return id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public InfoBeanX getInfo() {
            return info;
        }

        public static class InfoBeanX implements Serializable {
            private String name;
            private String code;
            private List<RangeBeanX> range;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public List<RangeBeanX> getRange() {
                return range;
            }

            /**
             * Same fields as RangeBeanXX except that it has no num.
             */
            public static class RangeBeanX implements Serializable {
                private String name;
                private String code;
                private int shichang;
                private String price;
                private String rights;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }

                public int getShichang() {
                    return shichang;
                }

                public String getPrice() {
                    return price;
                }

                public String getRights() {
                    return rights;
                }
            }
        }
    }

    /**
     * Entry of the card_num list with an ordernum string and two int counts, num and num1, of
     * which only num1 has a setter.
     */
    public static class CardNumBean implements Serializable {
        private int id;
        private String ordernum;
        private int num;
        private int num1;
        private InfoBean info;

        public int getId() {
            return id;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public int getNum() {
            return num;
        }

        public int getNum1() {
            return num1;
        }

        /**
         * Overwrites num1 without any bounds check, so a negative value or one above num is stored
         * as given.
         */
        public void setNum1(int num1) {
            this.num1 = num1;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {
            private String name;
            private String code;
            private List<RangeBean> range;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public List<RangeBean> getRange() {
                return range;
            }

            /**
             * Has no code or shichang, unlike the other two row types, but adds int fixed and int
             * max_num, both 0 when unset.
             */
            public static class RangeBean implements Serializable {
                private String name;
                private int num;
                private String price;
                private String rights;
                private int fixed;
                private int max_num;

                public String getName() {
                    return name;
                }

                public int getNum() {
                    return num;
                }

                public String getPrice() {
                    return price;
                }

                public String getRights() {
                    return rights;
                }

                public int getFixed() {
                    return fixed;
                }

                public int getMax_num() {
                    return max_num;
                }
            }
        }
    }
}
