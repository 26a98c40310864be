/*
 * Read-only holder for three lists of card records, one list per card kind. Each record has a
 * name, its own code field, kind-specific amount or count fields and two nested lists of items;
 * each item has a code, a name, a price as text and an int shichang. No level has a constructor or
 * setter, so fields can only be filled by reflection or deserialization. Any getter returns null
 * for a list that was never filled and 0 for an unset int. The nested bean classes match each
 * other field for field but are separate types, so a ProListBeanX cannot be passed where a
 * ProListBeanXX is expected.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested bean implements Serializable but this outer holder does not, so single beans can go
 * through Java object serialization while the whole holder cannot.
 */
public class FwdTiKaModel {
    private List<CardNumBean> card_num;
    private List<CardTimeBean> card_time;
    private List<StoredCardBean> stored_card;

    public List<CardNumBean> getCard_num() {
        return card_num;
    }

    public List<CardTimeBean> getCard_time() {
        return card_time;
    }

    public List<StoredCardBean> getStored_card() {
        return stored_card;
    }

    /**
     * Count-based card: num is an int that reads 0 when absent, while either item list may be null
     * and needs a check before iteration.
     */
    public static class CardNumBean implements Serializable {
        private String id;
        private String name;
        private String card_num_code;
        private int num;
        private List<ProListBeanX> pro_list;
        private List<GoodsListBeanX> goods_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCard_num_code() {
            return card_num_code;
        }

        public int getNum() {
            return num;
        }

        public List<ProListBeanX> getPro_list() {
            return pro_list;
        }

        public List<GoodsListBeanX> getGoods_list() {
            return goods_list;
        }

        /**
         * Item keyed by pro_code inside a count card. price stays a String, and the caller must
         * parse it before any arithmetic; a numeric parse of null or non-numeric text throws.
         */
        public static class ProListBeanX implements Serializable {
            private String pro_code;
            private String name;
            private String price;
            private int shichang;

            public String getPro_code() {
                return pro_code;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getShichang() {
                return shichang;
            }
        }

        /**
         * Goods counterpart of ProListBeanX, keyed by goods_code instead of pro_code, with the
         * same other three fields.
         */
        public static class GoodsListBeanX implements Serializable {
            private String goods_code;
            private String name;
            private String price;
            private int shichang;

            public String getGoods_code() {
                return goods_code;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getShichang() {
                return shichang;
            }
        }
    }

    /**
     * Card record whose price and end_time are both kept as Strings exactly as received; no date
     * or number parsing happens here.
     */
    public static class CardTimeBean implements Serializable {
        private String id;
        private String name;
        private String card_time_code;
        private String price;
        private String end_time;
        private List<ProListBeanXX> pro_list;
        private List<GoodsListBeanXX> goods_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCard_time_code() {
            return card_time_code;
        }

        public String getPrice() {
            return price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<ProListBeanXX> getPro_list() {
            return pro_list;
        }

        public List<GoodsListBeanXX> getGoods_list() {
            return goods_list;
        }

        /**
         * Same shape as ProListBeanX but a distinct type, so code handling both card kinds needs
         * separate handling or a copy between them.
         */
        public static class ProListBeanXX implements Serializable {
            private String pro_code;
            private String name;
            private String price;
            private int shichang;

            public String getPro_code() {
                return pro_code;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getShichang() {
                return shichang;
            }
        }

        /**
         * Goods item for this card kind, again a separate type from the other two goods beans
         * despite identical fields.
         */
        public static class GoodsListBeanXX implements Serializable {
            private String goods_code;
            private String name;
            private String price;
            private int shichang;

            public String getGoods_code() {
                return goods_code;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getShichang() {
                return shichang;
            }
        }
    }

    /**
     * Card record carrying money as a String. Its code field is named stored_code rather than
     * card_num_code or card_time_code, so no single getter name reads the code across all three
     * kinds.
     */
    public static class StoredCardBean implements Serializable {
        private String id;
        private String name;
        private String stored_code;
        private String money;
        private List<ProListBean> pro_list;
        private List<GoodsListBean> goods_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStored_code() {
            return stored_code;
        }

        public String getMoney() {
            return money;
        }

        public List<ProListBean> getPro_list() {
            return pro_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Item keyed by pro_code for this card kind; getShichang returns 0 when the value was
         * absent.
         */
        public static class ProListBean implements Serializable {
            private String pro_code;
            private String name;
            private String price;
            private int shichang;

            public String getPro_code() {
                return pro_code;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getShichang() {
                return shichang;
            }
        }

        /**
         * Goods item keyed by goods_code for this card kind, following the same String price rule
         * as the other item beans.
         */
        public static class GoodsListBean implements Serializable {
            private String goods_code;
            private String name;
            private String price;
            private int shichang;

            public String getGoods_code() {
                return goods_code;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getShichang() {
                return shichang;
            }
        }
    }
}
