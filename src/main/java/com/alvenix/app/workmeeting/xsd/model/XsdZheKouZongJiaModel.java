/*
 * Holds one StoredCardBean, not a list as in XsdYouHuiModel, whose price is kept as a String.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class XsdZheKouZongJiaModel {
    private StoredCardBean stored_card;

    public StoredCardBean getStored_card() {
        return stored_card;
    }

    public static class StoredCardBean {
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
