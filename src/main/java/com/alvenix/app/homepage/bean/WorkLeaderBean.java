/*
 * Holds a role number and a DataBean of text fields, with plain getters and setters and no logic.
 * Every DataBean value, including ones that look numeric, is a String, so any arithmetic or
 * comparison needs parsing by the caller. Each field reads null until its setter runs, and role
 * reads 0 until set.
 */
package com.alvenix.app.homepage.bean;

public class WorkLeaderBean {

    /**
     * A primitive int, so an unset role cannot be told apart from a role of 0.
     */
    private int role;
    /**
     * Null until setData runs, so callers must check it before reading fields through it.
     */
    private DataBean data;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so instances are created without an enclosing WorkLeaderBean. Eleven fields pairs
     * share a stem with _d and _m endings, and three pairs share a stem with _n and _a endings.
     */
    public static class DataBean {

        private String name;
        private String ach_d;
        private String ach_m;
        private String exp_d;
        private String exp_m;
        private String num_d;
        private String num_m;
        private String pro_d;
        private String pro_m;
        /**
         * appo, admit and handl share their names with fields of WorkManageListBean.ListBean,
         * while valid and drain are spelled differently from vali and drai there, so the getters
         * of the two classes do not line up one to one.
         */
        private String appo;
        private String valid;
        private String drain;
        private String admit;
        private String handl;
        private String equal;
        private String price;
        private String achie;
        private String debt_d;
        private String debt_m;
        private String fund_d;
        private String fund_m;
        private String serv;
        private String pres;
        private String add;
        /**
         * try_d, try_m and the later try_ are three separate fields, each with its own getter and
         * setter.
         */
        private String try_d;
        private String try_m;
        private String target;
        private String total;
        private String consume;
        private String deal;
        private String aim_n;
        private String aim_a;
        private String pop_n;
        private String pop_a;
        private String grant_n;
        private String grant_a;
        private String app_d;
        private String app_m;
        private String count;
        private String rate;
        private String carry;
        private String tok_d;
        private String tok_m;
        private String con_d;
        private String con_m;
        private String dea_d;
        private String dea_m;
        /**
         * The trailing underscore keeps the name legal, since try is a reserved word in Java.
         */
        private String try_;
        private String toker;

        /**
         * The accessors for the last two fields come first. After them, the accessors from achie
         * through dea_m follow field order, and those for name through price sit at the end.
         */
        public String getToker() {
            return toker;
        }

        public void setToker(String toker) {
            this.toker = toker;
        }

        public String getTry_() {
            return try_;
        }

        public void setTry_(String try_) {
            this.try_ = try_;
        }

        public String getAchie() {
            return achie;
        }

        public void setAchie(String achie) {
            this.achie = achie;
        }

        public String getDebt_d() {
            return debt_d;
        }

        public void setDebt_d(String debt_d) {
            this.debt_d = debt_d;
        }

        public String getDebt_m() {
            return debt_m;
        }

        public void setDebt_m(String debt_m) {
            this.debt_m = debt_m;
        }

        public String getFund_d() {
            return fund_d;
        }

        public void setFund_d(String fund_d) {
            this.fund_d = fund_d;
        }

        public String getFund_m() {
            return fund_m;
        }

        public void setFund_m(String fund_m) {
            this.fund_m = fund_m;
        }

        public String getServ() {
            return serv;
        }

        public void setServ(String serv) {
            this.serv = serv;
        }

        public String getPres() {
            return pres;
        }

        public void setPres(String pres) {
            this.pres = pres;
        }

        /**
         * Named after the field, this getter only returns the stored string and does no adding.
         */
        public String getAdd() {
            return add;
        }

        public void setAdd(String add) {
            this.add = add;
        }

        public String getTry_d() {
            return try_d;
        }

        public void setTry_d(String try_d) {
            this.try_d = try_d;
        }

        public String getTry_m() {
            return try_m;
        }

        public void setTry_m(String try_m) {
            this.try_m = try_m;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }

        public String getDeal() {
            return deal;
        }

        public void setDeal(String deal) {
            this.deal = deal;
        }

