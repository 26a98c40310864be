/*
 * Holds one entry whose id, name, code, type, danjia, smoney and bean come from the constructor
 * and are only read afterwards, while most other fields start at Java defaults and change through
 * setters. The class is Serializable, so the whole entry, bean included, can go through Java
 * serialization provided bean's runtime type allows it. isDel, isRecovery and show_jz have getters
 * but no setters, so through this class they keep their starting values.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;

public class XsdYZShopCartModel implements Serializable {
    private int id;
    private String name;
    private String code;
    private String type;
    /**
     * maxNum is set by the constructor yet also has a setter, so it can change after the entry is
     * built, unlike danjia and smoney.
     */
    private int maxNum;
    private double danjia;
    private double smoney;
    /**
     * bean is an Object kept as passed; serializing the entry throws NotSerializableException
     * unless its runtime type is Serializable, which the ListBean classes of XsdYzNumModel,
     * XsdYzProModel, XsdYzTicketModel, XsdYzTimeModel and XsdSkUseCardModel are, while that of
     * XsdYzNStoreModel is not.
     */
    private Object bean;
    private int useNum;
    /**
     * sprice and syMoney are separate doubles that nothing here derives from danjia or smoney;
     * each stays 0.0 until its setter is called.
     */
    private double sprice;
    private int isOpen;
    /**
     * isDel starts at 1 and has no setter, so getIsDel() returns 1 for every entry unless the
     * field is changed from outside these methods.
     */
    private int isDel = 1;
    private int isRecovery;
    /**
     * jz has a setter but show_jz does not, so setJz leaves show_jz at 0.
     */
    private int jz;
    private int show_jz;
    private String show1;
    private String show2;
    private String show3;
    private String show4;
    private String show5;
    private String show6;
    private String other1;
    private int isUse;
    private String useName;
    private double syMoney;
    private String courseSetJson;

    public XsdYZShopCartModel(int id, String name, String code, String type, int maxNum, double danjia, double smoney, Object bean) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.type = type;
        this.maxNum = maxNum;
        this.danjia = danjia;
        this.smoney = smoney;
        this.bean = bean;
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

    public String getType() {
        return type;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public double getDanjia() {
        return danjia;
    }

    public double getSmoney() {
        return smoney;
    }

    public Object getBean() {
        return bean;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public double getSprice() {
        return sprice;
    }

    public void setSprice(double sprice) {
        this.sprice = sprice;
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

    public int getIsRecovery() {
        return isRecovery;
    }

    public int getJz() {
        return jz;
    }

    public void setJz(int jz) {
        this.jz = jz;
    }

    public int getShow_jz() {
        return show_jz;
    }

    public String getShow1() {
        return show1;
    }

    public void setShow1(String show1) {
        this.show1 = show1;
    }

    public String getShow2() {
        return show2;
    }

    public void setShow2(String show2) {
        this.show2 = show2;
    }

    public String getShow3() {
        return show3;
    }

    public void setShow3(String show3) {
        this.show3 = show3;
    }

    public String getShow4() {
        return show4;
    }

    public void setShow4(String show4) {
        this.show4 = show4;
    }

    public String getShow5() {
        return show5;
    }

    public void setShow5(String show5) {
        this.show5 = show5;
    }

    public String getShow6() {
        return show6;
    }

    public void setShow6(String show6) {
        this.show6 = show6;
    }

    public String getOther1() {
        return other1;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public double getSyMoney() {
        return syMoney;
    }

    public void setSyMoney(double syMoney) {
        this.syMoney = syMoney;
    }

    public String getCourseSetJson() {
        return courseSetJson;
    }

    public void setCourseSetJson(String courseSetJson) {
        this.courseSetJson = courseSetJson;
    }
}
