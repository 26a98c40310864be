/*
 * Declares only an empty nested TopBean type, with no fields or methods.
 */
package com.alvenix.app.homepage.bean;

public class WorkmeetingTopBean {

    public static class TopBean {
    }
}
