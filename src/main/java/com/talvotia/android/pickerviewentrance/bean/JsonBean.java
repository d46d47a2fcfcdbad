package com.talvotia.android.pickerviewentrance.bean;

import com.talvotia.android.wheelview.interfaces.IPickerViewData;
import java.util.List;

/** A province of the province/city/area JSON asset read by the pickers. */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city; // JSON key "city", as in the province assets

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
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
