/*
 * Shows the seller's margin balance and leads to the margin agreement page, margin payment and
 * withdrawal. The balance is fetched on every onResume and decides whether the cash button is
 * enabled; withdrawal channels are fetched once in onCreate and listed in a ListDialog when cash
 * is tapped. A posted DepositPriceBean adds a newly paid amount to the shown balance.
 * DataHandler's message 200 shows a success dialog that, for any type but 3, posts the chosen
 * catalog and closes this screen together with the three commodity classification screens. The
 * isClick flag is set on each launch and cleared in onResume, so one tap opens at most one screen
 * per visit.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.preview.activity.BaseWebViewActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyThreeActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyTwoActivity;
import com.mirerex.zzht.bean.CatalogBean;
import com.mirerex.zzht.bean.CommodityCatalogBean;
import com.mirerex.zzht.bean.DepositPriceBean;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ListDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的保证金
 */
public class MyDepositActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    private BaseTopLayout baseTopLayout;
    private RelativeLayout rl_my_deposit;

    /**
     * Set only by getDeposit from the server reply; it stays 0 until a reply parses, so withdrawal
     * is blocked until then.
     */
    private float depositPrice;// 余额
    private TextView mTvDeposit, my_deposit_price, tv_cash;
    private ImageView my_deposit_back;// 返回按钮
    /**
     * True from the moment a tap starts another screen until onResume runs again; taps in between
     * are ignored, so a quick double tap opens only one screen.
     */
    private boolean isClick = false;
    /**
     * Assigned only when types is 1 in onCreate; for other types it keeps whatever value it
     * already had.
     */
    public static MyDepositActivity MYDEPOSIT;
    /**
     * Read from the types extra with default 0; 1 also loads the catalog extras, and 3 makes the
     * success dialog close only this screen.
     */
    private int types = 0;
    private CatalogBean bean;
    private String str_fenlei;
    /**
     * Taken from the type_price extra, default 0.
     */
    private float isShowDialog;// 成功弹框显示的金额
    /**
     * Tied to this activity only through DataHandler's soft reference; its queue is emptied in
     * onDestroy.
     */
    private DataHandler mHandler = new DataHandler(this);
    /**
     * Built lazily in onWithdrawals and set back to null when the channel list is reloaded, so the
     * next show is built over the new list.
     */
    private ListDialog listDialog;// 提现渠道dialog
    /**
     * Starts empty, so a dialog built before the channel request succeeds lists no channels.
     */
    private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<WithdrawalsChannelBean>();

    /**
     * Holds the activity only through a SoftReference and checks isFinishing, so a queued message
     * for a collected or closing activity is dropped without touching any view.
     */
    static class DataHandler extends Handler {
        SoftReference<MyDepositActivity> sofs;

        public DataHandler(MyDepositActivity activity) {
            sofs = new SoftReference<MyDepositActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MyDepositActivity activity = sofs.get();
            if (null != activity && !activity.isFinishing()) {
                switch (msg.what) {
                case 200:
                    final Dialog dialog = new Dialog(activity, R.style.floag_dialog2);
                    dialog.setContentView(R.layout.romptbox_dialog);
                    TextView tv_title = (TextView) dialog.findViewById(R.id.romptbox_text_top);
                    tv_title.setText(activity.isShowDialog + activity.getString(R.string.str_yuan_baozhengjin_success_g));
                    TextView romptbox_text_bom = (TextView) dialog.findViewById(R.id.romptbox_text_bom);
                    romptbox_text_bom.setTextColor(activity.getResources().getColor(R.color.tabhost_text_color));
                    romptbox_text_bom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Type 3 only closes this screen; any other type posts the selected
                            // catalog and its name to subscribers, then finishes this screen and
                            // the three classification screens through their static references,
                            // which must all be set at this point.
                            if (activity.types == 3) {
                                activity.finish();
                            } else {
                                EventBus.getDefault().post(new CommodityCatalogBean(activity.bean, activity.str_fenlei));
                                activity.finish();
                                CommodityClassifyThreeActivity.COMMODITYTHREE.finish();
                                CommodityClassifyTwoActivity.Classify_two.finish();
                                CommodityClassifyActivity.Classify_one.finish();
                            }
                        }
                    });
                    dialog.show();
                    break;
                }
            }
        }

    }

    /**
     * 刷新价格
     * 
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePrice(final DepositPriceBean bean) {
        // Amounts under 1000 are ignored, so neither the balance label nor a dialog changes for
        // them.
        if (bean != null && bean.getPrice() >= 1000) {
            // substring(1) drops the first character of the shown text, the prefix written by the
            // setText calls, so that prefix must be one character long for the parse to succeed.
            float old_price = Float.parseFloat(my_deposit_price.getText().toString().substring(1));
            // Both values are scaled by 100 before adding and divided back; e.g. shown 500.5 plus
            // paid 1000 gives (50050 + 100000) / 100 = 1500.5. Only the label changes here;
            // depositPrice keeps its old value until the next getDeposit.
            float fzong = (old_price * 100 + bean.getPrice() * 100) / 100;
            my_deposit_price.setText(getString(R.string.str_qian) + JsonRes.getPrice(fzong));
            final Dialog dialog = new Dialog(MyDepositActivity.this, R.style.floag_dialog2);
            dialog.setContentView(R.layout.romptbox_dialog);
            TextView tv_title = (TextView) dialog.findViewById(R.id.romptbox_text_top);
            tv_title.setText(bean.getPrice() + getString(R.string.str_yuan_baozhengjin_success_g));
            TextView romptbox_text_bom = (TextView) dialog.findViewById(R.id.romptbox_text_bom);
            romptbox_text_bom.setTextColor(getResources().getColor(R.color.text_blue2));
            romptbox_text_bom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a type 0 event closes the dialog on tap; for other types it stays open.
                    if (bean.getTypes() == 0) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deposit);
        AppManager.getAppManager().addActivity(this);
        isShowDialog = getIntent().getFloatExtra("type_price", 0);
        /**
         * 保证金类型
         */
        types = getIntent().getIntExtra("types", 0);
        // Only type 1 publishes this instance in MYDEPOSIT and reads the catalog bean and name
        // that the success dialog later posts back.
        if (types == 1) {
            MYDEPOSIT = this;
            bean = (CatalogBean) getIntent().getSerializableExtra("fenlei_bean");
            str_fenlei = getIntent().getStringExtra("fenlei");
        }
        // Registered here and unregistered in onDestroy, so changePrice receives price events for
        // the whole life of the screen.
        EventBus.getDefault().register(MyDepositActivity.this);
        initView();
        // Channels load once per creation, while the balance is reloaded on every resume.
        this.initWithdrawalsData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        baseTopLayout = (BaseTopLayout) findViewById(R.id.deposit_title);
        rl_my_deposit = (RelativeLayout) findViewById(R.id.rl_my_deposit);
        rl_my_deposit.setOnClickListener(this);
        mTvDeposit = (TextView) findViewById(R.id.tv_deposit);
        tv_cash = (TextView) findViewById(R.id.tv_cash);
        mTvDeposit.setOnClickListener(this);
        tv_cash.setOnClickListener(this);
        my_deposit_price = (TextView) findViewById(R.id.my_deposit_price);
        baseTopLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                intent = new Intent(MyDepositActivity.this, DepositPayDetailedAcitvity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_my_deposit:
            if (!isClick) {
                isClick = true;
                intent = new Intent(MyDepositActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", "http://service.example/html/deposit.html");// 保证金服务协议
                intent.putExtra("token", MySelfInfo.getInstance().getToken() + "");
                intent.putExtra("title", getString(R.string.str_baozhengjin_g));
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
            break;
        case R.id.tv_deposit:
            if (!isClick) {
                isClick = true;
                intent = new Intent(MyDepositActivity.this, DepositPaymentActivity.class);
                intent.putExtra("types", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
            break;
        case R.id.tv_cash:// 提现
            // Guarded by depositPrice as well as by the disabled state set in getDeposit, so a
            // zero or unparsed balance never opens the channel list.
            if (depositPrice > 0) {
                this.onWithdrawals();
            }
            break;
        }
    }

    /**
     * 获取保证金
     */
    private void getDeposit() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The seller is identified by the logged-in user's id, and the request is authorised with
        // that user's bearer token.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/cash/margin/account?sellerId=" + MySelfInfo.getInstance().getId();
        // The progress dialog opened here is closed in both the success and the error callback.
        onShowProdialog();
        JsonRes.getServiceData(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String price) {
                onDismisProDialog();
                try {
                    // A reply that is not a number throws here and is swallowed, leaving the
                    // previous balance, button state and label unchanged. The label shows the raw
                    // reply text, not the parsed float.
                    depositPrice = Float.parseFloat(price);
                    if (depositPrice > 0) {
                        tv_cash.setEnabled(true);
                        tv_cash.setBackgroundColor(Color.parseColor("#FFCD35"));
                    } else {
                        tv_cash.setBackgroundColor(Color.GRAY);
                        tv_cash.setEnabled(false);
                    }
                    my_deposit_price.setText(getString(R.string.str_qian) + price);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int code, String error) {
                onDismisProDialog();
                ToastUtils.showShort(MyDepositActivity.this);
            }
        });
    }

    /**
     * 获取提现渠道
     */
    private void initWithdrawalsData() {
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/withdraw/channels";
        RequestParams params = new RequestParams();
        JsonRes.getServiceData(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String json_str) {
                // Replacing the list and clearing listDialog makes the next onWithdrawals build
                // its dialog over this new list instead of the old one.
                withdrawalsList = JSON.parseArray(json_str, WithdrawalsChannelBean.class);
                listDialog = null;
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showShort(MyDepositActivity.this, "提现渠道获取失败，请重试");
            }
        });
    }

    /**
     * 提现dia点击
     */
    private void onWithdrawals() {
        // The same dialog is reused across taps until new channel data arrives.
        if (listDialog == null) {
            listDialog = new ListDialog(this, R.style.floag_dialog, withdrawalsList, 0);
        }
        listDialog.show();
        listDialog.setOnDiaBackItemClickLitener(new ListDialog.OnDiaBackItemClickLitener() {
            @Override
            public void onClickListener(int postion) {
                // Only channel ids 10000 and 10001 close the dialog and open the withdrawal page
                // with the current balance; any other id leaves the dialog open and does nothing.
                switch (withdrawalsList.get(postion).getChannelId()) {
                case 10000:
                case 10001:
                    listDialog.dismiss();
                    if (!isClick) {
                        isClick = true;
                        intent = new Intent(MyDepositActivity.this, WithdrawalDepositPageActivity.class);
                        intent.putExtra("depositPrice", depositPrice);
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here lets the buttons work again once the user comes back from the
        // screen they opened.
        if (isClick) {
            isClick = false;
        }
        // Reloading on each resume shows any balance change made while another screen was on top.
        this.getDeposit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending message 200 so no dialog is built for a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(MyDepositActivity.this);
    }
}
