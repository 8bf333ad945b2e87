/*
 * Stand-in for the SecVerify carrier sign-in SDK, which no registry serves: the tokens a carrier hands back after
 * verifying the phone number, which the app's server exchanges for a login.
 */
package com.mob.secverify.datatype;

public class VerifyResult {

    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
