/*
 * Wraps one string with no setter, so the text is fixed once the object is built; the constructor
 * does not reject null.
 */
package com.mirerex.zzht.bean;

/**
 * 推荐语编辑页发出的事件：带着编辑后的（或放弃编辑时原来的）推荐语。
 */
public class TuiJianYuBean {

    private String content; // 推荐语

    public TuiJianYuBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
