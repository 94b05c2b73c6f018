/* Stand-in for AndroidPicker (com.github.gzuliyujiang): a province of the region tree, shown by its name. */
package com.github.gzuliyujiang.wheelpicker.entity;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class ProvinceEntity implements TextProvider {
    private String code;
    private String name;
    private List<CityEntity> cityList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String provideText() {
        return name == null ? "" : name;
    }
}
