/*
 * Declares an empty class with no fields or behavior of its own.
 */
package com.mirerex.zzht.bean;

public class CommdityBackBean {
}
