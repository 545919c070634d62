package com.mirerex.zzht.utils.iminterface;

import com.tencent.TIMFriendFutureItem;

import java.util.List;

/**
 * 系统消息界面接口类
 */
public interface FriendshipMessageView{
    /**
     * 获取到系统消息
     */
    void onGetFriendshipMessage(List<TIMFriendFutureItem> list);

    /**
     * 获取到系统消息最后一条
     */
    void onGetFriendshipLastMessage(TIMFriendFutureItem timFriendFutureItem, long unRead);

}
