/*
 * Wraps a list of ListBean entries read through getList; nothing here sets list, so getList
 * returns null unless it is filled from outside these methods.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdSkTimeModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String code;
        private double money;
        /**
         * expiry and is_have are plain strings, so callers must parse or compare their text, and
         * either may be null.
         */
        private String expiry;
        private String is_have;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public double getMoney() {
            return money;
        }

        public String getExpiry() {
            return expiry;
        }

        public String getIs_have() {
            return is_have;
        }
    }
}
