/*
 * Wraps the launch image reply: the result object holds a list of url strings. The list may be
 * null or empty, so callers check before picking an image.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper of the launch images.
 */
public class Splash extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * The image urls.
     */
    public static class ResultObjectBean {

        private List<String> urlList;

        public List<String> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<String> urlList) {
            this.urlList = urlList;
        }

    }
}
