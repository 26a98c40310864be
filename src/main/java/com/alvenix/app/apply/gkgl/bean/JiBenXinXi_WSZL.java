/*
 * A flat, read-only record with getters only, so it is filled by reflective field writes and is
 * never changed through its own methods. Next to grade, jis, dao and store_code it keeps
 * grade_name, jis_name, dao_name and store_name as separate Strings, and nothing here derives one
 * from the other.
 */
package com.alvenix.app.apply.gkgl.bean;

public class JiBenXinXi_WSZL {
    private String store_code;
    private String name;
    private String mobile;
    private String wx;
    private String birthday;
    private String area_name;
    private String address;
    private String company;
    private String post;
    private String grade_name;
    private String store_name;
    private String jis_name;
    private String dao_name;
    private String jd_time;
    private String last_fw_time;
    private String last_shop_time;
    private String grade;
    private String jis;
    private String dao;
    /**
     * The only non-String field, and it reads 0 when never written. SendResultbean.InfoBean and
     * JiBenXinXi_LocalBack keep imp as a String, so moving the value between them needs a
     * conversion.
     */
    private int imp;

    public String getStore_code() {
        return store_code;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWx() {
        return wx;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getPost() {
        return post;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getJis_name() {
        return jis_name;
    }

    public String getDao_name() {
        return dao_name;
    }

    public String getJd_time() {
        return jd_time;
    }

    public String getLast_fw_time() {
        return last_fw_time;
    }

    public String getLast_shop_time() {
        return last_shop_time;
    }

    public String getGrade() {
        return grade;
    }

    public String getJis() {
        return jis;
    }

    public String getDao() {
        return dao;
    }

    public int getImp() {
        return imp;
    }
}
