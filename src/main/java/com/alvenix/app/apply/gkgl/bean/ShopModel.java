/*
 * Serializable value holder for one product or card entry: a product code and name, join and store
 * codes, a type, the cart bean it came from, purchase and balance fields, and a boolean flag.
 * Every accessor reads or writes its field directly, with no validation or conversion.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;

public class ShopModel implements Serializable{

    //产品Id
    private String code;
    //产品名称
    private String name;
    //加入编号
    private String join_code;
    //门店编号
    private String store_code;
    //类型
    private String type;
    //购物车传来的
    private ShopCartBean carBean;
    //消耗卡 判断非隐藏
    private String xzk;
    //购买日期
    private String gmrq;
    //购买金额
    private String gmje;
    //购买次数
    private String gmcs;
    //剩余次数
    private String sycs;
    //卡余额
    private String ye;
    //截止日期
    private String jzrq;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJoin_code() {
        return join_code;
    }

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    public String getStore_code() {
        return store_code;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ShopCartBean getCarBean() {
        return carBean;
    }

    public void setCarBean(ShopCartBean carBean) {
        this.carBean = carBean;
    }

    public String getXzk() {
        return xzk;
    }

    public void setXzk(String xzk) {
        this.xzk = xzk;
    }

    public String getGmrq() {
        return gmrq;
    }

    public void setGmrq(String gmrq) {
        this.gmrq = gmrq;
    }

    public String getGmje() {
        return gmje;
    }

    public void setGmje(String gmje) {
        this.gmje = gmje;
    }

    public String getYe() {
        return ye;
    }

    public void setYe(String ye) {
        this.ye = ye;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getGmcs() {
        return gmcs;
    }

    public void setGmcs(String gmcs) {
        this.gmcs = gmcs;
    }

    public String getSycs() {
        return sycs;
    }

    public void setSycs(String sycs) {
        this.sycs = sycs;
    }

    /**
     * Declared apart from the other fields; as a primitive it starts false rather than null, and
     * its getter uses the get prefix instead of is.
     */
    private boolean cplx;

    public boolean getCplx() {
        return cplx;
    }

    public void setCplx(boolean cplx) {
        this.cplx = cplx;
    }
}
