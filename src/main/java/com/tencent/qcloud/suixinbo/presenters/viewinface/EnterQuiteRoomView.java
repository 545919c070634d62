package com.tencent.qcloud.suixinbo.presenters.viewinface;

import com.tencent.qcloud.suixinbo.model.LiveInfoJson;

/**
 * 进出直播间（IM 群）的回调
 */
public interface EnterQuiteRoomView {

    /**
     * 进入房间完成
     *
     * @param id_status 身份：1 主播，0 观众
     * @param succ      是否进入成功
     */
    void EnterRoomComplete(int id_status, boolean succ);

    /**
     * 退出房间完成
     *
     * @param liveinfo 退出的房间
     */
    void QuiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveinfo);

    /** 有成员退出直播 */
    void memberQuiteLive(String[] users);

    /** 有成员加入直播 */
    void memberJoinLive(String[] users);

    /** 进房时已经在房间里的成员 */
    void alreadyInLive(String[] users);
}
