/*
 * Immutable name and type pair, fixed in the constructor and exposed only through getters.
 */
package com.alvenix.app.homepage.bean;

public class SortBean {
    private String name;
    private String type;

    public SortBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
