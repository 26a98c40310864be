/*
 * Declares a nested ListBean row of three read-only strings (user_img, user_name, user_tel); the
 * outer class itself holds no fields.
 */
package com.alvenix.app.homepage.bean;

public class WorkmeetingTopBean2 {

    public static class ListBean {
        private String user_img;
        private String user_name;
        private String user_tel;

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_tel() {
            return user_tel;
        }
    }
}
