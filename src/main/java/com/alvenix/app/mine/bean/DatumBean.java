/*
 * Holds a person's profile as ten read-only strings, from head image and name to id card, birth
 * day, area, address and bank card. All values, birth_day included, are raw strings, so any date
 * or number handling happens in callers; unfilled fields are null.
 */
package com.alvenix.app.mine.bean;

public class DatumBean {
    private String head_img;
    private String name;
    private String phone;
    private String account;
    private String sex;
    private String id_card;
    private String birth_day;
    private String area;
    private String address;
    private String bank_card;

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccount() {
        return account;
    }

    public String getSex() {
        return sex;
    }

    public String getId_card() {
        return id_card;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getBank_card() {
        return bank_card;
    }
}
