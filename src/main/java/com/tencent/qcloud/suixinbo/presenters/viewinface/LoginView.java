/*
 * Login result callbacks whose default methods forward the coded forms to the no-argument ones, so
 * an implementer may override either form and must implement only LoginFail.
 */
package com.tencent.qcloud.suixinbo.presenters.viewinface;

/**
 * 登录结果回调。
 * LoginSucc(int) 登录成功；LoginFail() 登录失败；LogError(int) 出错：
 * 1 获取token登录失败，2 手机号或密码错误，3、4 网络异常。
 * 旧版界面只实现无参的 LoginSucc()/LogError()，两种形式互相转交。
 */
public interface LoginView {

    default void LoginSucc(int code) {
        LoginSucc();
    }

    default void LoginSucc() {
    }

    void LoginFail();

    default void LogError(int code) {
        LogError();
    }

    default void LogError() {
    }
}
