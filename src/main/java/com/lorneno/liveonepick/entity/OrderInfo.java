/*
 * Carries the order submit reply: resultObject holds the new order's number and amount, both as
 * text.
 */
package com.lorneno.liveonepick.entity;

/**
 * Response wrapper of the order submit.
 */
public class OrderInfo extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Number and amount of the created order.
     */
    public static class ResultObjectBean {

        private String orderNo;
        /**
         * Amount kept as a String, so it has to be parsed before any arithmetic; nothing here
         * checks its format.
         */
        private String payAmt;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

    }
}
