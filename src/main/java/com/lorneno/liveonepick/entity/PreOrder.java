/*
 * Holds a settlement reply: the result object gives the total to pay as a string, the shipping
 * address chosen for it, and the settled orders. The order items reuse OrderList's item type, so a
 * settled order has the same fields as one from the order list. The address bean is separate from
 * AddressRes: it carries names for the province, city and district but no region codes, so it fits
 * display but not a resend to the address endpoints used by AddAddressActivity.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper for the settlement of one or more orders before payment.
 */
public class PreOrder extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * The settled orders with the amount to pay and the shipping address.
     */
    public static class ResultObjectBean {

        /**
         * A string, not a number: any sum or comparison needs parsing by the caller.
         */
        private String totalPayAmt;
        private ReceivingAddressBean receivingAddress;
        /**
         * Shares OrderList.ResultObjectBean.ListBean, so a change to that type changes this reply
         * too.
         */
        private List<OrderList.ResultObjectBean.ListBean> orders;

        public String getTotalPayAmt() {
            return totalPayAmt;
        }

        public void setTotalPayAmt(String totalPayAmt) {
            this.totalPayAmt = totalPayAmt;
        }

        public ReceivingAddressBean getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(ReceivingAddressBean receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

        public List<OrderList.ResultObjectBean.ListBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrderList.ResultObjectBean.ListBean> orders) {
            this.orders = orders;
        }

        /**
         * The shipping address used for the settlement.
         */
        public static class ReceivingAddressBean {

            /**
             * Unlike AddressRes, this bean has no province, city or district code fields and no
             * default flag.
             */
            private String id;
            private String province;
            private String city;
            private String district;
            private String detailedAddress;
            private String realName;
            private String phone;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            public void setDetailedAddress(String detailedAddress) {
                this.detailedAddress = detailedAddress;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

        }
    }
}
