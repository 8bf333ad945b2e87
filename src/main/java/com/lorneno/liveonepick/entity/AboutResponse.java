/*
 * Response whose resultObject pairs a single Idol with a list of Idol entries. It has the same
 * shape as GroupResponse.ResultObjectBean, but it is a separate type, so the two can't be assigned
 * to each other.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

public class AboutResponse extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Both fields are null until set, and the list is handed back by reference, not copied.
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
