/*
 * Declares an empty class with no fields or methods, so an instance holds no data beyond its type.
 */
package com.mirerex.zzht.bean;

public class RegisBean {
}
