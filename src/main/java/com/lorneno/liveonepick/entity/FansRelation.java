package com.lorneno.liveonepick.entity;

/**
 * Response wrapper of the user's relation to a fan club.
 */
public class FansRelation extends BaseResponse {

    /**
     * Null until set, so callers check it before reading the banner or follow state.
     */
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Banner of the fan club and whether the user follows it.
     */
    public static class ResultObjectBean {

        private String bannerPicUrl;
        /**
         * A primitive, so it reads false until set. An unset value cannot be told apart from not
         * following.
         */
        private boolean follow;

        public String getBannerPicUrl() {
            return bannerPicUrl;
        }

        public void setBannerPicUrl(String bannerPicUrl) {
            this.bannerPicUrl = bannerPicUrl;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

    }
}
