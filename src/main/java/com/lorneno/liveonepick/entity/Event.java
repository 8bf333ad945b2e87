/*
 * Holds the event list reply as nested beans: Event carries one DataBean under data, and the
 * DataBean holds a list of ListBean entries, each with an event name and cover image text. Unlike
 * the other replies here it extends no base class and has no resultObject field.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Event list response.
 */
public class Event {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The event list.
     */
    public static class DataBean {

        /**
         * Null until set; getList hands back this same list, not a copy, so callers should check
         * for null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One event.
         */
        public static class ListBean {

            private String eventName;
            private String eventImgCover;

            public String getEventName() {
                return eventName;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }

            public String getEventImgCover() {
                return eventImgCover;
            }

            public void setEventImgCover(String eventImgCover) {
                this.eventImgCover = eventImgCover;
            }

        }
    }
}
