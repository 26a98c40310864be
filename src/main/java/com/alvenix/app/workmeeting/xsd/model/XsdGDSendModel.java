/*
 * Builds an outgoing payload from eleven string fields set through setters, plus three lists
 * filled in place through their getters: award, guishu and cart. The award list reuses
 * XsdGXSendModel.AwardBean, so both send models share that entry type. cart is an Object list, so
 * it can hold any mix of the nested proBean, goodsBean, cardNumBean, storedBean, timeBean,
 * ticketBean and courseBean items. Each item is set once by its constructor, and the only accessor
 * among them is courseBean's getRange.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.ArrayList;
import java.util.List;

public class XsdGDSendModel {
    /**
     * Created empty so entries can be added at once; each is built through the seven-argument
     * constructor of XsdGXSendModel.AwardBean.
     */
    private List<XsdGXSendModel.AwardBean> award = new ArrayList<>();
    private String belong;
    private String store_code;
    private String user_id;
    private String inper;
    private String sales_type;
    private String join_code;
    private String fram_id;
    private String content;
    private String code;
    private String approvalPerson;
    private String dianzhang;
    /**
     * Each guishuDataBean pairs an acc string with a bfb string; no setter replaces the list, so
     * it grows through the list returned by getGuishu.
     */
    private ArrayList<guishuDataBean> guishu = new ArrayList<>();
    /**
     * Typed Object so one list can mix the item classes below; readers must check each element's
     * class before use.
     */
    private ArrayList<Object> cart = new ArrayList<>();

    public List<XsdGXSendModel.AwardBean> getAward() {
        return award;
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

    public void setInper(String inper) {
        this.inper = inper;
    }

    public void setSales_type(String sales_type) {
        this.sales_type = sales_type;
    }

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    public void setFram_id(String fram_id) {
        this.fram_id = fram_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setApprovalPerson(String approvalPerson) {
        this.approvalPerson = approvalPerson;
    }

    public void setDianzhang(String dianzhang) {
        this.dianzhang = dianzhang;
    }

    public ArrayList<guishuDataBean> getGuishu() {
        return guishu;
    }

    public ArrayList<Object> getCart() {
        return cart;
    }

    /**
     * Same two fields as XsdGXSendModel.guishuDataBean but a separate type, so the two cannot be
     * swapped between the models' guishu lists.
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
     * Holds int num and int liaocheng plus six strings (code, price, zhekou, diyongjuan, type,
     * diyongjuan_type); prices and discounts stay text, so nothing here computes with them.
     */
    public static class proBean {
        private int num;
        private int liaocheng;
        private String code;
        private String price;
        private String zhekou;
        private String diyongjuan;
        private String type;
        private String diyongjuan_type;

        public proBean(int num, int liaocheng, String code, String price, String zhekou, String diyongjuan, String type, String diyongjuan_type) {
            this.num = num;
            this.liaocheng = liaocheng;
            this.code = code;
            this.price = price;
            this.zhekou = zhekou;
            this.diyongjuan = diyongjuan;
            this.type = type;
            this.diyongjuan_type = diyongjuan_type;
        }
    }

    /**
     * Identical to proBean field for field; only the class and the type string tell the two apart
     * inside cart.
     */
    public static class goodsBean {
        private int num;
        private int liaocheng;
        private String code;
        private String price;
        private String zhekou;
        private String diyongjuan;
        private String type;
        private String diyongjuan_type;

        public goodsBean(int num, int liaocheng, String code, String price, String zhekou, String diyongjuan, String type, String diyongjuan_type) {
            this.num = num;
            this.liaocheng = liaocheng;
            this.code = code;
            this.price = price;
            this.zhekou = zhekou;
            this.diyongjuan = diyongjuan;
            this.type = type;
            this.diyongjuan_type = diyongjuan_type;
        }
    }

    /**
     * Keeps num, liaocheng, code, price and type, without proBean's discount fields.
     */
    public static class cardNumBean {
        private int num;
        private int liaocheng;
        private String code;
        private String price;
        private String type;

        public cardNumBean(int num, int liaocheng, String code, String price, String type) {
            this.num = num;
            this.liaocheng = liaocheng;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    /**
     * Smallest item shape here: int num with code, price and type strings, the same fields as
     * ticketBean.
     */
    public static class storedBean {
        private int num;
        private String code;
        private String price;
        private String type;

        public storedBean(int num, String code, String price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    /**
     * Adds a zhekou string to the storedBean fields but has no liaocheng.
     */
    public static class timeBean {
        private int num;
        private String code;
        private String price;
        private String zhekou;
        private String type;

        public timeBean(int num, String code, String price, String zhekou, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.zhekou = zhekou;
            this.type = type;
        }
    }

    public static class ticketBean {
        private int num;
        private String code;
        private String price;
        private String type;

        public ticketBean(int num, String code, String price, String type) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
        }
    }

    /**
     * Besides its constructor fields it owns a range list, created empty, which callers fill
     * through getRange after construction.
     */
    public static class courseBean {
        private int num;
        private int liaocheng;
        private String code;
        private String price;
        /**
         * An int rather than a boolean, so any int passed to the constructor is kept as is.
         */
        private int isCheck;
        private String type;
        private List<RangeBean> range = new ArrayList<>();

        public courseBean(int num, int liaocheng, String code, String price, int isCheck, String type) {
            this.num = num;
            this.liaocheng = liaocheng;
            this.code = code;
            this.price = price;
            this.isCheck = isCheck;
            this.type = type;
        }

        public List<RangeBean> getRange() {
            return range;
        }

        /**
         * Its five strings match the fields of CourceDialogJsonModel.DaixuanBean and GudingBean,
         * so a received entry can be copied in field by field.
         */
        public static class RangeBean {
            private String type;
            private String code;
            private String num;
            private String group;
            private String group_price;

            public RangeBean(String type, String code, String num, String group, String group_price) {
                this.type = type;
                this.code = code;
                this.num = num;
                this.group = group;
                this.group_price = group_price;
            }
        }
    }
}
