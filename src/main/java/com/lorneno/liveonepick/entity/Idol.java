package com.lorneno.liveonepick.entity;

import java.io.Serializable;

/**
 * A star or fan club entry. Serializable so it can be passed in Intent extras.
 */
public class Idol implements Serializable {

    /**
     * Every field is a String or an int, so default Java serialization writes all of them when the
     * object goes into an Intent extra.
     */
    private String id;
    private String name;
    private String picUrl;
    private String bannerPicUrl;
    /**
     * JSON object text with the profile items (粉丝昵称, 经纪公司, 别名, 代表作).
     */
    private String content;
    /**
     * Contribution amount shown in the rankings.
     */
    private String total;
    /**
     * Number of fans.
     */
    private int count;
    /**
     * Client-side selection state, 1 when selected.
     */
    private int select;
    /**
     * Client-side row kind used by the group list.
     */
    private int parent;
    /**
     * Client-side ordering weight used by the group list.
     */
    private int weight;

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    /**
     * Stored as raw text and not parsed here. Callers parse it and must handle null or malformed
     * text.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * An int, unlike total, which keeps the contribution amount as text as sent.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The default 0 leaves a new Idol unselected until set to 1.
     */
    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    /**
     * Reads 0 until set, so unweighted entries all share the same weight.
     */
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
