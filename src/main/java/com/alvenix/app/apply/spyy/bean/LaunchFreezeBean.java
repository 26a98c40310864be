/*
 * Holds one record about a user, with two int counters and two lists of people. The outer fields
 * have only getters and stay null or 0 until outside code fills them. ApprovalPersonBean adds
 * setters, a public checked flag and a public frame_name, and it is Serializable, so its entries
 * can be built, edited and put in an Intent or Bundle on their own.
 */
package com.alvenix.app.apply.spyy.bean;

import java.io.Serializable;
import java.util.List;

public class LaunchFreezeBean {
    private String code;
    private String join_name;
    private String initiator;
    private String user_name;
    private String user_mobile;
    private String user_mdname;
    private String user_jis_name;
    private String user_surplus;
    private String user_id;
    /**
     * These are plain ints, so a missing value reads as 0, not null, and cannot be told apart from
     * a real zero.
     */
    private int user_serNum;
    private int user_awardNum;
    private List<DuplicatePersonBean> duplicatePerson;
    private List<ApprovalPersonBean> approvalPerson;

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

    public String getUser_id() {
        return user_id;
    }

    public int getUser_serNum() {
        return user_serNum;
    }

    public int getUser_awardNum() {
        return user_awardNum;
    }

    public List<DuplicatePersonBean> getDuplicatePerson() {
        return duplicatePerson;
    }

    public List<ApprovalPersonBean> getApprovalPerson() {
        return approvalPerson;
    }

    /**
     * Unlike the approval entries, this type is not Serializable and has no setters.
     */
    public static class DuplicatePersonBean {
        private String head_img;
        private String name;
        private String id;

        public String getHead_img() {
            return head_img;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class ApprovalPersonBean implements Serializable {
        /**
         * Public and mutable, and false by default; as a non-transient field its value is carried
         * along when an entry is serialized.
         */
        public boolean checked;
        public String frame_name;
        private String name;
        private String head_img;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
