/*
 * Collects six typed lists of entries (stored_card, card_time, card_num, pro, goods and ticket) in
 * one object. Every list starts as an empty ArrayList and has no setter, so each getter hands back
 * the same live list and callers fill it by adding to that list. The nested beans are plain
 * mutable records: each carries a type string and an int index besides its own fields, and they
 * hold money, amounts and counts as String, so any arithmetic needs parsing first.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.ArrayList;
import java.util.List;

public class SubmitBean_K {
    /**
     * Initialised here so each getter returns an empty list rather than null before anything is
     * added; a fresh object therefore reports six empty lists.
     */
    private List<StoredCardBean> stored_card = new ArrayList<>();
    private List<CardTimeBean> card_time = new ArrayList<>();
    private List<CardNumBean> card_num = new ArrayList<>();
    private List<ProBean> pro = new ArrayList<>();
    private List<GoodsBean> goods = new ArrayList<>();
    private List<TicketBean> ticket = new ArrayList<>();

    /**
     * Returns the field itself, not a copy, so an add on the result changes this object and is
     * seen by every later call.
     */
    public List<StoredCardBean> getStored_card() {
        return stored_card;
    }

    public List<CardTimeBean> getCard_time() {
        return card_time;
    }

    public List<CardNumBean> getCard_num() {
        return card_num;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<TicketBean> getTicket() {
        return ticket;
    }

    /**
     * Entry type for stored_card. Unlike TicketBean it has denomination and no join_code; the two
     * share code, name, store code, user id, money, pay time, type and index.
     */
    public static class StoredCardBean {
        private String code;
        private String name;
        private String denomination;
        private String store_code;
        private String user_id;
        /**
         * Kept as a String, so a value such as "12.50" must be parsed before it is summed or
         * compared, and a null or blank value needs handling there.
         */
        private String money;
        private String pay_time;
        private String type;
        /**
         * Primitive, so it reads 0 until setIndex is called; two entries left unset both read 0
         * and cannot be told apart by index.
         */
        private int index;

        public String getCode() {
            return code;
        }

        /**
         * Stores the argument as given: null is accepted and nothing is trimmed or validated. The
         * same holds for every setter in these beans.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Nothing keeps index values unique or in step with the entry's position in stored_card,
         * so a caller that relies on them must set each one.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Entry type for card_time. It adds end_time to the fields it shares with CardNumBean, but has
     * no num or sheng_num.
     */
    public static class CardTimeBean {
        /**
         * join_code appears in card_time, card_num, pro, goods and ticket entries, but not in
         * stored_card ones.
         */
        private String join_code;
        private String name;
        private String code;
        private String store_code;
        private String user_id;
        private String amount;
        private String pay_time;
        /**
         * Held as a String with no format check, so any ordering or expiry test has to parse it
         * first.
         */
        private String end_time;
        /**
         * Compared as text; no set of allowed values is enforced here.
         */
        private String type;
        private int index;

        public String getJoin_code() {
            return join_code;
        }

        public void setJoin_code(String join_code) {
            this.join_code = join_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Entry type for pro and base class of GoodsBean. Because pro is a List<ProBean>, a GoodsBean
     * can also be added to it, whereas goods accepts only GoodsBean, so a plain ProBean cannot go
     * there.
     */
    public static class ProBean {
        private String join_code;
        private String name;
        private String code;
        private String store_code;
        private String user_id;
        private String pay_time;
        private String amount;
        /**
         * No check ties num to sheng_num; any rule between the two is up to the caller.
         */
        private String num;
        private String sheng_num;
        private String type;
        /**
         * Like the other entries, it is 0 by default.
         */
        private int index;

        public String getJoin_code() {
            return join_code;
        }

        public void setJoin_code(String join_code) {
            this.join_code = join_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSheng_num() {
            return sheng_num;
        }

        public void setSheng_num(String sheng_num) {
            this.sheng_num = sheng_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Entry type for goods: every ProBean field plus amount_p. The inherited fields stay private
     * to ProBean, so this subclass reaches them only through the inherited getters and setters.
     */
    public static class GoodsBean extends ProBean {
        /**
         * Separate from the inherited amount; setting one never changes the other.
         */
        private String amount_p;

        public String getAmount_p() {
            return amount_p;
        }

        public void setAmount_p(String amount_p) {
            this.amount_p = amount_p;
        }
    }

    /**
     * Entry type for card_num. It has the same fields as ProBean but is a separate class with no
     * common supertype besides Object, so a CardNumBean cannot go in pro and code written for
     * ProBean cannot take it.
     */
    public static class CardNumBean {
        private String join_code;
        private String name;
        private String code;
        private String store_code;
        private String user_id;
        private String amount;
        private String pay_time;
        private String num;
        private String sheng_num;
        private String type;
        private int index;

        public String getJoin_code() {
            return join_code;
        }

        public void setJoin_code(String join_code) {
            this.join_code = join_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSheng_num() {
            return sheng_num;
        }

        public void setSheng_num(String sheng_num) {
            this.sheng_num = sheng_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Entry type for ticket. Like StoredCardBean it holds money rather than amount, and it also
     * carries join_code.
     */
    public static class TicketBean {
        private String code;
        private String join_code;
        private String name;
        private String store_code;
        private String user_id;
        private String money;
        private String pay_time;
        private String type;
        /**
         * Defaults to 0 when never set.
         */
        private int index;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
