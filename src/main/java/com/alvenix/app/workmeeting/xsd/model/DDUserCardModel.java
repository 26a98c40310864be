/*
 * Holds a list of StoredCardBean entries, each pairing a name and a stored_code string with two
 * int flags, selected and isUse. The outer object creates no list of its own, so getStored_card
 * returns null until setStored_card is called.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class DDUserCardModel {

    private List<StoredCardBean> stored_card;

    public List<StoredCardBean> getStored_card() {
        return stored_card;
    }

    public void setStored_card(List<StoredCardBean> stored_card) {
        this.stored_card = stored_card;
    }

    public static class StoredCardBean {
        private String name;
        private String stored_code;
        /**
         * Both flags start at 0 on a new entry, and the setters accept any int with no range
         * check.
         */
        private int selected = 0;
        private int isUse = 0;


        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public String getStored_code() {
            return stored_code;
        }

        public void setStored_code(String stored_code) {
            this.stored_code = stored_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
