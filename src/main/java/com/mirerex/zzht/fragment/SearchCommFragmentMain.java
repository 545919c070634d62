/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.mirerex.zzht.fragment;

public class SearchCommFragmentMain {
}
