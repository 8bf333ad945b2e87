/*
 * Carries the blind box opening reply: resultObject is a list with one name-only entry for each
 * item drawn.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper of opening blind boxes: the items drawn.
 */
public class Open extends BaseResponse {

    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One drawn item.
     */
    public static class ResultObjectBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
