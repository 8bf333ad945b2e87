package com.lorneno.liveonepick.view.city;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lorneno.liveonepick.entity.CustomCityData;

import java.util.List;

/**
 * Region picker: a dialog with up to three wheels (province, city, district, as the config's
 * wheel type says) over the config's CustomCityData tree. Turning a wheel refills the ones to its
 * right; the confirm button reports the current selection to the listener.
 */
public class CustomCityPicker {

    private Context context;
    private CustomConfig config;
    private OnCustomCityPickerItemClickListener listener;

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        CustomConfig.WheelType type = config.getWheelType();
        boolean showCity = type != CustomConfig.WheelType.PRO;
        boolean showDistrict = type == CustomConfig.WheelType.PRO_CITY_DIS;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = addPicker(layout);
        cityPicker = addPicker(layout);
        districtPicker = addPicker(layout);
        cityPicker.setVisibility(showCity ? LinearLayout.VISIBLE : LinearLayout.GONE);
        districtPicker.setVisibility(showDistrict ? LinearLayout.VISIBLE : LinearLayout.GONE);

        fill(provincePicker, config.getCityData());
        provincePicker.setWrapSelectorWheel(config.isProvinceCyclic());
        fillCities();
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts());

        new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        CustomCityData province = selected(provincePicker, config.getCityData());
                        CustomCityData city = showCity ? selected(cityPicker, cities()) : null;
                        CustomCityData district = showDistrict ? selected(districtPicker, districts()) : null;
                        listener.onSelected(province, city, district);
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks the text field inside the wheel, so a tap does not open the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private List<CustomCityData> cities() {
        CustomCityData province = selected(provincePicker, config.getCityData());
        return province == null ? null : province.getList();
    }

    private List<CustomCityData> districts() {
        CustomCityData city = selected(cityPicker, cities());
        return city == null ? null : city.getList();
    }

    private void fillCities() {
        fill(cityPicker, cities());
        fillDistricts();
    }

    private void fillDistricts() {
        fill(districtPicker, districts());
        districtPicker.setWrapSelectorWheel(config.isDistrictCyclic());
    }

    /**
     * Shows the names of list on the wheel and selects the first; an empty or null list shows one
     * blank row.
     */
    private static void fill(NumberPicker picker, List<CustomCityData> list) {
        int size = list == null ? 0 : list.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = list.get(i).getName();
        }
        // The old names are dropped first, since they may be fewer than the new maximum.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private static CustomCityData selected(NumberPicker picker, List<CustomCityData> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(picker.getValue());
    }
}
