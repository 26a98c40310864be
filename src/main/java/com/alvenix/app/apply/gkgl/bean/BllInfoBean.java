/*
 * Wraps a list of ListBean rows. Each row is a flat record of String fields plus two int fields,
 * readable only through getters. Only the row type is Serializable, so a single row can be
 * serialized on its own but the wrapper cannot.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.List;

public class BllInfoBean {
    /**
     * Null until filled. The getter hands out this same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * Every field except operation and frozen is a String, so any numeric use of one needs
         * parsing by the caller, including handling null or non-numeric text.
         */
        private String ly_type;
        private String name;
        private String show;
        private String ly_name;
        private String insert_time;
        private String ordernum;
        private String current;
        private String alter_num;
        private String count;
        private String num;
        private String type;
        private String store_code;
        private String join_code;
        /**
         * operation and frozen read 0 when never written.
         */
        private int operation;
        private int frozen;

        public String getLy_type() {
            return ly_type;
        }

        public String getName() {
            return name;
        }

        public String getShow() {
            return show;
        }

        public String getLy_name() {
            return ly_name;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getCurrent() {
            return current;
        }

        public String getAlter_num() {
            return alter_num;
        }

        public String getCount() {
            return count;
        }

        public String getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public String getStore_code() {
            return store_code;
        }

        public String getJoin_code() {
            return join_code;
        }

        public int getOperation() {
            return operation;
        }

        public int getFrozen() {
            return frozen;
        }
    }
}
