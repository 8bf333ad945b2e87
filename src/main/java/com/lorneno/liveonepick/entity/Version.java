package com.lorneno.liveonepick.entity;

/**
 * Response wrapper of the app version check.
 */
public class Version extends BaseResponse {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Latest version and where to get it.
     */
    public static class ResultObjectBean {

        /**
         * Version name such as "1.2.3".
         */
        private String version;
        private String downloadUrl;
        /**
         * 1 when the update is forced.
         */
        private int isUpdate;

        /**
         * Compare version names part by part as numbers: as strings "1.10.0" sorts before "1.9.0",
         * which would hide a newer release.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /**
         * A primitive that reads 0 until set; only the value 1 is documented as forced.
         */
        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

    }
}
