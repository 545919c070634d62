/*
 * Integer result codes for HTTP requests: the HTTP statuses the app checks (200, 201, 400–404,
 * 500), negative local codes for empty results, bad parameters and network failures, and 0 for
 * unknown server errors.
 */
package com.mirerex.zzht.utils;

/**
 * Http请求返回的code
 *
 */
public class HttpResCode {

    /**
     * 服务器端错误
     * 返回code 值
     */
    public static final int HTTP_CODE_400 = 400;

    public static final int HTTP_CODE_401 = 401;

    public static final int HTTP_CODE_402 = 402;

    public static final int HTTP_CODE_403 = 403;

    public static final int HTTP_CODE_500 = 500;


    public static final int HTTP_SUCCESS = 200;

    public static final int HTTP_SUCCESS_201 = 201;

    /**
     * 网络请求错误
     */
    public static final int LOCAL_EMPTY_ERROR = -1;

    public static final int LOCAL_PARAMS_ERROR = -2;

    /**
     * 网络连接问题
     */
    public static final int LOCAL_NET_ERROR = -3;

    public static final int HTTP_NO_FOUND = 404;

    /**
     * 未知错误
     */
    public static final int SERVER_UNKNOW_ERROR = 0;
}
