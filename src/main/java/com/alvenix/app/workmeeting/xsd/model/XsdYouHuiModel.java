/*
 * Wraps a stored_card list of StoredCardBean entries read through getStored_card, which returns
 * null while the list is unset.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdYouHuiModel {
    private List<StoredCardBean> stored_card;

    public List<StoredCardBean> getStored_card() {
        return stored_card;
    }

    public static class StoredCardBean {
        private String name;
        private String code;
        private double price;

        /**
         * This constructor sets only name, so such a bean has a null code and a price of 0.0.
         */
        public StoredCardBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public double getPrice() {
            return price;
        }
    }
}
