/*
 * Holds one page of user entries: a list of ListBean rows and a total_page count, both exposed
 * read-only through getters. No constructor or setter assigns any field. Each value therefore
 * keeps its Java default (null for the list and strings, 0 for ints) unless code writes the
 * private fields directly.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.util.List;

public class MldzChoiseUserModel {
    private List<ListBean> list;
    /**
     * Page count as an int; an unset value and a real zero both read as 0.
     */
    private int total_page;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class ListBean {
        private String join_code;
        private String jis_name;
        private String jis;
        private String uname;
        private String headimgurl;
        private String mdname;
        private int grade;
        private int uid;
        private String store_code;

        public String getJoin_code() {
            return join_code;
        }

        public String getJis_name() {
            return jis_name;
        }

        public String getJis() {
            return jis;
        }

        public String getUname() {
            return uname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getMdname() {
            return mdname;
        }

        public int getGrade() {
            return grade;
        }

        public int getUid() {
            return uid;
        }

        public String getStore_code() {
            return store_code;
        }
    }
}
