/*
 * The outer class has no members. Its nested ProListBean offers only setters for name, price (a
 * String), num and type, so nothing in these classes reads the values back.
 */
package com.alvenix.app.workmeeting.fwd.model;


public class FwdXiangQingCartSendModel {

    public static class ProListBean {
        private String name;
        private String price;
        private int num;
        private String type;

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
