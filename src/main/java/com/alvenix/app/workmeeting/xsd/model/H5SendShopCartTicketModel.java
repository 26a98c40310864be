/*
 * Three strings (name, money, code) set only by the constructor; there is no getter or setter.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class H5SendShopCartTicketModel {
    private String name;
    private String money;
    private String code;

    public H5SendShopCartTicketModel(String name, String money, String code) {
        this.name = name;
        this.money = money;
        this.code = code;
    }
}
