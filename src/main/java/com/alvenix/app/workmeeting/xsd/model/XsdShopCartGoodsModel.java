/*
 * Holds a list of ListBean goods entries. Each entry has an id, name, code, limit, a group of
 * seckill fields and a price_list with pro_11 and pro_12 entries, each made of num and price. All
 * values are read-only through getters. Every nested class implements Serializable, so an entry
 * and its prices serialize together, while the outer model does not.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdShopCartGoodsModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String code;
        private int limit;
        /**
         * kill is read alongside the seckill fields, but the class does not check them against
         * each other; seckill_price can hold a value whatever kill is.
         */
        private int kill;
        /**
         * An int, while the price_list prices are Strings, so comparing them needs one side
         * converted first.
         */
        private int seckill_price;
        /**
         * seckill_date, seckill_start and seckill_end are separate Strings; combining them into a
         * point in time is left to callers.
         */
        private String seckill_date;
        private String seckill_start;
        private String seckill_end;
        private PriceListBean price_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getLimit() {
            return limit;
        }

        public int getKill() {
            return kill;
        }

        public int getSeckill_price() {
            return seckill_price;
        }

        public String getSeckill_date() {
            return seckill_date;
        }

        public String getSeckill_start() {
            return seckill_start;
        }

        public String getSeckill_end() {
            return seckill_end;
        }

        public PriceListBean getPrice_list() {
            return price_list;
        }

        public static class PriceListBean implements Serializable {
            private Pro11Bean pro_11;
            /**
             * pro_11 and pro_12 are independent, so either one may be null while the other is
             * present.
             */
            private Pro12Bean pro_12;

            public Pro11Bean getPro_11() {
                return pro_11;
            }

            public Pro12Bean getPro_12() {
                return pro_12;
            }

            public static class Pro11Bean implements Serializable {
                private int num;
                private String price;

                public int getNum() {
                    return num;
                }

                public String getPrice() {
                    return price;
                }
            }

            public static class Pro12Bean implements Serializable {
                private int num;
                private String price;

                public int getNum() {
                    return num;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
