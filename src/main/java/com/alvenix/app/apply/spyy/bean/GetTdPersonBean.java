/*
 * Holds two lists of people: entries with only an id, and entries with id, name, head_img and
 * frame_name. Only getters exist, so both lists are null until outside code fills them.
 */
package com.alvenix.app.apply.spyy.bean;

import java.util.List;

public class GetTdPersonBean {
    private List<DuplicatePersonBean> duplicatePerson;
    private List<ApprovalPersonBean> approvalPerson;

    public List<DuplicatePersonBean> getDuplicatePerson() {
        return duplicatePerson;
    }

    public List<ApprovalPersonBean> getApprovalPerson() {
        return approvalPerson;
    }

    public static class DuplicatePersonBean {
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * Has the same fields as ClearCardCBean.ApprovalPersonBean but is a distinct type, so values
     * cannot pass between the two without copying.
     */
    public static class ApprovalPersonBean {
        private String head_img;
        private String id;
        private String name;
        private String frame_name;

        public String getHead_img() {
            return head_img;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFrame_name() {
            return frame_name;
        }
    }
}
