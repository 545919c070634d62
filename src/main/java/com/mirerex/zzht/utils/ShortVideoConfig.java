/*
 * Mutable holder of short-video capture and encoding settings with defaults; it has no logic, so
 * callers read and overwrite the public fields directly.
 */
package com.mirerex.zzht.utils;

public class ShortVideoConfig {
    //视频采集帧率
    public float fps = 15.0f;
    public float NOMAL_FPS = 25;
    //视频采集分辨率
    public int resolution = 1;
    public int resolution720 = 3;

    //视频编码码率
    public int videoBitrate = 200 * 1000;
    /**
     * Written as products: videoBitrate is 200000 and this 600000, while audioBitrate below is
     * 48000.
     */
    public int defVideoBitrate = 600 * 1000;
    public int audioBitrate = 48 * 1000;

    public int audioBitrate_80 = 80;
    public int audioBitrate_100 = 100;

    public int videoBitrate_1000 = 1000;
    public int videoBitrate_1200 = 1200;
    public int videoBitrate_1500 = 1500;
    public int videoBitrate_2000 = 2000;

    public int encodeType = 1;
    public int encodeMethod = 3;
    public int encodeProfile = 2;
    public int videoCRF = 24;

    //音频声道数
    public int audioChannel = 1;//单声道
    public int audioSampleRate = 44100;

    /**
     * Defaults to a square 480 by 480 frame.
     */
    public int width = 480;
    public int height = 480;

    public boolean isLandscape = false;
}
