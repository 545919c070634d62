/*
 * Lets a seller pay outstanding deposits. onCreate reads the entry mode and then starts two
 * independent requests: getDeposit fills the checkable rows from the amounts the server says are
 * pending, and getWithdraw loads the payment channels. Each checkbox click reruns sumPrice, which
 * rewrites the trade, service and total fields; the pay button, the channel dialog and payPrice
 * all read those shared fields. The order reply's charge goes to Ping++, whose verdict returns
 * through onActivityResult, and success leads to paySuccess.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.preview.activity.BaseWebViewActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyThreeActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyTwoActivity;
import com.mirerex.zzht.bean.CatalogBean;
import com.mirerex.zzht.bean.CommodityCatalogBean;
import com.mirerex.zzht.bean.DepositPayBean;
import com.mirerex.zzht.bean.DepositPayListBean;
import com.mirerex.zzht.bean.DepositPriceBean;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ListDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴纳保证金：shows what the seller still owes (users/new/sellercheck: the trade deposit
 * PendingPayMagin and the service deposit PendingPayService) as two checkable rows, and pays the
 * checked ones through cash/margin (type 0) with a channel picked from withdraw/channels?type=1,
 * the charge going to Ping++. "types" is 0 from the deposit and goods screens, 1 when a goods
 * catalog needs the deposit first; then "fenlei" (the catalog path shown) and "fenlei_ben" (its
 * CatalogBean) come too, and after paying the catalog is handed back (CommodityCatalogBean) and
 * the classify screens close, as when the catalog is free to use. A paid deposit is posted as
 * DepositPriceBean(amount, types), on which the goods lists check their rights again.
 */
public class DepositPaymentActivity extends BaseActivity implements View.OnClickListener {

    private BaseTopLayout mTitle;
    private TextView mTvFenlei;
    private ListView mListView;
    private TextView mTvPaymentPriceNum;
    private TextView mTvPaymentPriceBtn;
    private RelativeLayout mRlProblem;
    private Context mContext;
    private ListDialog mListDialog;
    /**
     * Channels offered in the payment dialog, with the balance channel removed by getWithdraw; the
     * position the dialog reports back is used as an index into this list.
     */
    private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<>();
    private CommonAdapter<DepositPayListBean> mAdapter;
    /**
     * Last sellercheck reply; it stays null until that request succeeds, and setPayList treats
     * null as nothing owed.
     */
    private DepositPayBean mPayBean;
    /**
     * Backing list of mAdapter; checkbox clicks change its beans in place, so sumPrice always
     * reads the current choices.
     */
    private List<DepositPayListBean> mPayList = new ArrayList<>();

