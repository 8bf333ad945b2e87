/*
 * Describes one product card: identity, image, fan club, prices, the sale window, a sales flag,
 * and a list of SKUs each with its own price and stock. Prices, counts and times are all strings,
 * so callers parse them before doing arithmetic or comparing times. The fields w and h are not
 * tied to the image url here; they stay 0 until a caller sets them. Serializing a Product also
 * serializes its SKU list, which is why the nested bean is Serializable as well.
 */
package com.lorneno.liveonepick.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product card in the product lists. Serializable so it can be passed in Intent extras.
 */
public class Product implements Serializable {

    private String id;
    private String name;
    private String image;
    private String fanClubName;
    private String fanClubImg;
    /**
     * Kept as text; the card's price and the per-SKU prices in skus are separate values with no
     * link enforced here.
     */
    private String price;
    private String otPrice;
    /**
     * Sale start, "yyyy-MM-dd HH:mm:ss".
     */
    private String startTime;
    /**
     * Sale end, "yyyy-MM-dd HH:mm:ss".
     */
    private String endTime;
    /**
     * A plain boolean read through isOpenSalesFlag; it is not derived from startTime and endTime.
     */
    private boolean openSalesFlag;
    /**
     * Client-side cached image width.
     */
    private int w;
    /**
     * Client-side cached image height.
     */
    private int h;
    /**
     * Null unless set; serialization walks this list, so each element and the list itself must be
     * serializable.
     */
    private List<SkusBean> skus;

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

    public boolean isOpenSalesFlag() {
        return openSalesFlag;
    }

    public void setOpenSalesFlag(boolean openSalesFlag) {
        this.openSalesFlag = openSalesFlag;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    /**
     * Price and stock of one SKU.
     */
    public static class SkusBean implements Serializable {

        private String price;
        private String otPrice;
        /**
         * Counts kept as strings, so "10" and "9" compare wrongly as text; parse before comparing.
         */
        private String salesNum;
        private String stockNum;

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

    }
}
