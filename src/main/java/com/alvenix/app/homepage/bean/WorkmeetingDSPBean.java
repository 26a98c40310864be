/*
 * Flat row of eleven String fields and one int, ptype, read through getters only; fields not
 * filled stay null and ptype stays 0.
 */
package com.alvenix.app.homepage.bean;

public class WorkmeetingDSPBean {
    private String type;
    private String fq_name;
    private String store;
    private String user_name;
    private String state;
    private String time;
    private String fq_img;
    private String next_person;
    private String fq_id;
    private String code;
    private String ordernum;
    /**
     * The only int field. MessageBean.UrlBean also has a ptype field, but as a String, so matching
     * the two needs a conversion.
     */
    private int ptype;

    public String getType() {
        return type;
    }

    public String getFq_name() {
        return fq_name;
    }

    public String getStore() {
        return store;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getFq_img() {
        return fq_img;
    }

    public String getNext_person() {
        return next_person;
    }

    public String getFq_id() {
        return fq_id;
    }

    public String getCode() {
        return code;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public int getPtype() {
        return ptype;
    }
}
