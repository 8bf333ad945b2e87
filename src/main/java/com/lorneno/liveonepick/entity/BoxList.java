/*
 * Holds the reply listing the user's boxes. BaseResponse carries the status, and resultObject
 * holds one bean per product. Each bean mixes display strings with counters kept as ints, so
 * fields that are never set read null for strings and 0 for ints.
 */
package com.lorneno.liveonepick.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper listing the user's blind boxes.
 */
public class BoxList extends BaseResponse {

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
     * One blind box product. Serializable so it can be passed in Intent extras.
     */
    public static class ResultObjectBean implements Serializable {

        /**
         * Every field is a String or an int, so default Java serialization covers the whole bean.
         */
        private String productId;
        private String productName;
        private String productPicUrl;
        private String fanClubName;
        private String fanClubPicUrl;
        private String warmTips;
        /**
         * "yyyy-MM-dd HH:mm:ss SSS".
         */
        private String supplementEndTime;
        private int noOpenNum;
        /**
         * Postage state, 1 to 5.
         */
        private int postageFlag;
        /**
         * Number bought.
         */
        private int num;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPicUrl() {
            return productPicUrl;
        }

        public void setProductPicUrl(String productPicUrl) {
            this.productPicUrl = productPicUrl;
        }

        public String getFanClubName() {
            return fanClubName;
        }

        public void setFanClubName(String fanClubName) {
            this.fanClubName = fanClubName;
        }

        public String getFanClubPicUrl() {
            return fanClubPicUrl;
        }

        public void setFanClubPicUrl(String fanClubPicUrl) {
            this.fanClubPicUrl = fanClubPicUrl;
        }

        public String getWarmTips() {
            return warmTips;
        }

        public void setWarmTips(String warmTips) {
            this.warmTips = warmTips;
        }

        /**
         * Returned unparsed. A parser must use the full documented pattern, with the space before
         * the millisecond digits, to read the milliseconds.
         */
        public String getSupplementEndTime() {
            return supplementEndTime;
        }

        public void setSupplementEndTime(String supplementEndTime) {
            this.supplementEndTime = supplementEndTime;
        }

        public int getNoOpenNum() {
            return noOpenNum;
        }

        public void setNoOpenNum(int noOpenNum) {
            this.noOpenNum = noOpenNum;
        }

        /**
         * An int state rather than a boolean. A bean that never had it set reads 0, which lies
         * outside the documented 1 to 5.
         */
        public int getPostageFlag() {
            return postageFlag;
        }

        public void setPostageFlag(int postageFlag) {
            this.postageFlag = postageFlag;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

    }
}
