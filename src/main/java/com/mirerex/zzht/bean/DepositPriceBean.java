/*
 * A mutable message holding a float amount and an int kind, both 0 until set.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus message after a seller paid a deposit: price is the amount paid (yuan) and types
 * its kind (0 for a catalog deposit).
 */
public class DepositPriceBean {
    /**
     * A float, so a sum like 0.1 is held only approximately.
     */
    private float price;
    private int types;

    public DepositPriceBean() {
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
