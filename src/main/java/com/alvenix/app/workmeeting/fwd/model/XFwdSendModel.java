/*
 * Write-only request body: a caller sets header values and four lists. Nothing in these classes
 * reads them back, since every type here has setters or a constructor but no getters. Unset String
 * and list fields stay null and unset ints stay 0, so whatever consumes the object sees those
 * defaults for anything the caller skipped.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.util.ArrayList;

public class XFwdSendModel {
    private String token;
    private String z_shichang;
    private int belong;
    private String store_code;
    private String join_code;
    private String dianzhang;
    private String xiaohao;
    private String content;
    private int user_id;
    private int serv_type;
    /**
     * All four list fields are typed ArrayList rather than List, so callers must build ArrayList
     * instances. The setters keep the passed reference, so later additions to that list are
     * included.
     */
    private ArrayList<GuishuBean> guishu;
    private ArrayList<ProBean> pro;
    private ArrayList<GoodsBean> goods;
    private ArrayList<CourseExperBean> course_exper;

    public void setToken(String token) {
        this.token = token;
    }

    public void setZ_shichang(String z_shichang) {
        this.z_shichang = z_shichang;
    }

    public void setBelong(int belong) {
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

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setServ_type(int serv_type) {
        this.serv_type = serv_type;
    }

    public void setGuishu(ArrayList<GuishuBean> guishu) {
        this.guishu = guishu;
    }

    public void setPro(ArrayList<ProBean> pro) {
        this.pro = pro;
    }

    public void setGoods(ArrayList<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setCourse_exper(ArrayList<CourseExperBean> course_exper) {
        this.course_exper = course_exper;
    }

    /**
     * Immutable pair of acc and num, both Strings, set only through the constructor.
     */
    public static class GuishuBean {
        private String acc;
        private String num;

        public GuishuBean(String acc, String num) {
            this.acc = acc;
            this.num = num;
        }
    }

    /**
     * Entry with a double price and a ticket_coupon_id that stays null unless set. jis, as in the
     * other two entry types, is a list of Strings kept by reference.
     */
    public static class ProBean {
        private double price;
        private int num;
        private String pro_code;
        private String ticket_coupon_id;
        private ArrayList<String> jis;

        /**
         * Price is a double here, unlike the String prices in the read models, so the caller
         * converts text to a number before setting it.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPro_code(String pro_code) {
            this.pro_code = pro_code;
        }

        public void setTicket_coupon_id(String ticket_coupon_id) {
            this.ticket_coupon_id = ticket_coupon_id;
        }

        public void setJis(ArrayList<String> jis) {
            this.jis = jis;
        }
    }

    /**
     * Same as ProBean without the ticket field, keyed by goods_code.
     */
    public static class GoodsBean {
        private double price;
        private int num;
        private String goods_code;
        private ArrayList<String> jis;

        public void setPrice(double price) {
            this.price = price;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public void setJis(ArrayList<String> jis) {
            this.jis = jis;
        }
    }

    /**
     * Carries both goods_code and pro_code; whichever one is not set stays null, and num defaults
     * to 0.
     */
    public static class CourseExperBean {
        private double price;
        private String goods_code;
        private String pro_code;
        private int num;
        private ArrayList<String> jis;

        public void setPrice(double price) {
            this.price = price;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public void setPro_code(String pro_code) {
            this.pro_code = pro_code;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setJis(ArrayList<String> jis) {
            this.jis = jis;
        }
    }
}
