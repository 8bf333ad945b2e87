/*
 * Response whose resultObject is a single Detail, null until set.
 */
package com.lorneno.liveonepick.entity;

public class DetailResponse extends BaseResponse {

    private Detail resultObject;

    public Detail getResultObject() {
        return resultObject;
    }

    public void setResultObject(Detail resultObject) {
        this.resultObject = resultObject;
    }


}
