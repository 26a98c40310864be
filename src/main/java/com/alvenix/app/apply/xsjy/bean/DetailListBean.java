/*
 * Wraps a list of entries, each made of nine string fields that are read-only through getters.
 */
package com.alvenix.app.apply.xsjy.bean;

import java.util.List;

public class DetailListBean {
    /**
     * Null, not empty, when nothing filled it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * num and amount are strings like every field here, so totals need parsing and must cope with
     * null or non-numeric text; create is also a plain string, not a date object.
     */
    public static class ListBean {
        private String ordernum;
        private String create;
        private String name;
        private String num;
        private String pay_type;
        private String user_name;
        private String mobile;
        private String amount;
        private String type;

        public String getOrdernum() {
            return ordernum;
        }

        public String getCreate() {
            return create;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }
    }
}
