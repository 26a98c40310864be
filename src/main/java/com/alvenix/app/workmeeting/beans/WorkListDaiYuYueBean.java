/*
 * Holds one row of customer and store data with read-only getters. user_id and grade are ints that
 * read 0 when unfilled; the rest are Strings that read null.
 */
package com.alvenix.app.workmeeting.beans;


public class WorkListDaiYuYueBean {
    private String user_name;
    private String jis_name;
    private String pro_name;
    private String headimgurl;
    private int user_id;
    private String user_mobile;
    /**
     * grade is an int here, with grade_name holding text beside it; WorkmeetingGenJin rows keep
     * grade as a String.
     */
    private int grade;
    private String grade_name;
    private String join_code;
    private String store_code;
    private String md_name;

    public String getUser_name() {
        return user_name;
    }

    public String getJis_name() {
        return jis_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public int getGrade() {
        return grade;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getJoin_code() {
        return join_code;
    }

    public String getStore_code() {
        return store_code;
    }

    public String getMd_name() {
        return md_name;
    }
}
