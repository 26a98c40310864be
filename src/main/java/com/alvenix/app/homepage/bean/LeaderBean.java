/*
 * Holds the two label/amount pairs of one WorkTopAdapter card. yeji and yeji_money fill the left
 * side and leiji and leiji_money fill the right, while yeji also selects the icon.
 */
package com.alvenix.app.homepage.bean;

public class LeaderBean {

    private String yeji;
    private String leiji;
    private String yeji_money;
    private String leiji_money;

    /**
     * The arguments take both labels first and then both amounts, not label/amount pairs, so
     * callers must keep that order.
     */
    public LeaderBean(String yeji, String leiji, String yeji_money, String leiji_money) {
        this.yeji = yeji;
        this.leiji = leiji;
        this.yeji_money = yeji_money;
        this.leiji_money = leiji_money;
    }

    public String getYeji() {
        return yeji;
    }

    public void setYeji(String yeji) {
        this.yeji = yeji;
    }

    public String getLeiji() {
        return leiji;
    }

    public void setLeiji(String leiji) {
        this.leiji = leiji;
    }

    public String getYeji_money() {
        return yeji_money;
    }

    public void setYeji_money(String yeji_money) {
        this.yeji_money = yeji_money;
    }

    public String getLeiji_money() {
        return leiji_money;
    }

    public void setLeiji_money(String leiji_money) {
        this.leiji_money = leiji_money;
    }
}
