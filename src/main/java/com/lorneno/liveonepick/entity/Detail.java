/*
 * Carries one product's full detail as the payload inside DetailResponse. It holds descriptive
 * text, the sale window, fan club and customer-service data, price and stock, the flags, the SKUs,
 * two Idol lists and the delivery promise. Money and counts are Strings, while linkType,
 * fanClubFansCount and the four flags are primitives, so those read 0 or false when never set. Two
 * text fields, description and fanImExtInfo, need a second parse before use.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Product detail, the payload of DetailResponse.
 */
public class Detail {

    private String id;
    private String name;
    private String image;
    /**
     * HTML text of the product description.
     */
    private String description;
    /**
     * Sale start, "yyyy-MM-dd HH:mm:ss".
     */
    private String startTime;
    /**
     * Sale end, "yyyy-MM-dd HH:mm:ss".
     */
    private String endTime;
    private String province;
    private String city;
    private String linkAddress;
    private String deliveryOverdueCompensate;
    private String fanClubId;
    private String fanClubName;
    private String fanClubImg;
    private String fanClubbannerPicUrl;
    private String fanImCustomerCode;
    /**
     * JSON array of Cus entries (customer service groups).
     */
    private String fanImExtInfo;
    /**
     * price, otPrice, salesNum, stockNum and postage are Strings, so arithmetic needs parsing. For
     * example, price "9.90" plus postage "5.00" gives 14.90 only after both are converted.
     */
    private String price;
    private String otPrice;
    private String salesNum;
    private String stockNum;
    private String postage;
    /**
     * Channel of the product link, 1 to 4.
     */
    private int linkType;
    /**
     * An int count that reads 0 when never set.
     */
    private int fanClubFansCount;
    /**
     * Four primitive booleans that read false when unset. needMailedFlag and freePostageFlag use
     * get-prefixed accessors, while openSalesFlag and refundFlag use is-prefixed ones.
     */
    private boolean openSalesFlag;
    private boolean refundFlag;
    private boolean needMailedFlag;
    private boolean freePostageFlag;
    /**
     * skus and the two Idol lists start null and change only through their setters, so readers
     * must allow for null as well as empty.
     */
    private List<SkusBean> skus;
    /**
     * fansRanking and starInfos share the Idol element type and are filled independently.
     */
    private List<Idol> fansRanking;
    private List<Idol> starInfos;
    /**
     * May be null when never set; otherwise it holds the type code and the day count of the
     * delivery promise.
     */
    private DeliveryTimeBean deliveryTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The pattern is fixed-width with the most significant field first, so two values in that
     * pattern compare in time order even as plain strings. Parsing them is still needed for any
     * arithmetic on the time.
     */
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

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getDeliveryOverdueCompensate() {
        return deliveryOverdueCompensate;
    }

    public void setDeliveryOverdueCompensate(String deliveryOverdueCompensate) {
        this.deliveryOverdueCompensate = deliveryOverdueCompensate;
    }

    public String getFanClubId() {
        return fanClubId;
    }

    public void setFanClubId(String fanClubId) {
        this.fanClubId = fanClubId;
    }

    public String getFanClubName() {
        return fanClubName;
    }

    public void setFanClubName(String fanClubName) {
        this.fanClubName = fanClubName;
    }

    public String getFanClubImg() {
        return fanClubImg;
    }

    public void setFanClubImg(String fanClubImg) {
        this.fanClubImg = fanClubImg;
    }

    public String getFanClubbannerPicUrl() {
        return fanClubbannerPicUrl;
    }

    public void setFanClubbannerPicUrl(String fanClubbannerPicUrl) {
        this.fanClubbannerPicUrl = fanClubbannerPicUrl;
    }

    public String getFanImCustomerCode() {
        return fanImCustomerCode;
    }

    public void setFanImCustomerCode(String fanImCustomerCode) {
        this.fanImCustomerCode = fanImCustomerCode;
    }

    public String getFanImExtInfo() {
        return fanImExtInfo;
    }

    public void setFanImExtInfo(String fanImExtInfo) {
        this.fanImExtInfo = fanImExtInfo;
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

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    /**
     * Reads 0 when never set, which is outside the documented 1 to 4.
     */
    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getFanClubFansCount() {
        return fanClubFansCount;
    }

    public void setFanClubFansCount(int fanClubFansCount) {
        this.fanClubFansCount = fanClubFansCount;
    }

    public boolean isOpenSalesFlag() {
        return openSalesFlag;
    }

    public void setOpenSalesFlag(boolean openSalesFlag) {
        this.openSalesFlag = openSalesFlag;
    }

    public boolean isRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(boolean refundFlag) {
        this.refundFlag = refundFlag;
    }

    public boolean getNeedMailedFlag() {
        return needMailedFlag;
    }

    public void setNeedMailedFlag(boolean needMailedFlag) {
        this.needMailedFlag = needMailedFlag;
    }

    public boolean getFreePostageFlag() {
        return freePostageFlag;
    }

    public void setFreePostageFlag(boolean freePostageFlag) {
        this.freePostageFlag = freePostageFlag;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public List<Idol> getFansRanking() {
        return fansRanking;
    }

    public void setFansRanking(List<Idol> fansRanking) {
        this.fansRanking = fansRanking;
    }

    public List<Idol> getStarInfos() {
        return starInfos;
    }

    public void setStarInfos(List<Idol> starInfos) {
        this.starInfos = starInfos;
    }

    public DeliveryTimeBean getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(DeliveryTimeBean deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * One SKU of the product.
     */
    public static class SkusBean {

        /**
         * Each SKU carries its own price, otPrice, stockNum and salesNum as Strings, separate from
         * the product-level fields of the same names.
         */
        private String id;
        private String name;
        private String price;
        private String otPrice;
        private String stockNum;
        private String salesNum;
        /**
         * Client-side selection state, 1 when selected.
         */
        private int select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getStockNum() {
            return stockNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        public String getSalesNum() {
            return salesNum;
        }

        public void setSalesNum(String salesNum) {
            this.salesNum = salesNum;
        }

        /**
         * Starts at 0. Choosing one SKU means setting 1 on it and 0 on the others, since nothing
         * here enforces a single choice.
         */
        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

    }

    /**
     * Delivery promise: days after payment (type "1") or after the sale ends.
     */
    public static class DeliveryTimeBean {

        /**
         * A String, so check it with equals("1"); == on strings compares references, not text.
         */
        private String type;
        /**
         * An int day count. For example, type "1" with days 3 means three days after payment,
         * while any other type counts from the end of the sale.
         */
        private int days;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

    }
}
