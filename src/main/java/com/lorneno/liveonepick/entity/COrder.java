/*
 * Builds the body for submitting orders. One COrder holds a list of OrdersBean, one per product,
 * plus a single ReceivingAddressBean that applies to all of them. Each OrdersBean names its fan
 * club and product, lists its SKUs and counts in details, and carries the filled-in extra fields
 * in additionalInfos. Nothing here validates the tree, so the caller must fill every level before
 * it is sent.
 */
package com.lorneno.liveonepick.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of the order submit, sent as JSON.
 */
public class COrder {

    private List<OrdersBean> orders;
    /**
     * There is one address for the whole submission, so every entry in orders ships to the same
     * place.
     */
    private ReceivingAddressBean receivingAddress;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public ReceivingAddressBean getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(ReceivingAddressBean receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    /**
     * One order of one product.
     */
    public static class OrdersBean {

        /**
         * Orders are keyed by fan club, like CarListResponse, which also groups cart items by
         * fanClubId.
         */
        private String fanClubId;
        private String productId;
        /**
         * Declared as ArrayList rather than List, so the setters accept only ArrayList instances,
         * and the same holds for details.
         */
        private ArrayList<AdditionalInfosBean> additionalInfos;
        private ArrayList<DetailsBean> details;

        public String getFanClubId() {
            return fanClubId;
        }

        public void setFanClubId(String fanClubId) {
            this.fanClubId = fanClubId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public ArrayList<AdditionalInfosBean> getAdditionalInfos() {
            return additionalInfos;
        }

        public void setAdditionalInfos(ArrayList<AdditionalInfosBean> additionalInfos) {
            this.additionalInfos = additionalInfos;
        }

        public ArrayList<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(ArrayList<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One extra field and the value the buyer typed.
         */
        public static class AdditionalInfosBean {

            private String feildName;
            private String feildValue;
            private String fieldReg;
            /**
             * A primitive boolean, so an entry whose required flag was never set reads false.
             */
            private boolean required;

            public String getFeildName() {
                return feildName;
            }

            public void setFeildName(String feildName) {
                this.feildName = feildName;
            }

            public String getFeildValue() {
                return feildValue;
            }

            public void setFeildValue(String feildValue) {
                this.feildValue = feildValue;
            }

            public String getFieldReg() {
                return fieldReg;
            }

            public void setFieldReg(String fieldReg) {
                this.fieldReg = fieldReg;
            }

            public boolean isRequired() {
                return required;
            }

            public void setRequired(boolean required) {
                this.required = required;
            }

        }

        /**
         * One SKU and its count.
         */
        public static class DetailsBean {

            /**
             * An int that starts at 0, so a detail whose num is never set asks for zero of its
             * SKU.
             */
            private int num;
            private String productSkuId;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getProductSkuId() {
                return productSkuId;
            }

            public void setProductSkuId(String productSkuId) {
                this.productSkuId = productSkuId;
            }

        }
    }

    /**
     * The shipping address, by id.
     */
    public static class ReceivingAddressBean {

        /**
         * Only an id is carried, so the address details held in AddressRes.ResultObjectBean are
         * not repeated in the order body.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
