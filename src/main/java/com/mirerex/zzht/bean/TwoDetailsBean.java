/*
 * Carries one string set only through the constructor; with no setter, the text can't change after
 * the event is created.
 */
package com.mirerex.zzht.bean;

/**
 * 商品详情编辑页发出的事件：带着编辑后的（或放弃编辑时原来的）商品详情文字。
 */
public class TwoDetailsBean {

    private String content; // 商品详情

    public TwoDetailsBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
