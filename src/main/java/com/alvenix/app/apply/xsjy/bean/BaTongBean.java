/*
 * Holds four string fields with getters only; each stays null until outside code fills it, and
 * money is text, not a number.
 */
package com.alvenix.app.apply.xsjy.bean;

public class BaTongBean {
    private String order;
    private String money;
    private String add;
    private String part;

    public String getOrder() {
        return order;
    }

    public String getMoney() {
        return money;
    }

    public String getAdd() {
        return add;
    }

    public String getPart() {
        return part;
    }
}
