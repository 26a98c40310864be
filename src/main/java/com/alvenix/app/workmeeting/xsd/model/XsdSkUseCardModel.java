/*
 * Wraps a list of ListBean entries read through getList; list is never set here, so getList
 * returns null until it is filled from outside.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdSkUseCardModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean is Serializable but the outer wrapper is not, so single entries can be serialized
     * while an XsdSkUseCardModel cannot.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String code;
        private String name;
        private double price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }
    }
}
