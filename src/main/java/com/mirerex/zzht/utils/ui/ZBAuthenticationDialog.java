/*
 * Shows a profile card for the user given by the bean and lets the viewer follow or unfollow that
 * user from it. initView fills the views once from the bean. A click on the follow area sends
 * either a POST or a DELETE, chosen by the bean's follow flag. Each success response is passed as
 * a Message to the handler, which updates the bean, restyles the button and posts an EventBus
 * event. Both requests keep a progress dialog on screen until a response or a failure arrives.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.ZBAuthenEventBusBean;
import com.mirerex.zzht.bean.ZBAuthenticationBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.StarBar;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor expects an Activity as its context, because the callbacks cast mContext to
 * Activity before showing a toast.
 */
public class ZBAuthenticationDialog extends Dialog {

    private Context mContext;
    /**
     * A separate progress dialog is shown while a follow or unfollow request runs. It is dismissed
     * on a failure, on a non-200 code, or by the handler.
     */
    private Dialog proDialog;
    private ZBAuthenticationBean mBean;
    private CircleImageView imgHead;
    private ImageView imgAdd, imgClose;
    private TextView ttName, ttAddress, ttFollow, ttNum, ttBHW, ttBName, ttBMoney, ttContent;
    private StarBar mStarBar;
    private LinearLayout linAuth;
    /**
     * One event instance is reused for every post. Only its follow flag is changed before each
     * post.
     */
    private ZBAuthenEventBusBean eventBusBean = new ZBAuthenEventBusBean();

    /**
     * The layout must be set before initView runs, because initView looks up every view with
     * findViewById on this layout.
     */
    public ZBAuthenticationDialog(Context context, int themeResId, ZBAuthenticationBean bean) {
        super(context, themeResId);
        mContext = context;
        mBean = bean;
        setContentView(R.layout.zbauthentication_dialog);
        initView();
    }

