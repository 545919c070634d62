/*
 * A callback for tab selection that separates selecting a new tab from tapping the current one
 * again.
 */
package com.mirerex.zzht.utils;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
