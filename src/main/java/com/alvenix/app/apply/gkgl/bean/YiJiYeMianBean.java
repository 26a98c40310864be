/*
 * Plain data holder for a summary page: one DataBean with two groups of counters, a start and end
 * date, and a list of per-group rows. Unlike the other beans here it does not implement
 * Serializable, so it cannot be put into an Intent or Bundle as a Serializable extra. Values are
 * stored exactly as set, and nothing is computed or checked.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class YiJiYeMianBean {

    /**
     * Stays null until setData is called, so readers must check it before they reach any nested
     * value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner payload held by data; its fields are independent of each other and can be set in any
     * order.
     */
    public static class DataBean {

        /**
         * Both counter groups are created up front, so getShouhou and getShouqian return a zeroed
         * object rather than null unless a setter passes null.
         */
        private ShouhouBean shouhou =new ShouhouBean();
        private ShouqianBean shouqian = new ShouqianBean();;
        /**
         * Both dates are kept as unparsed strings; neither their format nor whether start comes
         * before end is enforced here.
         */
        private String start_date;
        private String end_date;
        /**
         * Unlike the counter groups, this list has no default and stays null until set, so
         * iterating over it needs a null check.
         */
        private List<GroupListBean> group_list;

        public ShouhouBean getShouhou() {
            return shouhou;
        }

        public void setShouhou(ShouhouBean shouhou) {
            this.shouhou = shouhou;
        }

        public ShouqianBean getShouqian() {
            return shouqian;
        }

        public void setShouqian(ShouqianBean shouqian) {
            this.shouqian = shouqian;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public List<GroupListBean> getGroup_list() {
            return group_list;
        }

        public void setGroup_list(List<GroupListBean> group_list) {
            this.group_list = group_list;
        }

        /**
         * Six int counters that read 0 when never set, plus one String that stays null when never
         * set.
         */
        public static class ShouhouBean {

            private int xm;
            private int ls;
            private int xz;
            private int xk;
            private int bz;
            private int td;
            private String by;

            public String getBy() {
                return by;
            }

            public void setBy(String by) {
                this.by = by;
            }

            public int getXm() {
                return xm;
            }

            public void setXm(int xm) {
                this.xm = xm;
            }

            public int getLs() {
                return ls;
            }

            public void setLs(int ls) {
                this.ls = ls;
            }

            public int getXz() {
                return xz;
            }

            public void setXz(int xz) {
                this.xz = xz;
            }

            public int getXk() {
                return xk;
            }

            public void setXk(int xk) {
                this.xk = xk;
            }

            public int getBz() {
                return bz;
            }

            public void setBz(int bz) {
                this.bz = bz;
            }

            public int getTd() {
                return td;
            }

            public void setTd(int td) {
                this.td = td;
            }
        }

        /**
         * Seven int counters that all read 0 when never set; it has a td field, as ShouhouBean
         * does, but the two objects hold separate values.
         */
        public static class ShouqianBean {

            private int sm;
            private int jh;
            private int sz;
            private int cj;
            private int jd;
            private int zh;
            private int td;

            public int getSm() {
                return sm;
            }

            public void setSm(int sm) {
                this.sm = sm;
            }

            public int getJh() {
                return jh;
            }

            public void setJh(int jh) {
                this.jh = jh;
            }

            public int getSz() {
                return sz;
            }

            public void setSz(int sz) {
                this.sz = sz;
            }

            public int getCj() {
                return cj;
            }

            public void setCj(int cj) {
                this.cj = cj;
            }

            public int getJd() {
                return jd;
            }

            public void setJd(int jd) {
                this.jd = jd;
            }

            public int getZh() {
                return zh;
            }

            public void setZh(int zh) {
                this.zh = zh;
            }

            public int getTd() {
                return td;
            }

            public void setTd(int td) {
                this.td = td;
            }
        }

        /**
         * One row of group_list: a name, an int fid, and three counts, each paired with an int
         * _bfb companion field; every int reads 0 when never set.
         */
        public static class GroupListBean {

            private String name;
            private int fid;
            private int glgk;
            /**
             * Each _bfb value is an int, so it has no fractional part; whatever scale the sender
             * uses passes through unchanged.
             */
            private int glgk_bfb;
            private int hdgk;
            private int hdgk_bfb;
            private int yxgk;
            private int yxgk_bfb;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public int getGlgk() {
                return glgk;
            }

            public void setGlgk(int glgk) {
                this.glgk = glgk;
            }

            public int getGlgk_bfb() {
                return glgk_bfb;
            }

            public void setGlgk_bfb(int glgk_bfb) {
                this.glgk_bfb = glgk_bfb;
            }

            public int getHdgk() {
                return hdgk;
            }

            public void setHdgk(int hdgk) {
                this.hdgk = hdgk;
            }

            public int getHdgk_bfb() {
                return hdgk_bfb;
            }

            public void setHdgk_bfb(int hdgk_bfb) {
                this.hdgk_bfb = hdgk_bfb;
            }

            public int getYxgk() {
                return yxgk;
            }

            public void setYxgk(int yxgk) {
                this.yxgk = yxgk;
            }

            public int getYxgk_bfb() {
                return yxgk_bfb;
            }

            public void setYxgk_bfb(int yxgk_bfb) {
                this.yxgk_bfb = yxgk_bfb;
            }
        }
    }
}
