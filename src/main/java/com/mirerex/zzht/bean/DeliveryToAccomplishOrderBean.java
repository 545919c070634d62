/*
 * Carries a single refresh flag set by the constructor; there is no no-argument constructor, so
 * every instance is created with an explicit value.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class DeliveryToAccomplishOrderBean implements Serializable {
    private boolean isRefreshDate = false;
    public DeliveryToAccomplishOrderBean(boolean isDate){
        isRefreshDate = isDate;
    }

    public boolean isRefreshDate() {
        return isRefreshDate;
    }

    public void setRefreshDate(boolean refreshDate) {
        isRefreshDate = refreshDate;
    }

}
