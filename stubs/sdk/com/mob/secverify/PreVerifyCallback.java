/*
 * Stand-in for the SecVerify carrier sign-in SDK, which no registry serves: the answer to SecVerify.preVerify.
 */
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete(Void data);

    void onFailure(VerifyException e);
}
