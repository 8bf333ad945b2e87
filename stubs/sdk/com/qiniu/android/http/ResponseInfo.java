/*
 * Stand-in for the Qiniu storage client, which no registry serves: how an upload request ended.
 */
package com.qiniu.android.http;

import org.json.JSONObject;

public class ResponseInfo {

    /** Status code when the request could not be made or got no answer. */
    public static final int NETWORK_ERROR = -1;
    /** Status code when the file to upload does not exist or cannot be read. */
    public static final int FILE_ERROR = -3;

    /** HTTP status, or one of the negative codes above. */
    public final int statusCode;
    /** The server's JSON reply ({"key":..,"hash":..} on success, {"error":..} on failure), or null. */
    public final JSONObject response;
    /** What went wrong, or null on success. */
    public final String error;

    public ResponseInfo(int statusCode, JSONObject response, String error) {
        this.statusCode = statusCode;
        this.response = response;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + ", response:" + response + "}";
    }
}
