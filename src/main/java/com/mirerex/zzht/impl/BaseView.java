/*
 * View side of the pair; T is the presenter type handed in.
 */
package com.mirerex.zzht.impl;

/**
 * MVP 中 view 的公共接口：由 presenter 把自己交给 view。
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
