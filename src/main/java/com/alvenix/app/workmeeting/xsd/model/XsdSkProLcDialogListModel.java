/*
 * Carries one selectable row: every value is fixed by the constructor except isCheck, the only
 * field with a setter, and the row keeps a reference to the XsdSkShopCartModel it was built from.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class XsdSkProLcDialogListModel {
    private int id;
    private String name;
    private String tv1;
    private String tv2;
    private int isCheck;
    private String code;
    /**
     * The constructor stores the given cart object itself, so changes made through getModel() are
     * seen by every holder of that same object.
     */
    private XsdSkShopCartModel model;

    public XsdSkProLcDialogListModel(int id, String name, String tv1, String tv2, int isCheck, String code, XsdSkShopCartModel model) {
        this.id = id;
        this.name = name;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.isCheck = isCheck;
        this.code = code;
        this.model = model;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTv1() {
        return tv1;
    }

    public String getTv2() {
        return tv2;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getCode() {
        return code;
    }

    public XsdSkShopCartModel getModel() {
        return model;
    }
}
