/*
 * Read-only list of ticket records: id, name, code, mark and start and end times as Strings. Each
 * also has an int select flag, the only value the caller can change.
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.io.Serializable;
import java.util.List;

public class XfwsShopTicketModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String code;
        private String mark;
        private String start_time;
        private String end_time;
        /**
         * Defaults to 0 when absent. setSelect changes it on the same object the list holds, so
         * anyone reading that list sees the new value.
         */
        private int select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getMark() {
            return mark;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
