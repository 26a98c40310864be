/*
 * Holds one entry whose id, name, code, price and type are fixed by the constructor and only read
 * afterwards, while every other field starts at its Java default and changes through its own
 * setter. The class implements Serializable, so an entry can go through Java serialization as long
 * as its two Object fields hold serializable values.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;

public class XsdSkShopCartModel implements Serializable {
    private int id;
    private String name;
    private String code;
    private double price;
    private String type;
    /**
     * mbObj and lcObj are typed Object, so readers must cast them; if either holds a value that is
     * not Serializable, serializing the entry throws NotSerializableException.
     */
    private Object mbObj;
    private String mbTitle;
    private String lcTitle;
    private Object lcObj;
    private String other1;
    private String other2;
    private int saveOld;
    private int upType;
    private int upStcard;
    private int jzRb;
    /**
     * sprice and mbPrice are independent of the constructor price: nothing here computes them, so
     * each stays 0.0 until its setter is called.
     */
    private double sprice;
    private double mbPrice;
    private int isOpen;
    /**
     * isDel starts at 1 while the other int flags start at 0, so a new entry reports getIsDel() ==
     * 1 until setIsDel changes it.
     */
    private int isDel = 1;

    public XsdSkShopCartModel(int id, String name, String code, double price, String type) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.price = price;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public Object getMbObj() {
        return mbObj;
    }

    public void setMbObj(Object mbObj) {
        this.mbObj = mbObj;
    }

    public String getMbTitle() {
        return mbTitle;
    }

    public void setMbTitle(String mbTitle) {
        this.mbTitle = mbTitle;
    }

    public void setLcTitle(String lcTitle) {
        this.lcTitle = lcTitle;
    }

    public Object getLcObj() {
        return lcObj;
    }

    public void setLcObj(Object lcObj) {
        this.lcObj = lcObj;
    }

    public String getOther1() {
        return other1;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public String getOther2() {
        return other2;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }

    public int getSaveOld() {
        return saveOld;
    }

    public void setSaveOld(int saveOld) {
        this.saveOld = saveOld;
    }

    public int getUpType() {
        return upType;
    }

    public void setUpType(int upType) {
        this.upType = upType;
    }

    public int getUpStcard() {
        return upStcard;
    }

    public void setUpStcard(int upStcard) {
        this.upStcard = upStcard;
    }

    public int getJzRb() {
        return jzRb;
    }

    public void setJzRb(int jzRb) {
        this.jzRb = jzRb;
    }

    public double getSprice() {
        return sprice;
    }

    public void setSprice(double sprice) {
        this.sprice = sprice;
    }

    public double getMbPrice() {
        return mbPrice;
    }

    public void setMbPrice(double mbPrice) {
        this.mbPrice = mbPrice;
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

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }
}
