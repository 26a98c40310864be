// Stand-in for AndroidPicker's City entity (cn.addapp.pickers), written for this app:
// a city with its counties, as read from the address JSON (keys areaName, counties).
package cn.addapp.pickers.entity;

import java.util.List;

public class City {
    private String areaName;
    private List<County> counties;

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
