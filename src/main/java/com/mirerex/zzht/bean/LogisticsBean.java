/*
 * Holds four data fields and one boolean flag, add, exposed through isAdd and setAdd; the nested
 * DataBean holds one text entry and its time as text.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * A parcel's tracking record: company (com), number (nu), state code ("0".."6") and the
 * track points in data; add is a local flag set once its header row was added.
 */
public class LogisticsBean {
    private String com;
    private String nu;
    /**
     * Kept as a String code, so a check against it uses equals on text, e.g. "3", not an int
     * compare.
     */
    private String state;
    /**
     * Null until set, so a loop over the track points needs a null check first.
     */
    private List<DataBean> data;
    /**
     * Starts false; the getter is isAdd, so the bean property is named add.
     */
    private boolean add;

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    /**
     * One track point: what happened (context) and when (ftime, formatted).
     */
    public static class DataBean {
        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }
    }
}
