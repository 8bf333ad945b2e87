/*
 * Wraps a list of COrder.OrdersBean.AdditionalInfosBean entries, which is null until set and
 * passed by reference in both directions.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

public class ChangeInfo {

    /**
     * Package-private, so classes in this package can read or replace the list without going
     * through the accessors.
     */
    List<COrder.OrdersBean.AdditionalInfosBean> additionalInfos;

    public List<COrder.OrdersBean.AdditionalInfosBean> getAdditionalInfos() {
        return additionalInfos;
    }

    public void setAdditionalInfos(List<COrder.OrdersBean.AdditionalInfosBean> additionalInfos) {
        this.additionalInfos = additionalInfos;
    }

}
