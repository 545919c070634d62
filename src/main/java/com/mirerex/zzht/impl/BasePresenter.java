/*
 * Three hooks every presenter provides; callers decide when each runs.
 */
package com.mirerex.zzht.impl;

/**
 * MVP 中 presenter 的公共接口：订阅、取消订阅、开始。
 */
public interface BasePresenter {

    void subscrib();

    void unSubscrib();

    void start();
}
