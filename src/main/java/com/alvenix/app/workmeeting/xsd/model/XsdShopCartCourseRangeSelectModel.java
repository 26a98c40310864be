/*
 * A class with no fields or methods, so instances carry no state.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class XsdShopCartCourseRangeSelectModel {
}
