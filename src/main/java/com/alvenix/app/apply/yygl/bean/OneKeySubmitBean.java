/*
 * Models one submission as a tree of a single type. A top-level instance carries the user id, the
 * jis id, the date, the content and the codes, while its pro, pres, appo and goods lists hold
 * further instances that fill only per-item fields such as type, duration, price, count and order
 * numbers. All values pass through plain accessors with no checks, and toString renders the tree
 * recursively. Because the class is Serializable and its ArrayList fields hold the same type, a
 * whole tree can be serialized in one piece.
 */
package com.alvenix.app.apply.yygl.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Which fields an instance fills depends on whether it is the top-level request or an item in one
 * of the lists. Nothing in the class enforces that split, so fields an instance does not use
 * simply stay null or 0.
 */
public class OneKeySubmitBean implements Serializable {

    //用户id
    private String user_id;
    //技师用户id
    private String jis;
    //预约日期
    private String appo_data;
    private String content;
    private String join_code;
    private String store_code;
    //服务列表
    private ArrayList<OneKeySubmitBean> pro;
    //卡券列表
    private ArrayList<OneKeySubmitBean> pres;
    //预约数据
    private ArrayList<OneKeySubmitBean> appo;
    /**
     * update and goods_id are the only int fields and start at 0; every other scalar field is a
     * String and starts as null.
     */
    private int update;

    private String type;
    private String shichang;
    private String price;
    private String num;
    private String code;
    private String relation_id;
    private String relation_ordernum;
    private String pres_ordernum;
    private String ly_type;
    private String ordernum;
    private int goods_id;
    private String goods_ordernum;
    /**
     * Like the other three lists, this one stays null until set and is returned by reference
     * rather than copied.
     */
    private ArrayList<OneKeySubmitBean> goods;


    public ArrayList<OneKeySubmitBean> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<OneKeySubmitBean> goods) {
        this.goods = goods;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_ordernum() {
        return goods_ordernum;
    }

    public void setGoods_ordernum(String goods_ordernum) {
        this.goods_ordernum = goods_ordernum;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getJis() {
        return jis;
    }

    public void setJis(String jis) {
        this.jis = jis;
    }

    public String getAppo_data() {
        return appo_data;
    }

    public void setAppo_data(String appo_data) {
        this.appo_data = appo_data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public ArrayList<OneKeySubmitBean> getPro() {
        return pro;
    }

    public void setPro(ArrayList<OneKeySubmitBean> pro) {
        this.pro = pro;
    }

    public ArrayList<OneKeySubmitBean> getPres() {
        return pres;
    }

    public void setPres(ArrayList<OneKeySubmitBean> pres) {
        this.pres = pres;
    }

    public ArrayList<OneKeySubmitBean> getAppo() {
        return appo;
    }

    public void setAppo(ArrayList<OneKeySubmitBean> appo) {
        this.appo = appo;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getRelation_ordernum() {
        return relation_ordernum;
    }

    public void setRelation_ordernum(String relation_ordernum) {
        this.relation_ordernum = relation_ordernum;
    }

    public String getPres_ordernum() {
        return pres_ordernum;
    }

    public void setPres_ordernum(String pres_ordernum) {
        this.pres_ordernum = pres_ordernum;
    }

    public String getLy_type() {
        return ly_type;
    }

    public void setLy_type(String ly_type) {
        this.ly_type = ly_type;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation. String values are wrapped in single quotes, so a
        // user_id of "12" prints as user_id='12' and an unset one prints as user_id='null'. Lists
        // and update appear without quotes, for example update=0 and pro=null. Non-null lists
        // print through ArrayList.toString, which calls this method on each element, so nested
        // items appear as nested {...} blocks. An instance that can be reached from its own lists
        // would recurse without end.
        return "{" +
                "user_id='" + user_id + '\'' +
                ", jis='" + jis + '\'' +
                ", appo_data='" + appo_data + '\'' +
                ", content='" + content + '\'' +
                ", join_code='" + join_code + '\'' +
                ", store_code='" + store_code + '\'' +
                ", pro=" + pro +
                ", pres=" + pres +
                ", appo=" + appo +
                ", update=" + update +
                ", type='" + type + '\'' +
                ", shichang='" + shichang + '\'' +
                ", price='" + price + '\'' +
                ", num='" + num + '\'' +
                ", code='" + code + '\'' +
                ", relation_id='" + relation_id + '\'' +
                ", relation_ordernum='" + relation_ordernum + '\'' +
                ", pres_ordernum='" + pres_ordernum + '\'' +
                ", ly_type='" + ly_type + '\'' +
                ", ordernum='" + ordernum + '\'' +
                '}';
    }
}
