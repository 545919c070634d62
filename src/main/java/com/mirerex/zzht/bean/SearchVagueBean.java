/*
 * Wraps one suggestion string, null until set.
 */
package com.mirerex.zzht.bean;

/**
 * A search suggestion for the typed text.
 */
public class SearchVagueBean {
    private String suggestion;

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
