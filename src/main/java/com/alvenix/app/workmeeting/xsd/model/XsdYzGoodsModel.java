package com.alvenix.app.workmeeting.xsd.model;

/**
 * Goods offered for an exchange: the same list shape as XsdYzProModel.
 */
public class XsdYzGoodsModel extends XsdYzProModel {
}
