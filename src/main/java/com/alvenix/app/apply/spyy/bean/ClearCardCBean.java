/*
 * Carries one record of string fields about a user, plus a list of DuplicatePersonBean entries and
 * a list of ApprovalPersonBean entries. The class only has getters and nothing in it assigns a
 * field, so every value, the lists included, stays null until outside code fills the private
 * fields.
 */
package com.alvenix.app.apply.spyy.bean;

import java.util.List;

public class ClearCardCBean {
    private String user_id;
    private String code;
    private String join_name;
    private String initiator;
    private String user_name;
    private String user_mobile;
    private String user_mdname;
    private String user_jis_name;
    /**
     * user_surplus, pre_surplus and user_freeze are kept as text, not numbers, so any arithmetic
     * on them needs parsing first and must handle null or non-numeric text.
     */
    private String user_surplus;
    private String pre_surplus;
    private String user_freeze;
    private String user_store_id;
    /**
     * May be null rather than empty when nothing filled it, so check it before iterating.
     */
    private List<DuplicatePersonBean> duplicatePerson;
    private List<ApprovalPersonBean> approvalPerson;

    public String getUser_id() {
        return user_id;
    }

    public String getCode() {
        return code;
    }

    public String getJoin_name() {
        return join_name;
    }

    public String getInitiator() {
        return initiator;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_mdname() {
        return user_mdname;
    }

    public String getUser_jis_name() {
        return user_jis_name;
    }

    public String getUser_surplus() {
        return user_surplus;
    }

    public String getPre_surplus() {
        return pre_surplus;
    }

    public String getUser_freeze() {
        return user_freeze;
    }

    public String getUser_store_id() {
        return user_store_id;
    }

    public List<DuplicatePersonBean> getDuplicatePerson() {
        return duplicatePerson;
    }

    public List<ApprovalPersonBean> getApprovalPerson() {
        return approvalPerson;
    }

    /**
     * Carries only an id, and is a separate type from GetTdPersonBean.DuplicatePersonBean and
     * LaunchFreezeBean.DuplicatePersonBean despite the shared name.
     */
    public static class DuplicatePersonBean {
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class ApprovalPersonBean {
        private String head_img;
        private String name;
        private String id;
        private String frame_name;

        public String getHead_img() {
            return head_img;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getFrame_name() {
            return frame_name;
        }
    }
}
