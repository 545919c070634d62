/*
 * Holds one tab's int id and String name; id reads 0 and name null until their setters run.
 */
package com.mirerex.zzht.bean;

/**
 * A live category (country hall) tab: id and name.
 */
public class LivesCategoryBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
