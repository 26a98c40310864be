/*
 * Wraps a list of ListBean entries read through getList; with no setters or explicit constructors,
 * list and every bean field keep Java defaults (null, 0, 0.0) unless filled from outside these
 * methods.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdSkProModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String code;
        private double price;
        private double money;
        /**
         * nums is a double here, while the ListBean classes in XsdYzProModel and XsdYzNumModel
         * hold it as an int.
         */
        private double nums;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public double getPrice() {
            return price;
        }

        public double getMoney() {
            return money;
        }

        public double getNums() {
            return nums;
        }
    }
}
