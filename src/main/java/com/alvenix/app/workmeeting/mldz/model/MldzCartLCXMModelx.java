/*
 * Wraps one list bean from MldzNewLCXMModel together with a use count, a card type and a show
 * flag. Entries compare and hash only by the wrapped bean's id, so collections treat two wrappers
 * around the same id as one entry.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.io.Serializable;

public class MldzCartLCXMModelx implements Serializable {
    private int useNum = 0;
    private int isShow = 1;
    private String cardType = "pro";
    private MldzNewLCXMModel.ListBean mldzLCXMModel;

    /**
     * cardType keeps "pro" and isShow keeps 1, because this constructor sets only the count and
     * the bean.
     */
    public MldzCartLCXMModelx(int useNum, MldzNewLCXMModel.ListBean mldzLCXMModel) {
        this.useNum = useNum;
        this.mldzLCXMModel = mldzLCXMModel;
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

    public MldzNewLCXMModel.ListBean getMldzLCXMModel() {
        return mldzLCXMModel;
    }

    public void setMldzLCXMModel(MldzNewLCXMModel.ListBean mldzLCXMModel) {
        this.mldzLCXMModel = mldzLCXMModel;
    }

    @Override
    public boolean equals(Object value) {
        // The argument is cast to this type, and the two wrapped beans' ids are compared with ==.
        // No other field affects equality.
        if (((MldzCartLCXMModelx) value).getMldzLCXMModel().getId() == getMldzLCXMModel().getId()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only getId is hashed, matching equals.
        return mldzLCXMModel == null ? 0 : String.valueOf(mldzLCXMModel.getId()).hashCode();
    }
}
