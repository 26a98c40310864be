/*
 * Holds a list of InfoBean records. Each record is a fully mutable set of String fields with a
 * getter and setter for every field. The list starts empty and has no setter, so entries are added
 * through getData, which returns the live list. InfoBean carries every field of
 * SendResultbean.InfoBean plus five partners with a 1 suffix: imp1, grade1, store_code1, jis1 and
 * dao1. Both types are Serializable and hold only Strings and an ArrayList, so a single record and
 * the whole list can be serialized.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JiBenXinXi_LocalBack implements Serializable {
    /**
     * Never null for an instance built with new. Adding to this list is the only way to store
     * records without reflection.
     */
    private List<InfoBean> data = new ArrayList<>();

    public List<InfoBean> getData() {
        return data;
    }

    /**
     * Every field starts null and stays null until its setter runs, so readers must handle null
     * for any field not yet set.
     */
    public static class InfoBean implements Serializable {
        private String name;
        private String mobile;
        private String wx;
        private String birthday;
        private String imp;
        /**
         * imp1 is a field separate from imp, and no code here copies one into the other or relates
         * them; the same holds for grade1, store_code1, jis1 and dao1.
         */
        private String imp1;
        private String grade;
        private String grade1;
        private String store_code;
        private String store_code1;
        private String jis;
        private String jis1;
        private String dao;
        private String dao1;
        /**
         * jd_time, last_fw_time and last_shop_time are plain Strings, so this class enforces no
         * format on them.
         */
        private String jd_time;
        private String last_fw_time;
        private String last_shop_time;
        private String area_name;
        private String address;
        private String company;
        private String post;

        public String getName() {
            return name;
        }

        /**
         * Each setter stores the given value as is, including null and empty strings, with no
         * checks or trimming.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Here imp is a String, while JiBenXinXi_WSZL keeps imp as an int.
         */
        public String getImp() {
            return imp;
        }

        public void setImp(String imp) {
            this.imp = imp;
        }

        public String getImp1() {
            return imp1;
        }

        public void setImp1(String imp1) {
            this.imp1 = imp1;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade1() {
            return grade1;
        }

        public void setGrade1(String grade1) {
            this.grade1 = grade1;
        }

        public String getStore_code() {
            return store_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public String getStore_code1() {
            return store_code1;
        }

        public void setStore_code1(String store_code1) {
            this.store_code1 = store_code1;
        }

        public String getJis() {
            return jis;
        }

        public void setJis(String jis) {
            this.jis = jis;
        }

        public String getJis1() {
            return jis1;
        }

        public void setJis1(String jis1) {
            this.jis1 = jis1;
        }

        public String getDao() {
            return dao;
        }

        public void setDao(String dao) {
            this.dao = dao;
        }

        public String getDao1() {
            return dao1;
        }

        public void setDao1(String dao1) {
            this.dao1 = dao1;
        }

        public String getJd_time() {
            return jd_time;
        }

        public void setJd_time(String jd_time) {
            this.jd_time = jd_time;
        }

        public String getLast_fw_time() {
            return last_fw_time;
        }

        public void setLast_fw_time(String last_fw_time) {
            this.last_fw_time = last_fw_time;
        }

        public String getLast_shop_time() {
            return last_shop_time;
        }

        public void setLast_shop_time(String last_shop_time) {
            this.last_shop_time = last_shop_time;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }
    }
}
