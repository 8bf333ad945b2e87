/*
 * Stand-in for the Sobot customer-service SDK, which no registry serves: what a chat is opened with.
 */
package com.sobot.chat.api.model;

public class Information {

    /** The customer-service group (app key) the chat goes to. */
    private String app_key;
    /** The shop's customer code the chat is about. */
    private String customer_code;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }
}
