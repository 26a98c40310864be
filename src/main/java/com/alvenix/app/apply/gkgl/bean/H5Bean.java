/*
 * Groups six lists, each holding one kind of record, all read-only through getters. Every type
 * here, outer and nested, is Serializable and holds only Strings and Lists, so the whole tree can
 * be serialized as long as the List instances placed in it are serializable ones such as
 * ArrayList. The nested types match those under SendResultbean.BillBean field for field, except
 * GoodsBean, which has amount_p where the bill version has amount_a.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.List;

public class H5Bean implements Serializable {
    /**
     * Each list is null until filled. Nothing here replaces a null with an empty list, so callers
     * must check before iterating.
     */
    private List<StoredCardBean> stored_card;
    private List<CardTimeBean> card_time;
    private List<CardNumBean> card_num;
    private List<ProBean> pro;
    private List<GoodsBean> goods;
    private List<TicketBean> ticket;

    /**
     * Returns the stored list itself, so edits made through it change this bean.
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
     * Has money and denomination but no join_code; each of the other five record types has
     * join_code.
     */
    public static class StoredCardBean implements Serializable {
        private String money;
        private String denomination;
        private String code;
        private String pay_time;
        private String store_code;

        /**
         * money, amount and num values are all Strings, so they need parsing by the caller before
         * any numeric use, and null must be handled.
         */
        public String getMoney() {
            return money;
        }

        public String getDenomination() {
            return denomination;
        }

        public String getCode() {
            return code;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getStore_code() {
            return store_code;
        }
    }

    /**
     * The only record type here with end_time.
     */
    public static class CardTimeBean implements Serializable {
        private String join_code;
        private String amount;
        private String code;
        private String pay_time;
        private String end_time;
        private String store_code;

        public String getJoin_code() {
            return join_code;
        }

        public String getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStore_code() {
            return store_code;
        }
    }

    /**
     * Has the same seven fields as ProBean, so code that handles one can handle the other field
     * for field.
     */
    public static class CardNumBean implements Serializable {
        private String join_code;
        private String amount;
        private String code;
        private String pay_time;
        /**
         * sheng_num sits beside num as a separate String; nothing here ties the two together or
         * checks one against the other.
         */
        private String num;
        private String sheng_num;
        private String store_code;

        public String getJoin_code() {
            return join_code;
        }

        public String getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getNum() {
            return num;
        }

        public String getSheng_num() {
            return sheng_num;
        }

        public String getStore_code() {
            return store_code;
        }
    }

    /**
     * Has the same field set as CardNumBean; the separate type keeps the pro list distinct from
     * the card_num list.
     */
    public static class ProBean implements Serializable {
        private String join_code;
        private String amount;
        private String code;
        private String pay_time;
        private String num;
        private String sheng_num;
        private String store_code;

        public String getJoin_code() {
            return join_code;
        }

        public String getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getNum() {
            return num;
        }

        public String getSheng_num() {
            return sheng_num;
        }

        public String getStore_code() {
            return store_code;
        }
    }

    /**
     * Extends the CardNumBean field set with amount_p.
     */
    public static class GoodsBean implements Serializable {
        private String join_code;
        private String amount;
        private String code;
        private String pay_time;
        private String num;
        private String sheng_num;
        private String store_code;
        private String amount_p;

        public String getJoin_code() {
            return join_code;
        }

        public String getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getNum() {
            return num;
        }

        public String getSheng_num() {
            return sheng_num;
        }

        public String getStore_code() {
            return store_code;
        }

        public String getAmount_p() {
            return amount_p;
        }
    }

    /**
     * Has money but no amount, num or sheng_num.
     */
    public static class TicketBean implements Serializable {
        private String join_code;
        private String code;
        private String pay_time;
        private String money;
        private String store_code;

        public String getJoin_code() {
            return join_code;
        }

        public String getCode() {
            return code;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getMoney() {
            return money;
        }

        public String getStore_code() {
            return store_code;
        }
    }
}
