/*
 * Immutable holder of an id, name, code and integer kind, set only through its constructors and
 * read back by getters. It is Serializable, so it can be passed whole wherever serialization is
 * required.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;

public class ShopCartBean implements Serializable {
    private String id;
    private String name;
    private String code;
    private int kind;

    public ShopCartBean(String id, String name, String code, int kind) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.kind = kind;
    }

    /**
     * Leaves id null and kind at 0.
     */
    public ShopCartBean(String name, String code) {
        this.name = name;
        this.code = code;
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

    public int getKind() {
        return kind;
    }
}
