/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.mirerex.zzht.bean;

public class MyBuyBean{

}
