/*
 * Response whose resultObject is a list of Idol values, stored and returned by reference without
 * copying.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

public class IdolResponse extends BaseResponse {


    private List<Idol> resultObject;

    public List<Idol> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<Idol> resultObject) {
        this.resultObject = resultObject;
    }


}
