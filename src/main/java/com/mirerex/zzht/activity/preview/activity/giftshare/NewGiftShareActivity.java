/*
 * Implements the gift-share screen as the View half of ShareGiftPresenter. onCreate builds the
 * presenter, gives it this view and starts it. The presenter then calls back to find views, wire
 * clicks, show the invite code and QR image, and supply the one-key invite link. Clicks either go
 * to the presenter (share by dialog or SMS) or open other screens directly. On destroy the
 * presenter drops its view reference and the activity unregisters from the application's activity
 * list.
 */
package com.mirerex.zzht.activity.preview.activity.giftshare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.QavsdkApplication;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.invite.InvitationActivity;
import com.mirerex.zzht.activity.myactivity.invite.shareprofit.InviteProfitActivity;
import com.mirerex.zzht.utils.BitmapUtil;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.TemplateTitle;

/**
 * @ClassName: NewGiftShareActivity
 * @Description: 礼品分享页
 */
public class NewGiftShareActivity extends BaseAPPCompatActivity
        implements ShareGiftContract.View, View.OnClickListener {

    private TemplateTitle templateTitle;
    private ImageView mShareGiftQrcodeIcon;//二维码
    private TextView mInviteCode;//我的邀请码
    private RelativeLayout mRlShareGiftInviteFriends;//邀请好友
    private RelativeLayout mShareGiftRlText;//发给小伙伴
    private Activity mContext;
    private TextView mTvSharePeople;//已邀请人
    private TextView mTvShareProfit;//已获利润
    /**
     * Created in onCreate and used until onDestroy unsubscribes it.
     */
    private ShareGiftPresenter mPresenter;
    /**
     * Rebuilt on every shareFriends call; any previous instance is dismissed first.
     */
    private ShareWithCancelDialog mShareDialog;
    private TextView mTvOneKeyShareDesc;
    /**
     * mOneKeyUrl, mUserId and mTitle are filled only by setShareParam, and showOneKeyShare needs a
     * non-empty mOneKeyUrl.
     */
    private String mOneKeyUrl;
    private String mUserId;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_gift_share);
        // Registers in the application's activity list; onDestroy removes it.
        QavsdkApplication.addActivity(this);
        mContext = this;
        mPresenter = new ShareGiftPresenter(this);
        // setView must come before start, because start immediately calls initView on the view.
        mPresenter.setView(this);
        mPresenter.start();
    }

    /**
     * Called by the presenter's start before initEvent, which uses every field found here.
     */
    @Override
    public void initView() {
        mInviteCode = (TextView) findViewById(R.id.invite_code);
        templateTitle = (TemplateTitle) findViewById(R.id.video_gallery_title);
        mShareGiftQrcodeIcon = (ImageView) findViewById(R.id.share_gift_qrcode_icon);
        mRlShareGiftInviteFriends = (RelativeLayout) findViewById(R.id.rl_share_gift_invite_friends);
        mShareGiftRlText = (RelativeLayout) findViewById(R.id.share_gift_rl_text);
        mTvSharePeople = (TextView) findViewById(R.id.tv_share_people);
        mTvShareProfit = (TextView) findViewById(R.id.tv_share_profit);
        mTvOneKeyShareDesc = (TextView) findViewById(R.id.tv_one_key_share_desc);
    }

    /**
     * Replaces any open dialog with a new bottom share sheet whose link is url followed directly
     * by inviteCode.
     */
    @Override
    public void shareFriends(String title, String subTitle, String url, String inviteCode) {
        if (mShareDialog != null) {
            if (mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            mShareDialog = null;
        }
        mShareDialog = new ShareWithCancelDialog(mContext, R.style.floag_dialog,this,
                title, subTitle, url + inviteCode, "", "", 1);
        Window dlgwin = mShareDialog.getWindow();
        if (dlgwin != null) {
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            // The dialog is bottom-anchored and sized to the full screen width.
            lp.width = JsonScreenUtils.getScreenWidth(this);
            // 设置显示动画
            dlgwin.setWindowAnimations(R.style.mystyle);
        }
        mShareDialog.show();
    }

    /**
     * Opens the SMS composer with no recipient. The body is nickname, a comma, then title, url and
     * inviteCode joined with no separators; for example "A", "T", "U?c=" and "42" give
     * "A,TU?c=42". The presenter passes its src value as the title.
     */
    @Override
    public void shareByText(String title, String subTitle, String url, String inviteCode) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", MySelfInfo.getInstance().getNickName() + "," + title + url + inviteCode);
        startActivity(intent);
    }

    @Override
    public void showQrIcon(String imgPath) {
        // Decodes the file within a 500x500 bound; if decoding fails the icon is left unchanged.
        Bitmap bitmap = BitmapUtil.loadZipFileBitmap(500, 500, imgPath);
        if (bitmap != null) {
            mShareGiftQrcodeIcon.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        }
    }

    @Override
    public void showInviteCode(String data) {
        // Showing the code also starts QR generation, whose result comes back later through
        // showQrIcon or showLoadError.
        mPresenter.generateQrCode(this);
        mInviteCode.setText(data);
    }



    @Override
    public void showLoadError(String error, int errCode) {
        // Only the message is shown; errCode is ignored.
        ToastUtils.showShort(mContext, error);
    }

    /**
     * The presenter calls this only when it finds the "invite-share-new" config entry, so without
     * that entry no click listeners are set.
     */
    @Override
    public void initEvent() {
        mRlShareGiftInviteFriends.setOnClickListener(this);
        mShareGiftRlText.setOnClickListener(this);
        mTvSharePeople.setOnClickListener(this);
        mTvShareProfit.setOnClickListener(this);
        mTvSharePeople.setOnClickListener(this);
        mTvOneKeyShareDesc.setOnClickListener(this);

        // The title bar's "more" text opens the same one-key invite page as the description link.
        templateTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOneKeyShare();
            }
        });


        // Renders the "one-key invite" words in red through HTML markup.
        mTvOneKeyShareDesc.setText(Html.fromHtml("什么是<font color='red'>一键邀请</font>功能"));
    }

    @Override
    public void toInvitedPersons() {
        // CLEAR_TOP reuses an existing InvitationActivity in the task and removes the activities
        // above it.
        IntentUtil.toNextWithFlag(mContext, InvitationActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, true);
    }

    @Override
    public void invitedProfit() {
        IntentUtil.toNextWithFlag(mContext, InviteProfitActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, true);
    }


    /**
     * Does nothing until setShareParam has supplied a non-empty URL. type is 0 for role 0 and 1
     * for any other role; for example, base "X?id=", user "7" and role 2 give "X?id=7&type=1".
     */
    @Override
    public void showOneKeyShare() {
        if (!TextUtils.isEmpty(mOneKeyUrl)) {
            int type = 0;
            int role = MySelfInfo.getInstance().getRole();
            if (role  != 0) {
                type = 1;
            }
            String url = mOneKeyUrl + mUserId + "&type=" + type;
            Intent intent = new Intent(NewGiftShareActivity.this, SpecialActivity.class);
            intent.putExtra("token", MySelfInfo.getInstance().getToken());
            intent.putExtra("url", url);
            // Concatenation turns a null title into the text "null".
            intent.putExtra("title", "" + mTitle);
            intent.putExtra("is_share", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    @Override
    public void setShareParam(String url, String title, String userId) {
        this.mOneKeyUrl = url;
        this.mUserId = userId;
        this.mTitle = title;
    }

    /**
     * Left empty; the presenter is created and attached in onCreate instead.
     */
    @Override
    public void setPresenter(Object presenter) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share_gift_invite_friends://邀请好友
                // Only the invite-friends action checks connectivity first.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    mPresenter.shareFriends();
                } else {
                    ToastUtils.showShort(mContext);
                }
                break;
            case R.id.share_gift_rl_text://发给小伙伴
                mPresenter.shareByText();
                break;
            case R.id.tv_share_people://已邀请多少人
                toInvitedPersons();
                break;
            case R.id.tv_share_profit://已获多少利润
                invitedProfit();
                break;
            case R.id.tv_one_key_share_desc://查看具体说明
                showOneKeyShare();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference, so a QR result arriving after destroy is dropped.
        mPresenter.unSubscrib();
        QavsdkApplication.removeActivity(this);
    }
}
