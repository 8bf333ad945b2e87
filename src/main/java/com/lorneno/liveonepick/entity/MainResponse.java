/*
 * Carries one page of products: resultObject holds that page's Product list and a total count.
 * Each accessor stores or returns the value as given.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper for a page of products.
 */
public class MainResponse extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One page of products with the total count.
     */
    public static class ResultObjectBean {

        private List<Product> list;
        /**
         * Set separately from list, so nothing ties it to list.size(); read it as its own number.
         */
        private int total;

        public List<Product> getList() {
            return list;
        }

        public void setList(List<Product> list) {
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
