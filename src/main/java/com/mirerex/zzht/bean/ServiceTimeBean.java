/*
 * A serializable record of a time window, held as separate start and end hour and minute ints,
 * plus id, sellerId, mobile and zone. All fields are public and nothing checks their ranges.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class ServiceTimeBean implements Serializable {
    public String id;
    public int sellerId;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public String mobile;
    public String zone;

    @Override
    public String toString() {
        return "ServiceTimeBean{" +
                "id='" + id + '\'' +
                ", sellerId=" + sellerId +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", mobile='" + mobile + '\'' +
                ", zone='" + zone + '\'' +
                '}';
    }
}
