/*
 * Stand-in for the Sobot customer-service SDK, which no registry serves: keeps what it was set up with and every
 * chat it was asked to open, in order. It shows no chat screen.
 */
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

public class ZCSobotApi {

    private static boolean showDebug;
    private static String appKey;
    private static String partnerId;
    private static String platformUnionCode;
    private static String platformUnionKey;

    private static final List<Information> openedChats = new ArrayList<>();

    public static void setShowDebug(boolean show) {
        showDebug = show;
    }

    public static void initSobotSDK(Context context, String key, String partner) {
        appKey = key;
        partnerId = partner;
    }

    /**
     * Partner set-up: partner code and partner secret.
     */
    public static void initPlatformUnion(Context context, String code, String key) {
        platformUnionCode = code;
        platformUnionKey = key;
    }

    /**
     * Records the chat request.
     */
    public static void openZCChat(Context context, Information information) {
        openedChats.add(information);
    }

    /** For tests: the chats asked for so far, oldest first (the list itself, so a test may clear it). */
    public static List<Information> getOpenedChats() {
        return openedChats;
    }
}
