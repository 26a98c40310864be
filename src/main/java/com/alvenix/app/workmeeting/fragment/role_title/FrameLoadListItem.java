/*
 * Holds a list of ListBean rows, each with fram_id, name, id and main_role as Strings. fram_id is
 * a String here, although LoginBean's JoinCodeBean keeps fram_id as an int.
 */
package com.alvenix.app.workmeeting.fragment.role_title;

import java.util.List;

public class FrameLoadListItem {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String fram_id;
        private String name;
        private String id;
        private String main_role;

        public String getFram_id() {
            return fram_id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getMain_role() {
            return main_role;
        }
    }
}
