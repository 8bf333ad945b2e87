package com.lorneno.liveonepick.common.retrofit.exception;

/**
 * A failed call: the server's code and message, or one of ExceptionEngine's codes for errors
 * before a reply could be read.
 */
public class ApiException extends Exception {
    /**
     * Set only in the constructor; HTTP statuses and ExceptionEngine's codes share this field.
     */
    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
