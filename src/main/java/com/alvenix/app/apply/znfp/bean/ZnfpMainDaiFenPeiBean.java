/*
 * Holds the pending-allocation response: four integer type fields and a list of ListBean rows,
 * each pairing a member with a technician. ListBean also carries two UI flags, clicked and
 * isSelect, that no response key in the sample provides. ZnfpMainDaifenpeiAdapter reads them to
 * choose single or multi-select mode and the checkbox state, so the list changes only after they
 * are changed and the row is rebound.
 */
package com.alvenix.app.apply.znfp.bean;

import java.io.Serializable;
import java.util.List;

/*
* 智能分配的待分配
* */
public class ZnfpMainDaiFenPeiBean {

    /**
     * Plain ints defaulting to 0; nothing in this class interprets them.
     */
    private int type1;
    private int type2;
    private int type3;
    private int type4;


    /**
     * user_id :
     * mdname :
     * user_img :
     * uname :
     * jis :
     * jis_img :
     * jis_name :
     * jis_max :
     * jis_min :
     */

    private List<ListBean> list;

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getType3() {
        return type3;
    }

    public void setType3(int type3) {
        this.type3 = type3;
    }

    public int getType4() {
        return type4;
    }

    public void setType4(int type4) {
        this.type4 = type4;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so a row can be passed whole between components. Every field here is a String,
     * int or boolean, all of which serialize.
     */
    public static class ListBean implements Serializable {
        /**
         * 0 selects single-allocation mode in the adapter and 1 selects multi-select mode.
         * Starting at 0 means freshly built rows show the active allocate button.
         */
        private int clicked = 0;
        private String user_img;
        //会员名字
        private String uname;
        //门店名字
        private String mdname;
        //技师头像
        private String jis_img;
        //技师名字
        private String jis_name;
        //技师最大管理会员数
        private String jis_max;
        //技师已管理会员数
        private int jis_min;
        //会员ID
        private int user_id;
        //技师ID
        private String jis;

        /**
         * Checkbox state for multi-select; it is false by default and copied onto the checkbox on
         * every bind.
         */
        private boolean isSelect;

        /**
         * Not read by the adapter; it is one of the three values ZnfpOneKeyBean carries.
         */
        private String join_code;

        //会所类型关键字
        private String hs_type;
        //会所类型信息
        private String hs_content;
        //技师类型信息
        private String jis_type_content;

        public String getJoin_code() {
            return join_code;
        }

        public void setJoin_code(String join_code) {
            this.join_code = join_code;
        }

        public String getHs_type() {
            return hs_type;
        }

        public void setHs_type(String hs_type) {
            this.hs_type = hs_type;
        }

        public String getHs_content() {
            return hs_content;
        }

        public void setHs_content(String hs_content) {
            this.hs_content = hs_content;
        }

        public String getJis_type_content() {
            return jis_type_content;
        }

        public void setJis_type_content(String jis_type_content) {
            this.jis_type_content = jis_type_content;
        }

        public int getClicked() {
            return clicked;
        }

        public boolean getSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setClicked(int clicked) {
            this.clicked = clicked;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getMdname() {
            return mdname;
        }

        public void setMdname(String mdname) {
            this.mdname = mdname;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getJis() {
            return jis;
        }

        public void setJis(String jis) {
            this.jis = jis;
        }

        public String getJis_img() {
            return jis_img;
        }

        public void setJis_img(String jis_img) {
            this.jis_img = jis_img;
        }

        public String getJis_name() {
            return jis_name;
        }

        public void setJis_name(String jis_name) {
            this.jis_name = jis_name;
        }

        public String getJis_max() {
            return jis_max;
        }

        public void setJis_max(String jis_max) {
            this.jis_max = jis_max;
        }

        /**
         * Returns an int, whereas the same key is a String in ZnfpCustomerDetailsBean.
         */
        public int getJis_min() {
            return jis_min;
        }

        public void setJis_min(int jis_min) {
            this.jis_min = jis_min;
        }
    }
}
