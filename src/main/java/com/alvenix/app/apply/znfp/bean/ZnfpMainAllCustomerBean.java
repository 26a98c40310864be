/*
 * The outer class has no fields; all data sits in the static nested DataBean, which holds five int
 * counters and a list of ListBean rows. Callers reach it as ZnfpMainAllCustomerBean.DataBean,
 * since no instance of the outer class carries one.
 */
package com.alvenix.app.apply.znfp.bean;

import java.util.List;

public class ZnfpMainAllCustomerBean {

    public static class DataBean {
        /**
         * The counters are ints, so absent values read as 0 rather than null.
         */
        private int daifenpei;
        private int quabnbu;
        private int type1;
        private int type2;
        private int type3;
        private List<ListBean> list;

        public int getDaifenpei() {
            return daifenpei;
        }

        public int getQuabnbu() {
            return quabnbu;
        }

        public int getType1() {
            return type1;
        }

        public int getType2() {
            return type2;
        }

        public int getType3() {
            return type3;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each row mixes int fields (state, uid and utype) with string fields; uid is an int here,
         * while ids in the other beans are strings.
         */
        public static class ListBean {
            private int state;
            private int uid;
            private int utype;
            private String join_code;
            private String uname;
            private String mdname;
            private String jis_name;
            private String grade;
            /**
             * A plain string; nothing here checks or loads it.
             */
            private String headimgurl;

            public int getState() {
                return state;
            }

            public int getUid() {
                return uid;
            }

            public int getUtype() {
                return utype;
            }

            public String getJoin_code() {
                return join_code;
            }

            public String getUname() {
                return uname;
            }

            public String getMdname() {
                return mdname;
            }

            public String getJis_name() {
                return jis_name;
            }

            public String getGrade() {
                return grade;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }
        }
    }
}
