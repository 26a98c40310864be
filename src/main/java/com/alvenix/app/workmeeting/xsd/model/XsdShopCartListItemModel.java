/*
 * Holds the state of one shopping-cart list row as a mutable bean: display strings, prices kept
 * both as strings and as doubles, selection positions, codes, and references to attached item and
 * course objects. No method derives one field from another. Callers must therefore keep related
 * values consistent themselves, such as a code string and its matching position index.
 * CourceDialogUtil reads getCourseModel and getName to build its web page's parameters, and writes
 * the page's chosen JSON back through setCourseSetJson. Because the class is Serializable, any
 * non-null object placed in its Object-typed or bean-typed fields must itself be serializable for
 * Java serialization to succeed.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.ArrayList;

public class XsdShopCartListItemModel implements Serializable {

    /**
     * isShow starts at 1, while isCheck and isOpen start at 0. The constructor never assigns
     * isShow, id or isCheck, so a new row always has these starting values until a setter changes
     * them.
     */
    private int isShow=1;
    /**
     * No constructor argument sets id, so it stays -1 until setId is called.
     */
    private int id=-1;

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    private int isCheck = 0;
    private String name ="";
    private String w_shichang = "";
    /**
     * The class declares only the 18-argument constructor, and that constructor assigns type,
     * w_price and the other fields it receives. So these initial values are replaced on every
     * construction, and only fields the constructor skips keep their initializers.
     */
    private String type="pro";
    private String w_price="100";
    private String shichang = "";
    private String price = "";
    private String shownum = "0";
    private int useNum=0;
    private String huiyuanPrice = "";
    /**
     * These doubles sit beside the string price fields above. Nothing here converts between the
     * two forms, so a caller that changes one must update the other itself.
     */
    private double initdanjia = 0.00;
    private double nowdanjia = 0.00;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDiyongjuanType() {
        return diyongjuanType;
    }

    public void setDiyongjuanType(String diyongjuanType) {
        this.diyongjuanType = diyongjuanType;
    }

    private String zhekouCode="";
    private String diyongjuanCode="";
    private int limit=0;
    private String yhCode="";
    private int isKill=0;
    private double klprice=0;
    private String skillDate="";
    private String skillStart="";
    private String skillend="";
    private String diyongjuanType="";

    public String getSkillDate() {
        return skillDate;
    }

    public void setSkillDate(String skillDate) {
        this.skillDate = skillDate;
    }

    public String getSkillStart() {
        return skillStart;
    }

    public void setSkillStart(String skillStart) {
        this.skillStart = skillStart;
    }

    public String getSkillend() {
        return skillend;
    }

    public void setSkillend(String skillend) {
        this.skillend = skillend;
    }

    public int getIsKill() {
        return isKill;
    }

    public void setIsKill(int isKill) {
        this.isKill = isKill;
    }

    public double getKlprice() {
        return klprice;
    }

    public void setKlprice(double klprice) {
        this.klprice = klprice;
    }

    public String getYhCode() {
        return yhCode;
    }

    public void setYhCode(String yhCode) {
        this.yhCode = yhCode;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getDiyongjuanCode() {
        return diyongjuanCode;
    }

    public void setDiyongjuanCode(String diyongjuanCode) {
        this.diyongjuanCode = diyongjuanCode;
    }

    public String getZhekouCode() {
        return zhekouCode;
    }

    public void setZhekouCode(String zhekouCode) {
        this.zhekouCode = zhekouCode;
    }

    public Object getOtherModel() {
        return otherModel;
    }

    public void setOtherModel(Object otherModel) {
        this.otherModel = otherModel;
    }

    /**
     * Typed as Object, so every reader must cast the value back. A cast to the wrong type fails
     * with ClassCastException at the caller, not here.
     */
    private Object otherModel;



    public double getInitdanjia() {
        return initdanjia;
    }

    public void setInitdanjia(double initdanjia) {
        this.initdanjia = initdanjia;
    }

    public double getNowdanjia() {
        return nowdanjia;
    }

    public void setNowdanjia(double nowdanjia) {
        this.nowdanjia = nowdanjia;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUseNum() {
        return useNum;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    private String liaocheng = "";

    /**
     * Returns the stored array itself rather than a copy, so changing an element through this
     * getter changes this model.
     */
    public String[] getLiaocheng21Arr() {
        return liaocheng21Arr;
    }

    public void setLiaocheng21Arr(String[] liaocheng21Arr) {
        this.liaocheng21Arr = liaocheng21Arr;
    }

    /**
     * Has no initializer, so it is null until setLiaocheng21Arr is called. Nothing checks that it
     * has the same length as liaocheng21cishuArr.
     */
    private String[] liaocheng21Arr;

    public String[] getLiaocheng21cishuArr() {
        return liaocheng21cishuArr;
    }

    public void setLiaocheng21cishuArr(String[] liaocheng21cishuArr) {
        this.liaocheng21cishuArr = liaocheng21cishuArr;
    }

    private String[] liaocheng21cishuArr;


    /**
     * Null until setCourseModel is called. CourceDialogUtil.getCodeArr calls getCode on this
     * value, so the course model must be set before that dialog's page asks for its parameters.
     */
    public XsdShopCartCourseModel.ListBean getCourseModel() {
        return courseModel;
    }

    public String getCourseSetJson() {
        return courseSetJson;
    }

    public void setCourseSetJson(String courseSetJson) {
        this.courseSetJson = courseSetJson;
    }

    private XsdShopCartCourseModel.ListBean courseModel;

    public void setCourseModel(XsdShopCartCourseModel.ListBean courseModel) {
        this.courseModel = courseModel;
    }

    public int getCourseClick() {
        return courseClick;
    }

    public void setCourseClick(int courseClick) {
        this.courseClick = courseClick;
    }

    /**
     * Starts at 0 and changes only through setCourseClick.
     */
    private int courseClick=0;

    public ArrayList<XsdShopCartCourseRangeSelectModel> getRangseSelectList() {
        return rangseSelectList;
    }

    public void setRangseSelectList(ArrayList<XsdShopCartCourseRangeSelectModel> rangseSelectList) {
        this.rangseSelectList = rangseSelectList;
    }

    /**
     * Null until set. The getter and setter pass the same list object around, so additions made
     * through either are seen by every holder of the reference.
     */
    private ArrayList<XsdShopCartCourseRangeSelectModel>  rangseSelectList;

    public int getDiyongnoney() {
        return diyongnoney;
    }

    public void setDiyongnoney(int diyongnoney) {
        this.diyongnoney = diyongnoney;
    }

    /**
     * Kept as an int, unlike the string-valued price fields, and starts at 0.
     */
    private int diyongnoney=0;

    /**
     * These arrays pair with the liaocheng21 arrays in the same way. Both are null until their
     * setters run, and no length check ties them together.
     */
    private String[] liaocheng22Arr;
    private String[] liaocheng22cishuArr;

    public String[] getLiaocheng22Arr() {
        return liaocheng22Arr;
    }

    public void setLiaocheng22Arr(String[] liaocheng22Arr) {
        this.liaocheng22Arr = liaocheng22Arr;
    }

    public String[] getLiaocheng22cishuArr() {
        return liaocheng22cishuArr;
    }

    public void setLiaocheng22cishuArr(String[] liaocheng22cishuArr) {
        this.liaocheng22cishuArr = liaocheng22cishuArr;
    }

    private int liaochengNum = 0;
    private String zhekou = "";
    private int zhekouPos=0;
    private String diyongjuan = "";
    private int diyongjuanpos=0;
    /**
     * A ready-to-display string rather than a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String showAllPrice="0元";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getW_shichang() {
        return w_shichang;
    }

    public void setW_shichang(String w_shichang) {
        this.w_shichang = w_shichang;
    }

    public String getW_price() {
        return w_price;
    }

    public void setW_price(String w_price) {
        this.w_price = w_price;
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

    public String getShownum() {
        return shownum;
    }

    public void setShownum(String shownum) {
        this.shownum = shownum;
    }

    public String getHuiyuanPrice() {
        return huiyuanPrice;
    }

    public void setHuiyuanPrice(String huiyuanPrice) {
        this.huiyuanPrice = huiyuanPrice;
    }

    public String getLiaocheng() {
        return liaocheng;
    }

    public void setLiaocheng(String liaocheng) {
        this.liaocheng = liaocheng;
    }

    public int getLiaochengNum() {
        return liaochengNum;
    }

    public void setLiaochengNum(int liaochengNum) {
        this.liaochengNum = liaochengNum;
    }

    public String getZhekou() {
        return zhekou;
    }

    public void setZhekou(String zhekou) {
        this.zhekou = zhekou;
    }

    public int getZhekouPos() {
        return zhekouPos;
    }

    public void setZhekouPos(int zhekouPos) {
        this.zhekouPos = zhekouPos;
    }

    public String getDiyongjuan() {
        return diyongjuan;
    }

    public void setDiyongjuan(String diyongjuan) {
        this.diyongjuan = diyongjuan;
    }

    public int getDiyongjuanpos() {
        return diyongjuanpos;
    }

    public void setDiyongjuanpos(int diyongjuanpos) {
        this.diyongjuanpos = diyongjuanpos;
    }

    public String getShowAllPrice() {
        return showAllPrice;
    }

    public void setShowAllPrice(String showAllPrice) {
        this.showAllPrice = showAllPrice;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    private int isOpen = 0;


    public XsdShopItemModel.ListBean getItemObj() {
        return itemObj;
    }

    public void setItemObj(XsdShopItemModel.ListBean itemObj) {
        this.itemObj = itemObj;
    }

    private XsdShopItemModel.ListBean itemObj;

    /**
     * The parameter order differs from the assignment order: type is the second argument but is
     * assigned last. Each argument still lands in the field of the same name. Every field not
     * listed here, including id, isShow, the course fields and courseSetJson, keeps its
     * initializer or stays null.
     */
    public XsdShopCartListItemModel(String name, String type, String w_shichang, String w_price, String shichang, String price, String shownum,int useNum, String huiyuanPrice, String liaocheng, int liaochengNum, String zhekou, int zhekouPos, String diyongjuan, int diyongjuanpos, String showAllPrice, int isOpen, XsdShopItemModel.ListBean itemObj) {
        this.name = name;
        this.w_shichang = w_shichang;
        this.w_price = w_price;
        this.shichang = shichang;
        this.price = price;
        this.shownum = shownum;
        this.huiyuanPrice = huiyuanPrice;
        this.liaocheng = liaocheng;
        this.liaochengNum = liaochengNum;
        this.zhekou = zhekou;
        this.zhekouPos = zhekouPos;
        this.diyongjuan = diyongjuan;
        this.diyongjuanpos = diyongjuanpos;
        this.showAllPrice = showAllPrice;
        this.isOpen = isOpen;
        this.itemObj = itemObj;
        this.useNum=useNum;
        this.type=type;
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

    /**
     * Two further untyped slots, both null until set. As with otherModel, a reader must know and
     * cast the stored type.
     */
    private Object obj1,obj2;

    /**
     * Starts as the empty string, the same value the dialogs' label logic treats as no selection.
     * CourceDialogUtil.enterValue overwrites it through setCourseSetJson once the page confirms a
     * choice.
     */
    public String courseSetJson="";
}
