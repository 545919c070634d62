/*
 * Declares an empty utility class with no fields or methods.
 */
package com.mirerex.zzht.utils;

public class ActivityUtil {
}
