/*
 * Gathers many values into one object: scalar details go in through String setters, while the four
 * lists are created empty and filled by adding to the lists their getters return. Store_GiveBean
 * entries belong in store_give and guishuDataBean entries in guishu; among this class's fields
 * only y_award and award can hold the other nested bean types. No scalar field and no nested bean
 * field has a getter; courseBean's range is the one nested value reachable through a method.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.ArrayList;
import java.util.List;

public class XsdYZSendModel {
    /**
     * Each list starts empty and has no setter, so its getter never returns null and always hands
     * back the same mutable list; adding to that list is how entries get in.
     */
    private List<Store_GiveBean> store_give = new ArrayList<>();
    /**
     * Being List<Object>, y_award and award accept any object; nothing here checks that what is
     * added is one of the nested bean types.
     */
    private List<Object> y_award = new ArrayList<>();
    private List<Object> award = new ArrayList<>();
    private List<guishuDataBean> guishu = new ArrayList<>();
    /**
     * Every scalar field is a String with a setter and no getter, so numeric amounts such as heji
     * or huishou_amount must be turned into text by the caller (for example 12.5 becomes "12.5"
     * via String.valueOf), and any field left unset stays null.
     */
    private String belong;
    private String store_code;
    private String user_id;
    private String join_code;
    private String need_approval;
    private String fram_id;
    private String content;
    private String code;
    private String approvalPerson;
    private String heji;
    private String amount_t;
    private String zh_type;
    private String huishou_amount;
    private String zhihuan_amount;
    private String tk_type;
    private String tk_code;
    private String dianzhang;

    public List<Store_GiveBean> getStore_give() {
        return store_give;
    }

    public List<Object> getY_award() {
        return y_award;
    }

    public List<Object> getAward() {
        return award;
    }

    public List<guishuDataBean> getGuishu() {
        return guishu;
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

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    public void setNeed_approval(String need_approval) {
        this.need_approval = need_approval;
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

    public void setHeji(String heji) {
        this.heji = heji;
    }

    public void setAmount_t(String amount_t) {
        this.amount_t = amount_t;
    }

    public void setZh_type(String zh_type) {
        this.zh_type = zh_type;
    }

    public void setHuishou_amount(String huishou_amount) {
        this.huishou_amount = huishou_amount;
    }

    public void setZhihuan_amount(String zhihuan_amount) {
        this.zhihuan_amount = zhihuan_amount;
    }

    public void setTk_type(String tk_type) {
        this.tk_type = tk_type;
    }

    public void setTk_code(String tk_code) {
        this.tk_code = tk_code;
    }

    public void setDianzhang(String dianzhang) {
        this.dianzhang = dianzhang;
    }

    /**
     * Unlike proBean and its siblings, Store_GiveBean takes price and num as Strings, so the
     * caller formats them before construction.
     */
    public static class Store_GiveBean {
        private String id;
        private String code;
        private String name;
        private String price;
        private String num;
        private String type;
        private String unit;

        /**
         * All seven parameters are Strings, so passing them in the wrong order still compiles; the
         * order is id, code, name, price, num, type, unit.
         */
        public Store_GiveBean(String id, String code, String name, String price, String num, String type, String unit) {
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
     * guishuDataBean pairs an acc with a bfb value, both kept as Strings and fixed once built.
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
     * proBean, goodsBean and ticketBean declare the same six fields with the same constructor
     * order, differing only in type name.
     */
    public static class proBean {
        private int num;
        private String code;
        private double price;
        private String type;
        private String name;
        private String id;

        /**
         * type, name and id are adjacent String parameters, so swapping them compiles silently;
         * keep the order num, code, price, type, name, id.
         */
        public proBean(int num, String code, double price, String type, String name, String id) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
            this.id = id;
        }
    }

    public static class goodsBean {
        private int num;
        private String code;
        private double price;
        private String type;
        private String name;
        private String id;

        public goodsBean(int num, String code, double price, String type, String name, String id) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
            this.id = id;
        }
    }

    public static class ticketBean {
        private int num;
        private String code;
        private double price;
        private String type;
        private String name;
        private String id;

        public ticketBean(int num, String code, double price, String type, String name, String id) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
            this.id = id;
        }
    }

    /**
     * cardNumBean and timeBean add an int jz after the six fields that proBean has, passed as the
     * constructor's last argument.
     */
    public static class cardNumBean {
        private int num;
        private String code;
        private double price;
        private String type;
        private String name;
        private String id;
        private int jz;

        public cardNumBean(int num, String code, double price, String type, String name, String id, int jz) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
            this.id = id;
            this.jz = jz;
        }
    }

    public static class timeBean {
        private int num;
        private String code;
        private double price;
        private String type;
        private String name;
        private String id;
        private int jz;

        public timeBean(int num, String code, double price, String type, String name, String id, int jz) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
            this.id = id;
            this.jz = jz;
        }
    }

    /**
     * salesBean has an int id first and no num, unlike the beans above whose id is a String placed
     * last.
     */
    public static class salesBean {
        private int id;
        private String code;
        private double price;
        private String type;
        private String name;

        public salesBean(int id, String code, double price, String type, String name) {
            this.id = id;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
        }
    }

    /**
     * yg_storedBean keeps num as a String but show4 as an int, and has no id; the String num comes
     * first and jz last in the constructor.
     */
    public static class yg_storedBean {
        private String num;
        private int show4;
        private String code;
        private double price;
        private String type;
        private String name;
        private int jz;

        public yg_storedBean(String num, int show4, String code, double price, String type, String name, int jz) {
            this.num = num;
            this.show4 = show4;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
            this.jz = jz;
        }
    }

    /**
     * banktBean carries only an id, an smoney amount and the type and name strings, with no code
     * or num.
     */
    public static class banktBean {
        private int id;
        private double smoney;
        private String type;
        private String name;

        public banktBean(int id, double smoney, String type, String name) {
            this.id = id;
            this.smoney = smoney;
            this.type = type;
            this.name = name;
        }
    }

    /**
     * storedBean matches proBean without the id field.
     */
    public static class storedBean {
        private int num;
        private String code;
        private double price;
        private String type;
        private String name;

        public storedBean(int num, String code, double price, String type, String name) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
        }
    }

    /**
     * courseBean is the only nested bean with a getter: range starts empty and is filled by adding
     * RangeBean entries to the list getRange returns.
     */
    public static class courseBean {
        private int num;
        private String code;
        private double price;
        private String type;
        private String name;
        private List<RangeBean> range = new ArrayList<>();

        public courseBean(int num, String code, double price, String type, String name) {
            this.num = num;
            this.code = code;
            this.price = price;
            this.type = type;
            this.name = name;
        }

        public List<RangeBean> getRange() {
            return range;
        }

        public static class RangeBean {
            private String type;
            private String code;
            private String num;
            private String group;
            private String group_price;
            private String other;

            /**
             * All six RangeBean values, including num and group_price, are Strings taken in the
             * order type, code, num, group, group_price, other.
             */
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
