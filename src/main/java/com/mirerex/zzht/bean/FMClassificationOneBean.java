/*
 * A Serializable holder for a catalog's int id and two strings; the strings start empty.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One catalog of the classification pages (first or third level): id, name and picture.
 * Passed to the catalog's goods list as a Serializable extra.
 */
public class FMClassificationOneBean implements Serializable {
    /**
     * Stays 0 until set, so a bean built with the no-argument constructor and never filled carries
     * id 0.
     */
    private int id;
    private String name = "";
    private String img = "";

    public FMClassificationOneBean() {
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
