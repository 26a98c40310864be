/*
 * Holds the result of a login: account, token, password, id, name and a join_code list of
 * JoinCodeBean entries. Each entry carries its own fram_list of FramListBean rows and a list of
 * role strings. Only password can be changed after the object is filled; the rest are read through
 * getters. Any field not filled stays null for objects and lists or 0 for ints, so callers must
 * check join_code and fram_list for null before iterating.
 */
package com.alvenix.app.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class LoginBean {
    private String account;
    private String token;
    private String password;
    private String id;
    private String name;
    private List<JoinCodeBean> join_code;

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The only setter on the outer class, so password is the single top-level value a caller can
     * replace once the object exists.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<JoinCodeBean> getJoin_code() {
        return join_code;
    }

    /**
     * Implements Serializable, so one entry can go through Java serialization on its own. For that
     * to succeed on fram_list, its FramListBean elements must implement Serializable too, which
     * they do. The list objects themselves must also be serializable types.
     */
    public static class JoinCodeBean implements Serializable {
        private String code;
        private String name;
        private String fram_id_name;
        private String function_id;
        /**
         * An int here, while FrameLoadListItem.ListBean keeps a field of the same name as a
         * String, so values moving between the two need converting.
         */
        private int fram_id;
        private int framework_function_main_role;
        private int join_state;
        private int fram_id_is_observer;
        private int fram_id_level;
        private int fram_name_id;
        private List<FramListBean> fram_list;
        private List<String> framework_function_role;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getFram_id_name() {
            return fram_id_name;
        }

        public String getFunction_id() {
            return function_id;
        }

        public int getFram_id() {
            return fram_id;
        }

        public int getFramework_function_main_role() {
            return framework_function_main_role;
        }

        public int getJoin_state() {
            return join_state;
        }

        public int getFram_id_is_observer() {
            return fram_id_is_observer;
        }

        public int getFram_id_level() {
            return fram_id_level;
        }

        public int getFram_name_id() {
            return fram_name_id;
        }

        public List<FramListBean> getFram_list() {
            return fram_list;
        }

        public List<String> getFramework_function_role() {
            return framework_function_role;
        }

        /**
         * Unlike its parent, this row has setters for fram_name_id, level, name and id, so a row
         * can be built or edited in code; main_role stays read-only.
         */
        public static class FramListBean implements Serializable {
            private int fram_name_id;
            private int level;
            private String name;
            private String id;
            private String main_role;

            public int getFram_name_id() {
                return fram_name_id;
            }

            public void setFram_name_id(int fram_name_id) {
                this.fram_name_id = fram_name_id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMain_role() {
                return main_role;
            }
        }
    }
}
