/*
 * Holds one customer's bill as seven lists of records, one list per nested record type, with each
 * record storing its figures, times and state as plain fields. The outer object only owns the
 * lists. Each list starts empty, each getter hands out the live list, and each setter replaces the
 * list by reference. Code filling the bill can therefore either add to the list it gets or swap in
 * a whole new one. The outer class and every nested type implement Serializable, so the whole bill
 * can pass through Java serialization as one object graph. For that to work, any list given to a
 * setter must itself be serializable, as ArrayList is.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field, here or in a nested class, changes that value, and bills serialized before
 * the change can no longer be read back.
 */
public class CustomerBillBean implements Serializable {
    /**
     * Starts as an empty ArrayList rather than null, so getBank() can be iterated or added to at
     * once. It only becomes null if setBank(null) is called.
     */
    private List<BankBean> bank = new ArrayList<>();

    private List<TicketBean> ticket = new ArrayList<>();

    private List<GoodsBean> goods = new ArrayList<>();

    private List<ProBean> pro = new ArrayList<>();

    /**
     * The accessors keep the underscore (getCard_time/setCard_time), so the Java Beans property
     * name derived from them stays "card_time", matching the field. Renaming the field or its
     * accessors alone would split the property from the field.
     */
    private List<CardTimeBean> card_time = new ArrayList<>();

    private List<CardNumBean> card_num = new ArrayList<>();

