/*
 * Callback contract for reporting a progress value together with its maximum.
 */
package com.mirerex.zzht.utils.view;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
