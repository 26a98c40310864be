/*
 * A search result row built in code through its constructor; only select can change afterwards.
 */
package com.alvenix.app.apply.gkgl.bean;

public class GKSearchCustomBean {
    private String id;
    private String name;
    private String code;
    private String cardType;
    private int select;

    /**
     * Parameters come in the order id, name, code, select, cardType, which differs from the field
     * order, so cardType is passed last.
     */
    public GKSearchCustomBean(String id, String name, String code, int select, String cardType) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.select = select;
        this.cardType = cardType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCardType() {
        return cardType;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
