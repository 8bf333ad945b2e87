/*
 * Response whose resultObject reuses OrderList.ResultObjectBean.ListBean, so a single order has
 * the same shape as one item of the order list.
 */
package com.lorneno.liveonepick.entity;

public class OrderDetail extends BaseResponse {

    private OrderList.ResultObjectBean.ListBean resultObject;

    public OrderList.ResultObjectBean.ListBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(OrderList.ResultObjectBean.ListBean resultObject) {
        this.resultObject = resultObject;
    }


}
