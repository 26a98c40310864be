/*
 * Holds a list of ListBean items. Each item has an id, name, code, limit and a nested price_list
 * with a single pro_11 entry made of num and price. Every level is read-only through getters. All
 * nested classes implement Serializable, so a ListBean serializes together with its price_list,
 * while the outer model does not.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdShopCartCourseModel {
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
         * May be null; a chained call such as getPrice_list().getPro_11().getPrice() then throws
         * NullPointerException, so callers check each step.
         */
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

        public PriceListBean getPrice_list() {
            return price_list;
        }

        public static class PriceListBean implements Serializable {
            private Pro11Bean pro_11;

            public Pro11Bean getPro_11() {
                return pro_11;
            }

            public static class Pro11Bean implements Serializable {
                private int num;
                /**
                 * price is a String while num is an int, so using price in arithmetic requires
                 * parsing it.
                 */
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
