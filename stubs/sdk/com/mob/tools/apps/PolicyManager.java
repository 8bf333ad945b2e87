/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: the rules for what the SDK may read. A
 * permission is allowed when the app holds it.
 */
package com.mob.tools.apps;

import android.content.Context;
import android.content.pm.PackageManager;

public class PolicyManager {

    private final Rules rules;

    private PolicyManager(Context context) {
        rules = new Rules(context.getApplicationContext());
    }

    public static PolicyManager getInstance(Context context) {
        return new PolicyManager(context);
    }

    public Rules getRules() {
        return rules;
    }

    public static class Rules {
        private final Context context;

        Rules(Context context) {
            this.context = context;
        }

        public boolean isAllowed(String permission) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
