/*
 * Response whose resultObject is a list of groups. Each group has a fan club name, a picture URL
 * and a list of open entries. Each entry repeats the club name and picture and adds a count, an
 * id, a date, product and spu names and a product picture. All accessors are plain getters and
 * setters that hold values by reference.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

public class OpenRecord extends BaseResponse {

    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Group level. Its entry list is null until set, and both accessors pass the same list object
     * through.
     */
    public static class ResultObjectBean {

        private String fanClubName;
        private String fanClubPicUrl;
        private List<UserOpenBlindBoxDTOListBean> userOpenBlindBoxDTOList;

        public String getFanClubName() {
            return fanClubName;
        }

        public void setFanClubName(String fanClubName) {
            this.fanClubName = fanClubName;
        }

        public String getFanClubPicUrl() {
            return fanClubPicUrl;
        }

        public void setFanClubPicUrl(String fanClubPicUrl) {
            this.fanClubPicUrl = fanClubPicUrl;
        }

        public List<UserOpenBlindBoxDTOListBean> getUserOpenBlindBoxDTOList() {
            return userOpenBlindBoxDTOList;
        }

        public void setUserOpenBlindBoxDTOList(List<UserOpenBlindBoxDTOListBean> userOpenBlindBoxDTOList) {
            this.userOpenBlindBoxDTOList = userOpenBlindBoxDTOList;
        }

        /**
         * One entry. It repeats fanClubName and fanClubPicUrl from its group, so an entry still
         * carries them when taken out of the group's list.
         */
        public static class UserOpenBlindBoxDTOListBean {

            /**
             * A primitive int, so it reads 0 when never set. That can't be told apart from a real
             * count of 0.
             */
            private int count;
            private String fanClubName;
            private String fanClubPicUrl;
            /**
             * Kept as a String, so it is compared as text.
             */
            private String id;
            /**
             * Kept as text and never parsed here, so sorting by it would be string order. That
             * matches date order only if every value uses the same fixed-width layout.
             */
            private String openDate;
            /**
             * productName and spuName are separate fields, and neither is derived from the other
             * here.
             */
            private String productName;
            private String productPicUrl;
            private String spuName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getFanClubName() {
                return fanClubName;
            }

            public void setFanClubName(String fanClubName) {
                this.fanClubName = fanClubName;
            }

            public String getFanClubPicUrl() {
                return fanClubPicUrl;
            }

            public void setFanClubPicUrl(String fanClubPicUrl) {
                this.fanClubPicUrl = fanClubPicUrl;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public String getOpenDate() {
                return openDate;
            }

            public void setOpenDate(String openDate) {
                this.openDate = openDate;
            }

            public String getProductPicUrl() {
                return productPicUrl;
            }

            public void setProductPicUrl(String productPicUrl) {
                this.productPicUrl = productPicUrl;
            }
        }
    }
}
