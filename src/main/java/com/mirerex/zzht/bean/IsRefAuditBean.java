/*
 * Wraps one boolean that starts false under the no-argument constructor or takes the given value;
 * isRefAudit() reads it and setRefAudit changes it.
 */
package com.mirerex.zzht.bean;

public class IsRefAuditBean {

    private boolean isRefAudit = false;

    public IsRefAuditBean(){

    }

    public IsRefAuditBean(boolean isRefAudit){
        this.isRefAudit = isRefAudit;
    }

    public boolean isRefAudit() {
        return isRefAudit;
    }

    public void setRefAudit(boolean refAudit) {
        isRefAudit = refAudit;
    }
}
