/*
 * Assembles a nested record with token, join_code and user_id at the top, followed by four
 * sections: info, label, approval and bill. Every class here has setters only and no getters, so
 * values go in through setters and can be read back only by reflection, as a serializer does. Each
 * section, list and field stays null (or 0 for ints) until its setter runs, so a caller can leave
 * out whole sections. Setters store objects and lists by reference, so later edits to them show up
 * in this record.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class SendResultbean {
    /**
     * token, join_code and user_id are plain Strings set separately; nothing here checks that any
     * of them is present.
     */
    private String token;
    private String join_code;
    private String user_id;
    /**
     * Each section is its own nested type. An unset section stays null, and no default object is
     * created for it.
     */
    private InfoBean info;
    private LabelBean label;
    private ApprovalBean approval;
    private BillBean bill;

    /**
     * Replaces the stored value on every call, so the last call wins.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setLabel(LabelBean label) {
        this.label = label;
    }

    public void setApproval(ApprovalBean approval) {
        this.approval = approval;
    }

    public void setBill(BillBean bill) {
        this.bill = bill;
    }

    /**
     * Mirrors the 16 fields of JiBenXinXi_LocalBack.InfoBean that have no 1 suffix, with setters
     * only. Filling it from a local record is therefore a field-by-field copy in which the five
     * 1-suffixed fields have no place.
     */
    public static class InfoBean {
        private String name;
        private String mobile;
        private String wx;
        private String birthday;
        /**
         * imp and grade are Strings here, while JiBenXinXi_WSZL keeps imp as an int, so a value
         * taken from that record must be turned into text first.
         */
        private String imp;
        private String grade;
        private String area_name;
        private String address;
        private String company;
        private String post;
        private String store_code;
        private String jis;
        private String dao;
        /**
         * The time fields are plain Strings, so this class imposes no format on them.
         */
        private String jd_time;
        private String last_fw_time;
        private String last_shop_time;

        /**
         * Stores the value as given, including null or empty, with no validation.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setImp(String imp) {
            this.imp = imp;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public void setJis(String jis) {
            this.jis = jis;
        }

        public void setDao(String dao) {
            this.dao = dao;
        }

        public void setJd_time(String jd_time) {
            this.jd_time = jd_time;
        }

        public void setLast_fw_time(String last_fw_time) {
            this.last_fw_time = last_fw_time;
        }

        public void setLast_shop_time(String last_shop_time) {
            this.last_shop_time = last_shop_time;
        }
    }

    /**
     * Splits label changes into five parts: del, select and unselect hold lists of id Strings,
     * while category_add and content_add hold new entries as objects.
     */
    public static class LabelBean {
        /**
         * del, select and unselect are single objects that wrap lists, whereas category_add and
         * content_add are lists directly.
         */
        private DelBean del;
        private SelectBean select;
        private UnselectBean unselect;
        private List<CategoryAddBean> category_add;
        private List<ContentAddBean> content_add;

        public void setDel(DelBean del) {
            this.del = del;
        }

        public void setSelect(SelectBean select) {
            this.select = select;
        }

        public void setUnselect(UnselectBean unselect) {
            this.unselect = unselect;
        }

        public void setCategory_add(List<CategoryAddBean> category_add) {
            this.category_add = category_add;
        }

        public void setContent_add(List<ContentAddBean> content_add) {
            this.content_add = content_add;
        }

        /**
         * Carries two id lists, content_id and id, side by side. Nothing here requires them to
         * have the same length or any link between their entries.
         */
        public static class DelBean {
            /**
             * Ids are Strings here, matching the String id and content_id of GuKeBiaoQianBean
             * entries, so they can be passed along without conversion.
             */
            private List<String> content_id;
            private List<String> id;

            public void setContent_id(List<String> content_id) {
                this.content_id = content_id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }
        }

        /**
         * SelectBean and UnselectBean have the same single field but are separate types, so the
         * two lists stay apart under their own names.
         */
        public static class SelectBean {
            private List<String> content_id;

            public void setContent_id(List<String> content_id) {
                this.content_id = content_id;
            }
        }

        public static class UnselectBean {
            private List<String> content_id;

            public void setContent_id(List<String> content_id) {
                this.content_id = content_id;
            }
        }

        /**
         * A new category made of its name plus the list of ContentBean entries created with it.
         */
        public static class CategoryAddBean {
            private String name;
            private List<ContentBean> content;

            public void setName(String name) {
                this.name = name;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * Unlike ContentAddBean, it has no user_label_id; it is tied to a category only by
             * sitting in that category's content list.
             */
            public static class ContentBean {
                private String content;
                /**
                 * is_select is a String here, while GuKeBiaoQianBean.ContentListBean keeps
                 * is_select as an int, so a value taken from there must be turned into text.
                 */
                private String is_select;

                public void setContent(String content) {
                    this.content = content;
                }

                public void setIs_select(String is_select) {
                    this.is_select = is_select;
                }
            }
        }

        /**
         * A content entry outside any new category, tied to a label only by the String
         * user_label_id.
         */
        public static class ContentAddBean {
            private String content;
            private String is_select;
            private String user_label_id;

            public void setContent(String content) {
                this.content = content;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public void setUser_label_id(String user_label_id) {
                this.user_label_id = user_label_id;
            }
        }
    }

    /**
     * code, join_code and fram_id are Strings, while account_id and approvalPerson are ints that
     * read 0 until set.
     */
    public static class ApprovalBean {
        private String code;
        private String join_code;
        private String fram_id;
        private int account_id;
        /**
         * Holds a single int, while ChangInfoBean offers a list of approval person entries with
         * int ids and selected values; only one value fits here.
         */
        private int approvalPerson;

        public void setCode(String code) {
            this.code = code;
        }

        public void setJoin_code(String join_code) {
            this.join_code = join_code;
        }

        public void setFram_id(String fram_id) {
            this.fram_id = fram_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public void setApprovalPerson(int approvalPerson) {
            this.approvalPerson = approvalPerson;
        }
    }

    /**
     * Carries the same six list kinds as H5Bean, using write-only counterparts of its record
     * types. A list left unset stays null rather than empty.
     */
    public static class BillBean {
        private List<StoredCardBean> stored_card;
        private List<CardTimeBean> card_time;
        private List<CardNumBean> card_num;
        private List<ProBean> pro;
        private List<GoodsBean> goods;
        private List<TicketBean> ticket;

        /**
         * Keeps the caller's list itself, so items added to that list later still show up here.
         */
        public void setStored_card(List<StoredCardBean> stored_card) {
            this.stored_card = stored_card;
        }

        public void setCard_time(List<CardTimeBean> card_time) {
            this.card_time = card_time;
        }

        public void setCard_num(List<CardNumBean> card_num) {
            this.card_num = card_num;
        }

        public void setPro(List<ProBean> pro) {
            this.pro = pro;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setTicket(List<TicketBean> ticket) {
            this.ticket = ticket;
        }

        /**
         * Has the same five fields as H5Bean.StoredCardBean, set one at a time.
         */
        public static class StoredCardBean {
            private String money;
            private String denomination;
            private String code;
            private String pay_time;
            private String store_code;

            public void setMoney(String money) {
                this.money = money;
            }

            public void setDenomination(String denomination) {
                this.denomination = denomination;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setStore_code(String store_code) {
                this.store_code = store_code;
            }
        }

        /**
         * The only bill record type with end_time.
         */
        public static class CardTimeBean {
            private String join_code;
            private String amount;
            private String code;
            private String pay_time;
            private String end_time;
            private String store_code;

            public void setJoin_code(String join_code) {
                this.join_code = join_code;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setStore_code(String store_code) {
                this.store_code = store_code;
            }
        }

        /**
         * Has the same seven fields as ProBean below. Both keep num and sheng_num as separate
         * Strings with no check between them.
         */
        public static class CardNumBean {
            private String join_code;
            private String amount;
            private String code;
            private String pay_time;
            private String num;
            private String sheng_num;
            private String store_code;

            public void setJoin_code(String join_code) {
                this.join_code = join_code;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setSheng_num(String sheng_num) {
                this.sheng_num = sheng_num;
            }

            public void setStore_code(String store_code) {
                this.store_code = store_code;
            }
        }

        /**
         * Has the same fields as CardNumBean; the separate type keeps the pro list's element type
         * apart from card_num.
         */
        public static class ProBean {
            private String join_code;
            private String amount;
            private String code;
            private String pay_time;
            private String num;
            private String sheng_num;
            private String store_code;

            public void setJoin_code(String join_code) {
                this.join_code = join_code;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setSheng_num(String sheng_num) {
                this.sheng_num = sheng_num;
            }

            public void setStore_code(String store_code) {
                this.store_code = store_code;
            }
        }

        public static class GoodsBean {
            private String join_code;
            private String amount;
            private String code;
            private String pay_time;
            private String num;
            private String sheng_num;
            private String store_code;
            /**
             * amount_a is the one field beyond CardNumBean's seven. H5Bean.GoodsBean has amount_p
             * in its place, and no field name here matches it.
             */
            private String amount_a;

            public void setJoin_code(String join_code) {
                this.join_code = join_code;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setSheng_num(String sheng_num) {
                this.sheng_num = sheng_num;
            }

            public void setStore_code(String store_code) {
                this.store_code = store_code;
            }

            public void setAmount_a(String amount_a) {
                this.amount_a = amount_a;
            }
        }

        /**
         * Has money but no amount, num or sheng_num.
         */
        public static class TicketBean {
            private String join_code;
            private String code;
            private String pay_time;
            private String money;
            private String store_code;

            public void setJoin_code(String join_code) {
                this.join_code = join_code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setStore_code(String store_code) {
                this.store_code = store_code;
            }
        }
    }
}
