/*
 * Flat record of twenty String fields, read only through getters, with no setters or logic. Many
 * names match fields of the WorkmeetingDSPBean, WorkmeetingDFWBean and WorkmeetingGenJin row
 * types, such as fq_name, appo_time, money and grade. Here all of them are Strings, including
 * grade, which WorkListDaiYuYueBean keeps as an int.
 */
package com.alvenix.app.homepage.bean;

public class WorkmeetingAllBean {
    private String title;
    private String user_name;
    private String jis_name;
    private String pro_name;
    private String headimgurl;
    private String type;
    private String time;
    private String fq_name;
    private String store;
    private String jis;
    private String state;
    private String fq_img;
    private String appo_time;
    /**
     * Numeric-looking values such as num and money are Strings, so any arithmetic on them needs
     * parsing first and must handle null or non-numeric text.
     */
    private String num;
    private String cue;
    private String name;
    private String money;
    private String denomination;
    private String mobile;
    private String grade;

    public String getTitle() {
        return title;
    }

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

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getFq_name() {
        return fq_name;
    }

    public String getStore() {
        return store;
    }

    public String getJis() {
        return jis;
    }

    public String getState() {
        return state;
    }

    public String getFq_img() {
        return fq_img;
    }

    public String getAppo_time() {
        return appo_time;
    }

    public String getNum() {
        return num;
    }

    public String getCue() {
        return cue;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGrade() {
        return grade;
    }
}
