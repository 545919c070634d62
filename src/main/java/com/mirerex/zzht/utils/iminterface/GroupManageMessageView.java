package com.mirerex.zzht.utils.iminterface;

import com.tencent.TIMGroupPendencyItem;

import java.util.List;

/**
 * 群系统消息界面接口类
 */
public interface GroupManageMessageView{
    /**
     * 获得到群系统消息
     */
    void onGetGroupManageMessage(List<TIMGroupPendencyItem> list);

    /**
     * 获得到群系统最后一条消息
     */
    void onGetGroupManageLastMessage(TIMGroupPendencyItem timGroupPendencyItem, long unread);

}
