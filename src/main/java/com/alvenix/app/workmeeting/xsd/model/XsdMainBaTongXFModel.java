/*
 * Carries four String totals (all, shouqian, shouzhong, shouhou) and a list of ListBean rows. Each
 * row is a flat record of int codes, String amounts and times, and two fields typed only as
 * Object. Every member is a plain getter and setter with no validation or conversion, so values
 * come back exactly as they were set. Number-like values such as heji and amount stay Strings, and
 * callers must parse them.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdMainBaTongXFModel {

    /**
     * Nothing here computes the four totals from list. Each one holds whatever text its setter
     * last received, or null.
     */
    private String all;
    private String shouqian;
    private String shouzhong;
    private String shouhou;
    /**
     * Null until setList is called. getList returns the same list object, so changes made through
     * it show up in this model.
     */
    private List<ListBean> list;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getShouqian() {
        return shouqian;
    }

    public void setShouqian(String shouqian) {
        this.shouqian = shouqian;
    }

    public String getShouzhong() {
        return shouzhong;
    }

    public void setShouzhong(String shouzhong) {
        this.shouzhong = shouzhong;
    }

    public String getShouhou() {
        return shouhou;
    }

    public void setShouhou(String shouhou) {
        this.shouhou = shouhou;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of list. Unset int fields read as 0 and unset String and Object fields read as null,
     * so a row whose pay_zt or type was set to 0 looks the same as one never set.
     */
    public static class ListBean {

        private int id;
        private String join_code;
        private String ordernum;
        private String code;
        private String buying_time;
        private int user_id;
        private String user_name;
        /**
         * heji, amount and amount_d are all kept as text, and no arithmetic in this class links
         * them.
         */
        private String heji;
        private String amount;
        private String amount_d;
        /**
         * Declared as Object rather than String, so a reader must check the runtime type before
         * using it. pay_time is declared the same way.
         */
        private Object hk_date;
        /**
         * pay_zt, order_type, pay_type and type are bare int codes. This class defines no
         * constants for them and checks no values.
         */
        private int pay_zt;
        private int order_type;
        private String inper;
        private int pay_type;
        private Object pay_time;
        private String insert_time;
        /**
         * type_name and order_type_name are stored apart from the int type and order_type, and
         * setting one never updates the other.
         */
        private String type_name;
        private String order_type_name;
        private int type;
        private String saler;
        private String user_mobile;
        private String store_code;

        /**
         * isOpen is declared below these accessors. Java lets a method use a field declared later
         * in the class, so this order has no effect.
         */
        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        /**
         * Defaults to 0, and setIsOpen accepts any int.
         */
        private int isOpen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJoin_code() {
            return join_code;
        }

        public void setJoin_code(String join_code) {
            this.join_code = join_code;
        }

        public String getStore_code() {
            return store_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBuying_time() {
            return buying_time;
        }

        public void setBuying_time(String buying_time) {
            this.buying_time = buying_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHeji() {
            return heji;
        }

        public void setHeji(String heji) {
            this.heji = heji;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount_d() {
            return amount_d;
        }

        public void setAmount_d(String amount_d) {
            this.amount_d = amount_d;
        }

        public Object getHk_date() {
            return hk_date;
        }

        public void setHk_date(Object hk_date) {
            this.hk_date = hk_date;
        }

        public int getPay_zt() {
            return pay_zt;
        }

        public void setPay_zt(int pay_zt) {
            this.pay_zt = pay_zt;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getInper() {
            return inper;
        }

        public void setInper(String inper) {
            this.inper = inper;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public Object getPay_time() {
            return pay_time;
        }

        public void setPay_time(Object pay_time) {
            this.pay_time = pay_time;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        public String getSaler() {
            return saler;
        }

        public void setSaler(String saler) {
            this.saler = saler;
        }
    }
}
