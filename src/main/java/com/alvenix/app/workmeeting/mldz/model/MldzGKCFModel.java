/*
 * Holds one record of six strings: id, name, jis, num, zt and time. There is only one constructor
 * and it takes all six, so every instance starts with each field set to whatever was passed, null
 * included. The setters replace single fields afterwards.
 */
package com.alvenix.app.workmeeting.mldz.model;

public class MldzGKCFModel {
    private String cf_id;
    private String cfname;
    private String jis;
    private String num;
    private String zt;
    private String time;

    public MldzGKCFModel(String cf_id, String cfname,
                         String jis, String num,
                         String zt,String time) {
        this.cf_id = cf_id;
        this.cfname = cfname;
        this.jis = jis;
        this.num = num;
        this.zt = zt;
        this.time = time;
    }

    public String getCf_id() {
        return cf_id;
    }

    public void setCf_id(String cf_id) {
        this.cf_id = cf_id;
    }

    public String getCfname() {
        return cfname;
    }

    public void setCfname(String cfname) {
        this.cfname = cfname;
    }

    public String getJis() { return jis; }

    public void setJis(String jis) { this.jis = jis; }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
