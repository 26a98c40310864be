package com.alvenix.app.apply.spyy.bean;

/**
 * Approvals I launched: the same list as WaitForMeBean.
 */
public class LaunchBean extends WaitForMeBean {
}
