package com.lorneno.liveonepick.entity;

import java.io.Serializable;

/**
 * A customer service group. Serializable so it can be passed in Intent extras.
 */
public class Cus implements Serializable {

    private String name;
    /**
     * Cus entries are parsed from the JSON in Detail.fanImExtInfo, so name and group_id must match
     * its keys exactly.
     */
    private String group_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

}
