/*
 * Carries one chosen place as three strings. Each starts empty, so readers get "" rather than null
 * unless a setter passes null.
 */
package com.mirerex.zzht.bean;

/**
 * A place picked in the city chooser, posted on the EventBus to the address screens: name
 * (province and city), its code and district_name.
 */
public class Citybean {
    private String name = "";
    private String code = "";
    /**
     * Kept apart from name, so a reader that needs the full place joins the two itself.
     */
    private String district_name = "";

    public Citybean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
