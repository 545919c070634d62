/*
 * Callbacks that a chat screen implements so a presenter can push messages, report send results
 * and read status, and start text, image, voice, video, file and goods sending.
 */
package com.mirerex.zzht.utils.imutils;

import com.tencent.TIMMessage;

import java.util.List;

/**
 * Extends the MvpView marker, so any chat screen can be handed to code that expects an MvpView.
 */
public interface ChatView extends MvpView {

    /**
     * 清空所有消息
     */
    void clearAllMessage();

    /**
     * 显示消息
     */
    void showMessage(TIMMessage message);

    /**
     * 显示消息
     */
    void showMessage(List<TIMMessage> messages);

    /**
     * 发送消息成功
     */
    void onSendMessageSuccess(TIMMessage message);

    /**
     * Reports a failed send with the IM SDK's error code and description, together with the
     * message that failed.
     */
    void onSendMessageFail(int code, String desc, TIMMessage message);

    /**
     * 刷新最后的已读消息
     */
    void refreshReadStatue();

    /**
     * 发送文本开始
     */
    void sendText();

    /**
     * 发送图片开始
     */
    void sendImage();

    /**
     * 开始录音
     */
    void startSendVoice();

    /**
     * 结束录音
     */
    void endSendVoice();

    /**
     * 取消录音
     */
    void cancelSendVoice();

    /**
     * 发送图片
     */
    void sendPhoto();

    /**
     * 发送视频
     */
    void sendVideo(String path);

    /**
     * 发送文件
     */
    void sendFile();

    /**
     * 发送中
     */
    void sending();

    /**
     * 添加系统消息提示
     */
    void addWarningMsg();

    /**
     * 添加最新的商品信息
     */
    void sendNewGoods();
}
