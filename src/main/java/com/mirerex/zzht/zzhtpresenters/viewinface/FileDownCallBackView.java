/*
 * Receives file download events: the start, float progress updates, then success or failure, none
 * of which carry further detail.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

public interface FileDownCallBackView {

    /**
     * 文件下载开始
     */
    void onDownStart();

    /**
     * 文件下载的进度
     */
    void onDownProgress(float progress);

    /**
     * 文件下载成功
     */
    void onDownSuccess();

    /**
     * 文件下载失败
     */
    void onDownError();
}
