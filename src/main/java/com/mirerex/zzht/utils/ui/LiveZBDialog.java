/*
 * Shows a profile card for one user in a live room, filled from a LiveZBDialogBean, with buttons
 * to close, follow or unfollow, open a private chat and open the user's home page. Follow state
 * lives in the bean's isfllow flag: the button calls setYesFollow when it is 0 and setNoFollow
 * otherwise, and each successful request flips the flag and label and posts a FollowEventBean, so
 * the next tap goes the other way. setSourceType supplies the source values the chat and home page
 * buttons forward. Construction also stores a type 21 message payload about this user in
 * MySelfInfo.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.LiveZBDialogBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播详情弹窗
 */

public class LiveZBDialog extends Dialog {

    private TextView textZBReport,textZBClose,textZBName,textZBLocation,textZBContent,textZBId,textZBYishou,textZBFollow,textZBDm,textZBHomepage;
    private CircleImageView circleImageView;
    private Context context;
    private LiveZBDialogBean bean;
    /**
     * Both source values stay 0 until setSourceType is called; they are forwarded as intent extras
     * and saved through ToolFunUtil on each chat or home page tap.
     */
    private int mSourceType;
    private int mSourceId;

    /**
     * Shared by the chat and home page handlers; each tap assigns a new Intent to it.
     */
    private Intent intent;


    /**
     * The whole view and its handlers are built inside the constructor, so bean must be non-null
     * and complete when it is passed in.
     */
    public LiveZBDialog(Context mContext, int themeResId, LiveZBDialogBean bean) {
        super(mContext, themeResId);
        this.context = mContext;
        this.bean=bean;
        setContentView(R.layout.liveuser_content_xml);
        initView();
    }

