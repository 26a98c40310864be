/*
 * Wraps the list of per-name statistic rows that WorkManageListAdapter binds, one ListBean per
 * row, with every value kept as a String.
 */
package com.alvenix.app.homepage.bean;

import java.util.List;

public class WorkManageListBean {


    /**
     * Null until setList runs, so callers get null rather than an empty list when nothing was set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it is created without an outer instance. The adapter appends a unit suffix to
     * each getter's result, so a value that already carries a unit would show it twice.
     */
    public static class ListBean {

        private String name;
        private String ach;
        private String exp;
        private String appo;
        private String drai;
        private String num;
        private String pro;
        private String vali;
        /**
         * pro_p, exp_p and handl are the three values the adapter's convert writes last, after the
         * eight main columns.
         */
        private String pro_p;
        private String exp_p;
        private String admit;
        private String handl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAch() {
            return ach;
        }

        public void setAch(String ach) {
            this.ach = ach;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getAppo() {
            return appo;
        }

        public void setAppo(String appo) {
            this.appo = appo;
        }

        public String getDrai() {
            return drai;
        }

        public void setDrai(String drai) {
            this.drai = drai;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPro() {
            return pro;
        }

        public void setPro(String pro) {
            this.pro = pro;
        }

        public String getVali() {
            return vali;
        }

        public void setVali(String vali) {
            this.vali = vali;
        }

        public String getPro_p() {
            return pro_p;
        }

        public void setPro_p(String pro_p) {
            this.pro_p = pro_p;
        }

        public String getExp_p() {
            return exp_p;
        }

        public void setExp_p(String exp_p) {
            this.exp_p = exp_p;
        }

        public String getAdmit() {
            return admit;
        }

        public void setAdmit(String admit) {
            this.admit = admit;
        }

        /**
         * A null here is shown by the adapter as the word null followed by its unit suffix.
         */
        public String getHandl() {
            return handl;
        }

        public void setHandl(String handl) {
            this.handl = handl;
        }
    }
}
