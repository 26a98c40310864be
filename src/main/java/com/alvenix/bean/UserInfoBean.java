/*
 * Read-only record of one user's profile: every field has a getter and none has a setter, so the
 * class itself never changes a value.
 */
package com.alvenix.bean;

public class UserInfoBean {
    private String join_code;
    private String jis_name;
    private String jis;
    private String uname;
    private String headimgurl;
    private String mdname;
    private String store_code;
    /**
     * Kept as text here, whereas the entries in UserAllInfoModel keep the same-named field as an
     * int.
     */
    private String grade;
    private String mobile;
    private int uid;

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

    public String getStore_code() {
        return store_code;
    }

    public String getGrade() {
        return grade;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUid() {
        return uid;
    }
}
