package com.mirerex.zzht.utils.iminterface;

import com.tencent.TIMGroupDetailInfo;

import java.util.List;

/**
 * 群信息界面接口类
 */
public interface GroupInfoView {
    /**
     * 获取群信息
     */
    void showGroupInfo(List<TIMGroupDetailInfo> infoList);
}
