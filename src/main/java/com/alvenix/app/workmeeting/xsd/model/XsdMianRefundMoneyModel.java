/*
 * Holds two int summary values, sales_num and sales_amount, plus a list of ListBean rows. Each row
 * holds ids, code, store fields, actual, create_time, names, a mobile number, account_id and an
 * isOpen flag. All members are direct getter and setter pairs, so the totals are not derived from
 * the rows; the two are set independently. The list starts null until setList is called.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdMianRefundMoneyModel {

    private int sales_num;
    /**
     * An int holds whole values only, up to Integer.MAX_VALUE. Because the setter takes an int,
     * any rounding happens in the caller.
     */
    private int sales_amount;
    private List<ListBean> list;

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getSales_amount() {
        return sales_amount;
    }

    public void setSales_amount(int sales_amount) {
        this.sales_amount = sales_amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of list. Unset int fields read as 0 and unset String fields read as null.
     */
    public static class ListBean {

        /**
         * The name is ids, not id, and its accessors are getIds and setIds, so bean-style property
         * names for this row use ids.
         */
        private int ids;
        private String store_code;
        private String code;
        /**
         * actual is an int, while the amounts in XsdMainBaTongXFModel rows are Strings, so code
         * that combines the two must convert one of them.
         */
        private int actual;
        private String create_time;
        private String inper_name;
        private String user_name;
        private String user_mobile;
        private String store_name;
        private int account_id;
        /**
         * isOpen and account_id default to 0 until set, and their setters accept any int.
         */
        private int isOpen;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }


        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        public String getStore_code() {
            return store_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getActual() {
            return actual;
        }

        public void setActual(int actual) {
            this.actual = actual;
        }

        public String getInper_name() {
            return inper_name;
        }

        public void setInper_name(String inper_name) {
            this.inper_name = inper_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
