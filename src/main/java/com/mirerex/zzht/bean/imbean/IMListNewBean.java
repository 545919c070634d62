/*
 * Wraps the customer-service list in a Serializable bean. The list is stored and returned as the
 * same object and is null when never set, so callers check it before iterating.
 */
package com.mirerex.zzht.bean.imbean;

import java.io.Serializable;
import java.util.List;

/**
 * 可用的 IM 客服列表
 */
public class IMListNewBean implements Serializable {

    private List<CustomerServiceBean> customerService;

    public List<CustomerServiceBean> getCustomerService() {
        return customerService;
    }

    public void setCustomerService(List<CustomerServiceBean> customerService) {
        this.customerService = customerService;
    }
}
