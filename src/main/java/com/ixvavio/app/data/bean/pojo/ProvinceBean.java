/*
 * Builds a province, city and area tree for a picker: each province holds its cities, and each
 * city holds a list of area names.
 */
package com.ixvavio.app.data.bean.pojo;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ProvinceBean implements IPickerViewData {

    private String name;
    /**
     * The field is named city, but its accessors are getCityList and setCityList.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    /**
     * Supplies the province name as the picker text, null if it was never set.
     */
    @Override
    public String getPickerViewText() {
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

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
