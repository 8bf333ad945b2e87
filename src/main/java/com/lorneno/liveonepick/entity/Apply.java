/*
 * Response carrying one resultObject made of text and int fields, read and written through plain
 * getters and setters. No accessor validates or converts its value.
 */
package com.lorneno.liveonepick.entity;

public class Apply extends BaseResponse {

    /**
     * Null until set, so callers must check it before reading nested fields.
     */
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {

        /**
         * Kept as a String, like starInfoId, so it is compared as text, never as a number.
         */
        private String fanClubPositionInfoId;
        /**
         * A primitive int, so it reads 0 rather than null when never set. A missing value can't be
         * told apart from an explicit 0.
         */
        private int identityType;
        private String fanClubName;
        private String manageName;
        private String comment;
        /**
         * Stored as text, so any formatting and leading zeros are kept exactly as given.
         */
        private String mobile;
        /**
         * Like identityType, this is a raw int whose unset value is 0. This class has no mapping
         * from the number to named states.
         */
        private int status;
        private String starInfoId;
        private String wx;
        private String qq;
        private String idCardRegion;
        /**
         * Kept as a String, so leading zeros and any non-digit characters survive unchanged.
         */
        private String idCardNumber;
        /**
         * This field and idCardBackPicUrl hold picture addresses as plain strings. Nothing here
         * checks their format or whether they point anywhere.
         */
        private String idCardPositivePicUrl;
        private String idCardBackPicUrl;
        /**
         * A plain string like the picture fields; it is never parsed into a URL object here.
         */
        private String mainPageUrl;

        private String wb;

        public String getWb() {
            return wb;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }

        /**
         * Returns the stored int as is, with 0 meaning it was never set.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIdentityType() {
            return identityType;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        public String getFanClubName() {
            return fanClubName;
        }

        public void setFanClubName(String fanClubName) {
            this.fanClubName = fanClubName;
        }

        public String getManageName() {
            return manageName;
        }

        public void setManageName(String manageName) {
            this.manageName = manageName;
        }

        public String getFanClubPositionInfoId() {
            return fanClubPositionInfoId;
        }

        public void setFanClubPositionInfoId(String fanClubPositionInfoId) {
            this.fanClubPositionInfoId = fanClubPositionInfoId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStarInfoId() {
            return starInfoId;
        }

        public void setStarInfoId(String starInfoId) {
            this.starInfoId = starInfoId;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getMainPageUrl() {
            return mainPageUrl;
        }

        public void setMainPageUrl(String mainPageUrl) {
            this.mainPageUrl = mainPageUrl;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getIdCardRegion() {
            return idCardRegion;
        }

        public void setIdCardRegion(String idCardRegion) {
            this.idCardRegion = idCardRegion;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public String getIdCardPositivePicUrl() {
            return idCardPositivePicUrl;
        }

        public void setIdCardPositivePicUrl(String idCardPositivePicUrl) {
            this.idCardPositivePicUrl = idCardPositivePicUrl;
        }

        public String getIdCardBackPicUrl() {
            return idCardBackPicUrl;
        }

        public void setIdCardBackPicUrl(String idCardBackPicUrl) {
            this.idCardBackPicUrl = idCardBackPicUrl;
        }
    }
}
