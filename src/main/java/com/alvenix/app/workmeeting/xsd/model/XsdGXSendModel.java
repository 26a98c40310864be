/*
 * Builds an outgoing payload from nine string fields and two doubles, heji and amount_t, all set
 * through setters. It also holds award, guishu and cart lists that start empty and are filled
 * through their getters. Each cart item class here, from proBean to courseBean, holds int num, a
 * code string, a double price and a type string, and courseBean adds a range list. AwardBean is
 * public and also used by XsdGDSendModel, so changing its constructor affects both send models.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.ArrayList;
import java.util.List;

public class XsdGXSendModel {
    /**
     * Created empty, so callers add entries straight to the list from getAward; no setter replaces
     * it.
     */
    private List<AwardBean> award = new ArrayList<>();
    private String fram_id;
    private String approvalPerson;
    private String code;
    private String join_code;
    private String dianzhang;
    private String belong;
    private String store_code;
    private String user_id;
    private String content;
    /**
     * Nothing in this class derives heji or amount_t from award or cart, so whatever values the
     * caller passes are what is stored.
     */
    private double heji;
    private double amount_t;
    private ArrayList<guishuDataBean> guishu = new ArrayList<>();
    private ArrayList<Object> cart = new ArrayList<>();

    public List<AwardBean> getAward() {
        return award;
    }

    public void setFram_id(String fram_id) {
        this.fram_id = fram_id;
    }

    public void setApprovalPerson(String approvalPerson) {
        this.approvalPerson = approvalPerson;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    public void setDianzhang(String dianzhang) {
        this.dianzhang = dianzhang;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeji(double heji) {
        this.heji = heji;
    }

    public void setAmount_t(double amount_t) {
        this.amount_t = amount_t;
    }

    public ArrayList<guishuDataBean> getGuishu() {
        return guishu;
    }

    public ArrayList<Object> getCart() {
        return cart;
    }

    /**
     * Seven constructor-only fields; price is a double while num stays a string.
     */
    public static class AwardBean {
        private String id;
        private String code;
        private String name;
        private double price;
        private String num;
        private String type;
        private String unit;

        /**
         * Takes its arguments in the order id, code, name, price, num, type, unit, while
         * ShowApprovalBean.AwardBean declares unit before type. Copying fields from that class by
         * position must therefore swap the last two.
         */
        public AwardBean(String id, String code, String name, double price, String num, String type, String unit) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.price = price;
            this.num = num;
            this.type = type;
            this.unit = unit;
        }
    }

    /**
     * Same acc and bfb string pair as XsdGDSendModel.guishuDataBean, but a separate type.
     */
    public static class guishuDataBean {
        private String acc;
        private String bfb;

        public guishuDataBean(String acc, String bfb) {
            this.acc = acc;
            this.bfb = bfb;
        }
    }

    /**
     * proBean, goodsBean, cardNumBean, storedBean, timeBean and ticketBean all share this
     * four-field shape; only the class differs between them.
     */
    public static class proBean {
        private int num;
        private String code;
        /**
         * Price here is a double, whereas the matching item classes in XsdGDSendModel keep price
         * as a string.
         */
        private double price;
        private String type;

        public proBean(int num, String code, double price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    public static class goodsBean {
        private int num;
        private String code;
        private double price;
        private String type;

        public goodsBean(int num, String code, double price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    public static class cardNumBean {
        private int num;
        private String code;
        private double price;
        private String type;

        public cardNumBean(int num, String code, double price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    public static class storedBean {
        private int num;
        private String code;
        private double price;
        private String type;

        public storedBean(int num, String code, double price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    public static class timeBean {
        private int num;
        private String code;
        private double price;
        private String type;

        public timeBean(int num, String code, double price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    public static class ticketBean {
        private int num;
        private String code;
        private double price;
        private String type;

        public ticketBean(int num, String code, double price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    /**
     * Same four fields as proBean, plus a range list created empty and filled through getRange
     * after construction.
     */
    public static class courseBean {
        private int num;
        private String code;
        private double price;
        private String type;
        private List<RangeBean> range = new ArrayList<>();

        public courseBean(int num, String code, double price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }

        public List<RangeBean> getRange() {
            return range;
        }

        /**
         * Like XsdGDSendModel.courseBean.RangeBean, with a sixth string, other, taken as the last
         * constructor argument.
         */
        public static class RangeBean {
            private String type;
            private String code;
            private String num;
            private String group;
            private String group_price;
            private String other;

            public RangeBean(String type, String code, String num, String group, String group_price, String other) {
                this.type = type;
                this.code = code;
                this.num = num;
                this.group = group;
                this.group_price = group_price;
                this.other = other;
            }
        }
    }
}
