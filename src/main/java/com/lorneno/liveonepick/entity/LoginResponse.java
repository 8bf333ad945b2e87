/*
 * Response whose resultObject is a single User, null until set.
 */
package com.lorneno.liveonepick.entity;

public class LoginResponse extends BaseResponse {

    private User resultObject;

    public User getResultObject() {
        return resultObject;
    }

    public void setResultObject(User resultObject) {
        this.resultObject = resultObject;
    }

}
