/*
 * Wraps the login token reply: the result object holds one token string, null until the parser or
 * a setter fills it.
 */
package com.lorneno.liveonepick.entity;

/**
 * Response wrapper of the business site login token.
 */
public class Token extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Holds the token.
     */
    public static class ResultObjectBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }
}
