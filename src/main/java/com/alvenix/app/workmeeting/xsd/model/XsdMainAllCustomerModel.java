/*
 * Wraps a list of ListBean order records, each a flat set of fields read through getters. isOpen
 * is the only field with a setter, so it is the one value callers can change on an existing
 * record. Amounts (heji, amount) and times (insert_time, pay_time) are kept as Strings, so callers
 * must parse them before doing arithmetic or comparisons.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdMainAllCustomerModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The only writable field of a record, so callers can change it in place without
         * rebuilding the list.
         */
        private int isOpen;
        /**
         * order_type and type are ints held next to order_type_name and type_name; the class does
         * not tie each number to its name, so the two can disagree.
         */
        private int order_type;
        private int type;
        private int id;
        private int user_id;
        private String ordernum;
        private String user_name;
        private String inper;
        private String join_code;
        private String store_code;
        /**
         * heji and amount are Strings; summing or comparing them needs a parse, and a null value
         * reaches the caller unchanged.
         */
        private String heji;
        private String amount;
        private String order_type_name;
        private String type_name;
        private String saler;
        /**
         * insert_time and pay_time are Strings with no format enforced here.
         */
        private String insert_time;
        private String user_mobile;
        private String next_person;
        private String pay_time;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getInper() {
            return inper;
        }

        public String getJoin_code() {
            return join_code;
        }

        public String getStore_code() {
            return store_code;
        }

        public String getHeji() {
            return heji;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getSaler() {
            return saler;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getNext_person() {
            return next_person;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
