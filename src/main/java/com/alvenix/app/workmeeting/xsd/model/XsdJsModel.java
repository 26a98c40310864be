/*
 * Carries a code plus two lists: ListBean entries and ApprovalPersonBean entries. Outside code
 * reads all three through getters. ListBean has setters for id, name, head_img, frame_name and
 * selected, so callers can edit or mark entries in place. ApprovalPersonBean has getters only.
 * Only ListBean implements Serializable, so a single entry can be serialized while the outer model
 * and ApprovalPersonBean cannot.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.io.Serializable;
import java.util.List;

/**
 * The class never assigns list, code or approvalPerson, so each getter returns null until those
 * fields are filled by means outside these methods.
 */
public class XsdJsModel {
    private List<ListBean> list;
    private String code;
    private List<ApprovalPersonBean> approvalPerson;

    /**
     * Returns the stored list reference itself, so edits made through it change this model's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getCode() {
        return code;
    }

    public List<ApprovalPersonBean> getApprovalPerson() {
        return approvalPerson;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String head_img;
        private String frame_name;
        private String account;
        private String phone;
        private String store_name;
        /**
         * Stored as a plain int with no limit on values; setSelected accepts any number.
         */
        private int selected;
        /**
         * Public with no accessor, so it is read and written directly on the instance.
         */
        public String code;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getFrame_name() {
            return frame_name;
        }

        public void setFrame_name(String frame_name) {
            this.frame_name = frame_name;
        }

        public String getAccount() {
            return account;
        }

        public String getPhone() {
            return phone;
        }

        public String getStore_name() {
            return store_name;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    /**
     * Has no setters, so callers cannot change an entry's fields through its methods.
     */
    public static class ApprovalPersonBean {
        private int id;
        private String name;
        private String head_img;
        private String frame_name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getFrame_name() {
            return frame_name;
        }
    }
}
