/*
 * Immutable pair of a store code and store name, both fixed by the one constructor and exposed
 * only through getters.
 */
package com.alvenix.app.apply.gkgl.bean;

public class StoreDialogBean {
    private String store_code;
    private String store_name;

    public StoreDialogBean(String store_code, String store_name) {
        this.store_code = store_code;
        this.store_name = store_name;
    }

    public String getStore_code() {
        return store_code;
    }

    public String getStore_name() {
        return store_name;
    }
}