    private void initView() {
        textZBReport = (TextView) findViewById(R.id.live_headdog_text_report);
        textZBClose = (TextView) findViewById(R.id.live_headdog_text_close);
        textZBName = (TextView) findViewById(R.id.live_headdog_text_name);
        textZBLocation = (TextView) findViewById(R.id.live_headdog_text_location);
        textZBContent = (TextView) findViewById(R.id.live_headdog_text_content);
        textZBId = (TextView) findViewById(R.id.live_headdog_text_userid);
        textZBYishou = (TextView) findViewById(R.id.live_headdog_text_yihsou);
        textZBFollow = (TextView) findViewById(R.id.live_headdog_text_follow);
        textZBDm = (TextView) findViewById(R.id.live_headdog_text_dm);
        textZBHomepage = (TextView) findViewById(R.id.live_headdog_text_homepage);
        circleImageView = (CircleImageView) findViewById(R.id.live_headdog_headimg);

        textZBClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Blank fields are skipped, leaving whatever text the layout already holds.
        if (!StringUtils.isBlank(bean.getName())){
            textZBName.setText(bean.getName());
        }
        if (!StringUtils.isBlank(bean.getLocation())){
            textZBLocation.setText(bean.getLocation());
        }
        if (!StringUtils.isBlank(bean.getContent())){
            if (bean.getContent().equals("")){
                textZBContent.setVisibility(View.GONE);
            }else {
                textZBContent.setText(bean.getContent());
            }
        }
        if (!StringUtils.isBlank(bean.getId())){
            // e.g. an id of 1024 is shown as 真真号:1024.
            textZBId.setText("真真号:" + bean.getId());
        }
        if (!StringUtils.isBlank(bean.getYishou())){
            textZBYishou.setText(bean.getYishou() + "单");
        }
        GlideUtils.loadHeadImage(context,bean.getImgurl(),circleImageView);
        // Only 0 means not following; any other value shows the followed label.
        if (bean.getIsfllow() == 0){
            textZBFollow.setText("关注");
        }else{
            textZBFollow.setText("已关注");
        }

        textZBFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a non-null bean id; tapping on one's own card is refused before any
                // request is made.
                if (!bean.getId().equals(MySelfInfo.getInstance().getId())){
                    if (bean.getIsfllow() == 0){
                        setYesFollow(bean.getId());
                    }else{

                        setNoFollow(bean.getId());
                    }
                }else{
                    ToastUtils.showShort(context,"您不能关注自己");
                }
            }
        });

        /**
         * 私信消息
         */
        JSONObject jsonData = new JSONObject();
        // Builds {MsgType: "21", data: {userId, userIcon, userName, userAdress}} and stores it in
        // MySelfInfo when the dialog is created, replacing any value stored earlier.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MsgType", "21");
            jsonData.put("userId", bean.getId());
            jsonData.put("userIcon", bean.getImgurl());
            jsonData.put("userName", bean.getName());
            jsonData.put("userAdress",bean.getLocation());
            jsonObject.put("data",jsonData);
            MySelfInfo.getInstance().setStrData(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        textZBDm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Chatting with oneself is refused; otherwise a C2C conversation is opened using
                // the bean's id, avatar and name.
                if (bean.getId().equals(MySelfInfo.getInstance().getId())){
                    Toast.makeText(context,"您不能私信自己",Toast.LENGTH_SHORT).show();
                }else{
                    intent = new Intent(context,ChatActivity.class);
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("identify",""+bean.getId());
                    intent.putExtra("leftImg",bean.getImgurl());
                    intent.putExtra("nickname",bean.getName());
                    intent.putExtra("source_type", mSourceType);
                    intent.putExtra("source_id", mSourceId);
                    // Source data is saved before the activity starts, using the values last
                    // passed to setSourceType.
                    ToolFunUtil.saveSourceData(context, mSourceType,mSourceId);
                    context.startActivity(intent);
                }


            }
        });

        textZBHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the follow and chat buttons, this one does not check for the user's own
                // id.
                intent = new Intent(context, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId", String.valueOf(bean.getId()));
                intent.putExtra("source_type", mSourceType);
                intent.putExtra("source_id", mSourceId);
                ToolFunUtil.saveSourceData(context, mSourceType,mSourceId);
                context.startActivity(intent);
            }
        });
    }
    /**
     * followid must be a decimal int string, because parseInt throws NumberFormatException
     * otherwise; the follower sent is the logged-in user's id.
     */
    private void setYesFollow(String followid){
        int follow_id = Integer.parseInt(followid);
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("followerId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("followedId",follow_id);
        final String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/follows";
        HttpRequest.post(url,requestParams,new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int resCode = jsonObject.getInt("res_code");
                    // Only 200 updates the label, the flag and the event; 500 is reported as
                    // already followed, and any other code does nothing.
                    if (resCode == 200){
                        Message msg = new Message();
                        msg.what = 202;
                        textZBFollow.setText("已关注");
                        bean.setIsfllow(1);
                        // true marks a follow, so subscribers can sync their state for this user
                        // id.
                        EventBus.getDefault().post(new FollowEventBean(followid,true));
                    }else if (resCode == 500){
                        ToastUtils.showShort(context,"已经关注过了");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + errorCode+"买手关注错误返回");
                // On transport failure the label and flag are left unchanged, so the next tap
                // tries the follow again.
                ToastUtils.showShort(context);
            }
        });
    }

    /**
     * Unfollows by sending both ids as query parameters of a DELETE; both are parsed as int, so a
     * non-numeric own id or followid throws before any request is made.
     */
    private void setNoFollow(String followid){
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        int id = Integer.parseInt(MySelfInfo.getInstance().getId());
        final String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/follows?userId="+id +"&followedId=" + Integer.parseInt(followid);
        HttpRequest.delete(url,requestParams,new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                Log.i("sssd", response+"这是取消关注返回");

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 200 keeps the flag set and shows a failure toast, so a
                    // later tap retries the unfollow.
                    if (jsonObject.getInt("res_code") == 200){
                        Message msg = new Message();
                        msg.what = 203;
                        bean.setIsfllow(0);
                        textZBFollow.setText("关注");
                        EventBus.getDefault().post(new FollowEventBean(followid,false));
                    }else{
                        Toast.makeText(context,"取消关注失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + errorCode+"买手关注错误返回");
                Toast.makeText(context,"网络不给力哦",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The values are read when a button is tapped, so this only has to be called before the chat
     * or home page button is used, even after show().
     */
    public void setSourceType(int source_type, int source_id){
        mSourceType = source_type;
        mSourceId = source_id;
    }
}
