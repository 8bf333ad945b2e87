/*
 * Holds the banner-list reply. BaseResponse supplies the status fields, and resultObject lists
 * banners whose type decides which of url or productId a tap uses.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper listing the home banners.
 */
public class Barner extends BaseResponse {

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
     * One banner.
     */
    public static class ResultObjectBean {

        private String bannerUrl;
        private String url;
        private String title;
        private String productId;
        /**
         * 1 or 2 opens the url in a web page, 3 opens the product.
         */
        private int type;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * The field is a primitive int, so a bean whose type was never set reads 0, which matches
         * none of the documented values 1, 2 or 3.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
