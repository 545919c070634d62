/*
 * Opens the chat screen for contacting customer service, choosing from a preference switch and the
 * logged-in user id whether the chat partner is the given identify or the configured service
 * account. The single shared instance holds the switch and service id, which are reloaded from
 * preferences on every call. The shorter overloads only fill default source values before
 * delegating to the full one.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.activity.imactivity.ChatActivity;

public class ServiceUtil {


    private static ServiceUtil mInstance = new ServiceUtil();

    private String serviceId;//客服id

    private boolean isOn = true;

    private ServiceUtil(){

    }

    public static ServiceUtil getInstance(){

        return mInstance;

    }


    /**
     * 联系客服
     */
    public void contactService(Context context,String identify,String nickName,String imgUrl){

        contactService(context,"","",identify,nickName,imgUrl);

    }

    /**
     *  联系客服
     */
    public void contactService(Context context,String logType, String intType, String identify, String nickName,String imgUrl){

        contactService(context,logType,intType,identify,nickName,0,ZzhtConstants.ORDER_SOURCE_CHAT,imgUrl);

    }

    /**
     * 转跳聊天界面
     * @param leftAvater 左头像url
     */
    public void contactService(Context context,String logType, String intType, String identify, String nickName,
                               int sourceId,int sourceType,String leftAvater){

        // Both values are re-read on each call, so preference changes apply on the next launch;
        // missing keys fall back to the switch being on and the built-in service id.
        isOn = ZZSharePreferencesUtils.getStringSPMsg(context, "service_switch","1").equals("1");
        serviceId = ZZSharePreferencesUtils.getStringSPMsg(context, "service_id","12073");

        Intent intent = new Intent(context, ChatActivity.class);

        if (!TextUtils.isEmpty(intType)) {
            intent.putExtra("intType", intType);
        }
        if (!TextUtils.isEmpty(logType)) {
            intent.putExtra("logType", "" + logType);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("nickname", ""+nickName);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("leftImg",""+leftAvater);

        // Source data is saved before the user check, so it is stored even when no chat opens.
        ToolFunUtil.saveSourceData(context, sourceType, sourceId);

        String userId = MySelfInfo.getInstance().getId();

        // With no logged-in id the user only sees a toast and no activity starts.
        if(TextUtils.isEmpty(userId)){

            ToastUtils.showShort(context,"检测数据异常..");


        }else{
            if(isOn){//客服开关是否打开，打开转跳客服，不打开转跳个人

                // With the switch on, a regular user gets the service id as identify and chatType
                // 1, while the service account itself talks to the passed identify with chatType
                // 0, the same as when the switch is off.
                if(userId.equals(serviceId)){//是不是客服登录
                    intent.putExtra("identify",""+identify);
                    intent.putExtra("chatType",0);
                }else{//不是
                    intent.putExtra("identify",""+serviceId);
                    intent.putExtra("chatType",1);
                }
            }else{//关 全部转跳个人
                intent.putExtra("identify",""+identify);
                intent.putExtra("chatType",0);
            }
            context.startActivity(intent);

        }
    }


}
