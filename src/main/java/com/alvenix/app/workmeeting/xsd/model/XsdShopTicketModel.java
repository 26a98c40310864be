/*
 * Wraps a list named ticket of TicketBean entries. Each entry holds an id, an int type, several
 * money-like Strings, a name, code, mark, a start and end time, and a select int. select is the
 * only field with a setter, so it is the one value callers can change on an existing entry.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

public class XsdShopTicketModel {
    private List<TicketBean> ticket;

    public List<TicketBean> getTicket() {
        return ticket;
    }

    public static class TicketBean implements Serializable {
        /**
         * A String here, whereas the other models in this package use int ids.
         */
        private String id;
        /**
         * The class stores price, fulfill, discount and money together whatever type is; which of
         * them matter for a given type is left to callers.
         */
        private int type;
        private String price;
        private String fulfill;
        private String discount;
        private String money;
        private String name;
        private String code;
        private String mark;
        /**
         * start_time and end_time are Strings, so ordering or range checks need parsing first.
         */
        private String start_time;
        private String end_time;
        /**
         * The only writable field, so callers can flip an entry's selection in place.
         */
        private int select;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getFulfill() {
            return fulfill;
        }

        public String getDiscount() {
            return discount;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getMark() {
            return mark;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