    private void initView() {
        proDialog = new Dialog(mContext, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        imgHead = (CircleImageView) findViewById(R.id.zbauth_img_head);
        imgAdd = (ImageView) findViewById(R.id.zbauth_lin_auth_img_add);
        imgClose = (ImageView) findViewById(R.id.zbauthaction_dialog_close);
        ttName = (TextView) findViewById(R.id.zbauth_text_name);
        ttAddress = (TextView) findViewById(R.id.zbauth_text_address);
        ttFollow = (TextView) findViewById(R.id.zbauth_lin_auth_text);
        ttNum = (TextView) findViewById(R.id.zbauth_starbar_num);
        ttBHW = (TextView) findViewById(R.id.zbauth_text_bom_haiwai);
        ttBName = (TextView) findViewById(R.id.zbauth_text_bom_name);
        ttBMoney = (TextView) findViewById(R.id.zbauth_text_bom_money);
        mStarBar = (StarBar) findViewById(R.id.zbauth_starbar);
        linAuth = (LinearLayout) findViewById(R.id.zbauth_lin_auth);
        ttContent = (TextView) findViewById(R.id.zbauth_text_content);

        // If the head image URL fails to load, Glide shows the placeholder drawable instead.
        Glide.with(mContext).load(mBean.getHeadImgUrl()).error(R.drawable.zhanweitu).into(imgHead);
        ttName.setText(mBean.getNameText());
        ttAddress.setText(mBean.getAddressText());
        // The score is shown as text with a suffix, and it also sets the star bar. For a score of
        // 4, the label shows 4 followed by the suffix.
        ttNum.setText(mBean.getScore() + "分");
        mStarBar.setStarMark(mBean.getScore());
        ttContent.setText(mBean.getContentText());

        // A value of 0 in any of the three authentication flags hides its badge. Any other value
        // leaves the badge as the layout defines it.
        if (mBean.getAuthenticationOne() == 0) {
            ttBHW.setVisibility(View.GONE);
        }
        if (mBean.getAuthenticationTwo() == 0) {
            ttBName.setVisibility(View.GONE);
        }
        if (mBean.getAuthenticationThree() == 0) {
            ttBMoney.setVisibility(View.GONE);
        }
        // A nonzero follow flag means the user is already followed. The button gets the same grey
        // styling that the handler applies after a follow succeeds.
        if (mBean.getIsFollow() != 0) {
            linAuth.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
            imgAdd.setVisibility(View.GONE);
            ttFollow.setText("已关注");
            ttFollow.setTextColor(mContext.getResources().getColor(R.color.liujiu));
        }

        linAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewers cannot follow their own profile. When the signed-in id matches the
                // profile id, no request is sent.
                if (TextUtils.equals(MySelfInfo.getInstance().getId(), mBean.getZbId())) {
                    ToastUtils.showShort(mContext, "您不能关注自己");
                    return;
                } else {
                    if (proDialog != null) {
                        proDialog.show();
                    }
                    // The bean's current follow flag picks the request: 0 follows, any other value
                    // unfollows. The handler flips this flag, so the next click sends the opposite
                    // request.
                    if (mBean.getIsFollow() == 0) {
                        // An empty profile id sends no request.
                        if (!mBean.getZbId().equals("")) {
                            setYesFollow(mBean.getZbId());
                        }
                    } else {
                        if (!mBean.getZbId().equals("")) {
                            setNoFollow(mBean.getZbId());
                        }
                    }
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //关注
    private void setYesFollow(String followid) {

        // The id must be a decimal integer string. Integer.parseInt throws NumberFormatException
        // for anything else.
        final int follow_id = Integer.parseInt(followid);
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("followerId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("followedId", follow_id);
        // The follow is created with a POST of form fields: the signed-in id as followerId and the
        // profile id as followedId. The request carries the bearer token.
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows",
                requestParams, new StringHttpRequestCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        super.onSuccess(s);
                        Log.i("sssd", s + "这是关注返回");
                        try {
                            JSONObject object = new JSONObject(s);
                            int res_code = object.getInt("res_code");
                            // The body's res_code decides the outcome, not the HTTP status. Only
                            // 200 goes to the handler. Any other code dismisses the progress
                            // dialog and shows a failure toast.
                            if (res_code == 200) {
                                //关注成功
                                Message message = new Message();
                                message.what = GUANZHU_CHENGGONG;
                                handler.sendMessage(message);
                            } else {
                                proDialog.dismiss();
                                // A toast is shown only while the hosting Activity is not
                                // finishing.
                                if (!((Activity) mContext).isFinishing()) {
                                    Toast.makeText(mContext, "关注失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        Log.i("sssd", msg + errorCode + "买手关注错误返回");
                        proDialog.dismiss();
                        if (mContext != null) {
                            if (!((Activity) mContext).isFinishing()) {
                                Toast.makeText(mContext, "网络不给力哦", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    //取消关注
    private void setNoFollow(String followid) {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // For DELETE, both ids go in the query string. For example, user 12 unfollowing user 34
        // sends ?userId=12&followedId=34. Both ids must parse as integers.
        int id = Integer.parseInt(MySelfInfo.getInstance().getId());
        int follow_id = Integer.parseInt(followid);
        HttpRequest.delete("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows" + "?userId=" +
                id + "&followedId=" + follow_id, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s + "这是取消关注返回");
                try {
                    JSONObject object = new JSONObject(s);
                    int res_code = object.getInt("res_code");
                    // As with follow, only res_code 200 counts as success and reaches the handler.
                    if (res_code == 200) {
                        //取消关注成功
                        Message message = new Message();
                        message.what = QUXIAO_GUANZHU_CHENGGONG;
                        handler.sendMessage(message);
                    } else {
                        proDialog.dismiss();
                        if (!((Activity) mContext).isFinishing()) {
                            Toast.makeText(mContext, "取消关注失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + errorCode + "买手关注错误返回");
                proDialog.dismiss();
                if (!((Activity) mContext).isFinishing()) {
                    Toast.makeText(mContext, "网络不给力哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * These are the private message codes that the two success paths send to the handler.
     */
    private static final int GUANZHU_CHENGGONG = 202;           //关注成功
    private static final int QUXIAO_GUANZHU_CHENGGONG = 203;    //取消关注成功
    /**
     * A Handler built with no arguments is bound to the Looper of the thread that creates the
     * dialog. This means the view changes below run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed first, for both message codes.
            proDialog.dismiss();
            switch (msg.what) {
                case GUANZHU_CHENGGONG:
                    // Updating the bean's flag here lets the next click on the follow area send
                    // the unfollow request.
                    mBean.setIsFollow(1);
                    linAuth.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
                    imgAdd.setVisibility(View.GONE);
                    ttFollow.setText("已关注");
                    eventBusBean.setIsFollow(1);
                    // Other subscribers learn the new follow state through the shared event
                    // object. Its flag is set to 1 just before the post.
                    EventBus.getDefault().post(eventBusBean);
                    ttFollow.setTextColor(mContext.getResources().getColor(R.color.liujiu));
                    break;
                case QUXIAO_GUANZHU_CHENGGONG:
                    // Unfollowing resets the flag to 0 and restores the pink-bordered background,
                    // the add icon and the normal tab text colour, then posts 0.
                    mBean.setIsFollow(0);
                    linAuth.setBackgroundResource(R.drawable.textview_biankuang_fen2_bian);
                    imgAdd.setVisibility(View.VISIBLE);
                    ttFollow.setText("关注");
                    ttFollow.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                    eventBusBean.setIsFollow(0);
                    EventBus.getDefault().post(eventBusBean);
                    break;
            }
        }
    };
}
