/*
 * Response whose resultObject is a list of Idol values. It has the same shape as IdolResponse, but
 * it is a separate type.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

public class RankResponse extends BaseResponse {

    private List<Idol> resultObject;

    public List<Idol> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<Idol> resultObject) {
        this.resultObject = resultObject;
    }


}
