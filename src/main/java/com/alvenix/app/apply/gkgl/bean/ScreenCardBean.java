/*
 * The outer class only groups DataBean, which is a single record rather than a list. It has
 * read-only id, name, code and type fields and a mutable selected int.
 */
package com.alvenix.app.apply.gkgl.bean;

public class ScreenCardBean {

    public static class DataBean {
        private String id;
        private String name;
        private String code;
        private String type;
        /**
         * Starts at 0 and is changed in place through setSelected.
         */
        private int selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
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
