/*
 * Holds two lists read through getters, daixuan and guding. Their entry classes, DaixuanBean and
 * GudingBean, have the same five string fields: type, code, num, group and group_price. Because
 * they are distinct types, an entry from one list cannot go into the other without copying its
 * fields.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class CourceDialogJsonModel {
    private List<DaixuanBean> daixuan;
    private List<GudingBean> guding;

    public List<DaixuanBean> getDaixuan() {
        return daixuan;
    }

    public List<GudingBean> getGuding() {
        return guding;
    }

    public static class DaixuanBean {
        private String type;
        private String code;
        /**
         * num and group_price are strings here, so counts and prices need parsing before any
         * arithmetic.
         */
        private String num;
        private String group;
        private String group_price;

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getNum() {
            return num;
        }

        public String getGroup() {
            return group;
        }

        public String getGroup_price() {
            return group_price;
        }
    }

    public static class GudingBean {
        private String type;
        private String code;
        private String num;
        private String group;
        private String group_price;

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getNum() {
            return num;
        }

        public String getGroup() {
            return group;
        }

        public String getGroup_price() {
            return group_price;
        }
    }
}
