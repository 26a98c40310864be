/*
 * Holds three Strings and one int behind plain accessors. pro_list stays a single String rather
 * than a parsed list, and max_time reads 0 until it is set.
 */
package com.alvenix.app.apply.yygl.bean;

public class YuYueDetailBean {

    /**
     * The String fields read null until they are set.
     */
    private String content;
    private String appo_data;
    private String pro_list;
    private int max_time;

    public String getAppo_data() {
        return appo_data;
    }

    public void setAppo_data(String appo_data) {
        this.appo_data = appo_data;
    }

    public String getPro_list() {
        return pro_list;
    }

    public void setPro_list(String pro_list) {
        this.pro_list = pro_list;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMax_time() {
        return max_time;
    }

    public void setMax_time(int max_time) {
        this.max_time = max_time;
    }
}
