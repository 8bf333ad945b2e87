package com.lorneno.liveonepick.entity;

/**
 * Common part of every server response: the status code, the success flag and the error text.
 * The payload (resultObject) is declared by each subclass with its own type.
 */
public class BaseResponse {

    /**
     * ResponseCode.SUCCESS (200) on success; 10086 means the login token has expired.
     */
    private int code;
    /**
     * Reads as false when the response omits it.
     */
    private boolean success;
    /**
     * Stays null unless the response carries text, so guard it before showing it.
     */
    private String errorMessage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
