/*
 * Read-only list of named groups. Each group holds a goods_list and a pro_list whose entries carry
 * a code, a name, a String price and an int num. FwdXTiKaModel keeps one of these groups as its
 * selected item.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.io.Serializable;
import java.util.List;

public class FwdxTiYanModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Either nested list can be null when that part of a group was absent, so callers must check
     * each list separately.
     */
    public static class ListBean implements Serializable {
        private String name;
        private List<GoodsListBean> goods_list;
        private List<ProListBean> pro_list;

        public String getName() {
            return name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<ProListBean> getPro_list() {
            return pro_list;
        }

        /**
         * Goods entry keyed by goods_code; num reads 0 when missing.
         */
        public static class GoodsListBean implements Serializable {
            private String price;
            private String goods_code;
            private String name;
            private int num;

            public String getPrice() {
                return price;
            }

            public String getGoods_code() {
                return goods_code;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }

        /**
         * Entry keyed by pro_code, with the same fields and defaults as GoodsListBean.
         */
        public static class ProListBean implements Serializable {
            private String price;
            private String pro_code;
            private String name;
            private int num;

            public String getPrice() {
                return price;
            }

            public String getPro_code() {
                return pro_code;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
