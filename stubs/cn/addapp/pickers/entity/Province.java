// Stand-in for AndroidPicker's Province entity (cn.addapp.pickers), written for this app:
// a province with its cities, as read from the address JSON (keys areaName, cities).
package cn.addapp.pickers.entity;

import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities;

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
