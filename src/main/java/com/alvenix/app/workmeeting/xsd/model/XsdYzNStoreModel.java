/*
 * Wraps a list of ListBean entries whose code and money are both kept as Strings, so money must be
 * parsed before any arithmetic.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdYzNStoreModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String code;
        private String money;

        public String getCode() {
            return code;
        }

        public String getMoney() {
            return money;
        }
    }
}
