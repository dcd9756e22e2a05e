package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class CityAddressBean implements Serializable {
    private List<CityAddressBean> cityList;
    private String pickerViewText;
    private List<String> area;
    private String name;

    public List<CityAddressBean> getCityList() {
        return cityList;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }

    public List<String> getArea() {
        return area;
    }

    public String getName() {
        return name;
    }
}
