/*
 * Contract for a list footer that shows no-more, loading or load-complete states and exposes its
 * view.
 */
package com.mirerex.zzht.utils.view.recycler.base;

import android.view.View;

public interface BaseLoadFooter {
    int STATE_NO_MORE = 0, STATE_LOADING = 1, STATE_LOAD_COMPLETE = 2;

    void setState(int state);

    void setVisiable(int visiable);

    View getView();

}
