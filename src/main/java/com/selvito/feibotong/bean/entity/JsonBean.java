package com.selvito.feibotong.bean.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json, parsed with Gson:
 * [{"name":"省","city":[{"name":"市","area":["区", ...]}, ...]}, ...]
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * The field names name, city and area must match the JSON keys for Gson to fill them.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The text the options picker shows for this province.
     */
    @Override
    public String getPickerViewText() {
        // The province name is the text the picker shows.
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
