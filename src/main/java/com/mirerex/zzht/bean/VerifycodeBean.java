/*
 * Holds the two values of the SMS-code check response. ret_code is a primitive int, so a response
 * without it reads as 0, which matches neither listed result.
 */
package com.mirerex.zzht.bean;

/**
 * 校验短信验证码接口的返回：ret_code 120010 校验通过，120004 手机号或验证码错误。
 */
public class VerifycodeBean {

    private int ret_code;
    private String ret_msg;

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
