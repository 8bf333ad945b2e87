/*
 * Stand-in for the Sobot customer-service SDK, which no registry serves: the chat screen's colour settings the
 * app assigns at start-up (resource ids). There is no chat screen here to read them.
 */
package com.sobot.chat;

public class SobotUIConfig {

    public static int sobot_titleTextColor;
    public static int sobot_titleBgColor;
    public static int sobot_statusbar_BgColor;
    public static int sobot_chat_bottom_bgColor;
    public static int sobot_chat_right_bgColor;
    public static int sobot_chat_right_link_textColor;
    public static int sobot_chat_right_textColor;
    public static int sobot_chat_file_bgColor;
    public static int sobot_title_right_menu3_bg;

    public static boolean sobot_title_right_menu1_display;
    public static boolean sobot_title_right_menu2_display;
    public static boolean sobot_title_right_menu3_display;
}
