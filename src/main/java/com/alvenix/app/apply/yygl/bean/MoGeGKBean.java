/*
 * Holds a user_name, an icon string and a list of entries, each with pro, date, state, ordernum
 * and to_gd strings.
 */
package com.alvenix.app.apply.yygl.bean;

import java.util.List;

public class MoGeGKBean {
    private String user_name;
    private String icon;
    /**
     * May be null rather than empty.
     */
    private List<ListBean> list;

    public String getUser_name() {
        return user_name;
    }

    public String getIcon() {
        return icon;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String pro;
        private String date;
        /**
         * state is a string here, so checks on it are string comparisons and must allow for null.
         */
        private String state;
        private String ordernum;
        private String to_gd;

        public String getPro() {
            return pro;
        }

        public String getDate() {
            return date;
        }

        public String getState() {
            return state;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getTo_gd() {
            return to_gd;
        }
    }
}
