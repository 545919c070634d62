/*
 * Holds one customer-service account from the IM service list as a Serializable bean with direct
 * accessors. userId is a primitive int and reads 0 when absent, while the name and image URL stay
 * null when absent.
 */
package com.mirerex.zzht.bean.imbean;

import java.io.Serializable;

/**
 * IM 客服信息
 */
public class CustomerServiceBean implements Serializable {

    private int userId;
    private String serviceName;
    private String serviceImgUrl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceImgUrl() {
        return serviceImgUrl;
    }

    public void setServiceImgUrl(String serviceImgUrl) {
        this.serviceImgUrl = serviceImgUrl;
    }
}
