package com.lorneno.liveonepick.view.city;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lorneno.liveonepick.entity.CustomCityData;

import java.util.List;

/**
 * Region picker: a dialog with one wheel over the config's CustomCityData list (the province
 * wheel, the one wheel type PRO shows); the confirm button reports the selected item to the
 * listener.
 */
public class CustomCityPicker {

    private Context context;
    private CustomConfig config;
    private OnCustomCityPickerItemClickListener listener;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * setCustomConfig() must be called first, because config is read without a null check.
     */
    public void showCityPicker() {
        List<CustomCityData> list = config.getCityData();
        // An empty or null list shows one blank row, and confirming it selects nothing.
        int size = list == null ? 0 : list.size();
        // NumberPicker needs at least one value, and the displayed values must cover min..max. A
        // non-empty list overwrites the blank at index 0.
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = list.get(i).getName();
        }
        NumberPicker picker = new NumberPicker(context);
        // Blocks the text field inside the wheel, so a tap does not open the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(config.isProvinceCyclic());

        new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        // The listener is read when confirm is tapped. The wheel value is the list
                        // index because names follow list order, and city and district are always
                        // null.
                        listener.onSelected(size == 0 ? null : list.get(picker.getValue()), null, null);
                    }
                })
                .show();
    }
}
