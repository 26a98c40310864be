/*
 * Groups six lists of entries, each holding just a name and an is_have int. Only ProBean and
 * GoodsBean are Serializable and have setIs_have, so only those entries can be updated in place or
 * serialized on their own; the outer class and DataBean are not Serializable. Compared with
 * H5Bean, this set has a card_course list and no ticket list.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.List;

public class KaXiangPuJiBean {

    /**
     * All six lists are null until filled, and their getters return them as is.
     */
    public static class DataBean {
        private List<StoredCardBean> stored_card;
        private List<CardTimeBean> card_time;
        private List<CardNumBean> card_num;
        private List<CardCourseBean> card_course;
        private List<ProBean> pro;
        private List<GoodsBean> goods;

        public List<StoredCardBean> getStored_card() {
            return stored_card;
        }

        public List<CardTimeBean> getCard_time() {
            return card_time;
        }

        public List<CardNumBean> getCard_num() {
            return card_num;
        }

        public List<CardCourseBean> getCard_course() {
            return card_course;
        }

        public List<ProBean> getPro() {
            return pro;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * The four card types share the same two fields but remain distinct types, so their lists
         * cannot be mixed without conversion.
         */
        public static class StoredCardBean {
            private String name;
            private int is_have;

            public String getName() {
                return name;
            }

            public int getIs_have() {
                return is_have;
            }
        }

        public static class CardTimeBean {
            private String name;
            private int is_have;

            public String getName() {
                return name;
            }

            public int getIs_have() {
                return is_have;
            }
        }

        public static class CardNumBean {
            private String name;
            private int is_have;

            public String getName() {
                return name;
            }

            public int getIs_have() {
                return is_have;
            }
        }

        public static class CardCourseBean {
            private String name;
            private int is_have;

            public String getName() {
                return name;
            }

            public int getIs_have() {
                return is_have;
            }
        }

        public static class ProBean implements Serializable {
            private String name;
            private int is_have;

            public String getName() {
                return name;
            }

            public int getIs_have() {
                return is_have;
            }

            /**
             * Writes the value in place. Because getPro returns the live list, every holder of
             * this DataBean sees the change.
             */
            public void setIs_have(int is_have) {
                this.is_have = is_have;
            }
        }

        /**
         * Has the same shape and setter as ProBean.
         */
        public static class GoodsBean implements Serializable {
            private String name;
            private int is_have;

            public String getName() {
                return name;
            }

            public int getIs_have() {
                return is_have;
            }

            public void setIs_have(int is_have) {
                this.is_have = is_have;
            }
        }
    }
}
