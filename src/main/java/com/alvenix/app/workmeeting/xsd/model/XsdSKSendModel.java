/*
 * Gathers scalar Strings such as code, join_code, store_code, user_id, content and inper, an int
 * type, and three lists: award of XsdGXSendModel.AwardBean, cart of raw Objects and guishu of
 * guishuDataBean pairs. The three lists start as empty ArrayLists, so their getters return a
 * usable empty list rather than null until a setter replaces them. Four nested classes, timeBean,
 * cardNumBean, storedBean and proBean, share seven fields (ids, to_code, to_liexing, save_old,
 * to_type, up_type, price) and are built only through an all-fields constructor. The first three
 * of them also carry award_del. Of the nested classes, only guishuDataBean is the type of an outer
 * field.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款
 */
public class XsdSKSendModel {


    /**
     * Starts as an empty list. setAward replaces the reference, and passing null there makes
     * getAward return null.
     */
    private List<XsdGXSendModel.AwardBean> award = new ArrayList<>();
    /**
     * need_approval is a String, not a boolean. No values are checked, so whatever text the caller
     * sets is kept as is.
     */
    private String need_approval;
    /**
     * Typed as ArrayList<Object>, so elements of any type can be added and nothing here checks
     * them. Readers must cast each element.
     */
    private ArrayList<Object> cart = new ArrayList<>();
    private String fram_id;
    /**
     * The only int among the outer scalar fields. It reads 0 if setType is never called.
     */
    private int type;
    private String approvalPerson;
    private String code;
    private String join_code;
    private String dianzhang;
    private String belong;
    private String store_code;
    /**
     * user_id is a String here, while the XsdMainBaTongXFModel rows in this package keep user_id
     * as an int, so values moving between them need converting.
     */
    private String user_id;
    /**
     * Starts empty. Each guishuDataBean entry pairs acc and bfb as two Strings supplied by the
     * caller.
     */
    private ArrayList<guishuDataBean> guishu = new ArrayList<>();
    private String content;
    private String inper;


    public String getNeed_approval() {
        return need_approval;
    }

    public void setNeed_approval(String need_approval) {
        this.need_approval = need_approval;
    }

    /**
     * Returns the stored list, not a copy, so callers can add awards through it without calling
     * setAward.
     */
    public List<XsdGXSendModel.AwardBean> getAward() {
        return award;
    }

    public void setAward(List<XsdGXSendModel.AwardBean> award) {
        this.award = award;
    }

    public String getFram_id() {
        return fram_id;
    }

