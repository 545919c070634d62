/*
 * Shows the signed-in user's invite code, the coupon amount it gives, and a QR code for the invite
 * link, and lets the user send the code by SMS or open a share dialog. onCreate shows a progress
 * dialog and binds views, then scans the cached network-config list for the "invite-share" entry
 * that supplies the share title, subtitle and URL. It then builds the QR file path on external
 * storage and requests the invite code. A successful response fills the texts and myUrl and sends
 * handler message 1, which starts a background thread that writes the QR image; message 5, sent
 * from that thread, dismisses the progress dialog and loads the file into the ImageView.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.QRCodeUtil;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareGiftActivity extends BaseActivity implements View.OnClickListener {

    private TextView share_gift_back;
    private RelativeLayout share_gift_rl_wechat;
    private RelativeLayout share_gift_rl_invite_friends;
    private TextView share_invite_code;
    private ImageView share_gift_erweima;
    /**
     * Starts empty; onClick treats an empty value as "invite data not loaded yet" and refuses to
     * send the SMS.
     */
    private String couponMoney = "";
    private String urlPath;
    private String inviteCode;
    private String myUrl;
    private Context mContext;
    private String filePath;
    private TextView textMoney;
    private boolean isIntent = false;
    private ShareWithCancelDialog shareDialog;
    private String strUrl;
    private String strTitle;
    private String strSubtitle;
    private String strImgurl;
    private String myWXstr;
    /**
     * Becomes true only when initShare finds an "invite-share" config entry; the SMS button also
     * checks it.
     */
    private boolean isshare = false;
    private List<WLPZBean> pzList = null;
    /**
     * Blocks repeated SMS launches; onResume clears it when the user returns to this screen.
     */
    private boolean isClick = false;
    private String strId;
    private String strTitleBuff;
    private TextView tvSharePeople;
    private TextView tvProfit;
    private TextView tvOneKeyShare;
    /**
     * Shown from initView onward and dismissed once the QR image is ready, on a non-200 response,
     * or in the share callbacks.
     */
    private Dialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_gift);
        mContext = ShareGiftActivity.this;
        initView();
        initEvent();
        // Must be read before initShare, which scans this list.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();

        initShare();
        // The ZZHT folder must exist before QRCodeUtil writes the image file into it.
        File path1 = new File(Environment.getExternalStorageDirectory().getPath()+"/ZZHT");
        if (!path1.exists()) {
            path1.mkdirs();
        }
        // For user id 42 this gives <external storage>/ZZHT/qr_42.jpg, so each user has their own
        // QR file.
        filePath = Environment.getExternalStorageDirectory().getPath()+"/ZZHT/qr_" + MySelfInfo.getInstance().getId() + ".jpg";
        getMyCode();
    }

    /**
     * Every entry is checked, so if several are named "invite-share" the last one wins. When the
     * list is null it is loaded from JsonRes and cached, but isshare stays false, so the SMS
     * button shows the error toast.
     */
    private void initShare() {
        if (pzList != null) {
            int size = pzList.size();
            for (int i = 0; i < size; i++) {
                if (pzList.get(i).getName().equals("invite-share")) {
                    isshare = true;
                    strTitle = pzList.get(i).getTitle();
                    strTitleBuff = pzList.get(i).getSubtitle();
                    // Only the first URL is used; the share dialog later appends the invite code
                    // to it.
                    strUrl = pzList.get(i).getUrls().get(0);
                    strId = "" + inviteCode;
                    strSubtitle = strTitleBuff;
                }
            }
        } else {
            pzList = JsonRes.getInstance(mContext).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            Toast.makeText(mContext, "获取网络配置失败，请退出页面重试", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs asynchronously with the saved bearer token; its success callback sets couponMoney,
     * inviteCode and myUrl, which the click handlers and the QR thread depend on.
     */
    private void getMyCode() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/invite/code?userId=" + MySelfInfo.getInstance().getId(), requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s + "=================获取兑换码成功");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    // Only res_code 200 fills the views; any other code closes the progress dialog
                    // and shows a short toast.
                    if (res_code == 200) {
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        couponMoney = datas.getString("coupon_money");
                        urlPath = datas.getString("url_path");
                        inviteCode = datas.getString("invite_code");
                        myUrl = "http://" + ZzhtConstants.ZZHTWAI + urlPath + "?invite_code=" + inviteCode;
                        share_invite_code.setText("" + inviteCode);
                        textMoney.setText("您和好友将各获得" + couponMoney + "元优惠券");
                        // The progress dialog stays up until the QR thread finishes and message 5
                        // arrives.
                        handler.sendEmptyMessage(1);
                    }else {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the progress dialog stays shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + "====获取兑换码失败" + "        " + errorCode);
                Toast.makeText(mContext, "获取网络配置失败，请退出页面重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initView() {
        // Shown before any view lookup so the screen is covered while the invite code loads.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        share_gift_back = (TextView) findViewById(R.id.share_gift_back);
        share_gift_rl_wechat = (RelativeLayout) findViewById(R.id.share_gift_rl_wechat);
        share_gift_rl_invite_friends = (RelativeLayout) findViewById(R.id.share_gift_rl_invite_friends);
        share_invite_code = (TextView) findViewById(R.id.share_invite_code);
        share_gift_erweima = (ImageView) findViewById(R.id.share_gift_erweima);
        textMoney = (TextView) findViewById(R.id.share_gift_text_money);

        tvSharePeople = (TextView) findViewById(R.id.tv_share_people);
        tvProfit = (TextView) findViewById(R.id.tv_share_profit);
        tvOneKeyShare = (TextView) findViewById(R.id.tv_one_key_share_desc);
        // Html.fromHtml renders the font tag, so the middle phrase is drawn in red.
        tvOneKeyShare.setText(Html.fromHtml("什么是<font color='red'>一键邀请</font>功能"));

    }

    private void initEvent() {
        share_gift_back.setOnClickListener(this);
        share_gift_rl_wechat.setOnClickListener(this);
        share_gift_rl_invite_friends.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_gift_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            case R.id.share_gift_rl_wechat:
                // Both the config entry and the coupon amount must be present, meaning both
                // initShare and getMyCode must have succeeded.
                if (isshare && !couponMoney.equals("")) {
                    if (!isClick) {
                        isClick = true;

                        try {
                            // An "smsto:" URI with no number opens the messaging app and lets the
                            // user pick the recipient; the message text goes in the "sms_body"
                            // extra.
                            Uri smsToUri = Uri.parse("smsto:");
                            Intent intent  = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            intent.putExtra("sms_body",   MySelfInfo.getInstance().getNickName()+"送给您一张"+couponMoney+"元示例商城优惠券，兑换码："+inviteCode+"。请下载示例商城APP领取：http://download.example/app");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(mContext, "发送短信失败..");
                        }
                    }

                } else {
                    Toast.makeText(mContext, "获取网络配置失败，请退出页面重试", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.share_gift_rl_invite_friends:

                //自定义的打开方式
                shareDialog = new ShareWithCancelDialog(mContext, R.style.floag_dialog, this, strTitle, strSubtitle, strUrl + inviteCode, "", "", 1);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                Window dlgwin = shareDialog.getWindow();
                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                // Gravity BOTTOM together with full display width makes the dialog slide up as a
                // bottom sheet.
                dlgwin.setGravity(Gravity.BOTTOM);
                //为获取屏幕宽、高
                lp.width = display.getWidth(); //设置宽度
                //页面进出样式
                dlgwin.setWindowAnimations(R.style.mystyle);
                shareDialog.show();
                break;
        }
    }

    //生成二维码
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from getMyCode, and message 5 comes from runAddEwmImg once the file
            // is written.
            if (msg.what == 1) {
                // 异步生成二维码
                new Thread(runAddEwmImg).start();

            } else if (msg.what == 5) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Log.i("sssd", "生成二维码成功");
                // Reads back the file just written at filePath instead of passing a bitmap between
                // threads.
                share_gift_erweima.setImageBitmap(BitmapFactory.decodeFile(filePath));
            }
        }
    };

    /**
     * Runs off the main thread. It renders myUrl as a 400×400 QR image with the app icon as a
     * logo. Message 5 is sent only when createQRImage reports success; otherwise the progress
     * dialog stays.
     */
    Runnable runAddEwmImg = new Runnable() {
        @Override
        public void run() {
            boolean flag = QRCodeUtil.createQRImage(myUrl, 400, 400,
                    BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon), filePath);
            if (flag) {
                handler.sendEmptyMessage(5);
            }

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can deliver the share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * All three outcome callbacks close the progress dialog and show a toast with the result.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        if (isIntent) {
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
        }
        if (isClick) {
            // Clearing the flag when the user comes back from the messaging app lets the SMS
            // button work again.
            isClick = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When CurLiveInfo's intent flag is 0, closing this screen reopens MainActivity with
        // logType "main".
        if (CurLiveInfo.getIsIntent() == 0) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("logType", "main");
            startActivity(intent);
        }

        if (handler != null) {
            // Drops any pending message 1 or 5 so that neither starts a thread nor updates views
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
