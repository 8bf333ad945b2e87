package com.lorneno.liveonepick.view.city;

import com.lorneno.liveonepick.entity.CustomCityData;

import java.util.List;

/**
 * Settings of a CustomCityPicker, made with CustomConfig.Builder. The picker's NumberPicker wheel
 * has a fixed look, so only the title, the data and the province wheel's cycling are kept.
 */
public class CustomConfig {

    /**
     * Which columns the picker shows: PRO is the province column only.
     */
    public enum WheelType {
        /**
         * The only value. CustomCityPicker never reads the wheel type.
         */
        PRO
    }

    private String title;
    private List<CustomCityData> cityData;
    private boolean provinceCyclic;

    /**
     * Fields are copied at build(), so later builder calls do not change a built config. The list
     * is the same object, not a copy.
     */
    private CustomConfig(Builder builder) {
        title = builder.title;
        cityData = builder.cityData;
        provinceCyclic = builder.provinceCyclic;
    }

    public String getTitle() {
        return title;
    }

    public List<CustomCityData> getCityData() {
        return cityData;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    /**
     * Unset values stay null, or false for provinceCyclic.
     */
    public static class Builder {
        private String title;
        private List<CustomCityData> cityData;
        private boolean provinceCyclic;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setCityData(List<CustomCityData> cityData) {
            this.cityData = cityData;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        // The settings below have no use on the one NumberPicker wheel.

        public Builder visibleItemsCount(int visibleItemsCount) {
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            return this;
        }

        public Builder setCustomItemLayout(int customItemLayout) {
            return this;
        }

        public Builder setCustomItemTextViewId(int customItemTextViewId) {
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        /**
         * Nothing is checked here. A config with no data still builds, and the picker then shows
         * one blank row.
         */
        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
