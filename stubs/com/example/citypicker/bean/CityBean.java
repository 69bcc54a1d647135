// Stand-in for citypicker's (com.example.citypicker) CityBean: a region the JDCityPicker offers, by name.
package com.example.citypicker.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
