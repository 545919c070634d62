/*
 * Serializable holder for a boolean, a count and an int favourite value, all supplied by the
 * constructor and each changeable later through its setter.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class LinkageCollectBean implements Serializable{
    private boolean isRefre = false;
    private int num = 0;
    private int IsFavorite = 0;

    /**
     * No no-argument constructor exists, so every instance must be built with all three values.
     */
    public LinkageCollectBean(boolean isRefre, int num, int isFavorite) {
        this.isRefre = isRefre;
        this.num = num;
        this.IsFavorite = isFavorite;
    }

    public boolean isRefre() {
        return isRefre;
    }

    public void setRefre(boolean refre) {
        isRefre = refre;
    }

    public int getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        IsFavorite = isFavorite;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
