// Stand-in for AndroidPicker's County entity (cn.addapp.pickers), written for this app:
// a county, as read from the address JSON (key areaName).
package cn.addapp.pickers.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
