/*
 * Wraps a list of entries, each with user, store and appo_ strings and an int user_id. Only
 * getters exist, so every field stays null or 0 until outside code fills it.
 */
package com.alvenix.app.apply.yygl.bean;

import java.util.List;

public class YiYuYueBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_headimgurl;
        private String user_name;
        private String jis_name;
        private String pro_string;
        /**
         * appo_data and appo_time are kept as separate strings, and nothing here parses or joins
         * them.
         */
        private String appo_data;
        private String appo_time;
        private String ordernum;
        private String user_mobile;
        private String store_name;
        private String join_code;
        private String store_code;
        /**
         * The only int field, so a missing user_id reads as 0; the other ids and codes here, such
         * as join_code and store_code, are strings.
         */
        private int user_id;

        public String getUser_headimgurl() {
            return user_headimgurl;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getJis_name() {
            return jis_name;
        }

        public String getPro_string() {
            return pro_string;
        }

        public String getAppo_data() {
            return appo_data;
        }

        public String getAppo_time() {
            return appo_time;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getJoin_code() {
            return join_code;
        }

        public String getStore_code() {
            return store_code;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
