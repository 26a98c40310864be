/*
 * Models categories (ListBean), each owning a list of content entries (ContentListBean). Besides
 * the stored values, both levels carry extra flags (nameLongPress, longPress, delect, isEdit,
 * is_new, is_Del) that callers toggle through setters or public fields. The outer class and
 * DataBean add no state apart from the list.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.ArrayList;
import java.util.List;

public class GuKeBiaoQianBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String id;
            private int is_sys;
            /**
             * is_new and is_Del are public and have no accessors, so callers read and write them
             * directly. Both start at 0.
             */
            public int is_new;
            public int is_Del;
            /**
             * Starts as an empty ArrayList, so getContent_list is non-null for a bean built with
             * new, and callers can add entries straight into it.
             */
            private List<ContentListBean> content_list = new ArrayList<>();
            /**
             * A plain flag with a getter and setter that starts false. Nothing in this class links
             * it to the other fields.
             */
            private boolean nameLongPress;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public int getIs_sys() {
                return is_sys;
            }

            public void setIs_sys(int is_sys) {
                this.is_sys = is_sys;
            }

            public List<ContentListBean> getContent_list() {
                return content_list;
            }

            public boolean getNameLongPress() {
                return nameLongPress;
            }

            public void setNameLongPress(boolean nameLongPress) {
                this.nameLongPress = nameLongPress;
            }

            /**
             * Its only constructor takes content, so for entries made in code content_id starts
             * null, both private ints start at 0 and all booleans start false.
             */
            public static class ContentListBean {
                private String content;
                private String content_id;
                private int is_select;
                private int content_is_sys;
                public int is_new;
                /**
                 * isEdit is public and has no accessors, unlike longPress and delect, which go
                 * through getters and setters.
                 */
                public boolean isEdit;
                private boolean longPress;
                private boolean delect;

                public ContentListBean(String content) {
                    this.content = content;
                }

                public String getContent() {
                    return content;
                }

                public String getContent_id() {
                    return content_id;
                }

                public int getIs_select() {
                    return is_select;
                }

                public void setIs_select(int is_select) {
                    this.is_select = is_select;
                }

                public int getContent_is_sys() {
                    return content_is_sys;
                }

                public void setContent_is_sys(int content_is_sys) {
                    this.content_is_sys = content_is_sys;
                }

                public boolean getLongPress() {
                    return longPress;
                }

                public void setLongPress(boolean longPress) {
                    this.longPress = longPress;
                }

                public boolean getDelect() {
                    return delect;
                }

                public void setDelect(boolean delect) {
                    this.delect = delect;
                }
            }
        }
    }
}
