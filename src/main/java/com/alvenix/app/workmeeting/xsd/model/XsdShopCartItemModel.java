/*
 * Holds one cart item, mostly as display Strings (names, prices, zhekou, diyongjuan, liaocheng),
 * together with counters and the XsdShopItemModel.ListBean and PriceListBean it came from. The
 * constructor sets sixteen fields. nowdanjia, diyongjuanprice, chuzhikacode, obj1 and obj2 stay at
 * 0.0 or null until their setters run. Setters also let callers update price3, zhekou, diyongjuan,
 * liaocheng, useNum and open as the cart changes. name, type, shichang, show1, show2, price1,
 * price2, other, itemBean and priceList are fixed once constructed. The class does not implement
 * Serializable, even though the two bean types it holds do.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class XsdShopCartItemModel {
    private String name;
    private String type;
    /**
     * A String here, whereas XsdShopItemModel.ListBean.getShichang returns an int, so whoever
     * builds this model converts it.
     */
    private String shichang;
    private String show1;
    private String show2;
    /**
     * price1 to price3 are Strings while nowdanjia and diyongjuanprice are doubles, so moving a
     * value between them takes a parse or a format step in the caller.
     */
    private String price1;
    private String price2;
    private String price3;
    private String zhekou;
    private String diyongjuan;
    private String liaocheng;
    /**
     * useNum and open can change after construction through setters; other is fixed.
     */
    private int useNum;
    private int open;
    private int other;
    /**
     * Stores the reference that was passed in, so this model and the item share one object and
     * changes made through either are visible through both.
     */
    private XsdShopItemModel.ListBean itemBean;
    /**
     * Kept separately from itemBean, and the constructor does not check that it is
     * itemBean.getPrice_list(), so the two may point at different price lists.
     */
    private XsdShopItemModel.ListBean.PriceListBean priceList;
    private double nowdanjia;
    private double diyongjuanprice;
    private String chuzhikacode;
    /**
     * obj1 and obj2 are untyped, so readers must cast them, and a cast to the wrong type throws
     * ClassCastException.
     */
    private Object obj1;
    private Object obj2;

    /**
     * Assigns each argument as given, with no parsing, null checks or checks between itemBean and
     * priceList.
     */
    public XsdShopCartItemModel(String name, String type, String shichang, String show1, String show2, String price1, String price2, String price3, String zhekou, String diyongjuan, String liaocheng, int useNum, int open, int other, XsdShopItemModel.ListBean itemBean, XsdShopItemModel.ListBean.PriceListBean priceList) {
        this.name = name;
        this.type = type;
        this.shichang = shichang;
        this.show1 = show1;
        this.show2 = show2;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.zhekou = zhekou;
        this.diyongjuan = diyongjuan;
        this.liaocheng = liaocheng;
        this.useNum = useNum;
        this.open = open;
        this.other = other;
        this.itemBean = itemBean;
        this.priceList = priceList;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getShichang() {
        return shichang;
    }

    public String getShow1() {
        return show1;
    }

    public String getShow2() {
        return show2;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getZhekou() {
        return zhekou;
    }

    public void setZhekou(String zhekou) {
        this.zhekou = zhekou;
    }

    public String getDiyongjuan() {
        return diyongjuan;
    }

    public void setDiyongjuan(String diyongjuan) {
        this.diyongjuan = diyongjuan;
    }

    public String getLiaocheng() {
        return liaocheng;
    }

    public void setLiaocheng(String liaocheng) {
        this.liaocheng = liaocheng;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getOther() {
        return other;
    }

    public XsdShopItemModel.ListBean getItemBean() {
        return itemBean;
    }

    public XsdShopItemModel.ListBean.PriceListBean getPriceList() {
        return priceList;
    }

    public double getNowdanjia() {
        return nowdanjia;
    }

    public void setNowdanjia(double nowdanjia) {
        this.nowdanjia = nowdanjia;
    }

    public double getDiyongjuanprice() {
        return diyongjuanprice;
    }

    public void setDiyongjuanprice(double diyongjuanprice) {
        this.diyongjuanprice = diyongjuanprice;
    }

    public String getChuzhikacode() {
        return chuzhikacode;
    }

    public void setChuzhikacode(String chuzhikacode) {
        this.chuzhikacode = chuzhikacode;
    }

    public Object getObj1() {
        return obj1;
    }

    public void setObj1(Object obj1) {
        this.obj1 = obj1;
    }

    public Object getObj2() {
        return obj2;
    }

    public void setObj2(Object obj2) {
        this.obj2 = obj2;
    }
}
