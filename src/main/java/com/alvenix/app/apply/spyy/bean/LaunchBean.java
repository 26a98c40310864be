package com.alvenix.app.apply.spyy.bean;

import java.util.List;

public class LaunchBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int ptype;
        private String head_img;
        private String state;
        private String create_time;
        private String code;
        private String ordernum;
        private DataBean data;

        public int getPtype() {
            return ptype;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getState() {
            return state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCode() {
            return code;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String initiator;
            private String uname;
            private String mdname;
            private String cause;
            private String outStore;
            private String inStore;
            private String chmdtype;
            private String actual;
            private String utel;
            private String type;
            private String price;
            private String price_s;
            private String difference;

            public String getInitiator() {
                return initiator;
            }

            public String getUname() {
                return uname;
            }

            public String getMdname() {
                return mdname;
            }

            public String getCause() {
                return cause;
            }

            public String getOutStore() {
                return outStore;
            }

            public String getInStore() {
                return inStore;
            }

            public String getChmdtype() {
                return chmdtype;
            }

            public String getActual() {
                return actual;
            }

            public String getUtel() {
                return utel;
            }

            public String getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice_s() {
                return price_s;
            }

            public String getDifference() {
                return difference;
            }
        }
    }
}
