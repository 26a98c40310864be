/*
 * Holds a list of ListBean items. Each item has an id, name, code, limit and a price_list whose
 * only entry is pro_10, made of num and price. All values are read-only through getters. The
 * nested classes implement Serializable, so an item carries its prices when serialized, while the
 * outer model does not.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdShopCartStoreCardModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String code;
        private int limit;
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
            /**
             * The only price entry here is pro_10, not the pro_11 used by the sibling models, so
             * code reading pro_11 from those types cannot be reused on this one.
             */
            private Pro10Bean pro_10;

            public Pro10Bean getPro_10() {
                return pro_10;
            }

            public static class Pro10Bean implements Serializable {
                private int num;
                /**
                 * price is a String and needs parsing before any arithmetic.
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
