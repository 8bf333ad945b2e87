/*
 * Holds the parsed tracking reply as three nested beans: the result object carries a list of
 * nodes, and each node pairs a context text with a time string. Nothing here parses, sorts or
 * checks the nodes; callers read them in list order and must null-check each level.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * Response wrapper of the logistics tracking of a parcel.
 */
public class Path extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * The tracking nodes.
     */
    public static class ResultObjectBean {

        /**
         * Stays null unless a setter or the parser fills it; no empty list is put in its place.
         */
        private List<TrackNodeListBean> trackNodeList;

        public List<TrackNodeListBean> getTrackNodeList() {
            return trackNodeList;
        }

        public void setTrackNodeList(List<TrackNodeListBean> trackNodeList) {
            this.trackNodeList = trackNodeList;
        }

        /**
         * One tracking node.
         */
        public static class TrackNodeListBean {

            private String context;
            /**
             * Kept as a raw string; no format is checked here.
             */
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

        }
    }
}
