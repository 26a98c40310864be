/*
 * Holds a list of ListBean items. Each item implements Serializable so it can be passed on alone,
 * while the outer model does not.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.io.Serializable;
import java.util.List;

public class FwdChanPinModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String name;
        /**
         * price is a String but s_num and shichang are ints, so price needs parsing before any
         * arithmetic with them.
         */
        private String price;
        private int s_num;
        private int shichang;
        private String goods_code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getS_num() {
            return s_num;
        }

        public int getShichang() {
            return shichang;
        }

        public String getGoods_code() {
            return goods_code;
        }
    }
}
