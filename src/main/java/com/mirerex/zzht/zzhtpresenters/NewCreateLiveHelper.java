/*
 * Drives the steps of starting a live broadcast: fetching a room number, creating the IM chat
 * group, a countdown animation on a TextView, and the final create-live post. The steps share
 * state instead of return values. getRoom stores the room number in MySelfInfo, createIMChatRoom
 * reads it and stores the returned chat id in MySelfInfo and CurLiveInfo, and onCreateLive reads
 * both, so the three must run in that order. Results go to a BaseCallback tagged with the caller's
 * mCode. Failures in getRoom and in the create-live post show only toasts.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * 类描述：开启直播逻辑处理层
 */

public class NewCreateLiveHelper {
    private Context mContext;
    private BaseCallback baseCallBack;
    /**
     * Remaining countdown value, decremented at the end of each animation run.
     */
    private  int textNum;
    /**
     * Kept as a field so mHandler can restart the same animator instance.
     */
    private ObjectAnimator scaleAnimation;
    /**
     * Shared by getRoom and onCreateLive; each rebuilds it before use.
     */
    private String url="";
    public NewCreateLiveHelper(Context mContext, BaseCallback baseCallBack) {
        super();
        this.mContext = mContext;
        this.baseCallBack = baseCallBack;
    }

