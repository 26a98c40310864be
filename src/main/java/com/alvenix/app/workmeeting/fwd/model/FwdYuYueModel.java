/*
 * Read-only holder for two lists: flat entries in appo_pro, and named groups in appo_pres. The
 * pro_list entries in each group carry the same eight fields as the flat entries. There are no
 * setters or constructors, so fields are filled by reflection or deserialization, and each getter
 * yields null or 0 when a value was absent.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.io.Serializable;
import java.util.List;

public class FwdYuYueModel {
    private List<AppoProBean> appo_pro;
    private List<AppoPresBean> appo_pres;

    public List<AppoProBean> getAppo_pro() {
        return appo_pro;
    }

    public List<AppoPresBean> getAppo_pres() {
        return appo_pres;
    }

    /**
     * Flat entry. price and appo_time are Strings left unparsed here, while num and shichang are
     * ints that read 0 when missing.
     */
    public static class AppoProBean implements Serializable {
        private String id;
        private String pro_name;
        private String price;
        private int num;
        private String jis_name;
        private String appo_time;
        private int shichang;
        private String pro_code;

        public String getId() {
            return id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public String getJis_name() {
            return jis_name;
        }

        public String getAppo_time() {
            return appo_time;
        }

        public int getShichang() {
            return shichang;
        }

        public String getPro_code() {
            return pro_code;
        }
    }

    /**
     * Group entry. Unlike its nested ProListBean it does not implement Serializable, so a whole
     * group cannot go through Java object serialization.
     */
    public static class AppoPresBean {
        private String name;
        private List<ProListBean> pro_list;

        public String getName() {
            return name;
        }

        public List<ProListBean> getPro_list() {
            return pro_list;
        }

        /**
         * Has the same eight fields as AppoProBean but is a separate type, so turning a grouped
         * entry into a flat one needs a field-by-field copy.
         */
        public static class ProListBean implements Serializable {
            private String id;
            private String pro_name;
            private String price;
            private int num;
            private String jis_name;
            private String appo_time;
            private int shichang;
            private String pro_code;

            public String getId() {
                return id;
            }

            public String getPro_name() {
                return pro_name;
            }

            public String getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }

            public String getJis_name() {
                return jis_name;
            }

            public String getAppo_time() {
                return appo_time;
            }

            public int getShichang() {
                return shichang;
            }

            public String getPro_code() {
                return pro_code;
            }
        }
    }
}
