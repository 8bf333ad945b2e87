/*
 * Success codes; HttpBuilder.handleResponse compares the numeric SUCCESS against each BaseResponse
 * code.
 */
package com.lorneno.liveonepick.common.retrofit;

public class ResponseCode {
    public final static String CODE_SUCCESS = "000000";
    public final static int SUCCESS = 200;
}
