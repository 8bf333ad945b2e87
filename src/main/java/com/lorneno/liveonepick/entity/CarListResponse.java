/*
 * Holds the cart reply: the BaseResponse status plus resultObject, a list of fan-club groups, each
 * with its cartProducts. Prices, counts, stock and times arrive as Strings, so any arithmetic must
 * parse them first; the two client-side selection fields are the only ints. Each item also repeats
 * its group's fanClubId, fanClubImg and fanClubName, so an item taken out of its group still knows
 * where it came from.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper listing the shopping cart grouped by fan club.
 */
public class CarListResponse extends BaseResponse {

    /**
     * Starts null and changes only through setResultObject.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * The cart items of one fan club.
     */
    public static class ResultObjectBean {

        private String fanClubId;
        private String fanClubImg;
        private String fanClubName;
        /**
         * The items of this group. Each one copies fanClubId, fanClubImg and fanClubName from the
         * group, and these can be used to check that it still belongs here.
         */
        private List<CartProductsBean> cartProducts;

        public String getFanClubId() {
            return fanClubId;
        }

        public void setFanClubId(String fanClubId) {
            this.fanClubId = fanClubId;
        }

        public String getFanClubImg() {
            return fanClubImg;
        }

        public void setFanClubImg(String fanClubImg) {
            this.fanClubImg = fanClubImg;
        }

        public String getFanClubName() {
            return fanClubName;
        }

        public void setFanClubName(String fanClubName) {
            this.fanClubName = fanClubName;
        }

        public List<CartProductsBean> getCartProducts() {
            return cartProducts;
        }

        public void setCartProducts(List<CartProductsBean> cartProducts) {
            this.cartProducts = cartProducts;
        }

        /**
         * One cart item.
         */
        public static class CartProductsBean {

            private String productId;
            private String productName;
            private String skuId;
            private String skuName;
            private String image;
            /**
             * price and otPrice are Strings, so a total needs parsing. For example, price "12.50"
             * with num "2" gives 25.00 only after both are converted to numbers.
             */
            private String price;
            private String otPrice;
            /**
             * num is a String here, unlike num in BoxList and COrder.DetailsBean, which are ints,
             * so copying it into an order detail needs parsing.
             */
            private String num;
            private String fanClubId;
            private String fanClubImg;
            private String fanClubName;
            /**
             * startTime and endTime are kept as raw text, and no format is fixed here, unlike the
             * patterns documented in Detail.
             */
            private String startTime;
            private String endTime;
            private String postage;
            /**
             * stockNum is a String, so comparing it with num means parsing both first; string
             * order puts "10" before "9".
             */
            private String stockNum;
            /**
             * Client-side selection state, 1 when selected.
             */
            private int select;
            /**
             * Client-side state of the fan club's select-all box.
             */
            private int selectAll;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOtPrice() {
                return otPrice;
            }

            public void setOtPrice(String otPrice) {
                this.otPrice = otPrice;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getFanClubId() {
                return fanClubId;
            }

            public void setFanClubId(String fanClubId) {
                this.fanClubId = fanClubId;
            }

            public String getFanClubImg() {
                return fanClubImg;
            }

            public void setFanClubImg(String fanClubImg) {
                this.fanClubImg = fanClubImg;
            }

            public String getFanClubName() {
                return fanClubName;
            }

            public void setFanClubName(String fanClubName) {
                this.fanClubName = fanClubName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getPostage() {
                return postage;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            /**
             * Starts at 0, so an item is unselected until the client sets it to 1.
             */
            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            /**
             * Stored on each item though it describes the whole group, so keeping it consistent
             * means writing the same value to every item of that fan club.
             */
            public int getSelectAll() {
                return selectAll;
            }

            public void setSelectAll(int selectAll) {
                this.selectAll = selectAll;
            }

        }
    }
}
