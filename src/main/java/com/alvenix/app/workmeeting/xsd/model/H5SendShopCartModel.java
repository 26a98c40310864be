/*
 * Four strings (name, num, price, code) set only by the constructor; there is no getter or setter.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class H5SendShopCartModel {
    private String name;
    private String num;
    private String price;
    private String code;

    public H5SendShopCartModel(String name, String num, String price, String code) {
        this.name = name;
        this.num = num;
        this.price = price;
        this.code = code;
    }
}
