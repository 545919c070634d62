package com.mirerex.zzht.bean;

/**
 * 短视频录制、编辑、发布这一串页面结束时发出的事件，收到它的页面一起关闭；不带数据。
 */
public class VideoFinishBean {

}
