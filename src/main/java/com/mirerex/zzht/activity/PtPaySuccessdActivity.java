/*
 * Shows the result of a paid order identified by the "orderId" intent extra: it fetches the
 * order's cohere data from the server, then shows a countdown, the number of open places, up to
 * three participant avatars and the goods name. Control runs from onCreate through getMainData,
 * whose network callback posts a message to CustomHandler, which calls setNetData on the handler's
 * thread. setNetData fills the bean fields and the share fields that the invite button later reads
 * in showShareDialog and copyProductInfo. Until a successful response arrives, shareUrl is empty
 * and the invite button does nothing.
 */
package com.mirerex.zzht.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.PayCohereBean;
import com.mirerex.zzht.bean.PtPaySuccessdBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ColorUtil;
import com.mirerex.zzht.utils.ContentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PtPaySuccessdActivity extends BaseAPPCompatActivity {

    /**
     * Message codes that the network callback sends to CustomHandler to report the load result.
     */
    private static final int MAIN_DATA_ERROR = 1001;
    private static final int MAIN_DATA_SUCCESS = 1000;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.img_one)
    CircleImageView img_one;
    @BindView(R.id.img_two)
    CircleImageView img_two;
    @BindView(R.id.img_three)
    CircleImageView img_three;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    /**
     * Created while the activity is constructed, so the handler binds to the main looper and
     * setNetData runs where views may be touched.
     */
    private CustomHandler mHandler = new CustomHandler(this);
    private NewCommBean newCommBean;
    private PtPaySuccessdBean bean;
    /**
     * Kept so a later reload can cancel the running countdown before starting a new one.
     */
    private SnappingCountDownTimer snappingCountDownTimer;

    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImgUrl;
    private String strId;
    private String orderId;
    private String goodsName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt_pay_successd);
        ButterKnife.bind(this);
        tv_title.setText(String.valueOf("拼团"));
        // The order id goes straight into the request path, so a missing extra yields a URL
        // containing "null".
        orderId = getIntent().getStringExtra("orderId");
        getMainData();
    }

    @OnClick({R.id.img_back, R.id.tv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_invite:
                showShareDialog();
                break;
        }

    }


    private void getMainData() {
        onShowProdialog();
        RequestParams params = new RequestParams();
        // The request is authorised with the logged-in user's token and also carries that user's
        // id as a query parameter.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String urlStr = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/cohere/"
                + orderId + "?userId=" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(this).getServiceRes(params, urlStr, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                onDismisProDialog();
                try {
                    // An empty body or a res_code other than 200 ends differently: an empty body
                    // sends no message and shows no toast, while a non-200 code sends
                    // MAIN_DATA_ERROR.
                    if (!StringUtils.isEmpty(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("res_code") == 200) {
                            String datas = jsonObject.getString("datas");
                            // Only the "datas" string is mapped with fastjson into
                            // PtPaySuccessdBean, and the goods entry is cached separately for the
                            // share and clipboard code.
                            bean = JSON.parseObject(datas, PtPaySuccessdBean.class);
                            newCommBean = bean.goods;
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(MAIN_DATA_SUCCESS);
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                onDismisProDialog();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                }
            }
        });
    }

    private void setNetData() {
        if (bean != null) {
            // Cancelling first keeps two timers from writing to tv_time at once if data is applied
            // again.
            if (snappingCountDownTimer != null) {
                snappingCountDownTimer.cancel();
            }
            if (bean.remainingTime != 0.0F) {
                // The cast binds before the multiplication, so fractional seconds are dropped: 3.7
                // becomes 3 and then 3000 ms, ticking once per second. A zero remaining time
                // starts no timer and leaves tv_time unchanged.
                snappingCountDownTimer = new SnappingCountDownTimer((long) bean.remainingTime * 1000, 1000);
                snappingCountDownTimer.start();
            }
            int resultInt = 0;
            PayCohereBean cohere = bean.cohere;
            if (cohere != null) {
                //剩余名额
                resultInt = cohere.maxParticipants - cohere.participantsCount;
                if (resultInt > 0) {
                    tv_desc.setText(ColorUtil.setRedColor(mActivity, "还差" + resultInt + "个名额，赶紧邀请好友来拼单吧", 2, String.valueOf(resultInt).length()));
                } else if (resultInt == 0) {
                    tv_desc.setText("拼团成功");
                }
                // The third avatar slot is shown only for groups larger than two, and the image
                // load below checks this visibility.
                if (cohere.maxParticipants > 2) {
                    img_three.setVisibility(View.VISIBLE);
                } else {
                    img_three.setVisibility(View.GONE);
                }
            }
            List<String> cohereUsers = bean.cohereUsers;
            if (cohereUsers != null) {
                // Each empty source string stays "" when there are fewer users than slots, so
                // Glide falls back to the placeholder drawable for that slot.
                String img_first_src = "";
                if (cohereUsers.size() >= 1) {
                    img_first_src = ZzhtConstants.ZZHT_URL_TEST + cohereUsers.get(0);
                }
                String img_two_src = "";
                if (cohereUsers.size() >= 2) {
                    img_two_src = ZzhtConstants.ZZHT_URL_TEST + cohereUsers.get(1);
                }
                String img_three_src = "";
                if (cohereUsers.size() >= 3) {
                    img_three_src = ZzhtConstants.ZZHT_URL_TEST + cohereUsers.get(2);
                }
                Glide.with(PtPaySuccessdActivity.this).load(img_first_src)
                        .error(R.drawable.icon_pt_no_img).into(img_one);
                Glide.with(PtPaySuccessdActivity.this).load(img_two_src)
                        .error(R.drawable.icon_pt_no_img).into(img_two);
                if (img_three.getVisibility() == View.VISIBLE) {
                    Glide.with(PtPaySuccessdActivity.this).load(img_three_src)
                            .error(R.drawable.icon_pt_no_img).into(img_three);
                }
            }
            // Share fields are set only here, so the invite button stays inert until goods data
            // has loaded. The share title reuses resultInt, which is 0 when cohere was absent.
            if (newCommBean != null) {
                strId = String.valueOf(newCommBean.getGoodsId());
                shareUrl = ContentUtil.PT_URL + bean.cohere.id+"/goodsId=";
                goodsName = newCommBean.getName();
                shareTitle = "还差" + resultInt + "个" + goodsName;
                shareDesc = newCommBean.getRecommend();
                tv_goods_name.setText(String.valueOf(goodsName));
                // With no goods images, the share image URL is empty; otherwise only the first
                // image is shared.
                if (newCommBean.getGoodsImages() == null || newCommBean.getGoodsImages().size() <= 0) {
                    shareImgUrl = "";
                } else {
                    shareImgUrl = ZzhtConstants.ZZHT_URL_TEST + newCommBean.getGoodsImages().get(0).getImgName();
                }
            }
        }
    }


    /**
     * Static and holding the activity weakly, so pending messages do not keep a finished activity
     * alive.
     */
    private static class CustomHandler extends Handler {
        WeakReference<PtPaySuccessdActivity> activityRef = null;

        CustomHandler(PtPaySuccessdActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PtPaySuccessdActivity activity = activityRef.get();
            // Messages that arrive after the activity is collected or finishing are dropped, so no
            // views are touched after finish.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MAIN_DATA_SUCCESS:
                    activity.setNetData();
                    break;
                case MAIN_DATA_ERROR:
                    ToastUtils.showShort(activity, "网络异常，请稍后重试");
                    break;
            }

        }
    }

    private void showShareDialog() {
        // shareUrl doubles as the "data loaded" flag; without it, a tap on invite is ignored.
        if (!TextUtils.isEmpty(shareUrl)) {
            final ShareWithCancelDialog shareDialog = new ShareWithCancelDialog(this,
                    R.style.floag_dialog, this, shareTitle, shareDesc, shareUrl, strId, shareImgUrl, 6);
            Window dlgwin = shareDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            // The dialog is anchored to the bottom of the screen with a full-screen-width request
            // and a custom window animation.
            lp.width = JsonScreenUtils.getScreenWidth(this);
            dlgwin.setWindowAnimations(R.style.mystyle);
            shareDialog.show();
            // The listener is attached after show(), and its onShare callback copies a text
            // summary of the product instead of sharing a link.
            shareDialog.setClipListener(new ShareWithCancelDialog.ShareClipListener() {
                @Override
                public void onShare() {
                    copyProductInfo();
                }
            });
        }
    }

    private void copyProductInfo() {
        if (bean != null) {
            // The "link" line in the copied text is just the numeric goods id. The price comes
            // from the first goods size and stays empty when there are no sizes.
            String goodLink = newCommBean.getGoodsId() + "";
            String name = newCommBean.getName();
            String afterDiscountPrice = "";
            if (newCommBean.getGoodsSizes() != null && !newCommBean.getGoodsSizes().isEmpty()) {
                afterDiscountPrice = String.valueOf(newCommBean.getGoodsSizes().get(0).getPrice());
            }
            GoodsImagesEntity goodsImages = null;
            if (newCommBean.getGoodsImages() != null && !newCommBean.getGoodsImages().isEmpty()) {
                goodsImages = newCommBean.getGoodsImages().get(0);
            }
            String imgName = "";
            if (goodsImages != null) {
                imgName = goodsImages.getImgName();
            }
            // Newlines are stripped from the name so it fits the single "商品名称:" line of the
            // clipboard text.
            if (name.contains("\n")) {
                name = name.replace("\n", "");
            }
            String clipInfo = "**分享精选商品**\n" + "商品名称:" + name +
                    "\n商品价格:" + afterDiscountPrice + "" +
                    "\n商品链接:" + goodLink +
                    "\n商品图片:" + ZzhtConstants.ZZHT_URL_TEST + imgName;
            // The confirmation toast appears only when clipBoard reports success.
            boolean b = ToolFunUtil.clipBoard(this, clipInfo);
            if (b) {
                ToastUtils.showShort(this, "已复制到剪贴板");
            }
        }
    }

    /**
     * An inner, non-static class, so it can write to tv_time directly. Because it is non-static,
     * it holds a reference to the activity while it runs.
     */
    class SnappingCountDownTimer extends CountDownTimer {
        int millisPerSecond = 1000;
        int millisPerMinute = millisPerSecond * 60;
        int millisPerHour = millisPerMinute * 60;
        int millisPerDay = millisPerHour * 24;
        String hourTime, minutes, seconds;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SnappingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into days, hours, minutes and seconds by peeling
            // off each larger unit in turn. For example, 3,725,000 ms gives 0 days, 1 hour, 2
            // minutes and 5 seconds.
            long day = millisUntilFinished / millisPerDay;//单位日
            long hour = (millisUntilFinished - day * millisPerDay) / millisPerHour;//单位时
            long minute = (millisUntilFinished - day * millisPerDay - hour * millisPerHour) / millisPerMinute;//单位分
            long second = (millisUntilFinished - day * millisPerDay - hour * millisPerHour - minute * millisPerMinute) / millisPerSecond;//单位秒
            // Each value is zero-padded to two digits, so the example above shows "01:02:05"
            // before the suffix. The day count is not part of the displayed text.
            hourTime = hour < 10 ? "0" + hour : hour + "";
            minutes = minute < 10 ? "0" + minute : minute + "";
            seconds = second < 10 ? "0" + second : second + "";
            tv_time.setText(String.valueOf(hourTime + ":" + minutes + ":" + seconds + "后结束"));
        }

        @Override
        public void onFinish() {

        }
    }
}
