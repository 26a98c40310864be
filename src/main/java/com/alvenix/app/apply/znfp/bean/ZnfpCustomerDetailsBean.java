/*
 * Holds the response for the pending-transfer technician screen: a first record about a member and
 * that member's technician, a count, and jis_list of technicians. The field names mirror the keys
 * in the sample response in the comments. Getters and setters are plain field access with no
 * checks or defaults beyond Java's zero and null. ZnfpCustomerDetailsAdapter binds the JisListBean
 * entries, one per row.
 */
package com.alvenix.app.apply.znfp.bean;

import java.util.List;

/*
* 智能分配 待流转转的技师展示的
* */
public class ZnfpCustomerDetailsBean {


    /**
     * first : {"join_code":"","user_img":"","user_id":"","user_name":"","mdname":"","store_code":"","ddcs":"","ddpc":0,"xfje":"0","xfxm":0,"hkdj":0,"account_id":"","jis":"","jis_cql":"","jis_hkdj":"","jis_xsyj":"","jis_xhxm":"","jis_ddpc":"","jis_img":"","jis_name":"","jis_max":"","jis_min":""}
     * count : 0
     * jis_list : []
     */

    private FirstBean first;
    /**
     * Is 0 when never set; nothing here ties it to the size of jis_list.
     */
    private int count;
    /**
     * Stays null until set; the sample response carries an empty array here.
     */
    private List<JisListBean> jis_list;

    public FirstBean getFirst() {
        return first;
    }

