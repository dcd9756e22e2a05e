package com.eldero.cx.activity.module.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of assets/province.json: a province with its cities, or a city with its districts.
 */
public class CityAddressBean implements Serializable, IPickerViewData {
    private String name;
    private List<CityAddressBean> cityList;
    private List<String> area;

    public String getName() {
        return name;
    }

    public List<CityAddressBean> getCityList() {
        return cityList;
    }

    public List<String> getArea() {
        return area;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
