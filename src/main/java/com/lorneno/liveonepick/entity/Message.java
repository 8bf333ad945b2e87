/*
 * Carries one page of messages: resultObject holds a list of ListBean entries, each with the
 * message text and an update time. Every accessor stores or returns the value as given, with no
 * checks or copying.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper for a page of messages.
 */
public class Message extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One page of messages.
     */
    public static class ResultObjectBean {

        /**
         * Null until set; getList returns this same list, so changes made through it change the
         * page.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One message.
         */
        public static class ListBean {

            private String content;
            /**
             * Kept as a String with no parsing or format check, so any date handling is up to the
             * reader.
             */
            private String updateTime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

        }
    }
}
