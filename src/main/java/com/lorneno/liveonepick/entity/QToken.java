/*
 * Response whose resultObject is a bare String rather than a nested object, null until set.
 */
package com.lorneno.liveonepick.entity;

public class QToken extends BaseResponse {

    private String resultObject;

    public String getResultObject() {
        return resultObject;
    }

    public void setResultObject(String resultObject) {
        this.resultObject = resultObject;
    }


}
