/*
 * An empty class with no fields; its instances carry no data.
 */
package com.mirerex.zzht.bean;

/**
 * Holder for the sizes of the goods picked for a preview (announcement); the preview form keeps
 * one and fills nothing into it yet.
 */
public class GoodsSizeBean {
    public GoodsSizeBean() {
    }
}
