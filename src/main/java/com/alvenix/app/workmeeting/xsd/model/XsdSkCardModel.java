/*
 * Holds a list of ListBean entries. Each entry has an int card_id, a name, a code, a money String
 * and a String user_card_id, all read through getters only.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdSkCardModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * card_id is an int while user_card_id is a String, so comparing or joining the two needs
         * a conversion.
         */
        private int card_id;
        private String name;
        private String code;
        private String money;
        private String user_card_id;

        public int getCard_id() {
            return card_id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getMoney() {
            return money;
        }

        public String getUser_card_id() {
            return user_card_id;
        }
    }
}
