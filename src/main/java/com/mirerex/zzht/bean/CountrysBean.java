/*
 * A Serializable record of three strings describing one country entry, each starting empty.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One country of the national pavilions: its name, flag picture (countryImg) and the value the
 * live list filters on (countryValue). Passed to the pavilion screen as a Serializable extra.
 */
public class CountrysBean implements Serializable {
    private String countryName = "";
    /**
     * Starts empty, so code loading the picture sees "" rather than null when none was set.
     */
    private String countryImg = "";
    /**
     * A String, so any filter that uses it compares text, not numbers.
     */
    private String countryValue = "";

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryImg() {
        return countryImg;
    }

    public void setCountryImg(String countryImg) {
        this.countryImg = countryImg;
    }

    public String getCountryValue() {
        return countryValue;
    }

    public void setCountryValue(String countryValue) {
        this.countryValue = countryValue;
    }
}
