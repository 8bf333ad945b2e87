package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper for a page of star or fan club search results.
 */
public class SearchResponse extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One page of results with the total count.
     */
    public static class ResultObjectBean {

        private List<Idol> list;
        /**
         * Total counts matches across all pages, while list holds only this page; fewer loaded
         * items than total means more pages remain.
         */
        private int total;

        public List<Idol> getList() {
            return list;
        }

        public void setList(List<Idol> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }
}
