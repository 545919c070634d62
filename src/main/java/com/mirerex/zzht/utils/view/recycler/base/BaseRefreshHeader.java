/*
 * Contract for a pull-to-refresh header driven by drag deltas, release and completion.
 */
package com.mirerex.zzht.utils.view.recycler.base;

import android.view.View;

/**
 * 1. 监听手势滑动 2. 刷新状态设置 3. 3.(释放时)回到刷新位置 4.
 */

public interface BaseRefreshHeader {
    /**
     * OfficialRefreshHeader compares states by order, so the values must rise from idle through
     * refreshing to complete. The two aliases below reuse 1 and 3.
     */
    int STATE_NOMAL = 0, STATE_RELEASE = 1, STATE_REFRESHING = 2, STATE_COMPLET = 3;

    int STATE_REFRESH_REALEASE = 1, STATE_REFRESH_COMPLETE = 3;

    void setState(int state);

    int getState();

    int getVisiableHeight();

    //返回释放时状态
    boolean releaseAction();

    void onMove(int delta);

    void reSet();

    View getView();

    int getMeasureHeight();

    void refreshComplete();

}
