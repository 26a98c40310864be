/*
 * Declares only a nested DListBean row of six read-only Strings, fram_name_id and fram_id
 * included. The outer class holds no fields, and FwdMainUserListModel has its own, different
 * DListBean.
 */
package com.alvenix.app.workmeeting.fwd.model;


public class FwdMainListModel {

    public static class DListBean {
        private String name;
        private String sum;
        private String price;
        private String fram_name_id;
        private String fram_id;
        private String inId;

        public String getName() {
            return name;
        }

        public String getSum() {
            return sum;
        }

        public String getPrice() {
            return price;
        }

        public String getFram_name_id() {
            return fram_name_id;
        }

        public String getFram_id() {
            return fram_id;
        }

        public String getInId() {
            return inId;
        }
    }
}