        public String getAim_n() {
            return aim_n;
        }

        public void setAim_n(String aim_n) {
            this.aim_n = aim_n;
        }

        public String getAim_a() {
            return aim_a;
        }

        public void setAim_a(String aim_a) {
            this.aim_a = aim_a;
        }

        public String getPop_n() {
            return pop_n;
        }

        public void setPop_n(String pop_n) {
            this.pop_n = pop_n;
        }

        public String getPop_a() {
            return pop_a;
        }

        public void setPop_a(String pop_a) {
            this.pop_a = pop_a;
        }

        public String getGrant_n() {
            return grant_n;
        }

        public void setGrant_n(String grant_n) {
            this.grant_n = grant_n;
        }

        public String getGrant_a() {
            return grant_a;
        }

        public void setGrant_a(String grant_a) {
            this.grant_a = grant_a;
        }

        public String getApp_d() {
            return app_d;
        }

        public void setApp_d(String app_d) {
            this.app_d = app_d;
        }

        public String getApp_m() {
            return app_m;
        }

        public void setApp_m(String app_m) {
            this.app_m = app_m;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Stored as text like every other value here, with no format enforced, so a caller parsing
         * it must handle null or non-numeric input.
         */
        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getCarry() {
            return carry;
        }

        public void setCarry(String carry) {
            this.carry = carry;
        }

        public String getTok_d() {
            return tok_d;
        }

        public void setTok_d(String tok_d) {
            this.tok_d = tok_d;
        }

        public String getTok_m() {
            return tok_m;
        }

        public void setTok_m(String tok_m) {
            this.tok_m = tok_m;
        }

        public String getCon_d() {
            return con_d;
        }

        public void setCon_d(String con_d) {
            this.con_d = con_d;
        }

        public String getCon_m() {
            return con_m;
        }

        public void setCon_m(String con_m) {
            this.con_m = con_m;
        }

        public String getDea_d() {
            return dea_d;
        }

        public void setDea_d(String dea_d) {
            this.dea_d = dea_d;
        }

        public String getDea_m() {
            return dea_m;
        }

        public void setDea_m(String dea_m) {
            this.dea_m = dea_m;
        }

        /**
         * The accessors from here to the end follow the field order from name through price.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAch_d() {
            return ach_d;
        }

        public void setAch_d(String ach_d) {
            this.ach_d = ach_d;
        }

        public String getAch_m() {
            return ach_m;
        }

        public void setAch_m(String ach_m) {
            this.ach_m = ach_m;
        }

        public String getExp_d() {
            return exp_d;
        }

        public void setExp_d(String exp_d) {
            this.exp_d = exp_d;
        }

        public String getExp_m() {
            return exp_m;
        }

        public void setExp_m(String exp_m) {
            this.exp_m = exp_m;
        }

        public String getNum_d() {
            return num_d;
        }

        public void setNum_d(String num_d) {
            this.num_d = num_d;
        }

        public String getNum_m() {
            return num_m;
        }

        public void setNum_m(String num_m) {
            this.num_m = num_m;
        }

        public String getPro_d() {
            return pro_d;
        }

        public void setPro_d(String pro_d) {
            this.pro_d = pro_d;
        }

        public String getPro_m() {
            return pro_m;
        }

        public void setPro_m(String pro_m) {
            this.pro_m = pro_m;
        }

        public String getAppo() {
            return appo;
        }

        public void setAppo(String appo) {
            this.appo = appo;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public String getDrain() {
            return drain;
        }

        public void setDrain(String drain) {
            this.drain = drain;
        }

        public String getAdmit() {
            return admit;
        }

        public void setAdmit(String admit) {
            this.admit = admit;
        }

        public String getHandl() {
            return handl;
        }

        public void setHandl(String handl) {
            this.handl = handl;
        }

        public String getEqual() {
            return equal;
        }

        public void setEqual(String equal) {
            this.equal = equal;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Like every setter in this class, it stores the argument unchanged with no check, so null
         * or empty text is accepted.
         */
        public void setPrice(String price) {
            this.price = price;
        }
    }
}
