/*
 * A read-only wrapper around a list of group rows, each made of String fields with getters only.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class MainGroupBean {

    public static class DataBean {
        /**
         * Null until filled; the getter returns it directly.
         */
        private List<GroupListBean> group_list;

        public List<GroupListBean> getGroup_list() {
            return group_list;
        }

        /**
         * Holds three values, glgk, hdgk and yxgk, each with a matching _bfb field. Every one is a
         * String, so any numeric use needs parsing and null handling by the caller.
         */
        public static class GroupListBean {
            /**
             * fram_name_id, fram_id and inId are three separate String identifiers; nothing here
             * links them or checks them against each other.
             */
            private String fram_name_id;
            private String main_role;
            private String name;
            private String fram_id;
            private String inId;
            private String glgk;
            private String glgk_bfb;
            private String hdgk;
            private String hdgk_bfb;
            private String yxgk;
            private String yxgk_bfb;

            public String getFram_name_id() {
                return fram_name_id;
            }

            public String getMain_role() {
                return main_role;
            }

            public String getName() {
                return name;
            }

            public String getFram_id() {
                return fram_id;
            }

            public String getInId() {
                return inId;
            }

            public String getGlgk() {
                return glgk;
            }

            public String getGlgk_bfb() {
                return glgk_bfb;
            }

            public String getHdgk() {
                return hdgk;
            }

            public String getHdgk_bfb() {
                return hdgk_bfb;
            }

            public String getYxgk() {
                return yxgk;
            }

            public String getYxgk_bfb() {
                return yxgk_bfb;
            }
        }
    }
}
