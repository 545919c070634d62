package com.mirerex.zzht.utils;

/**
 * 可被 PullToRefreshLayout 拉动的内容视图：由视图自己判断当前能否下拉刷新、上拉加载。
 */
public interface Pullable {
    /**
     * @return true 表示已到顶部，可以下拉
     */
    boolean canPullDown();

    /**
     * @return true 表示已到底部，可以上拉
     */
    boolean canPullUp();
}
