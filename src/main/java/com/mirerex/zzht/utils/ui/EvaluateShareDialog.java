/*
 * A dialog that offers to share a web link to WeChat Moments through the UMeng share API and,
 * after a successful share with a nonzero reward amount, asks the server for a coupon and opens a
 * follow-up dialog. The constructor stores every input and builds the view, and tapping the share
 * text closes the dialog and starts the share. The share listener's result callback drives the
 * rest: it posts the coupon request with the stored order id and shows RegBackDiaLog with the
 * stored bean and type.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.RegDiaCouBean;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateShareDialog extends Dialog {
    private Context mContext;
    private String strPrice;
    private String title;
    private String content;
    private String strUrl;
    private String imgurl;
    private String strId;
    private RegDiaCouBean regisBean;
    private TextView textPrice, textShare;
    private String strType;
    private String StrOrderId;

    /**
     * Each argument is kept in a field for later use: strPrice decides whether the reward line
     * shows and whether a coupon is requested, strUrl plus strId form the shared link, and
     * StrOrderId goes into the coupon request. setContentView must run before initView, because
     * initView looks up views in that layout.
     */
    public EvaluateShareDialog(Context context, int themeResId, String strPrice,
                               String title, String content, String strUrl, String imgUrl, String strId,
                               RegDiaCouBean regisBean, String strType, String StrOrderId) {
        super(context, themeResId);
        this.mContext = context;
        this.strPrice = strPrice;
        this.title = title;
        this.content = content;
        this.strUrl = strUrl;
        this.imgurl = imgUrl;
        this.strId = strId;
        this.regisBean = regisBean;
        this.strType = strType;
        this.StrOrderId = StrOrderId;
        setContentView(R.layout.evaluate_share_dialog);
        initView();
    }

    private void initView() {
        textPrice = (TextView) findViewById(R.id.evalshare_headdog_text_content);
        textShare = (TextView) findViewById(R.id.evalshare_headdog_text_share);
        // strPrice must not be null here, since equals is called on it directly; an empty string
        // or "0" hides the reward line, and any other value is placed inside the message text.
        if (!strPrice.equals("") && !strPrice.equals("0")) {
            textPrice.setText("\u5206\u4eab\u5230\u670b\u53cb\u5708\u7acb\u5f97" + strPrice + "\u5143\u7ea2\u5305\u54e6");
        } else {
            textPrice.setVisibility(View.GONE);
        }
        textShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                initShare();
            }
        });
    }

    private void initShare() {
        // The thumbnail address is the base constant from ZzhtConstants with imgurl appended, so
        // imgurl is used as a path relative to that base.
        final UMImage image = new UMImage(mContext, ZzhtConstants.ZZHT_URL_TEST + imgurl);
        UMWeb web = new UMWeb(strUrl + strId);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        // The cast requires mContext to be an Activity, and any other Context throws
        // ClassCastException here. Only WeChat Moments is targeted, and the outcome is reported to
        // umShareListener.
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The outer dialog is named explicitly because this runs inside the anonymous
            // listener; the plain dismiss() calls below resolve to the same outer method.
            EvaluateShareDialog.this.dismiss();

            // This repeats the reward check from initView but is null-safe through
            // TextUtils.isEmpty. For example, strPrice "5" requests a coupon and opens the
            // follow-up dialog, while "0" or "" only shows the toast.
            if (!TextUtils.isEmpty(strPrice) && !strPrice.equals("0")) {
                // The request is asynchronous, so the follow-up dialog appears before the server
                // answers.
                onReqCoupon();
                RegBackDiaLog regCodeDialog = new RegBackDiaLog(mContext, R.style.comm_info_dlg, regisBean, strType);
                regCodeDialog.show();
            }
            ToastUtils.showShort(mContext, "\u5206\u4eab\u6210\u529f\u5566");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // On an error or a cancel the dialog just closes, and no coupon is requested.
            dismiss();
            Toast.makeText(mContext, " \u5206\u4eab\u5931\u8d25\u5566", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismiss();
        }
    };

    private void onReqCoupon() {
        RequestParams rpOrder = new RequestParams();
        // The token and user id are read from the MySelfInfo singleton at the moment the request
        // is built.
        rpOrder.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rpOrder.addFormDataPart("userId", "" + MySelfInfo.getInstance().getId());
        rpOrder.addFormDataPart("orderId", StrOrderId);
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/comments/coupon", rpOrder, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    JSONObject json = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("sssd", "\u8fd9\u662f\u53d1\u5e03\u8bc4\u4ef7\u83b7\u53d6\u4f18\u60e0\u5377\u8fd4\u56de" + s);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "\u8fd4\u56de\u9519\u8bef" + msg);
            }
        });
    }
}
