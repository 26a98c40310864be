/*
 * Holds a dList of DListBean rows with read-only getters, except isOpen, which also has a setter
 * so a row's int flag can be changed after it is filled. user_id and id are ints and the other
 * scalars are Strings. pro_list and goods_list are lists of Strings.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.util.List;

public class FwdMainUserListModel {
    /**
     * The field is dList and its getter is getDList; when unfilled it is null, so check before
     * iterating.
     */
    private List<DListBean> dList;

    public List<DListBean> getDList() {
        return dList;
    }

    public static class DListBean {
        /**
         * Defaults to 0; the setter stores any int with no range check.
         */
        private int isOpen;
        private String zt;
        private String zt_name;
        private String ordernum;
        private String user_name;
        private String inper;
        private String inper_name;
        private String join_code;
        private int user_id;
        private String store_code;
        private int id;
        private String mobile;
        private String type_name;
        private String stime;
        private String z_price;
        private String etime;
        /**
         * Both lists read null when absent rather than empty, so a null check must come before any
         * size call or loop.
         */
        private List<String> pro_list;
        private List<String> goods_list;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getZt() {
            return zt;
        }

        public String getZt_name() {
            return zt_name;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getInper() {
            return inper;
        }

        public String getInper_name() {
            return inper_name;
        }

        public String getJoin_code() {
            return join_code;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getStore_code() {
            return store_code;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getType_name() {
            return type_name;
        }

        public String getStime() {
            return stime;
        }

        public String getZ_price() {
            return z_price;
        }

        public String getEtime() {
            return etime;
        }

        public List<String> getPro_list() {
            return pro_list;
        }

        public List<String> getGoods_list() {
            return goods_list;
        }
    }
}
