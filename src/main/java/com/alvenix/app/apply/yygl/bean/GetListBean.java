/*
 * Holds a ptype string and a list of entries, each carrying counts, ids and an int state plus its
 * own list of ProBean rows. The data forms a three-level tree of GetListBean, ListBean and
 * ProBean, and every level is read-only here, so the lists are null until outside code fills them.
 */
package com.alvenix.app.apply.yygl.bean;

import java.util.List;

public class GetListBean {
    /**
     * Here ptype is a String, whereas WaitForMeBean.ListBean keeps ptype as an int.
     */
    private String ptype;
    private List<ListBean> list;

    public String getPtype() {
        return ptype;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String count;
        private String num;
        private String pro_num;
        private String fram_id;
        private String fram_name_id;
        private String inId;
        private int state;
        /**
         * A nested list for each entry; it may be null, so guard it before iterating.
         */
        private List<ProBean> pro;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getNum() {
            return num;
        }

        public String getPro_num() {
            return pro_num;
        }

        public String getFram_id() {
            return fram_id;
        }

        public String getFram_name_id() {
            return fram_name_id;
        }

        public String getInId() {
            return inId;
        }

        public int getState() {
            return state;
        }

        public List<ProBean> getPro() {
            return pro;
        }

        public static class ProBean {
            private String user_id;
            private String user_name;
            private String pro_name;
            /**
             * day is a string, not a number or a date.
             */
            private String day;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getPro_name() {
                return pro_name;
            }

            public String getDay() {
                return day;
            }
        }
    }
}