    /**
     * 0 unless the intent says otherwise; it decides the catalog label and hand-back, and it is
     * posted unchanged in DepositPriceBean.
     */
    private int types = 0;
    private String strFenlei;
    /**
     * Set only when types is 1 and the extra really is a CatalogBean; while it is null, paySuccess
     * skips the catalog hand-back.
     */
    private CatalogBean catalogBean;
    /** 所选金额（元）：总额、其中交易保证金、服务保证金 */
    private float mAllPrice;
    /**
     * Kept apart from mAllPrice because payPrice sends the trade and service amounts as separate
     * form fields.
     */
    private float mMarginAmount;
    private float mServiceAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_payment);
        mContext = this;
        // A missing extra gives 0, the plain deposit mode.
        types = getIntent().getIntExtra("types", 0);
        if (types == 1) {
            strFenlei = getIntent().getStringExtra("fenlei");
            // The instanceof test leaves catalogBean null, instead of throwing, when the extra is
            // absent or of another type.
            Serializable ben = getIntent().getSerializableExtra("fenlei_ben");
            if (ben instanceof CatalogBean) {
                catalogBean = (CatalogBean) ben;
            }
        }
        // The views and the adapter must exist before getDeposit, because its callback refreshes
        // mAdapter and the total text.
        initView();
        getDeposit();
        // If no channels have loaded by the time the user taps pay, the pay button requests them
        // again.
        getWithdraw();
    }

    private void initView() {
        mTitle = (BaseTopLayout) findViewById(R.id.deposit_payment_title);
        mTvFenlei = (TextView) findViewById(R.id.tv_deposit_fenlei);
        mListView = (ListView) findViewById(R.id.lv_deposit_pay_listview);
        mTvPaymentPriceNum = (TextView) findViewById(R.id.tv_payment_price_num);
        mTvPaymentPriceBtn = (TextView) findViewById(R.id.tv_payment_price_btn);
        mRlProblem = (RelativeLayout) findViewById(R.id.rl_pay_problem);
        mTvPaymentPriceBtn.setOnClickListener(this);
        mRlProblem.setOnClickListener(this);
        mTitle.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                // The title's right button opens the list of past deposit payments.
                IntentUtil.toNextActivity(mContext, DepositPayDetailedAcitvity.class);
            }
        });
        // The catalog path is shown only in catalog mode and only when it is non-empty.
        if (types == 1 && !TextUtils.isEmpty(strFenlei)) {
            mTvFenlei.setVisibility(View.VISIBLE);
            mTvFenlei.setText("创建类目：" + strFenlei);
        } else {
            mTvFenlei.setVisibility(View.GONE);
        }
        // Shows zero until setPayList has summed the rows.
        mTvPaymentPriceNum.setText(R.string.str_zero_g);
        mAdapter = new CommonAdapter<DepositPayListBean>(mContext, R.layout.item_deposit_pay, mPayList) {
            @Override
            protected void convert(ViewHolder viewHolder, final DepositPayListBean item, int position) {
                viewHolder.setText(R.id.tv_deposit_pay_title, item.getStrTitle());
                viewHolder.setText(R.id.tv_deposit_pay_price, "¥" + JsonRes.getPrice(item.getPayPrice()));
                final CheckBox checkBox = viewHolder.getView(R.id.cb_deposit_pay);
                // Rows are recycled, so each bind restores the box from its bean before the
                // listener is attached.
                checkBox.setChecked(item.isCheck());
                // The listener is rebound on every bind so that it writes to the bean of the row
                // now shown.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(checkBox.isChecked());
                        sumPrice();
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
    }

    /**
     * 获取待缴的保证金和服务费
     */
    private void getDeposit() {
        // Offline: the rows stay empty, so the total stays 0 and the pay button refuses.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showShort(mContext);
            return;
        }
        onShowProdialog();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/new/sellercheck/" + MySelfInfo.getInstance().getId();
        JsonRes.getServiceData(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String json) {
                onDismisProDialog();
                mPayBean = JSON.parseObject(json, DepositPayBean.class);
                // Rebuilds the rows; setPayList copes with a null bean.
                setPayList();
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                // On failure no rows are added and the total stays 0.
                ToastUtils.showShort(mContext);
            }
        });
    }

    /**
     * One checked row per amount still owed: the trade deposit, then the service deposit.
     */
    private void setPayList() {
        // Cleared first so that a repeated load does not duplicate rows.
        mPayList.clear();
        if (mPayBean != null) {
            // A zero or negative pending amount gets no row. For example, with 500 trade deposit
            // and 0 service deposit owed, only one checked row appears and the total is 500.
            if (mPayBean.getPendingPayMagin() > 0) {
                DepositPayListBean margin = new DepositPayListBean();
                margin.setStrTitle("交易保证金");
                margin.setPayPrice(mPayBean.getPendingPayMagin());
                margin.setCheck(true);
                mPayList.add(margin);
            }
            if (mPayBean.getPendingPayService() > 0) {
                DepositPayListBean service = new DepositPayListBean();
                service.setStrTitle("服务保证金");
                service.setPayPrice(mPayBean.getPendingPayService());
                service.setCheck(true);
                mPayList.add(service);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Sums the new rows, all of which start checked.
        sumPrice();
    }

    private void sumPrice() {
        mMarginAmount = 0;
        mServiceAmount = 0;
        for (DepositPayListBean bean : mPayList) {
            if (bean.isCheck()) {
                // Rows are told apart only by their title, so this text must match the title set
                // in setPayList; every other row counts as service.
                if ("交易保证金".equals(bean.getStrTitle())) {
                    mMarginAmount += bean.getPayPrice();
                } else {
                    mServiceAmount += bean.getPayPrice();
                }
            }
        }
        // With 500 trade and 200 service both checked, the total is 700; unchecking the service
        // row gives 500 trade, 0 service and a total of 500.
        mAllPrice = mMarginAmount + mServiceAmount;
        mTvPaymentPriceNum.setText("¥" + JsonRes.getPrice(mAllPrice));
    }

    //获取支付渠道
    private void getWithdraw() {
        // This request carries no Authorization header.
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/withdraw/channels?type=1";
        RequestParams params = new RequestParams();
        JsonRes.getServiceData(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                List<WithdrawalsChannelBean> list = JSON.parseArray(string, WithdrawalsChannelBean.class);
                // An unparsable reply leaves the previous channel list untouched.
                if (list == null) {
                    return;
                }
                withdrawalsList.clear();
                withdrawalsList.addAll(list);
                // 保证金不能用余额支付
                for (int i = 0; i < withdrawalsList.size(); i++) {
                    if ("zzht".equals(withdrawalsList.get(i).getChannelKey())) {
                        withdrawalsList.remove(i);
                        break;
                    }
                }
            }

            @Override
            public void onError(int code, String string) {
                ToastUtils.showShort(mContext, "获取支付渠道，请重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_problem://保证金问题中心
                // Offline taps on the help row do nothing.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                    intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                    intent.putExtra("url", ZzhtConstants.BZJURL);
                    intent.putExtra("title", "保证金问题中心");
                    startActivity(intent);
                }
                break;
            case R.id.tv_payment_price_btn:
                // Nothing owed or nothing checked gives a total of 0, which is refused here.
                if (mAllPrice <= 0) {
                    ToastUtils.showShort(mContext, "所付金额需大于0元");
                    return;
                }
                // The channels are missing or failed to load, so they are fetched again; the user
                // must tap again once they arrive.
                if (withdrawalsList.isEmpty()) {
                    ToastUtils.showShort(mContext, "获取支付渠道，请重试");
                    getWithdraw();
                    return;
                }
                // The dialog is built once and reused, holding the same withdrawalsList object
                // that getWithdraw refills.
                if (mListDialog == null) {
                    mListDialog = new ListDialog(mContext, R.style.floag_dialog, withdrawalsList, 1);
                    mListDialog.setOnDiaBackItemClickLitener(new ListDialog.OnDiaBackItemClickLitener() {
                        @Override
                        public void onClickListener(int postion) {
                            mListDialog.dismiss();
                            payPrice(postion);
                        }
                    });
                }
                mListDialog.show();
                break;
        }
    }

    /**
     * 缴纳保证金：下单获取支付凭据
     */
    private void payPrice(int postion) {
        // The progress dialog stays up through the Ping++ flow; onActivityResult or a failure
        // branch dismisses it.
        onShowProdialog();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("sellerId", MySelfInfo.getInstance().getId());
        // The float amounts are sent as their Java text, for example 500.0.
        params.addFormDataPart("marginAmount", "" + mMarginAmount);
        params.addFormDataPart("serviceChargeAmount", "" + mServiceAmount);
        params.addFormDataPart("channel", withdrawalsList.get(postion).getChannelKey());
        params.addFormDataPart("type", "0");
        String url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/margin";
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only res_code 200 proceeds; datas holds the charge that Ping++ consumes.
                    if (jsonObject.optInt("res_code") == 200) {
                        //将支付凭据交给 ping++ 发起支付，结果在 onActivityResult 中返回
                        Pingpp.createPayment(DepositPaymentActivity.this, jsonObject.getString("datas"));
                    } else {
                        onDismisProDialog();
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    onDismisProDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                ToastUtils.showShort(mContext);
            }
        });
    }

    /**
     * onActivityResult 获得支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismissed for every result, including unrelated request codes.
        onDismisProDialog();
        // Only a Ping++ result that carries data is read; pay_result "success" and "cancel" are
        // handled, and any other value counts as failure.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                paySuccess();
            } else if ("cancel".equals(result)) {
                ToastUtils.showShort(mContext, R.string.str_pay_cancel_g);
            } else {
                ToastUtils.showShort(mContext, R.string.str_pay_fail_g);
            }
        }
    }

    private void paySuccess() {
        ToastUtils.showShort(mContext, "支付成功");
        DepositPriceBean priceBean = new DepositPriceBean();
        // This is the total as summed at that moment, from the rows that were checked.
        priceBean.setPrice(mAllPrice);
        priceBean.setTypes(types);
        // Posted in both modes; the types value lets subscribers tell whether the payment came
        // from a catalog.
        EventBus.getDefault().post(priceBean);
        if (types == 1 && catalogBean != null) {
            // 缴纳后即可使用该类目：交回所选类目并关闭类目选择页
            EventBus.getDefault().post(new CommodityCatalogBean(catalogBean, strFenlei));
            // Each classify screen is reached through its static reference and is closed only if
            // that reference is non-null.
            if (CommodityClassifyThreeActivity.COMMODITYTHREE != null) {
                CommodityClassifyThreeActivity.COMMODITYTHREE.finish();
            }
            if (CommodityClassifyTwoActivity.Classify_two != null) {
                CommodityClassifyTwoActivity.Classify_two.finish();
            }
            if (CommodityClassifyActivity.Classify_one != null) {
                CommodityClassifyActivity.Classify_one.finish();
            }
        }
        finish();
        // Ends with a slide-out to the right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
}
