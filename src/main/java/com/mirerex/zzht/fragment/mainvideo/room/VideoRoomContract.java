/*
 * Declares the two roles of a live video room: the presenter handles follow, like and share setup,
 * and the view receives share data, the buyable goods count and tip messages.
 */
package com.mirerex.zzht.fragment.mainvideo.room;

import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

/**
 * 视频直播房间概览
 */

public interface VideoRoomContract {
    interface RoomPresenter extends BasePresenter {
        void followEvent();    //关注事件
        void initShare();   //初始化分享
        void like();    //点赞
    }

    interface RoomView extends BaseView {
        void share(String shareTitle,String subTitle,String iconPath,String shareUrl,String liveId);  //分享
        void setBuyNum(int num);    //设置可购买商品数
        void showTipMsg(String msg);
    }
}
