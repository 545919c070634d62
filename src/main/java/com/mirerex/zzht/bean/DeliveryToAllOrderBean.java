/*
 * Carries one boolean refresh flag that must be given at construction and can be changed later
 * through its setter.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class DeliveryToAllOrderBean  implements Serializable {
    private boolean isRefreshDate = false;
    public DeliveryToAllOrderBean(boolean isDate){
        isRefreshDate = isDate;
    }

    public boolean isRefreshDate() {
        return isRefreshDate;
    }

    public void setRefreshDate(boolean refreshDate) {
        isRefreshDate = refreshDate;
    }

}
