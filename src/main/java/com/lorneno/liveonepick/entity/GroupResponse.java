/*
 * Response whose resultObject is a list. Each element pairs one Idol with a list of Idol entries.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

public class GroupResponse extends BaseResponse {


    /**
     * Null until set. An empty list and a missing list are different states for callers.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Has the same two fields as AboutResponse.ResultObjectBean, but it is a distinct type, so
     * values from one can't be assigned to the other.
     */
    public static class ResultObjectBean {

        private Idol storeStarInfoVO;
        private List<Idol> fanClubInfoVOList;

        public Idol getStoreStarInfoVO() {
            return storeStarInfoVO;
        }

        public void setStoreStarInfoVO(Idol storeStarInfoVO) {
            this.storeStarInfoVO = storeStarInfoVO;
        }

        public List<Idol> getFanClubInfoVOList() {
            return fanClubInfoVOList;
        }

        public void setFanClubInfoVOList(List<Idol> fanClubInfoVOList) {
            this.fanClubInfoVOList = fanClubInfoVOList;
        }


    }
}
