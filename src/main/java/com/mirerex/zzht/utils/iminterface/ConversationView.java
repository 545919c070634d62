package com.mirerex.zzht.utils.iminterface;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;
import com.mirerex.zzht.utils.imutils.MvpView;

import java.util.List;

/**
 * 会话列表界面接口类
 */
public interface ConversationView extends MvpView {
    /**
     * 获取到会话列表
     */
    void initView(List<TIMConversation> conversationList);

    /**
     * 删除一个会话
     */
    void removeConversation(String identify, int position);

    /**
     * 刷新会话列表
     */
    void refresh();

    /**
     * 有新消息时更新消息列表
     */
    void updateMessage(TIMMessage message);

    /**
     * 刷新好友申请红点
     */
    void updateFriendshipMessage();

    /**
     * 更新群名称及群人数等信息
     */
    void updateGroupInfo(TIMGroupCacheInfo groupCacheInfo);
}