    /**
     * 获取房间号
     */
    public void getRoom(){
        RequestParams rp=new RequestParams();
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // When SplaActivity has left URL_DEVICE_INFO empty, a fixed device and version query
        // string is sent instead of the collected one.
        if(SplaActivity.URL_DEVICE_INFO.equals("")){
            url="https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/room_id?device_id=353661060399849&app_version=3.1."+3+"&os_version="+9.1+"&ac="+"wifi";
        }else{
            url="https://" +ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/room_id?"+SplaActivity.URL_DEVICE_INFO;
        }
        JsonRes.getServiceData(rp,url,new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                // The body must be a bare integer. The parsed value is only stored in MySelfInfo
                // and no callback fires, so callers find it by reading MySelfInfo later.
                int intRoomNum= Integer.parseInt(response);
                MySelfInfo.getInstance().setMyRoomNum(intRoomNum);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                ToastUtils.showShort(mContext,"获取房间号失败"+errorNo);
            }
        });
    }

    /**
     * 创建聊天室im
     */
    public void createIMChatRoom(final int mCode){
        ArrayList<String> list = new ArrayList<>();
        // Reads the room number that getRoom stored, so getRoom must have succeeded before this
        // runs.
        int roomNum=MySelfInfo.getInstance().getMyRoomNum();
        TIMGroupManager.getInstance().createGroup("AVChatRoom", list, "this is a  test",""+roomNum, new TIMValueCallBack<String>() {
            @Override
            public void onError(int i, String s) {
                // Error 6013 is handled by logging out and restarting the activity stack;
                // baseCallBack is not notified in this branch.
                if (i == 6013) {
                    ToastUtils.showShort(mContext,"登录异常,请重新登录");
                    LoginHelper mLoginHelper=new LoginHelper(mContext);
                    mLoginHelper.loginOut();
                    Intent[] intents=new Intent[2];
                    intents[0]=new Intent(mContext, MainActivity.class);
                    intents[0].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intents[1]=new Intent(mContext, LoginActivity.class);
                    // startActivities launches the array in order, leaving LoginActivity on top
                    // with MainActivity (new task, clear top) beneath it.
                    mContext.startActivities(intents);
                } else {
                    ToastUtils.showShort(mContext,"创建聊天室失败"+i);
                    baseCallBack.onError(mCode,s);
                }
            }

            @Override
            public void onSuccess(String s) {
                MySelfInfo.getInstance().setChatId(s);
                // The returned group id is also parsed as the room number, so it must be numeric
                // or Integer.parseInt throws.
                CurLiveInfo.setRoomNum(Integer.parseInt(s));
                CurLiveInfo.setImID(s);
                baseCallBack.onSuccess(mCode,s);
            }
        });
    }
    /**
     * 直播开始前的倒计时动画
     */
    public void onTextAnim(final int mCode,final TextView textView, int intAnim){
        textNum=intAnim;
        // Animates the property name lhj from 1 to 0 over 1000 ms. The update listener below
        // applies each value to alpha and to both scales, so the text fades and shrinks together.
        scaleAnimation= ObjectAnimator.ofFloat(textView, "lhj", 1f, 0F).setDuration(1000);
        scaleAnimation.start();
        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (float) animation.getAnimatedValue();
                textView.setAlpha(cVal);
                textView.setScaleX(cVal);
                textView.setScaleY(cVal);
            }
        });
        scaleAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // With intAnim 3, the first run ends and the text shows 2, the second ends and it
                // shows 1, and the third finds textNum - 1 equal to 0. The view is then hidden and
                // onSuccess(mCode, "textview") fires. intAnim must be at least 1, because 0 or
                // less never meets the stop test.
                if(textNum - 1 !=0){
                    textNum =textNum - 1;
                    textView.setText(""+ textNum);
                    // The restart goes through mHandler rather than calling start inside
                    // onAnimationEnd; the message's what value is never read.
                    mHandler.sendEmptyMessage(mCode);
                }else{
                    textView.setVisibility(View.GONE);
                    baseCallBack.onSuccess(mCode,"textview");
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    /**
     * 发起直播
     */
    public void onCreateLive(final Context mContext, final int mCode, final File liveImg, final int classifyId){
        RequestParams rparams=new RequestParams();
        rparams.addHeader("Content-Type", "multipart/form-data");
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // userId is sent as an int, so MySelfInfo's id must be numeric.
        rparams.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        rparams.addFormDataPart("chatId", MySelfInfo.getInstance().getChatId());
        // Goods ids and subject come from CurLiveInfo, which must be filled before this call.
        rparams.addFormDataPart("goodsIds", CurLiveInfo.getGoodsid());
        rparams.addFormDataPart("subject", CurLiveInfo.getTitle());
        rparams.addFormDataPart("introduction", "");
        // With no location in ZzhtConstants.ADDRESS, the address error string is added and a toast
        // shown, but no request is sent and baseCallBack is not called.
        if(ZzhtConstants.ADDRESS.equals("")){
            rparams.addFormDataPart("address",mContext.getString(R.string.str_address_error));
            ToastUtils.showShort(mContext,"获取定位失败，请开启定位权限..");
        }else {
            rparams.addFormDataPart("address", ZzhtConstants.ADDRESS);
            rparams.addFormDataPart("roomId", ""+ MySelfInfo.getInstance().getMyRoomNum());
            rparams.addFormDataPart("duration", 60);
            rparams.addFormDataPart("file",liveImg);
            rparams.addFormDataPart("livesCatalogueId", classifyId);
            if(SplaActivity.URL_DEVICE_INFO.equals("")){
                url="https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live?device_id=353661060399849&app_version=3.1."+3+"&os_version="+9.1+"&ac="+"wifi";
            }else{
                url="https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live?"+SplaActivity.URL_DEVICE_INFO;
            }
            JsonRes.getInstance(mContext).postServiceRes(rparams, url, new JsonCallback() {
                @Override
                public void onSuccess(String response) {
                    baseCallBack.onSuccess(mCode,response);
                }
                @Override
                public void onError(int errorNo, String strMsg) {
                    // A failed post only shows a toast; baseCallBack hears nothing, so callers get
                    // no result.
                    ToastUtils.showShort(mContext,"创建直播失败"+errorNo);
                }
            });
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this helper. Every message just restarts scaleAnimation, whatever its what value.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(scaleAnimation!=null){
                scaleAnimation.start();
            }
        }
    };
}
