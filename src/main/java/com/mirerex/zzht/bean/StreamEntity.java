/*
 * Holds two playback addresses as plain strings, one for live and one for replay. Nothing here
 * checks them or chooses between them, and it is Serializable so it can travel inside the beans
 * that hold it.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 直播的流地址：直播中播放 rtmpPlayhUrl，回放播放 playBackUrl。随 LiveBean、NewCommBean、PreviewBean 一起解析和传递。
 */
public class StreamEntity implements Serializable {

    private String rtmpPlayhUrl; // 直播拉流地址
    private String playBackUrl; // 回放地址

    public String getRtmpPlayhUrl() {
        return rtmpPlayhUrl;
    }

    public void setRtmpPlayhUrl(String rtmpPlayhUrl) {
        this.rtmpPlayhUrl = rtmpPlayhUrl;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }
}
