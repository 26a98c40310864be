/*
 * Holds a list of entries, each a ListBean that carries ids, names, order numbers, price and
 * counts for one record, plus a selection flag. The outer class only wraps the list. Every entry
 * field is reached through plain accessors except the duration string, which getShichang converts
 * to an int when read. ListBean is Serializable while the outer wrapper is not, so single entries
 * can be passed where Java serialization is needed, but the wrapper itself cannot.
 */
package com.alvenix.app.apply.yygl.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DaiYuYueBean {

    /**
     * Stays null until setList is called; getList hands back the same list reference, so changes
     * made through it show in this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable requires every field to be serializable as well; all fields here are primitives
     * or Strings, so adding a field of a non-serializable type could make writing an entry fail.
     */
    public static class ListBean implements Serializable {

        private int user_id;
        private int id;
        private String type;
        private String ly_type;
        private String price;
        private String code;
        private int relation_id;
        private int goods_id;
        private String name;
        private String goods_name;
        private String user_name;
        private String user_headimgurl;
        private String jis_name;
        private String stime;
        private String pro_name;
        private String pres_string;
        /**
         * Kept as the raw String so that a missing or empty value can be stored; conversion to a
         * number happens only in getShichang.
         */
        private String shichang;
        private String relation_ordernum;
        private String goods_ordernum;
        private String pres_ordernum;
        /**
         * num, numy and num1 read 0 when they have never been set.
         */
        private int num;
        private int numy;
        private int num1;
        /**
         * Defaults to false. Its accessors are named getSelect and setSelect rather than the
         * isSelect form, so anything that finds properties by accessor name sees a property called
         * select.
         */
        private boolean isSelect;

        public boolean getSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getPres_string() {
            return pres_string;
        }

        public void setPres_string(String pres_string) {
            this.pres_string = pres_string;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNumy() {
            return numy;
        }

        public void setNumy(int numy) {
            this.numy = numy;
        }

        public int getNum1() {
            return num1;
        }

        public void setNum1(int num1) {
            this.num1 = num1;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLy_type() {
            return ly_type;
        }

        public void setLy_type(String ly_type) {
            this.ly_type = ly_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(int relation_id) {
            this.relation_id = relation_id;
        }

        public String getRelation_ordernum() {
            return relation_ordernum;
        }

        public void setRelation_ordernum(String relation_ordernum) {
            this.relation_ordernum = relation_ordernum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns 0 when the stored string is null or has length zero, since TextUtils.isEmpty
         * reports true for both. Otherwise Integer.parseInt converts it, so "45" gives 45 and "-3"
         * gives -3. A value such as "1.5", " 45" with a leading space, or a number past the int
         * range throws NumberFormatException to the caller. The getter therefore returns an int
         * although the setter takes a String.
         */
        public int getShichang() {
            if (TextUtils.isEmpty(shichang))
                return 0;
            return Integer.parseInt(shichang);
        }

        public void setShichang(String shichang) {
            this.shichang = shichang;
        }

        public String getJis_name() {
            return jis_name;
        }

        public void setJis_name(String jis_name) {
            this.jis_name = jis_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_headimgurl() {
            return user_headimgurl;
        }

        public void setUser_headimgurl(String user_headimgurl) {
            this.user_headimgurl = user_headimgurl;
        }

        public String getPres_ordernum() {
            return pres_ordernum;
        }

        public void setPres_ordernum(String pres_ordernum) {
            this.pres_ordernum = pres_ordernum;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_ordernum() {
            return goods_ordernum;
        }

        public void setGoods_ordernum(String goods_ordernum) {
            this.goods_ordernum = goods_ordernum;
        }
    }
}
