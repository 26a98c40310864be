/*
 * Read-only list of items, each with an id, a name, a String price, an int num, an int shichang
 * and a pro_code. With no setters or constructor, values arrive only by reflection or
 * deserialization.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.io.Serializable;
import java.util.List;

public class FwdXiangMuModel {
    private List<ListBean> list;

    /**
     * Returns null when the list was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String price;
        private int num;
        private int shichang;
        private String pro_code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getShichang() {
            return shichang;
        }

        public String getPro_code() {
            return pro_code;
        }
    }
}
