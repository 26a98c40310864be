/*
 * Holds a two-level list: each ListBean has a name and a pro_list of ProListBean rows, read
 * through getters only. Only ProListBean implements Serializable, so a single row can be
 * serialized but a whole ListBean cannot.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.io.Serializable;
import java.util.List;

public class FwdChuFangModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private List<ProListBean> pro_list;

        public String getName() {
            return name;
        }

        public List<ProListBean> getPro_list() {
            return pro_list;
        }

        public static class ProListBean implements Serializable {
            private String id;
            private String price;
            /**
             * num and num1 are separate ints, both reading 0 when unfilled, while price stays a
             * String.
             */
            private int num;
            private int num1;
            private int shichang;
            /**
             * Here the fields are pro_name and pro_code, whereas FwdChanPinModel.ListBean uses
             * name and goods_code.
             */
            private String pro_name;
            private String pro_code;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }

            public int getNum1() {
                return num1;
            }

            public int getShichang() {
                return shichang;
            }

            public String getPro_name() {
                return pro_name;
            }

            public String getPro_code() {
                return pro_code;
            }
        }
    }
}
