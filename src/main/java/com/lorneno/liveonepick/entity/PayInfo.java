/*
 * Carries the payment reply down three levels, resultObject, then expend, then pay_info, and only
 * the innermost string is payload. Any level may be null when unset, so a caller reaching pay_info
 * must check each getter on the way down.
 */
package com.lorneno.liveonepick.entity;

/**
 * Response wrapper of the payment creation.
 */
public class PayInfo extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Holds the payment data.
     */
    public static class ResultObjectBean {

        private ExpendBean expend;

        public ExpendBean getExpend() {
            return expend;
        }

        public void setExpend(ExpendBean expend) {
            this.expend = expend;
        }

        /**
         * Payment data handed to the payment SDK.
         */
        public static class ExpendBean {

            /**
             * An opaque string passed on as received; nothing in this class reads or changes it.
             */
            private String pay_info;

            public String getPay_info() {
                return pay_info;
            }

            public void setPay_info(String pay_info) {
                this.pay_info = pay_info;
            }

        }
    }
}
