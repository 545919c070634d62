/*
 * Keeps a dialable number and a separate display form for the same line, so formatting shown to
 * the user is never used when dialling.
 */
package com.mirerex.zzht.bean;

/**
 * A customer-service phone line: servicePhone is the number dialled, serviceShowPhone the
 * number as shown. (The IM customer-service account is bean.imbean.CustomerServiceBean.)
 */
public class CustomerServiceBean {
    /**
     * Starts empty, so a caller that dials it should check for "" first.
     */
    private String servicePhone = "";
    private String serviceShowPhone = "";

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getServiceShowPhone() {
        return serviceShowPhone;
    }

    public void setServiceShowPhone(String serviceShowPhone) {
        this.serviceShowPhone = serviceShowPhone;
    }
}
