/*
 * Declares an empty class without fields or methods, so an instance carries only its type.
 */
package com.mirerex.zzht.bean;

public class ResetDataBean {
}
