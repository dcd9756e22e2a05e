package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class CityAddressBean implements Serializable {
    private List<CityAddressBean> cityList;
    private String pickerViewText;

    public List<CityAddressBean> getCityList() {
        return cityList;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }
}
