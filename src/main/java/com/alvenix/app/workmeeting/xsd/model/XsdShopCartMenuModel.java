/*
 * Holds a list of XsdMenuBean entries, each with a name, a type and a selected int. selected is
 * the only writable field, so callers can mark entries in place without rebuilding the list.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdShopCartMenuModel {
    private List<XsdMenuBean> list;

    public List<XsdMenuBean> getList() {
        return list;
    }

    public static class XsdMenuBean {
        private String name;
        private String type;
        /**
         * Accepts any int; the class does not limit it to particular values.
         */
        private int selected;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
