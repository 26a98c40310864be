/*
 * Read-only record holding an int user_id, five strings (store_code, content, yeji, store_name,
 * dianzhang) and a sale list of SaleBean name and int value pairs.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class AlesInfoSBean {
    private int user_id;
    private String store_code;
    private String content;
    private String yeji;
    private String store_name;
    private String dianzhang;
    private List<SaleBean> sale;

    public int getUser_id() {
        return user_id;
    }

    public String getStore_code() {
        return store_code;
    }

    public String getContent() {
        return content;
    }

    public String getYeji() {
        return yeji;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getDianzhang() {
        return dianzhang;
    }

    public List<SaleBean> getSale() {
        return sale;
    }

    /**
     * A name paired with an int value; an unset value reads as 0 and cannot be told apart from a
     * real zero.
     */
    public static class SaleBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
