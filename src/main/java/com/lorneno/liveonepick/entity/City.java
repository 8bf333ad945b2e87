/*
 * Holds the region lookup reply, one type reused for three levels. Each ResultObjectBean has name
 * and code fields for province, city and district. A reader picks the pair by which lookup it
 * made: for example, after a city lookup cityName and cityCode hold values, while the four
 * province and district fields stay null.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper listing provinces, the cities of a province or the districts of a city.
 */
public class City extends BaseResponse {

    /**
     * Starts null and changes only through setResultObject.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One province, city or district; only the matching pair of fields is set.
     */
    public static class ResultObjectBean {

        /**
         * Codes are Strings, so leading zeros are kept. They pair with the Code fields of
         * AddressRes.ResultObjectBean when an address is filled in.
         */
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private String districtCode;
        private String districtName;

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

    }
}
