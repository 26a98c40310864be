/*
 * Read-only nested holders with no setters or constructors that fill them. DataBean carries a head
 * image, initiator and creation time plus a list of ApprovalPersonBean entries, each with a name,
 * head image, reason and integer type. The outer class itself has no members.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class ShowChangInfoBean {

    public static class DataBean {
        private String head_img;
        private String initiator;
        private String create_time;
        private List<ApprovalPersonBean> approvalPerson;

        public String getHead_img() {
            return head_img;
        }

        public String getInitiator() {
            return initiator;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns the field as it is, which stays null until something assigns it, since it has no
         * initializer.
         */
        public List<ApprovalPersonBean> getApprovalPerson() {
            return approvalPerson;
        }

        public static class ApprovalPersonBean {
            private String name;
            private String head_img;
            private String reason;
            private int type;

            public String getName() {
                return name;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getReason() {
                return reason;
            }

            public int getType() {
                return type;
            }
        }
    }
}
