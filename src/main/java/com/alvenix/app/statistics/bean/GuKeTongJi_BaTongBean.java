/*
 * Holds a total, a card type, an int type and a list of ListBean rows with id, name, num, key and
 * val strings. The nested Views class is a plain holder grouping one View with two TextViews.
 */
package com.alvenix.app.statistics.bean;

import android.view.View;
import android.widget.TextView;
import java.util.List;

public class GuKeTongJi_BaTongBean {
    private String total_num;
    private String card_type;
    private int type;
    private List<ListBean> list;

    public String getTotal_num() {
        return total_num;
    }

    public String getCard_type() {
        return card_type;
    }

    public int getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String num;
        private String key;
        private String val;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * Its fields are public and can be reassigned. It keeps references to the views, so it stays
     * tied to their layout while held.
     */
    public static class Views {
        public View view;
        public TextView tv;
        public TextView title;

        public Views(View view, TextView tv, TextView title) {
            this.view = view;
            this.tv = tv;
            this.title = title;
        }
    }
}
