/*
 * A plain Serializable holder for a catalog's id, name, deposit price and deposit kind, read and
 * written through its getters and setters.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One goods catalog (category) of the classify screens: catalogId and name; price is the
 * deposit the catalog asks of a seller (in yuan) and types its deposit kind.
 */
public class CatalogBean implements Serializable {
    private int catalogId;
    private String name = "";
    /**
     * A float, so some amounts are held only approximately; for example 0.1 is stored as the
     * nearest float value.
     */
    private float price;
    /**
     * Defaults to 0 when never set.
     */
    private int types;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }
}
