/*
 * Carries one evaluation text string, which stays empty unless given to the one-argument
 * constructor or set later.
 */
package com.mirerex.zzht.bean;

/**
 * 获取设置评论
 */

public class EvaluateEventBusBean {
    private String strEvaluate = "";
    public EvaluateEventBusBean(){}
    public EvaluateEventBusBean(String str){
        strEvaluate = str;
    }
    public String getStrEvaluate() {
        return strEvaluate;
    }

    public void setStrEvaluate(String strEvaluate) {
        this.strEvaluate = strEvaluate;
    }
}
