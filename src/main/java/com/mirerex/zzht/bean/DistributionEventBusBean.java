/*
 * Carries delivery settings that the four-argument constructor, the only one, sets in one step,
 * with setters to change them afterward. toString prints all four fields for logging.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class DistributionEventBusBean implements Serializable {
    private float express_cost = 0;
    /**
     * The 14 initializer is overwritten by the constructor, so it never reaches callers.
     */
    private int timeDay = 14;
    private int superposition = 0;
    private int distribution_type;

    /**
     * The arguments come as superposition, cost, time, type, which differs from both the field
     * order and the toString order, and swapping the int arguments still compiles.
     */
    public DistributionEventBusBean(int superposition, float cost, int time, int type) {
        distribution_type = type;
        express_cost = cost;
        timeDay = time;
        this.superposition = superposition;
    }

    public float getExpress_cost() {
        return express_cost;
    }

    public void setExpress_cost(float express_cost) {
        this.express_cost = express_cost;
    }

    public int getTimeDay() {
        return timeDay;
    }

    public void setTimeDay(int timeDay) {
        this.timeDay = timeDay;
    }

    public int getSuperposition() {
        return superposition;
    }

    public void setSuperposition(int superposition) {
        this.superposition = superposition;
    }

    public int getDistribution_type() {
        return distribution_type;
    }

    public void setDistribution_type(int distribution_type) {
        this.distribution_type = distribution_type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DistributionEventBusBean{");
        sb.append("distribution_type=").append(distribution_type);
        sb.append(", express_cost=").append(express_cost);
        sb.append(", timeDay=").append(timeDay);
        sb.append(", superposition=").append(superposition);
        sb.append('}');
        return sb.toString();
    }
}
