/*
 * Holds a list of ListBean rows plus two totals: sales_amount as a String and sales_num as an int.
 * The class never computes these totals from the list, so they need not match its size or its
 * summed amounts. Each row is read through getters, and isOpen is the only writable field.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdMainYeji {
    private List<ListBean> list;
    /**
     * If this field is not filled, sales_amount stays null and sales_num stays 0.
     */
    private String sales_amount;
    private int sales_num;

    public List<ListBean> getList() {
        return list;
    }

    public String getSales_amount() {
        return sales_amount;
    }

    public int getSales_num() {
        return sales_num;
    }

    public static class ListBean {
        /**
         * The only field of a row with a setter, so a row's other values stay as they were filled.
         */
        private int isOpen;
        private String user_name;
        private String ordernum;
        private String order_type_name;
        private String saler;
        private String type_name;
        private String insert_time;
        private String user_mobile;
        private String amount;
        /**
         * A String here, whereas XsdMainAllCustomerModel.ListBean holds type as an int.
         */
        private String type;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getSaler() {
            return saler;
        }

        public String getType_name() {
            return type_name;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }
    }
}
