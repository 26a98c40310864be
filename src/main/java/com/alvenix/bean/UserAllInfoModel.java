/*
 * Holds a list of user records, each a ListBean of plain fields with getters and setters; the
 * outer model only exposes the list, and nothing here checks or derives values, so each getter
 * returns whatever was stored, or null for text fields never assigned.
 */
package com.alvenix.bean;

import java.io.Serializable;
import java.util.List;

public class UserAllInfoModel {
    /**
     * Has no setter or constructor, so it stays null until assigned from outside; callers that
     * iterate over it should allow for null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Implements Serializable, unlike the outer model, so a single entry can be written with Java
     * serialization, for example into a Bundle, on its own.
     */
    public static class ListBean implements Serializable {
        /**
         * The int fields read as 0 until assigned, so a 0 cannot be told apart from a value that
         * was never set.
         */
        private int uid;
        private int grade;
        private String uname;
        private String mobile;
        private String headimgurl;
        private String grade_name;
        private String join_code;
        private String store_code;
        private String mdname;
        private String jis_name;
        private String jis;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public String getJoin_code() {
            return join_code;
        }

        public void setJoin_code(String join_code) {
            this.join_code = join_code;
        }

        public String getStore_code() {
            return store_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public String getMdname() {
            return mdname;
        }

        public void setMdname(String mdname) {
            this.mdname = mdname;
        }

        public String getJis_name() {
            return jis_name;
        }

        public void setJis_name(String jis_name) {
            this.jis_name = jis_name;
        }

        public void setJis(String jis) {
            this.jis = jis;
        }
    }
}