    public void setFirst(FirstBean first) {
        this.first = first;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<JisListBean> getJis_list() {
        return jis_list;
    }

    public void setJis_list(List<JisListBean> jis_list) {
        this.jis_list = jis_list;
    }

    /**
     * Combines member fields (id, name, image, store, visit and spending figures) with the same
     * technician fields as JisListBean, so one record describes both the member and a technician.
     */
    public static class FirstBean {
        /**
         * join_code :
         * user_img :
         * user_id :
         * user_name :
         * mdname :
         * store_code :
         * ddcs :
         * ddpc : 0
         * xfje : 0
         * xfxm : 0
         * hkdj : 0
         * account_id :
         * jis :
         * jis_cql :
         * jis_hkdj :
         * jis_xsyj :
         * jis_xhxm :
         * jis_ddpc :
         * jis_img :
         * jis_name :
         * jis_max :
         * jis_min :
         *
         */
        private String join_code;
        private String user_img;
        /**
         * An int, unlike the other identifiers here, which are Strings; it is 0 when unset.
         */
        private int user_id;
        private String user_name;
        private String mdname;
        private String store_code;
        private String ddcs;
        /**
         * ddpc, xfxm and hkdj are doubles, so a whole number such as 3 becomes 3.0 when
         * concatenated into text.
         */
        private double ddpc;
        /**
         * xfje stays a String, matching the quoted "0" in the sample rather than the numeric
         * fields beside it.
         */
        private String xfje;
        private double xfxm;
        private double hkdj;
        private String account_id;
        private String jis;
        private String jis_cql;
        private String jis_hkdj;
        private String jis_xsyj;
        private String jis_xhxm;
        private String jis_ddpc;
        private String jis_img;
        private String jis_name;
        /**
         * jis_max and jis_min are Strings here, but jis_min is an int in the pending-allocation
         * ListBean, so values moved between the two need conversion.
         */
        private String jis_max;
        private String jis_min;

        public String getJoin_code() {
            return join_code;
        }

        public void setJoin_code(String join_code) {
            this.join_code = join_code;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMdname() {
            return mdname;
        }

        public void setMdname(String mdname) {
            this.mdname = mdname;
        }

        public String getStore_code() {
            return store_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public String getDdcs() {
            return ddcs;
        }

        public void setDdcs(String ddcs) {
            this.ddcs = ddcs;
        }

        public double getDdpc() {
            return ddpc;
        }

        public void setDdpc(double ddpc) {
            this.ddpc = ddpc;
        }

        public String getXfje() {
            return xfje;
        }

        public void setXfje(String xfje) {
            this.xfje = xfje;
        }

        public double getXfxm() {
            return xfxm;
        }

        public void setXfxm(double xfxm) {
            this.xfxm = xfxm;
        }

        public double getHkdj() {
            return hkdj;
        }

        public void setHkdj(double hkdj) {
            this.hkdj = hkdj;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getJis() {
            return jis;
        }

        public void setJis(String jis) {
            this.jis = jis;
        }

        public String getJis_cql() {
            return jis_cql;
        }

        public void setJis_cql(String jis_cql) {
            this.jis_cql = jis_cql;
        }

        public String getJis_hkdj() {
            return jis_hkdj;
        }

        public void setJis_hkdj(String jis_hkdj) {
            this.jis_hkdj = jis_hkdj;
        }

        public String getJis_xsyj() {
            return jis_xsyj;
        }

        public void setJis_xsyj(String jis_xsyj) {
            this.jis_xsyj = jis_xsyj;
        }

        public String getJis_xhxm() {
            return jis_xhxm;
        }

        public void setJis_xhxm(String jis_xhxm) {
            this.jis_xhxm = jis_xhxm;
        }

        public String getJis_ddpc() {
            return jis_ddpc;
        }

        public void setJis_ddpc(String jis_ddpc) {
            this.jis_ddpc = jis_ddpc;
        }

        public String getJis_img() {
            return jis_img;
        }

        public void setJis_img(String jis_img) {
            this.jis_img = jis_img;
        }

        public String getJis_name() {
            return jis_name;
        }

        public void setJis_name(String jis_name) {
            this.jis_name = jis_name;
        }

        public String getJis_max() {
            return jis_max;
        }

        public void setJis_max(String jis_max) {
            this.jis_max = jis_max;
        }

        public String getJis_min() {
            return jis_min;
        }

        public void setJis_min(String jis_min) {
            this.jis_min = jis_min;
        }
    }

    /**
     * One candidate technician with identity fields, display fields and the metrics that
     * ZnfpCustomerDetailsAdapter shows in its row.
     */
    public static class JisListBean {
        /**
         * account_id :
         * jis :
         * jis_cql :
         * jis_hkdj :
         * jis_xsyj :
         * jis_xhxm :
         * jis_ddpc :
         * jis_img :
         * jis_name :
         * jis_max :
         * jis_min :
         */

        private String account_id;
        /**
         * ZnfpCustomerDetailsAdapter reads neither account_id nor jis; it binds only the name,
         * image and metric fields.
         */
        private String jis;
        /**
         * The metrics are Strings, so the adapter adds the units 次, 元 or 个 when binding. A null
         * metric shows as null followed by the unit.
         */
        private String jis_cql;
        private String jis_hkdj;
        private String jis_xsyj;
        private String jis_xhxm;
        private String jis_ddpc;
        private String jis_img;
        private String jis_name;
        /**
         * Used as a pair: the adapter shows jis_min, then / and jis_max, so "8" and "15" read as
         * 8/15.
         */
        private String jis_max;
        private String jis_min;

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getJis() {
            return jis;
        }

        public void setJis(String jis) {
            this.jis = jis;
        }

        public String getJis_cql() {
            return jis_cql;
        }

        public void setJis_cql(String jis_cql) {
            this.jis_cql = jis_cql;
        }

        public String getJis_hkdj() {
            return jis_hkdj;
        }

        public void setJis_hkdj(String jis_hkdj) {
            this.jis_hkdj = jis_hkdj;
        }

        public String getJis_xsyj() {
            return jis_xsyj;
        }

        public void setJis_xsyj(String jis_xsyj) {
            this.jis_xsyj = jis_xsyj;
        }

        public String getJis_xhxm() {
            return jis_xhxm;
        }

        public void setJis_xhxm(String jis_xhxm) {
            this.jis_xhxm = jis_xhxm;
        }

        public String getJis_ddpc() {
            return jis_ddpc;
        }

        public void setJis_ddpc(String jis_ddpc) {
            this.jis_ddpc = jis_ddpc;
        }

        public String getJis_img() {
            return jis_img;
        }

        public void setJis_img(String jis_img) {
            this.jis_img = jis_img;
        }

        public String getJis_name() {
            return jis_name;
        }

        public void setJis_name(String jis_name) {
            this.jis_name = jis_name;
        }

        public String getJis_max() {
            return jis_max;
        }

        public void setJis_max(String jis_max) {
            this.jis_max = jis_max;
        }

        public String getJis_min() {
            return jis_min;
        }

        public void setJis_min(String jis_min) {
            this.jis_min = jis_min;
        }
    }
}
