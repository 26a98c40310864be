/*
 * Holds one cart line, as a name, code, counts, a price and type strings, plus optional card beans
 * that are attached later through setters. The constructor fills the plain fields and normalises
 * the price text. equals matches an entry against an Integer code, so lists of these entries can
 * be searched by numeric code. Every other accessor reads or writes one field with no checks.
 */
package com.alvenix.app.workmeeting.mldz.model;

import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.io.Serializable;

public class MldzCartLCXMModel implements Serializable {
    /**
     * The three nested bean references (cardNumBean, numRange, storedCardBean) are not set by the
     * constructor, so they stay null until their setters are called.
     */
    private MldzShopCardModel.CardNumBean cardNumBean;
    private int useNum = 0;
    /**
     * isShow is the only scalar field the constructor leaves alone, so every new entry starts at
     * 1.
     */
    private int isShow = 1;
    /**
     * The constructor always overwrites cardType and the "" defaults below, so these initial
     * values never survive construction.
     */
    private String cardType = "pro";
    private MldzShopCardModel.CardNumBean.InfoBean.RangeBean numRange;
    private String name = "";
    private String code = "";
    private int allNum = 0;
    private int shichang = 0;
    private String ly_type = "";
    private String listType = "";
    private String price = "";
    private String right = "";
    private MldzShopCardModel.StoredCardBean storedCardBean;

    public MldzCartLCXMModel(int useNum,
                             String cardType,
                             String name,
                             String code,
                             int allNum,
                             int shichang,
                             String ly_type,
                             String listType,
                             String price,
                             String right
    ) {
        this.useNum = useNum;
        this.cardType = cardType;
        this.name = name;
        this.code = code;
        this.allNum = allNum;
        this.shichang = shichang;
        this.ly_type = ly_type;
        this.listType = listType;
        // The price text goes through BigDecimalHelperUtil.double4strdef0 with 2 as its second
        // argument, and the string form of the result is stored. getPrice can therefore differ
        // from the text passed in, while setPrice stores its argument without this step.
        this.price = "" + BigDecimalHelperUtil.double4strdef0(price, 2);
        this.right = right;
    }

    public MldzShopCardModel.CardNumBean.InfoBean.RangeBean getNumRange() {
        return numRange;
    }

    public void setNumRange(MldzShopCardModel.CardNumBean.InfoBean.RangeBean numRange) {
        this.numRange = numRange;
    }

    public MldzShopCardModel.StoredCardBean getStoredCardBean() {
        return storedCardBean;
    }

    public void setStoredCardBean(MldzShopCardModel.StoredCardBean storedCardBean) {
        this.storedCardBean = storedCardBean;
    }

    public MldzShopCardModel.CardNumBean getCardNumBean() {
        return cardNumBean;
    }

    public void setCardNumBean(MldzShopCardModel.CardNumBean cardNumBean) {
        this.cardNumBean = cardNumBean;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public int getShichang() {
        return shichang;
    }

    public void setShichang(int shichang) {
        this.shichang = shichang;
    }

    public String getLy_type() {
        return ly_type;
    }

    public void setLy_type(String ly_type) {
        this.ly_type = ly_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    // Compares against an Integer code, so list lookups can be done by code
    @Override
    public boolean equals(Object value) {
        // The same entry always matches; any other non-Integer (or null) never does. An Integer
        // matches when its decimal text equals code exactly, so 42 matches "42" but not "042" or
        // "42.0". No other field takes part.
        if (value == this) {
            return true;
        }
        if (!(value instanceof Integer)) {
            return false;
        }
        if (("" + ((Integer) value).intValue()).equals(getCode())) {
            return true;
        }
        return false;
    }
}
