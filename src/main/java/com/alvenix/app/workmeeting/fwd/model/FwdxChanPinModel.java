/*
 * Read-only list of goods records, each with id, goods_code, name and two prices, r_price and
 * vip_price, kept as Strings exactly as received.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.io.Serializable;
import java.util.List;

public class FwdxChanPinModel {
    private List<ListBean> list;

    /**
     * Returns null if no list was filled in; each price needs parsing before any arithmetic.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String goods_code;
        private String name;
        private String r_price;
        private String vip_price;

        public String getId() {
            return id;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public String getName() {
            return name;
        }

        public String getR_price() {
            return r_price;
        }

        public String getVip_price() {
            return vip_price;
        }
    }
}
