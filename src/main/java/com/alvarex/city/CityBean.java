/*
 * One node of the province, city and district tree, holding a name, an id and a list of child
 * nodes one level down. Nothing here creates that list, so it stays null unless setCityBeans is
 * called.
 */
package com.alvarex.city;

import java.util.ArrayList;

/**
 * 省/市/区 一级，cityBeans 为下一级
 */
public class CityBean {
    private int id;
    private String name;
    private ArrayList<CityBean> cityBeans;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityBean> getCityBeans() {
        return cityBeans;
    }

    public void setCityBeans(ArrayList<CityBean> cityBeans) {
        this.cityBeans = cityBeans;
    }
}
