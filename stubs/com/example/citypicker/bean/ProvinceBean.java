// Stand-in for citypicker's (com.example.citypicker) ProvinceBean: a region the JDCityPicker offers, by name.
package com.example.citypicker.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
