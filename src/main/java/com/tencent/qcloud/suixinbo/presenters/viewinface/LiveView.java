package com.tencent.qcloud.suixinbo.presenters.viewinface;

/**
 * 直播间里的消息回调（LiveHelper 收到群消息、命令后调用）
 */
public interface LiveView {

    /** 显示某人的画面 */
    void showVideoView(boolean isHost, String id);

    /** 已发出退出命令，可以退出房间了 */
    void readyToQuit();

    /** 收到连麦邀请 */
    void showInviteDialog();

    /** 邀请被取消 */
    void hideInviteDialog();

    /** 收到文字消息：text 为消息内容，name 为发送者 */
    void refreshText(String text, String name);

    /** 有人点赞 */
    void refreshThumbUp();

    /** 某人的界面需要刷新 */
    void refreshUI(String id);

    /** 显示邀请中的成员；没有空位时返回 false */
    boolean showInviteView(String id);

    /** 取消邀请中的成员 */
    void cancelInviteView(String id);

    /** 关掉某成员的画面 */
    void cancelMemberView(String id);

    /** 有成员进入房间 */
    void memberJoin(String id, String name);

    /** 有成员退出房间 */
    void memberQuit(String id, String name);
}
