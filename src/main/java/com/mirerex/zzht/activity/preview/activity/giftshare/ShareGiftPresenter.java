/*
 * Loads gift-share settings from the cached config list in MySelfInfo, selecting entries by name,
 * and passes them to the view. It writes a QR code image to a cache file on a background thread
 * and posts the result back on the UI thread. Share actions go to the view only after the required
 * fields pass checkShareData. mView is shared with that background work and becomes null after
 * unSubscrib.
 */
package com.mirerex.zzht.activity.preview.activity.giftshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.QRCodeUtil;

import java.io.File;
import java.util.List;

/**
 * @ClassName: ShareGiftPresenter
 * @Description: 礼品分享Presenter
 */
class ShareGiftPresenter implements ShareGiftContract.Prenster {

    /**
     * Set to null by unSubscrib; only the QR callback checks for null before using it.
     */
    private ShareGiftContract.View mView;
    private Context mContext;
    /**
     * 二维码图片本地生成路径
     */
    private String qrCodePath;
    private String mUserId;
    private String mTitle;
    private String mSubTitle;
    private String mShareUrl;
    /**
     * Used as the SMS title in shareByText; generateQrCode substitutes a default address when it
     * is empty.
     */
    private String mSrc;

    private ShareGIftApiImpl modelApi;

    public ShareGiftPresenter(Context context) {
        this.mContext = context;
    }

    public void setView(ShareGiftContract.View view) {
        this.mView = view;
    }

    @Override
    public void subscrib() {

    }

    @Override
    public void unSubscrib() {
        mView = null;
    }

    @Override
    public void start() {
        // Views must exist first, because initShareData goes on to call initEvent and
        // showInviteCode.
        mView.initView();
        // Set before initShareData, because the invite code, the QR path and the QR content all
        // use it.
        mUserId = MySelfInfo.getInstance().getId();
        modelApi = new ShareGIftApiImpl();
        // The invite request runs in parallel and nothing here waits for it.
        modelApi.requestSellerInvite(mContext);
        initShareData();
        initShareDesc();
    }

    @Override
    public void initShareData() {
        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        // A missing config leaves the screen with only an error toast; no listeners are wired.
        if (wlpzBeanList == null || wlpzBeanList.isEmpty()) {
            mView.showLoadError("请退出重试..", 0);
            return;
        }
        for (WLPZBean wlpzBean : wlpzBeanList) {
            //        邀请-新
            if (wlpzBean.getName().equals("invite-share-new")) {
                mTitle = wlpzBean.getTitle();
                mSubTitle = wlpzBean.getSubtitle();
                // Only the first URL is taken; the QR content and the share link are this URL
                // followed by the user id.
                mShareUrl = wlpzBean.getUrls().get(0);
                mSrc = wlpzBean.getSrc();
                // mShareUrl is already set at this point, which the QR generation triggered by
                // showInviteCode relies on.
                mView.initEvent();
                mView.showInviteCode("" + mUserId);
                break;
            }
        }
    }
    /**
     * Fails silently when the "invite-share-what" entry is absent, leaving the one-key invite
     * action a no-op.
     */
    private void initShareDesc() {
        String title;
        String src;
        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeanList == null || wlpzBeanList.isEmpty()) {
           return;
        }
        for (WLPZBean wlpzBean : wlpzBeanList) {
            //        邀请-什么是一键邀请功能
            if (wlpzBean.getName().equals("invite-share-what")) {
                title = wlpzBean.getTitle();
                src = wlpzBean.getSrc();
                mView.setShareParam(src, title, mUserId);
                break;
            }
        }
    }

    @Override
    public void generateQrCode(Activity context) {
        // Prefers the external cache directory and falls back to internal cache when it is
        // unavailable.
        File externalFilesDir = context.getExternalCacheDir();
        if (externalFilesDir == null) {
            externalFilesDir = context.getCacheDir();
        }
        // One file per user, overwritten on each call; user "42" gives ".../qr_42.jpg".
        qrCodePath = externalFilesDir.getAbsolutePath() + "/qr_" + mUserId + ".jpg";

        if(TextUtils.isEmpty(mSrc)){
            mSrc = "http://service.example/html/secondchannel.html?second_channel=";
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Encodes mShareUrl plus mUserId at 400x400, passing the app icon bitmap along,
                // and writes the image to qrCodePath.
                final boolean success
                        = QRCodeUtil.createQRImage(mShareUrl + mUserId, 400, 400
                        , BitmapFactory.decodeResource(context.getResources(), R.drawable.icon), qrCodePath);
                // The result is handed back on the UI thread, because the view updates must run
                // there.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been destroyed while the image was being generated.
                        if (mView == null) {
                            return;
                        }
                        if (success) {
                            // Reports success only if the file actually exists at the expected
                            // path.
                            if (!TextUtils.isEmpty(qrCodePath) && FileUtil.fileIsExist(qrCodePath)) {
                                mView.showQrIcon(qrCodePath);
                            } else {
                                mView.showLoadError("请退出重试..", 0);
                            }
                        } else {
                            mView.showLoadError("请退出重试..", 0);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void shareFriends() {
        if (checkShareData()) {
            mView.shareFriends(mTitle, mSubTitle, mShareUrl, mUserId);
        }
    }

    @Override
    public void shareByText() {
        if (checkShareData()) {
            // mSrc is passed in the title slot, so the SMS starts with that text.
            mView.shareByText(mSrc, mSubTitle, mShareUrl, mUserId);
        }
    }

    @Override
    public boolean checkShareData() {
        boolean result = true;
        // The non-short-circuit | evaluates all three checks, and any empty value fails once with
        // a single error. mSubTitle and mSrc are not checked.
        if (TextUtils.isEmpty(mTitle)
                | TextUtils.isEmpty(mUserId)
                | TextUtils.isEmpty(mShareUrl)) {
            result = false;
            mView.showLoadError("请退出重试..", 0);
        }
        return result;
    }
}