    public void setFram_id(String fram_id) {
        this.fram_id = fram_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getApprovalPerson() {
        return approvalPerson;
    }

    public void setApprovalPerson(String approvalPerson) {
        this.approvalPerson = approvalPerson;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getJoin_code() {
        return join_code;
    }

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    public String getDianzhang() {
        return dianzhang;
    }

    public void setDianzhang(String dianzhang) {
        this.dianzhang = dianzhang;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getStore_code() {
        return store_code;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInper() {
        return inper;
    }

    public void setInper(String inper) {
        this.inper = inper;
    }

    /**
     * Returns the stored list, so entries added through it change this model. The setter takes the
     * concrete ArrayList type rather than List.
     */
    public ArrayList<guishuDataBean> getGuishu() {
        return guishu;
    }

    public void setGuishu(ArrayList<guishuDataBean> guishu) {
        this.guishu = guishu;
    }

    /**
     * Like getGuishu, this returns the stored ArrayList, so elements added through it are kept in
     * this model.
     */
    public ArrayList<Object> getCart() {
        return cart;
    }

    public void setCart(ArrayList<Object> cart) {
        this.cart = cart;
    }


    /**
     * Its only constructor takes all eight fields, so each instance starts with every value
     * supplied by the caller.
     */
    public static class timeBean {

        private String ids;
        private String to_code;
        private String to_liexing;
        /**
         * save_old, to_type and up_type are plain ints, and no allowed set of values is defined
         * for them here.
         */
        private int save_old;
        private int to_type;
        private int up_type;
        /**
         * price is a double, so amounts are held in binary floating point and a value such as 0.1
         * is not stored exactly.
         */
        private double price;
        /**
         * award_del is declared last but its accessors come first. The constructor still takes it
         * as the final argument.
         */
        private String award_del;

        public String getAward_del() {
            return award_del;
        }

        public void setAward_del(String award_del) {
            this.award_del = award_del;
        }

        /**
         * Arguments are assigned in declaration order. Neighbouring Strings such as ids and
         * to_code, or the three ints, compile without error when swapped, so callers must keep
         * this exact order.
         */
        public timeBean(String ids, String to_code, String to_liexing, int save_old, int to_type, int up_type, double price, String award_del) {
            this.ids = ids;
            this.to_code = to_code;
            this.to_liexing = to_liexing;
            this.save_old = save_old;
            this.to_type = to_type;
            this.up_type = up_type;
            this.price = price;
            this.award_del = award_del;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getTo_code() {
            return to_code;
        }

        public void setTo_code(String to_code) {
            this.to_code = to_code;
        }

        public String getTo_liexing() {
            return to_liexing;
        }

        public void setTo_liexing(String to_liexing) {
            this.to_liexing = to_liexing;
        }

        public int getSave_old() {
            return save_old;
        }

        public void setSave_old(int save_old) {
            this.save_old = save_old;
        }

        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public int getUp_type() {
            return up_type;
        }

        public void setUp_type(int up_type) {
            this.up_type = up_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * Same eight fields as timeBean, with its own all-fields constructor. The two are separate
     * types, so an instance of one cannot be passed where the other is expected.
     */
    public static class cardNumBean {

        private String ids;
        private String to_code;
        private String to_liexing;
        private int save_old;
        private int to_type;
        private int up_type;
        private double price;
        private String award_del;

        public String getAward_del() {
            return award_del;
        }

        public void setAward_del(String award_del) {
            this.award_del = award_del;
        }

        /**
         * Takes the same argument order as timeBean: ids, to_code, to_liexing, save_old, to_type,
         * up_type, price, award_del.
         */
        public cardNumBean(String ids, String to_code, String to_liexing, int save_old, int to_type, int up_type, double price, String award_del) {
            this.ids = ids;
            this.to_code = to_code;
            this.to_liexing = to_liexing;
            this.save_old = save_old;
            this.to_type = to_type;
            this.up_type = up_type;
            this.price = price;
            this.award_del = award_del;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getTo_code() {
            return to_code;
        }

        public void setTo_code(String to_code) {
            this.to_code = to_code;
        }

        public String getTo_liexing() {
            return to_liexing;
        }

        public void setTo_liexing(String to_liexing) {
            this.to_liexing = to_liexing;
        }

        public int getSave_old() {
            return save_old;
        }

        public void setSave_old(int save_old) {
            this.save_old = save_old;
        }

        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public int getUp_type() {
            return up_type;
        }

        public void setUp_type(int up_type) {
            this.up_type = up_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * A third class with the same eight fields, again with no no-argument constructor.
     */
    public static class storedBean {
        private String ids;
        private String to_code;
        private String to_liexing;
        private int save_old;
        private int to_type;
        private int up_type;
        private double price;
        private String award_del;

        public String getAward_del() {
            return award_del;
        }

        public void setAward_del(String award_del) {
            this.award_del = award_del;
        }

        /**
         * Takes the same eight arguments in the same order as timeBean and cardNumBean, with
         * award_del last.
         */
        public storedBean(String ids, String to_code, String to_liexing, int save_old, int to_type, int up_type, double price, String award_del) {
            this.ids = ids;
            this.to_code = to_code;
            this.to_liexing = to_liexing;
            this.save_old = save_old;
            this.to_type = to_type;
            this.up_type = up_type;
            this.price = price;
            this.award_del = award_del;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getTo_code() {
            return to_code;
        }

        public void setTo_code(String to_code) {
            this.to_code = to_code;
        }

        public String getTo_liexing() {
            return to_liexing;
        }

        public void setTo_liexing(String to_liexing) {
            this.to_liexing = to_liexing;
        }

        public int getSave_old() {
            return save_old;
        }

        public void setSave_old(int save_old) {
            this.save_old = save_old;
        }

        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public int getUp_type() {
            return up_type;
        }

        public void setUp_type(int up_type) {
            this.up_type = up_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * Same as the other three nested beans but without award_del, so its constructor takes seven
     * arguments and ends with price.
     */
    public static class proBean {
        private String ids;
        private String to_code;
        private String to_liexing;
        private int save_old;
        private int to_type;
        private int up_type;
        private double price;

        /**
         * Argument order is ids, to_code, to_liexing, save_old, to_type, up_type, price. Swapped
         * Strings or ints here compile without error.
         */
        public proBean(String ids, String to_code, String to_liexing, int save_old, int to_type, int up_type, double price) {
            this.ids = ids;
            this.to_code = to_code;
            this.to_liexing = to_liexing;
            this.save_old = save_old;
            this.to_type = to_type;
            this.up_type = up_type;
            this.price = price;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getTo_code() {
            return to_code;
        }

        public void setTo_code(String to_code) {
            this.to_code = to_code;
        }

        public String getTo_liexing() {
            return to_liexing;
        }

        public void setTo_liexing(String to_liexing) {
            this.to_liexing = to_liexing;
        }

        public int getSave_old() {
            return save_old;
        }

        public void setSave_old(int save_old) {
            this.save_old = save_old;
        }

        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public int getUp_type() {
            return up_type;
        }

        public void setUp_type(int up_type) {
            this.up_type = up_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * The element type of the outer guishu list. Both values are Strings, and nothing here parses
     * or bounds either one.
     */
    public static class guishuDataBean {

        private String acc;
        private String bfb;

        /**
         * Takes acc first, then bfb. Because both are Strings, swapping them still compiles.
         */
        public guishuDataBean(String acc, String bfb) {
            this.acc = acc;
            this.bfb = bfb;
        }

        public String getAcc() {
            return acc;
        }

        public void setAcc(String acc) {
            this.acc = acc;
        }

        public String getBfb() {
            return bfb;
        }

        public void setBfb(String bfb) {
            this.bfb = bfb;
        }
    }
}
