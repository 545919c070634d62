/*
 * Removes only space characters; tabs and newlines are kept.
 */
package com.mirerex.zzht.utils;

/**
 * 字符串处理工具类
 */
public class JsonStringUtils {

    /*
     * 去掉所有空格
     */
    public static String getRemoveSpace(String str) {
        return str.replaceAll(" ", "");
    }


}
