/*
 * Declares an empty class whose only member is the implicit no-argument constructor.
 */
package com.alvenix.app.apply.yygl.bean;

public class YuYueProjectBean {
}