    /**
     * Like the other six lists, this one is independent. Nothing here checks that a record appears
     * in only one list, or counts or totals across lists.
     */
    private List<StoredCardBean> stored_card = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy. Adding to or clearing the returned list changes
     * this bill directly.
     */
    public List<BankBean> getBank() {
        return bank;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up in
     * this bill. Passing null replaces the empty default with null, and later getBank() callers
     * must then handle null.
     */
    public void setBank(List<BankBean> bank) {
        this.bank = bank;
    }

    public List<TicketBean> getTicket() {
        return ticket;
    }

    public void setTicket(List<TicketBean> ticket) {
        this.ticket = ticket;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    public void setPro(List<ProBean> pro) {
        this.pro = pro;
    }

    /**
     * Returns the same list object that setCard_time last stored, or the initial empty list if it
     * was never called.
     */
    public List<CardTimeBean> getCard_time() {
        return card_time;
    }

    public void setCard_time(List<CardTimeBean> card_time) {
        this.card_time = card_time;
    }

    public List<CardNumBean> getCard_num() {
        return card_num;
    }

    public void setCard_num(List<CardNumBean> card_num) {
        this.card_num = card_num;
    }

    public List<StoredCardBean> getStored_card() {
        return stored_card;
    }

    public void setStored_card(List<StoredCardBean> stored_card) {
        this.stored_card = stored_card;
    }

    /**
     * Record with a text money value, a text insert_time and an int id. Nothing here parses or
     * checks the money or time text.
     */
    public static class BankBean implements Serializable {
        /**
         * Declaring this two-argument constructor removes Java's implicit no-argument one. Every
         * BankBean must therefore be built with money and insert_time, and anything that can only
         * create objects through a no-argument constructor cannot create this type.
         */
        public BankBean(String money, String insert_time) {
            this.money = money;
            this.insert_time = insert_time;
        }

        /**
         * Not set by the constructor, so it reads 0 until setId is called, and a real id of 0
         * cannot be told apart from an unset one.
         */
        private int id;
        private String money;
        private String insert_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }
    }

    /**
     * Mixes text and int fields. Figures such as amount_a, yue and dj_amount are Strings that are
     * never parsed here, while num, num1 and fenqi_zt are ints whose default of 0 is
     * indistinguishable from an explicit 0.
     */
    public static class TicketBean implements Serializable {
        private int id;
        private String ly_type;
        private String code;
        private String amount_a;
        private String yue;
        /**
         * An int here, while CardNumBean keeps a field of the same name, num, as a String. Code
         * handling both record types cannot treat the two num values alike.
         */
        private int num;
        private int num1;
        private int fenqi_zt;
        private String insert_time;
        private String end_time;
        private String dj_amount;
        private String name;
        private String ly_type_name;
        private String state;
        /**
         * Defaults to "" instead of null, unlike every other String field in this class.
         * getIs_jz().equals(...) therefore cannot throw NullPointerException unless setIs_jz(null)
         * has been called.
         */
        private String is_jz = "";

        public String getIs_jz() {
            return is_jz;
        }

        /**
         * Stores the argument as given. Setting null drops the "" default and makes getIs_jz()
         * return null.
         */
        public void setIs_jz(String is_jz) {
            this.is_jz = is_jz;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLy_type() {
            return ly_type;
        }

        public void setLy_type(String ly_type) {
            this.ly_type = ly_type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAmount_a() {
            return amount_a;
        }

        public void setAmount_a(String amount_a) {
            this.amount_a = amount_a;
        }

        public String getYue() {
            return yue;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum1() {
            return num1;
        }

        public void setNum1(int num1) {
            this.num1 = num1;
        }

        public int getFenqi_zt() {
            return fenqi_zt;
        }

        public void setFenqi_zt(int fenqi_zt) {
            this.fenqi_zt = fenqi_zt;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDj_amount() {
            return dj_amount;
        }

        public void setDj_amount(String dj_amount) {
            this.dj_amount = dj_amount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLy_type_name() {
            return ly_type_name;
        }

        public void setLy_type_name(String ly_type_name) {
            this.ly_type_name = ly_type_name;
        }

        /**
         * Returns null until setState is called, since state has no default.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Record for one goods line. buy_num is text that callers must parse, while shengyu_cishu and
     * is_end are ints that read 0 when never set.
     */
    public static class GoodsBean implements Serializable {
        private String goods_id;
        private String name;
        private String unit;
        private String buy_num;
        private String ly_type_name;
        private int fenqi_zt;
        private String amount_a;
        private String insert_time;
        private int shengyu_cishu;
        private String dj_amount;
        private String state;
        /**
         * An int defaulting to 0, not a boolean. Any value, not only 0 or 1, can be stored through
         * setIs_end.
         */
        private int is_end;
        /**
         * Unlike is_jz, this String has no default, so getIs_serv() returns null until it is set.
         */
        private String is_serv;
        /**
         * Same "" default as the is_jz fields in the other record types, so getIs_jz() starts
         * non-null.
         */
        private String is_jz = "";

        public String getIs_serv() {
            return is_serv;
        }

        public void setIs_serv(String is_serv) {
            this.is_serv = is_serv;
        }

        public String getIs_jz() {
            return is_jz;
        }

        public void setIs_jz(String is_jz) {
            this.is_jz = is_jz;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getLy_type_name() {
            return ly_type_name;
        }

        public void setLy_type_name(String ly_type_name) {
            this.ly_type_name = ly_type_name;
        }

        public int getFenqi_zt() {
            return fenqi_zt;
        }

        public void setFenqi_zt(int fenqi_zt) {
            this.fenqi_zt = fenqi_zt;
        }

        public String getAmount_a() {
            return amount_a;
        }

        public void setAmount_a(String amount_a) {
            this.amount_a = amount_a;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        /**
         * Returns an int, so a record where this was never filled reads as 0.
         */
        public int getShengyu_cishu() {
            return shengyu_cishu;
        }

        public void setShengyu_cishu(int shengyu_cishu) {
            this.shengyu_cishu = shengyu_cishu;
        }

        public String getDj_amount() {
            return dj_amount;
        }

        public void setDj_amount(String dj_amount) {
            this.dj_amount = dj_amount;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Record keyed by an int pro_id. Every figure, including nums, amount and the dj pairs, is
     * kept as a String.
     */
    public static class ProBean implements Serializable {
        private int pro_id;
        private String name;
        private String nums;
        private String insert_time;
        private String amount;
        /**
         * dj_num/dj_amount and their _wrz counterparts are four separate fields. Nothing here
         * keeps them consistent with each other or with nums and amount.
         */
        private String dj_num;
        private String dj_amount;
        private String dj_num_wrz;
        private String dj_amount_wrz;
        private String ly_type_name;
        private int fenqi_zt;
        private String amount_a;
        private String state;
        /**
         * Defaults to "" so getIs_jz() is non-null unless setIs_jz(null) is called.
         */
        private String is_jz = "";

        public String getIs_jz() {
            return is_jz;
        }

        public void setIs_jz(String is_jz) {
            this.is_jz = is_jz;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * pro_id is an int, so an unset record reads 0 here rather than null.
         */
        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public int getFenqi_zt() {
            return fenqi_zt;
        }

        public void setFenqi_zt(int fenqi_zt) {
            this.fenqi_zt = fenqi_zt;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLy_type_name() {
            return ly_type_name;
        }

        public void setLy_type_name(String ly_type_name) {
            this.ly_type_name = ly_type_name;
        }

        public String getAmount_a() {
            return amount_a;
        }

        public void setAmount_a(String amount_a) {
            this.amount_a = amount_a;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDj_num() {
            return dj_num;
        }

        public void setDj_num(String dj_num) {
            this.dj_num = dj_num;
        }

        public String getDj_amount() {
            return dj_amount;
        }

        public void setDj_amount(String dj_amount) {
            this.dj_amount = dj_amount;
        }

        public String getDj_num_wrz() {
            return dj_num_wrz;
        }

        public void setDj_num_wrz(String dj_num_wrz) {
            this.dj_num_wrz = dj_num_wrz;
        }

        public String getDj_amount_wrz() {
            return dj_amount_wrz;
        }

        public void setDj_amount_wrz(String dj_amount_wrz) {
            this.dj_amount_wrz = dj_amount_wrz;
        }
    }

    /**
     * Record holding the int fields id, day and fenqi_zt, plus several text figures (amount,
     * amount_p, serv_price, dj_amount). The text figures are stored exactly as set and never
     * converted.
     */
    public static class CardTimeBean implements Serializable {
        private int id;
        private String type;
        private String card_time_code;
        private String amount;
        private String amount_p;
        private String insert_time;
        private String end_time;
        private String serv_price;
        /**
         * An int, so it reads 0 until setDay is called. No range check is applied, and negative
         * values are stored as given.
         */
        private int day;
        private int fenqi_zt;
        private String name;
        private String dj_amount;
        private String ly_type_name;
        private String state;
        /**
         * Starts as "" rather than null, matching the other record types.
         */
        private String is_jz = "";

        public String getIs_jz() {
            return is_jz;
        }

        public void setIs_jz(String is_jz) {
            this.is_jz = is_jz;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCard_time_code() {
            return card_time_code;
        }

        public void setCard_time_code(String card_time_code) {
            this.card_time_code = card_time_code;
        }

        public int getFenqi_zt() {
            return fenqi_zt;
        }

        public void setFenqi_zt(int fenqi_zt) {
            this.fenqi_zt = fenqi_zt;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount_p() {
            return amount_p;
        }

        public void setAmount_p(String amount_p) {
            this.amount_p = amount_p;
        }

        public String getServ_price() {
            return serv_price;
        }

        public void setServ_price(String serv_price) {
            this.serv_price = serv_price;
        }

        /**
         * Returns the stored int directly. 0 can mean either never set or explicitly zero.
         */
        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDj_amount() {
            return dj_amount;
        }

        public void setDj_amount(String dj_amount) {
            this.dj_amount = dj_amount;
        }

        public String getLy_type_name() {
            return ly_type_name;
        }

        public void setLy_type_name(String ly_type_name) {
            this.ly_type_name = ly_type_name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Record tied to an int user_card_id. sales_num, num and the money figures are Strings, so any
     * arithmetic on them has to parse them and handle null first.
     */
    public static class CardNumBean implements Serializable {
        private String name;
        private String amount_a;
        private String sales_num;
        private String pres_money;
        private String amount_yue;
        private String num;
        /**
         * Reads 0 until setUser_card_id is called, since int fields cannot hold null.
         */
        private int user_card_id;
        private String ly_type_name;
        private int fenqi_zt;
        private String insert_time;
        private String dj_amount;
        private String dj_num;
        private String state;
        /**
         * Defaults to "" as in the other record types.
         */
        private String is_jz = "";

        public String getIs_jz() {
            return is_jz;
        }

        public void setIs_jz(String is_jz) {
            this.is_jz = is_jz;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount_a() {
            return amount_a;
        }

        public void setAmount_a(String amount_a) {
            this.amount_a = amount_a;
        }

        public int getFenqi_zt() {
            return fenqi_zt;
        }

        public void setFenqi_zt(int fenqi_zt) {
            this.fenqi_zt = fenqi_zt;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getLy_type_name() {
            return ly_type_name;
        }

        public void setLy_type_name(String ly_type_name) {
            this.ly_type_name = ly_type_name;
        }

        public int getUser_card_id() {
            return user_card_id;
        }

        public void setUser_card_id(int user_card_id) {
            this.user_card_id = user_card_id;
        }

        public String getDj_num() {
            return dj_num;
        }

        public void setDj_num(String dj_num) {
            this.dj_num = dj_num;
        }

        public String getPres_money() {
            return pres_money;
        }

        public void setPres_money(String pres_money) {
            this.pres_money = pres_money;
        }

        public String getDj_amount() {
            return dj_amount;
        }

        public void setDj_amount(String dj_amount) {
            this.dj_amount = dj_amount;
        }

        public String getAmount_yue() {
            return amount_yue;
        }

        public void setAmount_yue(String amount_yue) {
            this.amount_yue = amount_yue;
        }

        /**
         * Returns the String num, which is null if never set, unlike TicketBean.getNum(), which
         * returns an int.
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSales_num() {
            return sales_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Record holding two int ids, user_id and user_card_id, with money, name, price and dj figures
     * as text.
     */
    public static class StoredCardBean implements Serializable {
        private String dj_amount;
        private String money;
        private String insert_time;
        private String ly_type_name;
        private int fenqi_zt;
        private String state;
        private int user_card_id;
        /**
         * Both ids here are ints defaulting to 0, while the submit bean elsewhere in this package
         * keeps user_id as a String. Values must be converted when moved between them.
         */
        private int user_id;
        private String stored_card_name;
        private String stored_card_price;
        private String dj_amount_wrz;
        /**
         * Defaults to "" so getIs_jz() starts non-null.
         */
        private String is_jz = "";

        public String getIs_jz() {
            return is_jz;
        }

        public void setIs_jz(String is_jz) {
            this.is_jz = is_jz;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getLy_type_name() {
            return ly_type_name;
        }

        public void setLy_type_name(String ly_type_name) {
            this.ly_type_name = ly_type_name;
        }

        public int getUser_card_id() {
            return user_card_id;
        }

        public void setUser_card_id(int user_card_id) {
            this.user_card_id = user_card_id;
        }

        public String getStored_card_name() {
            return stored_card_name;
        }

        public void setStored_card_name(String stored_card_name) {
            this.stored_card_name = stored_card_name;
        }

        public String getStored_card_price() {
            return stored_card_price;
        }

        public void setStored_card_price(String stored_card_price) {
            this.stored_card_price = stored_card_price;
        }

        public int getFenqi_zt() {
            return fenqi_zt;
        }

        public void setFenqi_zt(int fenqi_zt) {
            this.fenqi_zt = fenqi_zt;
        }

        public String getDj_amount() {
            return dj_amount;
        }

        public void setDj_amount(String dj_amount) {
            this.dj_amount = dj_amount;
        }

        /**
         * Returns the stored text unchanged, or null if setDj_amount_wrz was never called.
         */
        public String getDj_amount_wrz() {
            return dj_amount_wrz;
        }

        public void setDj_amount_wrz(String dj_amount_wrz) {
            this.dj_amount_wrz = dj_amount_wrz;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
