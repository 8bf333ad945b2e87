/*
 * Holds the server's address-list reply. BaseResponse supplies the status fields, and resultObject
 * carries one ResultObjectBean per saved address. The beans are plain getters and setters with no
 * checks, so a field that is never set stays null, or false for defaultFlag.
 */
package com.lorneno.liveonepick.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper listing the user's shipping addresses.
 */
public class AddressRes extends BaseResponse {

    /**
     * Starts null and changes only through setResultObject; nothing here replaces a missing list
     * with an empty one.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One shipping address.
     */
    public static class ResultObjectBean implements Serializable {

        /**
         * Every field is a String or a boolean, so default Java serialization covers the whole
         * bean with no extra work.
         */
        private String id;
        private String realName;
        private String phone;
        /**
         * Each region level is kept twice, as a display name and as a code, matching the name and
         * code pairs that City.ResultObjectBean returns for provinces, cities and districts.
         */
        private String province;
        private String provinceCode;
        private String city;
        private String cityCode;
        private String district;
        private String districtCode;
        private String detailedAddress;
        private String postCode;
        /**
         * A primitive boolean, so it reads false when never set. Nothing in this class keeps the
         * flag unique across the list.
         */
        private boolean defaultFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public boolean isDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(boolean defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

    }
}
