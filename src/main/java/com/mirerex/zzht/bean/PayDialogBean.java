package com.mirerex.zzht.bean;

/**
 * Row type of PayDialog's list; the dialog reads no member of it.
 */
public class PayDialogBean {
}
