/*
 * Joins and leaves the IM group of the live room held in the static CurLiveInfo, and reports each
 * outcome to an EnterQuiteRoomView. Both calls are asynchronous: the group SDK runs the callbacks
 * later. The host flag is worked out from MySelfInfo and CurLiveInfo at callback time, not when
 * the call was made.
 */
package com.mirerex.zzht.utils.liveutils;

import android.content.Context;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.LiveInfoJson;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.viewinface.EnterQuiteRoomView;

/**
 * 进出直播间的 IM 群（群号 CurLiveInfo.getImID()），结果交给 EnterQuiteRoomView
 */
public class JoinLiveHelper {

    private final Context mContext;
    private EnterQuiteRoomView mStepInOutView;

    public JoinLiveHelper(Context context, EnterQuiteRoomView view) {
        mContext = context;
        mStepInOutView = view;
    }

    /** 身份：自己是主播为 1，否则 0 */
    private static int idStatus() {
        // A null own id counts as audience (0).
        String me = MySelfInfo.getInstance().getId();
        return me != null && me.equals(CurLiveInfo.getHostID()) ? 1 : 0;
    }

    /** 加入直播间的群 */
    public void joinIMRoom() {
        // The numeric IM id becomes the string group id by concatenation. The error code and
        // description are not passed on; the view only receives a boolean.
        TIMGroupManager.getInstance().applyJoinGroup("" + CurLiveInfo.getImID(), "join live", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (mStepInOutView != null) {
                    mStepInOutView.EnterRoomComplete(idStatus(), false);
                }
            }

            @Override
            public void onSuccess() {
                if (mStepInOutView != null) {
                    mStepInOutView.EnterRoomComplete(idStatus(), true);
                }
            }
        });
    }

    /** 退出直播间的群 */
    public void quiteLive() {
        // The room ids are copied into info before quitting, so the view receives the room that
        // was actually left even if CurLiveInfo changes before the callback arrives.
        final LiveInfoJson info = new LiveInfoJson();
        info.setHostId(CurLiveInfo.getHostID());
        info.setImId("" + CurLiveInfo.getImID());
        info.setLiveId(CurLiveInfo.getLiveId());
        // The view is captured at call time for the same reason.
        final EnterQuiteRoomView view = mStepInOutView;
        TIMGroupManager.getInstance().quitGroup(info.getImId(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.QuiteRoomComplete(idStatus(), false, info);
                }
            }

            @Override
            public void onSuccess() {
                if (view != null) {
                    view.QuiteRoomComplete(idStatus(), true, info);
                }
            }
        });
    }
}
