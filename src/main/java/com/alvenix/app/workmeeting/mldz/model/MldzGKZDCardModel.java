/*
 * Read-only holder of four strings (name, yjxhzq, money, num); money and num are text, so any
 * arithmetic needs parsing first.
 */
package com.alvenix.app.workmeeting.mldz.model;


public class MldzGKZDCardModel {
    private String name;
    private String yjxhzq;
    private String money;
    private String num;

    public String getName() {
        return name;
    }

    public String getYjxhzq() {
        return yjxhzq;
    }

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }
}
