/*
 * Wraps a list of ListBean entries read through getList; XsdYzGoodsModel extends this class, so
 * goods lists use the same entry type.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdYzProModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean is Serializable, so an entry can be passed on or stored by itself, while the outer
     * wrapper cannot be serialized.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String code;
        private int nums;
        private double price;
        private double money;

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
    }
}
