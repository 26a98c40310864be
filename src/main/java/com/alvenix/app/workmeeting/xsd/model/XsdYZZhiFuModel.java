/*
 * Read-only id, card_id and name; nothing here sets them, so they keep Java defaults unless filled
 * from outside.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class XsdYZZhiFuModel {
    private int id;
    private int card_id;
    private String name;

    public int getId() {
        return id;
    }

    public int getCard_id() {
        return card_id;
    }

    public String getName() {
        return name;
    }
}
