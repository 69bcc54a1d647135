// Stand-in for citypicker's (com.example.citypicker) OnCityItemClickListener: the picked province, city and district, or a cancel.
package com.example.citypicker.Interface;

import com.example.citypicker.bean.CityBean;
import com.example.citypicker.bean.DistrictBean;
import com.example.citypicker.bean.ProvinceBean;

public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
