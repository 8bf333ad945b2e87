/*
 * Carries the home notice reply: resultObject holds a list of NoticeInfoEntityListBean entries,
 * and each entry carries only its comment text. Accessors store and return values as given.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper of the home notices.
 */
public class Notice extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * The notice list.
     */
    public static class ResultObjectBean {

        /**
         * Null until set; the getter returns this same list, so callers should check for null and
         * should not expect a copy.
         */
        private List<NoticeInfoEntityListBean> noticeInfoEntityList;

        public List<NoticeInfoEntityListBean> getNoticeInfoEntityList() {
            return noticeInfoEntityList;
        }

        public void setNoticeInfoEntityList(List<NoticeInfoEntityListBean> noticeInfoEntityList) {
            this.noticeInfoEntityList = noticeInfoEntityList;
        }

        /**
         * One notice.
         */
        public static class NoticeInfoEntityListBean {

            /**
             * The notice's only field; it is null until set.
             */
            private String comment;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

        }
    }
}
