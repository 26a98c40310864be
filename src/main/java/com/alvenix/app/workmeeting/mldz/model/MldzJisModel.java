/*
 * Wraps a list of ListBean entries whose string fields are read-only. The int select field has
 * both a getter and a setter, so it is the one value Java code can change once the entries exist.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.util.List;

public class MldzJisModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String account;
        private String name;
        private String phone;
        private String skill_level;
        private String account_id;
        /**
         * Defaults to 0 until setSelect writes it.
         */
        private int select;

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSkill_level() {
            return skill_level;
        }

        public String getAccount_id() {
            return account_id;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
