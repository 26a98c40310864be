/*
 * Wraps a list of ListBean entries, each holding counts and prices plus a nested yy_basic list of
 * name and num pairs; values stay null or 0 until filled from outside these methods.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdYzNumModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String code;
        private int nums;
        private double price;
        private double money;
        /**
         * y_price is a String while price and money are doubles, so it needs parsing before being
         * compared with them.
         */
        private String y_price;
        private List<YyBasicBean> yy_basic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getNums() {
            return nums;
        }

        public double getPrice() {
            return price;
        }

        public double getMoney() {
            return money;
        }

        public String getY_price() {
            return y_price;
        }

        public List<YyBasicBean> getYy_basic() {
            return yy_basic;
        }

        /**
         * YyBasicBean must be Serializable for a ListBean with a non-empty yy_basic to serialize;
         * the list object itself must be serializable too.
         */
        public static class YyBasicBean implements Serializable {
            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
