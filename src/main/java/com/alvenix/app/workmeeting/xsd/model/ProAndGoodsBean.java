/*
 * Wraps a list of ListBean items. Each has id, name, code and unit strings, a settable int select,
 * and a price reached through price_list, then pro_11, then price.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class ProAndGoodsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String code;
        private String unit;
        private int select;
        private PriceListBean price_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getUnit() {
            return unit;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        /**
         * Reading a price takes getPrice_list().getPro_11().getPrice(); either intermediate object
         * is null when unset, which would throw a NullPointerException.
         */
        public PriceListBean getPrice_list() {
            return price_list;
        }

        public static class PriceListBean {
            private Pro11Bean pro_11;

            public Pro11Bean getPro_11() {
                return pro_11;
            }

            public static class Pro11Bean {
                /**
                 * A double, unlike the string prices in most other models here; 0.0 when unset.
                 */
                private double price;

                public double getPrice() {
                    return price;
                }
            }
        }
    }
}
