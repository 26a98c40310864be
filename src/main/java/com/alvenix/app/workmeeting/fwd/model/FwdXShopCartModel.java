/*
 * Represents one cart line. Identity, both prices and shichang are fixed at construction. The
 * caller changes the rest afterwards: useNum, maxNum, obj, cjPrice, isOpen, usejsList and three
 * code strings. The list of XsdJsModel.ListBean entries starts empty, so callers can add to it
 * without a null check.
 */
package com.alvenix.app.workmeeting.fwd.model;

import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FwdXShopCartModel implements Serializable {
    private String id;
    private String type;
    private String code;
    private String name;
    private int useNum;
    private double price1;
    private double price2;
    private int shichang;
    private String typelist;
    private int maxNum;
    private Object obj;
    private double cjPrice;
    private int isOpen;
    /**
     * Starts at 1 and has no setter, so getIsDel returns 1 for every instance built by these
     * constructors.
     */
    private int isDel = 1;
    /**
     * Each instance gets its own fresh empty list. setUsejsList replaces the reference, and
     * passing null there brings back a null that readers would then have to check.
     */
    private List<XsdJsModel.ListBean> usejsList = new ArrayList<>();
    /**
     * Initialised so getDiyongjuan returns a non-null String until setDiyongjuan is called.
     * diyongjuanCode and yhCode have no initialiser and start as null.
     */
    private String diyongjuan = "";
    private String diyongjuanCode;
    private String yhCode;

    /**
     * Leaves typelist null, so use the nine-argument form when a typelist is known. maxNum,
     * cjPrice and isOpen start at 0 and obj at null until their setters run.
     */
    public FwdXShopCartModel(String id, String type, String code, String name, int useNum, double price1, double price2, int shichang) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.name = name;
        this.useNum = useNum;
        this.price1 = price1;
        this.price2 = price2;
        this.shichang = shichang;
    }

    /**
     * Same as the eight-argument constructor except that typelist is also stored.
     */
    public FwdXShopCartModel(String id, String type, String code, String name, int useNum, double price1, double price2, int shichang, String typelist) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.name = name;
        this.useNum = useNum;
        this.price1 = price1;
        this.price2 = price2;
        this.shichang = shichang;
        this.typelist = typelist;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public double getPrice1() {
        return price1;
    }

    public double getPrice2() {
        return price2;
    }

    public int getShichang() {
        return shichang;
    }

    public String getTypelist() {
        return typelist;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public double getCjPrice() {
        return cjPrice;
    }

    public void setCjPrice(double cjPrice) {
        this.cjPrice = cjPrice;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsDel() {
        return isDel;
    }

    public List<XsdJsModel.ListBean> getUsejsList() {
        return usejsList;
    }

    public void setUsejsList(List<XsdJsModel.ListBean> usejsList) {
        this.usejsList = usejsList;
    }

    public String getDiyongjuan() {
        return diyongjuan;
    }

    public void setDiyongjuan(String diyongjuan) {
        this.diyongjuan = diyongjuan;
    }

    public String getDiyongjuanCode() {
        return diyongjuanCode;
    }

    public void setDiyongjuanCode(String diyongjuanCode) {
        this.diyongjuanCode = diyongjuanCode;
    }

    public String getYhCode() {
        return yhCode;
    }

    public void setYhCode(String yhCode) {
        this.yhCode = yhCode;
    }
}
