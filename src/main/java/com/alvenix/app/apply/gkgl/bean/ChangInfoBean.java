/*
 * Carries a code plus a list of approval person entries. Each entry is read-only except its
 * selected value, which setSelected changes in place, so every holder of the same list sees the
 * change.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class ChangInfoBean {
    private String code;
    private List<ApprovalPersonBean> approvalPerson;

    public String getCode() {
        return code;
    }

    public List<ApprovalPersonBean> getApprovalPerson() {
        return approvalPerson;
    }

    public static class ApprovalPersonBean {
        private int id;
        /**
         * This is an int rather than a boolean, so the code that sets and checks it decides which
         * values count as selected. It starts at 0.
         */
        private int selected;
        private String name;
        private String frame_name;
        private String head_img;

        public int getId() {
            return id;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public String getFrame_name() {
            return frame_name;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
