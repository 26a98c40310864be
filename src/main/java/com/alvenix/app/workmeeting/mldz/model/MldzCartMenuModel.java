/*
 * Menu entry for a card. id, name, code and cardType are fixed at construction, and selected can
 * be changed. Any of three MldzShopCardModel beans can be attached afterwards through setters.
 */
package com.alvenix.app.workmeeting.mldz.model;


public class MldzCartMenuModel {
    private String id;
    private String name;
    private int selected;
    private String code;
    private String cardType;
    private MldzShopCardModel.StoredCardBean storedCardBean;
    private MldzShopCardModel.CardTimeBean cardTimeBean;
    private MldzShopCardModel.CardNumBean cardNumBean;

    /**
     * None of the three bean fields is set here, and each stays null until its setter runs.
     * Nothing in this class ties cardType to which bean is present, so readers must null-check the
     * bean they use.
     */
    public MldzCartMenuModel(String id, String name, int selected, String code, String cardType) {
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.code = code;
        this.cardType = cardType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * int flag kept as given; setSelected changes it in place on the shared entry.
     */
    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getCardType() {
        return cardType;
    }

    public MldzShopCardModel.StoredCardBean getStoredCardBean() {
        return storedCardBean;
    }

    public void setStoredCardBean(MldzShopCardModel.StoredCardBean storedCardBean) {
        this.storedCardBean = storedCardBean;
    }

    public MldzShopCardModel.CardTimeBean getCardTimeBean() {
        return cardTimeBean;
    }

    public void setCardTimeBean(MldzShopCardModel.CardTimeBean cardTimeBean) {
        this.cardTimeBean = cardTimeBean;
    }

    public MldzShopCardModel.CardNumBean getCardNumBean() {
        return cardNumBean;
    }

    public void setCardNumBean(MldzShopCardModel.CardNumBean cardNumBean) {
        this.cardNumBean = cardNumBean;
    }
}
