/*
 * Holds four text values for one audience entry: id, nickname, icon and a chat line. All are
 * Strings, so even the id is compared as text with equals, and each stays null until its setter
 * runs.
 */
package com.mirerex.zzht.bean;

/**
 * An audience entry of a live room (fastjson list): who enters and the chat line it may send.
 */
public class LiveFictitiousBean {
    private String id;
    private String nickName;
    private String userIcon;
    private String randomChart;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getRandomChart() {
        return randomChart;
    }

    public void setRandomChart(String randomChart) {
        this.randomChart = randomChart;
    }
}
