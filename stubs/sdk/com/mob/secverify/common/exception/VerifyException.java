/*
 * Stand-in for the SecVerify carrier sign-in SDK, which no registry serves: a failed verification, with a code
 * and a message.
 */
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
