package com.lorneno.liveonepick.view.city;

import com.lorneno.liveonepick.entity.CustomCityData;

/**
 * Receives the picker's selection when it is confirmed. Columns that the wheel type hides are
 * passed as null, as is a column with nothing in it.
 */
public interface OnCustomCityPickerItemClickListener {

    /**
     * CustomCityPicker always passes null for city and district.
     */
    void onSelected(CustomCityData province, CustomCityData city, CustomCityData district);
}
