package com.mirerex.zzht.utils.imutils;

/**
 * MVP模型中的View接口
 */
public interface MvpView {
}
