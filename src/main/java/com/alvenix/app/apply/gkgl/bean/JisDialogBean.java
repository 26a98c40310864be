/*
 * An immutable account and name pair set by the constructor; it has the same two fields as the
 * JiShiAndDaoGouBean rows.
 */
package com.alvenix.app.apply.gkgl.bean;

public class JisDialogBean {
    private String account;
    private String name;

    public JisDialogBean(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
