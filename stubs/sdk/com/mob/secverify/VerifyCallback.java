/*
 * Stand-in for the SecVerify carrier sign-in SDK, which no registry serves: the answer to SecVerify.verify.
 */
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface VerifyCallback {
    /** The user chose to sign in some other way. */
    void onOtherLogin();

    /** The user closed the sign-in page. */
    void onUserCanceled();

    void onComplete(VerifyResult data);

    void onFailure(VerifyException e);
}
