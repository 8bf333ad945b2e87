/*
 * Serializable pair of a DetailsBean list and an id string, filled by the constructor or the
 * setters.
 */
package com.lorneno.liveonepick.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LastInfo implements Serializable {
    /**
     * Typed as ArrayList, which implements Serializable. Writing a LastInfo still throws
     * NotSerializableException unless every element's class is also Serializable.
     */
    private ArrayList<OrderList.ResultObjectBean.ListBean.DetailsBean> datas;
    private String id;

    /**
     * Stores the given list reference as is, so later changes to that list show through getDatas.
     */
    public LastInfo(ArrayList<OrderList.ResultObjectBean.ListBean.DetailsBean> datas, String id) {
        this.datas = datas;
        this.id = id;
    }

    public ArrayList<OrderList.ResultObjectBean.ListBean.DetailsBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<OrderList.ResultObjectBean.ListBean.DetailsBean> datas) {
        this.datas = datas;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
