/*
 * Wraps a sales list of read-only SalesBean entries; apart from the int id every value, including
 * amounts and insert_time, is a String.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdYzSalesModel {
    private List<SalesBean> sales;

    public List<SalesBean> getSales() {
        return sales;
    }

    public static class SalesBean implements Serializable {
        private int id;
        private String ordernum;
        private String tk_amount;
        private String inper;
        private String type;
        private String heji;
        /**
         * heji, amount and tk_amount arrive as text, so sums need parsing first, e.g.
         * Double.parseDouble("12.50") gives 12.5; a null value makes that call throw
         * NullPointerException.
         */
        private String amount;
        private String insert_time;

        public int getId() {
            return id;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getTk_amount() {
            return tk_amount;
        }

        public String getInper() {
            return inper;
        }

        public String getType() {
            return type;
        }

        public String getHeji() {
            return heji;
        }

        public String getAmount() {
            return amount;
        }

        public String getInsert_time() {
            return insert_time;
        }
    }
}
