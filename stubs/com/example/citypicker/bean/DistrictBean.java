// Stand-in for citypicker's (com.example.citypicker) DistrictBean: a region the JDCityPicker offers, by name.
package com.example.citypicker.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
