/*
 * Wraps a single BankBean whose money and bank_id are both Strings; getBank returns null while
 * bank is unset.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class XsdYzUserCardModel {
    private BankBean bank;

    public BankBean getBank() {
        return bank;
    }

    public static class BankBean {
        private String money;
        private String bank_id;

        public String getMoney() {
            return money;
        }

        public String getBank_id() {
            return bank_id;
        }
    }
}
