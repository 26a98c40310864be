/*
 * Wraps a list of ListBean entries, each with an int id, an int num, a ly_type string and one
 * nested InfoBean holding name, code, an int shichang and a price string. ListBean and InfoBean
 * implement Serializable, so an entry can be serialized together with its InfoBean. The outer
 * model does not implement it.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.io.Serializable;
import java.util.List;

public class MldzNewLCXMModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private int num;
        private String ly_type;
        private InfoBean info;

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getLy_type() {
            return ly_type;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {
            private String name;
            private String code;
            private int shichang;
            /**
             * Price is kept as text, unlike the int shichang next to it.
             */
            private String price;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public int getShichang() {
                return shichang;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
