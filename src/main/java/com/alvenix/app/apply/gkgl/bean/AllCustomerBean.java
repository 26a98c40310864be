/*
 * Holds a list of rows in nested types whose private fields have getters only. With no setters and
 * no constructors that take values, the rows can only be filled by something that writes private
 * fields reflectively. The outer class has no members of its own and only groups DataBean.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class AllCustomerBean {

    public static class DataBean {
        /**
         * Null until filled. getList returns this same list, so changes made through it alter the
         * bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Int fields read 0 when never written, so a missing value and a real zero look the
             * same.
             */
            private int uid;
            private int bfb;
            private String store_code;
            private String uname;
            private String headimgurl;
            private String grade_name;
            private String mdname;
            private String jis_name;
            private String tdname;
            private String tdtype;

            public int getUid() {
                return uid;
            }

            public int getBfb() {
                return bfb;
            }

            public String getStore_code() {
                return store_code;
            }

            public String getUname() {
                return uname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public String getMdname() {
                return mdname;
            }

            public String getJis_name() {
                return jis_name;
            }

            public String getTdname() {
                return tdname;
            }

            public String getTdtype() {
                return tdtype;
            }
        }
    }
}
