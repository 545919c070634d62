package com.mirerex.zzht.utils.iminterface;

import com.tencent.TIMFriendStatus;

/**
 * 好友申请处理界面接口类
 */
public interface FriendshipManageView {
    /**
     * 删除好友
     */
    void onDelFriend(TIMFriendStatus timFriendStatus);

    /**
     * 加好友
     */
    void onAddFriend(TIMFriendStatus timFriendStatus);

    /**
     * 修改分组
     */
    void onChangeGroup(TIMFriendStatus status, String name);

}
