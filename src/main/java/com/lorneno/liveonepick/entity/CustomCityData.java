package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * One node of the province / city / district tree shown by the region picker.
 */
public class CustomCityData {

    /**
     * Region code.
     */
    private String id;
    private String name;
    /**
     * Child regions; null for a district.
     */
    private List<CustomCityData> list;

    public CustomCityData() {
    }

    /**
     * Leaves list null, which marks a district; setting a list of children makes a province or
     * city.
     */
    public CustomCityData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CustomCityData> getList() {
        return list;
    }

    public void setList(List<CustomCityData> list) {
        this.list = list;
    }

}
