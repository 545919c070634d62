/*
 * Result callback for invite requests: either the response text, or a message plus a code.
 */
package com.mirerex.zzht.activity.myactivity.invite;

/**监听回调接口
 */
public interface RequestDataListener {

    void onSuccess(String result);//请求数据成功

    void onFailed(String err_msg,int err_code);//请求数据失败，并返回失败原因

}
