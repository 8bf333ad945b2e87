/*
 * Response that reuses InfoRes.ResultObjectBean as its single resultObject, so it shares all of
 * that nested type's fields.
 */
package com.lorneno.liveonepick.entity;

public class InfoDefRes extends BaseResponse {

    /**
     * Package-private, so code in this package can reach it directly as well as through the
     * accessors.
     */
    InfoRes.ResultObjectBean resultObject;

    public InfoRes.ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(InfoRes.ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }
}
