/*
 * Holds a list of ListBean items. Each item has an id, name, code, an int shichang, a limit and a
 * price_list with four entries. pro_21 and pro_22 each hold a String num and price; pro_11 and
 * pro_12 hold price only. Every value is read through getters only. XsdShopCartItemModel keeps a
 * ListBean and a PriceListBean of this type, and all these nested classes implement Serializable.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdShopItemModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String code;
        /**
         * An int here, while XsdShopCartItemModel stores shichang as a String, so copying it over
         * needs a conversion.
         */
        private int shichang;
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

        public int getShichang() {
            return shichang;
        }

        public int getLimit() {
            return limit;
        }

        public PriceListBean getPrice_list() {
            return price_list;
        }

        public static class PriceListBean implements Serializable {
            private Pro21Bean pro_21;
            private Pro22Bean pro_22;
            private Pro11Bean pro_11;
            /**
             * Any of the four entries may be null independently; a chained getter call then throws
             * NullPointerException.
             */
            private Pro12Bean pro_12;

            public Pro21Bean getPro_21() {
                return pro_21;
            }

            public Pro22Bean getPro_22() {
                return pro_22;
            }

            public Pro11Bean getPro_11() {
                return pro_11;
            }

            public Pro12Bean getPro_12() {
                return pro_12;
            }

            public static class Pro21Bean implements Serializable {
                /**
                 * num is a String here, unlike the int num in the other models' price entries, so
                 * it must be parsed before it is used as a count.
                 */
                private String num;
                private String price;

                public String getNum() {
                    return num;
                }

                public String getPrice() {
                    return price;
                }
            }

            public static class Pro22Bean implements Serializable {
                private String num;
                private String price;

                public String getNum() {
                    return num;
                }

                public String getPrice() {
                    return price;
                }
            }

            /**
             * Holds only a price; it is a distinct nested type from the Pro11Bean classes in the
             * other models, so instances are not interchangeable.
             */
            public static class Pro11Bean implements Serializable {
                private String price;

                public String getPrice() {
                    return price;
                }
            }

            public static class Pro12Bean implements Serializable {
                private String price;

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
