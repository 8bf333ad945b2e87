/*
 * Stand-in for the Mob SDK, which no registry serves: the answer to MobSDK.submitPolicyGrantResult.
 */
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);
}
