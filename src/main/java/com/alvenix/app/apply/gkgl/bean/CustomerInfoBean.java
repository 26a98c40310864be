/*
 * Carries one customer's profile and summary figures as a flat Serializable record, with one
 * getter and setter per field and no logic of its own. Nearly every figure is kept as a String
 * that callers must parse and check for null. id and grade are ints, and serv_price is a double.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;

public class CustomerInfoBean implements Serializable {
    private String jis;
    private int id;
    private String name;
    private String headimgurl;
    private String birthday;
    /**
     * An int stored separately from the String grade_name. Nothing here keeps the two in step when
     * one is set.
     */
    private int grade;
    private String last_fw_time;
    private String grade_name;
    private String zt_name;
    private String sales_month;
    private String qiankuan;
    private String age;
    private String z_price;
    /**
     * The field and its accessor pair use the same spelling, sales_prcie. The derived bean
     * property name is "sales_prcie", so any code matching it by name must use that spelling.
     */
    private String sales_prcie;
    private String serv_num;
    private String pro_num;
    private String sales_num;
    private String day_num;
    private String xuka;
    private String avg_daodian;
    private String avg_haoka;
    /**
     * The only floating-point field. It defaults to 0.0, and as a double it can carry binary
     * rounding error, unlike the text figures beside it.
     */
    private double serv_price;

    public String getJis() {
        return jis;
    }

    public void setJis(String jis) {
        this.jis = jis;
    }

    /**
     * id is an int, so an instance that was never filled reads 0 here.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getLast_fw_time() {
        return last_fw_time;
    }

    public void setLast_fw_time(String last_fw_time) {
        this.last_fw_time = last_fw_time;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getZt_name() {
        return zt_name;
    }

    public void setZt_name(String zt_name) {
        this.zt_name = zt_name;
    }

    public String getSales_month() {
        return sales_month;
    }

    public void setSales_month(String sales_month) {
        this.sales_month = sales_month;
    }

    public String getQiankuan() {
        return qiankuan;
    }

    public void setQiankuan(String qiankuan) {
        this.qiankuan = qiankuan;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getZ_price() {
        return z_price;
    }

    public void setZ_price(String z_price) {
        this.z_price = z_price;
    }

    public String getSales_prcie() {
        return sales_prcie;
    }

    public void setSales_prcie(String sales_prcie) {
        this.sales_prcie = sales_prcie;
    }

    public String getServ_num() {
        return serv_num;
    }

    public void setServ_num(String serv_num) {
        this.serv_num = serv_num;
    }

    public String getPro_num() {
        return pro_num;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getDay_num() {
        return day_num;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public String getXuka() {
        return xuka;
    }

    public void setXuka(String xuka) {
        this.xuka = xuka;
    }

    /**
     * Returns a primitive double, so an unset value reads 0.0 and cannot be told apart from a real
     * zero.
     */
    public double getServ_price() {
        return serv_price;
    }

    public void setServ_price(double serv_price) {
        this.serv_price = serv_price;
    }

    public String getAvg_daodian() {
        return avg_daodian;
    }

    public void setAvg_daodian(String avg_daodian) {
        this.avg_daodian = avg_daodian;
    }

    public String getAvg_haoka() {
        return avg_haoka;
    }

    public void setAvg_haoka(String avg_haoka) {
        this.avg_haoka = avg_haoka;
    }
}
