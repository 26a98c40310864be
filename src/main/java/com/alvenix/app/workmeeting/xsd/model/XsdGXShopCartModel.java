/*
 * Holds one cart line as a mutable, Serializable value object whose fields are all primitives or
 * Strings. The constructor fixes ten fields. Setters later update price3, usenum, total, isopen,
 * limit, other and courseSetJson. The fields that have no setter (id, code, name, shichang,
 * price1, price2, danjia and type) can only be given new values by building a new instance.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;

public class XsdGXShopCartModel implements Serializable {
    private int id;
    private String code;
    private String name;
    private int shichang;
    private double price1;
    private double price2;
    private double price3;
    private int usenum;
    private double danjia;
    private String type;
    /**
     * The constructor does not set total, so it starts at 0.0 until setTotal runs; nothing here
     * derives it from prices or usenum.
     */
    private double total;
    /**
     * isopen, limit, other and courseSetJson are also left at 0 or null by the constructor and
     * change only through their setters.
     */
    private int isopen;
    private int limit;
    private String other;
    /**
     * Kept as a raw String; the class never parses it, so its format is up to whoever sets and
     * reads it.
     */
    private String courseSetJson;

    /**
     * Copies each argument straight into its field, with no null checks, range checks or
     * conversion; for example, a negative usenum is stored as given.
     */
    public XsdGXShopCartModel(int id, String code, String name, int shichang, double price1, double price2, double price3, int usenum, double danjia, String type) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.shichang = shichang;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.usenum = usenum;
        this.danjia = danjia;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getShichang() {
        return shichang;
    }

    public double getPrice1() {
        return price1;
    }

    public double getPrice2() {
        return price2;
    }

    public double getPrice3() {
        return price3;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }

    public int getUsenum() {
        return usenum;
    }

    public void setUsenum(int usenum) {
        this.usenum = usenum;
    }

    public double getDanjia() {
        return danjia;
    }

    public String getType() {
        return type;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getCourseSetJson() {
        return courseSetJson;
    }

    public void setCourseSetJson(String courseSetJson) {
        this.courseSetJson = courseSetJson;
    }
}
