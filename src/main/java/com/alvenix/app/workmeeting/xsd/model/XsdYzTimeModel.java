/*
 * Wraps a list of read-only, Serializable ListBean entries in which every value except the int id
 * is a String.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdYzTimeModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String code;
        /**
         * price, xiaohao and end_time are text, so callers parse them before arithmetic or
         * ordering, and any of them may be null.
         */
        private String price;
        private String xiaohao;
        private String end_time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getPrice() {
            return price;
        }

        public String getXiaohao() {
            return xiaohao;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
