/*
 * Holds four summary strings (all, shouqian, shouzhong, shouhou) and a list of ListBean rows, read
 * through getters. Each row's isOpen int is the only value with a setter, so it is the one field
 * code outside can change after the row is filled; it reads 0 until set.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.util.List;

public class FwdMainQiTongXFModel {
    private String all;
    private String shouqian;
    private String shouzhong;
    private String shouhou;
    private List<ListBean> list;

    public String getAll() {
        return all;
    }

    public String getShouqian() {
        return shouqian;
    }

    public String getShouzhong() {
        return shouzhong;
    }

    public String getShouhou() {
        return shouhou;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Kept as an int rather than a boolean, so callers decide which numbers they store and
         * test; the default is 0.
         */
        private int isOpen;
        private String user_name;
        private String ordernum;
        private String zt_name;
        private String inper_name;
        private String type_name;
        private String stime;
        private String mobile;
        private String z_price;
        private String etime;
        /**
         * pro_list is a single String here, whereas FwdMainUserListModel.DListBean keeps pro_list
         * as a List of Strings.
         */
        private String pro_list;
        private String type;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getZt_name() {
            return zt_name;
        }

        public String getInper_name() {
            return inper_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getStime() {
            return stime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getZ_price() {
            return z_price;
        }

        public String getEtime() {
            return etime;
        }

        public String getPro_list() {
            return pro_list;
        }

        public String getType() {
            return type;
        }
    }
}
