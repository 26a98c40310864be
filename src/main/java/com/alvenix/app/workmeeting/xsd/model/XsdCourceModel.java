/*
 * Holds daixuan and guding as Object lists, so elements need casting before use.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdCourceModel {
    private List<Object> daixuan;
    private List<Object> guding;

    public List<Object> getDaixuan() {
        return daixuan;
    }

    public List<Object> getGuding() {
        return guding;
    }
}
