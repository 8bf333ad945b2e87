/*
 * Stand-in for the Sobot customer-service SDK, which no registry serves: keeps the service host it was given.
 */
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {

    private static String apiHost;

    public static void setApi_Host(String host) {
        apiHost = host;
    }

    /** For tests: the host set at start-up. */
    public static String getApi_Host() {
        return apiHost;
    }
}
