/*
 * Stand-in for the SecVerify carrier sign-in SDK, which no registry serves. There is no carrier here, so every
 * verification fails with a VerifyException, unless a test has handed it a carrier result first
 * (setResultForTest): the next verify then completes with that result, once. Answers arrive on the main thread.
 */
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public class SecVerify {

    /** Code of the failure reported when no carrier can verify the number. */
    public static final int CODE_NO_CARRIER = 1001;

    private static volatile boolean debugMode;
    private static VerifyResult pendingResult;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Whether a carrier can verify the number now: only when a result is waiting. */
    public static synchronized boolean isVerifySupport() {
        return pendingResult != null;
    }

    /**
     * Checks ahead that a carrier can verify the number; does not use up a waiting result.
     */
    public static void preVerify(PreVerifyCallback callback) {
        final boolean supported = isVerifySupport();
        post(() -> {
            if (supported) {
                callback.onComplete(null);
            } else {
                callback.onFailure(noCarrier());
            }
        });
    }

    /**
     * Verifies the phone number: completes with the waiting result (and clears it), or fails.
     */
    public static void verify(VerifyCallback callback) {
        final VerifyResult result;
        synchronized (SecVerify.class) {
            result = pendingResult;
            pendingResult = null;
        }
        post(() -> {
            if (result != null) {
                callback.onComplete(result);
            } else {
                callback.onFailure(noCarrier());
            }
        });
    }

    /** For tests: the carrier result the next verify completes with (null clears it). */
    public static synchronized void setResultForTest(VerifyResult result) {
        pendingResult = result;
    }

    private static VerifyException noCarrier() {
        return new VerifyException(CODE_NO_CARRIER, "no carrier available to verify this phone number");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
