/*
 * Holds one record of string fields read through getters, with store_code the only public field
 * and the only one without a getter. No constructor or setter assigns anything, so each value
 * stays null until outside code fills the fields.
 */
package com.alvenix.app.apply.spyy.bean;

public class ChangeStoreBean {
    private String code;
    private String join_name;
    private String initiator;
    private String outStore;
    private String id;
    private String user_store_id;
    private String name;
    private String mobile;
    private String mdname;
    private String jis_name;
    /**
     * Public, unlike the other fields, so callers read or set it directly instead of through a
     * getter.
     */
    public String store_code;

    public String getCode() {
        return code;
    }

    public String getJoin_name() {
        return join_name;
    }

    public String getInitiator() {
        return initiator;
    }

    public String getOutStore() {
        return outStore;
    }

    public String getId() {
        return id;
    }

    public String getUser_store_id() {
        return user_store_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMdname() {
        return mdname;
    }

    public String getJis_name() {
        return jis_name;
    }
}
