package com.alvenix.app.apply.spyy.bean;

/**
 * Approvals copied to me: the same list as WaitForMeBean, with the unread count.
 */
public class SendMeCopyBean extends WaitForMeBean {
    private String noReadNum;

    public String getNoReadNum() {
        return noReadNum;
    }
}
