/*
 * Gathers ten scalar Strings and nine typed lists of row objects through setters only, with no
 * getters or checks. Callers build each row and fill it through its setters, gather rows into an
 * ArrayList and hand the list to the matching setter. Every list is stored by reference, so later
 * changes to it still show up in this model. Fields never set stay null, and every value, counts
 * and prices included, is a String that callers format beforehand.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.util.ArrayList;

public class FwdSendModel {
    private String token;
    private String z_shichang;
    private String belong;
    private String store_code;
    private String join_code;
    private String dianzhang;
    private String xiaohao;
    private String content;
    private String user_id;
    private String serv_type;
    private ArrayList<GuishuBean> guishu;
    private ArrayList<AppoProBean> appo_pro;
    private ArrayList<AppoPresBean> appo_pres;
    private ArrayList<PresBean> pres;
    private ArrayList<StoredCardBean> stored_card;
    private ArrayList<CardNumBean> card_num;
    private ArrayList<CardTimeBean> card_time;
    private ArrayList<RecGoodsBean> rec_goods;
    private ArrayList<RecProBean> rec_pro;

    /**
     * Each setter only stores the value; nothing here checks for null or empty text.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setZ_shichang(String z_shichang) {
        this.z_shichang = z_shichang;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    public void setDianzhang(String dianzhang) {
        this.dianzhang = dianzhang;
    }

    public void setXiaohao(String xiaohao) {
        this.xiaohao = xiaohao;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setServ_type(String serv_type) {
        this.serv_type = serv_type;
    }

    public void setGuishu(ArrayList<GuishuBean> guishu) {
        this.guishu = guishu;
    }

    public void setAppo_pro(ArrayList<AppoProBean> appo_pro) {
        this.appo_pro = appo_pro;
    }

    public void setAppo_pres(ArrayList<AppoPresBean> appo_pres) {
        this.appo_pres = appo_pres;
    }

    public void setPres(ArrayList<PresBean> pres) {
        this.pres = pres;
    }

    public void setStored_card(ArrayList<StoredCardBean> stored_card) {
        this.stored_card = stored_card;
    }

    public void setCard_num(ArrayList<CardNumBean> card_num) {
        this.card_num = card_num;
    }

    public void setCard_time(ArrayList<CardTimeBean> card_time) {
        this.card_time = card_time;
    }

    public void setRec_goods(ArrayList<RecGoodsBean> rec_goods) {
        this.rec_goods = rec_goods;
    }

    public void setRec_pro(ArrayList<RecProBean> rec_pro) {
        this.rec_pro = rec_pro;
    }

    /**
     * Fixed acc and num pair: both are set only in the constructor and have no getters or setters,
     * so a new object is needed to change either.
     */
    public static class GuishuBean {
        private String acc;
        private String num;

        public GuishuBean(String acc, String num) {
            this.acc = acc;
            this.num = num;
        }
    }

    /** One service row (id, num, price, pro_code, technicians); the other row kinds below share it. */
    public static class AppoProBean {
        private String id;
        private String num;
        private String price;
        private String pro_code;
        /**
         * Each row keeps the list reference passed to setJis, so passing one list to several rows
         * shares it among them.
         */
        private ArrayList<String> jis;

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPro_code(String pro_code) {
            this.pro_code = pro_code;
        }

        public void setJis(ArrayList<String> jis) {
            this.jis = jis;
        }
    }

    /**
     * Adds no members, so it carries exactly AppoProBean's five fields. Being its own type keeps
     * appo_pres rows apart from appo_pro rows at compile time.
     */
    public static class AppoPresBean extends AppoProBean {
    }

    /**
     * Also an empty subclass; the pres list accepts only this type, though its rows hold the same
     * fields.
     */
    public static class PresBean extends AppoProBean {
    }

    /**
     * Not a subclass of AppoProBean: it repeats id, num, price, pro_code and jis and adds
     * goods_code, so it carries both a pro_code and a goods_code.
     */
    public static class StoredCardBean {
        private String id;
        private String num;
        private String price;
        private String pro_code;
        private String goods_code;
        private ArrayList<String> jis;

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPro_code(String pro_code) {
            this.pro_code = pro_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public void setJis(ArrayList<String> jis) {
            this.jis = jis;
        }
    }

    /**
     * Empty subclass for card_num rows; its setters come from AppoProBean.
     */
    public static class CardNumBean extends AppoProBean {
    }

    public static class CardTimeBean extends AppoProBean {
    }

    /**
     * Empty subclass for rec_pro rows; rec_goods uses RecGoodsBean instead, which does not extend
     * AppoProBean.
     */
    public static class RecProBean extends AppoProBean {
    }

    /**
     * Also standalone: it has goods_code but no pro_code, and adds an is_end String; like the
     * rest, unset fields stay null.
     */
    public static class RecGoodsBean {
        private String id;
        private String is_end;
        private String num;
        private String price;
        private String goods_code;
        private ArrayList<String> jis;

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public void setJis(ArrayList<String> jis) {
            this.jis = jis;
        }
    }
}
