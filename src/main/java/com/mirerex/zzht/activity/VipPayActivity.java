/*
 * Runs a fixed sequence. initView reads the extras and asks for the current balance. The balance
 * answer, or its failure, builds the channel list. The price button then sends the selected
 * channel and the card id to getVipPay. The reply either completes a balance payment at once or
 * carries a Ping++ charge whose outcome returns through onActivityResult, and both paths end in
 * payBack, which maps result codes to a success exit or a message dialog. payPos, price and the
 * balance held in MySelfInfo's price are the state these steps share.
 */
package com.mirerex.zzht.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.PayWaysBean;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.GoInatentDialog;
import com.mirerex.zzht.utils.ui.ToastDialog;
import com.mirerex.zzht.zzhtpresenters.BuyHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通会员支付：opened by VipCardActivity with the card's pay channels ("payList"), its id
 * ("cardId") and its price in yuan ("price"). The chosen channel and the card go to
 * member/open (BuyHelper.getVipPay); a charge in the answer is handed to Ping++, no charge means
 * paid from the balance.
 */
public class VipPayActivity extends BaseActivity implements BaseNewCallback, View.OnClickListener {

    private BaseTopLayout mTopLayout;
    private ListView payListview;
    private TextView tvPrice;
    private Context mContext;
    private List<PayWaysBean> payList = new ArrayList<>();
    private CommonAdapter payAdapter;
    private BuyHelper buyHelper;
    private ToastDialog toastDialog;
    private String cardId;
    /**
     * Whole yuan, 0 when the extra is missing; it is compared with the balance, which is a double.
     */
    private int price;
    /**
     * Index into payList: 0 by default, moved to 1 by setData when the balance is short, changed
     * by item clicks, and read when paying and in payBack.
     */
    private int payPos;//选中的支付方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        mContext = this;
        buyHelper = new BuyHelper(this, this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        cardId = intent.getStringExtra("cardId");
        price = intent.getIntExtra("price", 0);
        // Unchecked cast of the serialized list. A missing extra keeps the empty list, which shows
        // no rows and makes the pay button return early.
        List<PayWaysBean> ways = (List<PayWaysBean>) intent.getSerializableExtra("payList");
        if (ways != null) {
            payList = ways;
        }
        mTopLayout = (BaseTopLayout) findViewById(R.id.layout_top_view);
        payListview = (ListView) findViewById(R.id.pay_listview);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvPrice.setOnClickListener(this);
        mTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        // setData runs only from this request's callbacks, so the list stays empty until the
        // balance answer arrives.
        getCash();
    }

    /**
     * The balance decides the channel preselected and the recharge prompt, so it is fetched
     * before the list is built; the list is built whatever the answer.
     */
    private void getCash() {
        JsonRes.reqCurBalance(this, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a 200 answer with a non-empty amount updates the balance; otherwise
                    // MySelfInfo keeps whatever value it already held.
                    if (jsonObject.optInt("res_code") == 200) {
                        String amount = jsonObject.getJSONObject("datas").optString("amount");
                        if (!TextUtils.isEmpty(amount)) {
                            double pric = Double.parseDouble(amount);
                            MySelfInfo.getInstance().setCash(pric);
                            // Both fields get the fetched balance, but price is the one this
                            // screen compares against and later deducts from.
                            MySelfInfo.getInstance().setPrice(pric);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the list is built whatever the parse does.
                    setData();
                }
            }

            @Override
            public void onFail(int code, String error) {
                setData();
            }
        });
    }

    private void setData() {
        // The balance answer can arrive after the user has left the screen.
        if (isFinishing()) {
            return;
        }
        // The label shows the price as a whole number, so a price of 30 gives 确认支付 ¥30元.
        tvPrice.setText("确认支付 ¥" + price + "元");
        // The first channel is the balance ("zzht"): a price above the balance starts on the second.
        if (price > MySelfInfo.getInstance().getPrice() && payList.size() >= 2) {
            // Example: price 30, balance 12.5 and three channels give payPos 1. A balance of 40
            // leaves it at 0, and so does a list of only one channel.
            payPos = 1;
        }
        payAdapter = new CommonAdapter<PayWaysBean>(mContext, R.layout.buy_order_pay_item, payList) {
            @Override
            protected void convert(ViewHolder viewHolder, PayWaysBean item, int position) {
                ImageView payImg = viewHolder.getView(R.id.pay_img);
                ImageView payCk = viewHolder.getView(R.id.pay_check);
                GlideUtils.loadHeadImage(mContext, item.getIconUrl(), payImg);
                viewHolder.setText(R.id.pay_name, item.getChannelName());
                // Only the row at payPos gets the selected mark; notifyDataSetChanged redraws the
                // marks after a click.
                if (position == payPos) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(payCk);
                } else {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(payCk);
                }
            }
        };
        payListview.setAdapter(payAdapter);
        payListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The balance channel with too little money asks for a recharge and keeps the choice.
                if ("zzht".equals(payList.get(position).getType()) && price > MySelfInfo.getInstance().getPrice()) {
                    // The shortfall shown to the user; for example, price 30 and balance 12.5 give
                    // 17.5.
                    double douPrice = price - MySelfInfo.getInstance().getPrice();
                    String strMsg = "您的真真账户余额" + JsonRes.getDoublePrice(MySelfInfo.getInstance().getPrice()) + "元，还需充值" + JsonRes.getDoublePrice(douPrice) + "元";
                    // The dialog is given the recharge screen by its class name string, together
                    // with the recharge and cancel labels.
                    GoInatentDialog chongZhiDialog = new GoInatentDialog(mContext, R.style.host_info_dlg, strMsg,
                            getString(R.string.str_recharge1), getString(R.string.str_cancel), "com.mirerex.zzht.activity.myactivity.RechargeActivity");
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
                    lp.width = display.getWidth();
                    chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
                    chongZhiDialog.show();
                    return;
                }
                // Reached only when the click was not blocked above, so clicking never selects a
                // balance row whose balance is too low.
                payPos = position;
                payAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_price:
                /*立即支付*/
                if (payList.isEmpty() || TextUtils.isEmpty(cardId)) {
                    return;
                }
                // Every reply path dismisses this progress dialog: both onSuccess forms and
                // onError.
                onShowProdialog();
                buyHelper.getVipPay(payList.get(payPos).getType(), cardId);
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, Object msg) {
        onDismisProDialog();
        // The reply is expected as a JSON string parsed into BaseBean; a null parse result shows
        // nothing.
        BaseBean baseBean = JSON.parseObject((String) msg, BaseBean.class);
        if (baseBean != null) {
            if (baseBean.getRes_code() == 200) {
                // No datas means no charge to collect, so it is handled as an immediate success.
                // Otherwise datas, as JSON text, is the charge Ping++ starts paying.
                if (baseBean.getDatas() == null) {
                    payBack(200);
                } else {
                    Pingpp.createPayment((Activity) mContext, baseBean.getDatas().toString());
                }
            } else {
                // Any other code goes to payBack, where codes outside its cases show nothing.
                payBack(baseBean.getRes_code());
            }
        }
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        onDismisProDialog();
    }

    @Override
    public void onError(int errCode, String error) {
        onDismisProDialog();
        setToastDialog(getString(R.string.str_pay_failure));
    }

    /**
     * 支付回调
     */
    private void payBack(int payType) {
        switch (payType) {
            case 200:
                // 余额支付时扣除余额
                if ("zzht".equals(payList.get(payPos).getType())) {
                    MySelfInfo.getInstance().setPrice(MySelfInfo.getInstance().getPrice() - price);
                }
                ToastUtils.showShort(mContext, R.string.str_paysuccess);
                // Tells the screen that opened this one that the card was paid.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case 2031:
                setToastDialog(getString(R.string.str_pay_cancel));
                break;
            case 2032:
                setToastDialog(getString(R.string.str_pay_failure));
                break;
            case 203001://余额不足
                setToastDialog(getString(R.string.str_account_balance_insufficient));
                break;
        }
    }

    private void setToastDialog(String strMsg) {
        // Each call makes a new dialog; the field keeps the latest one, and either callback
        // dismisses it.
        toastDialog = new ToastDialog(mContext, R.style.toastDialog, strMsg, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                if (toastDialog != null && toastDialog.isShowing()) {
                    toastDialog.dismiss();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (toastDialog != null && toastDialog.isShowing()) {
                    toastDialog.dismiss();
                }
            }
        });
        toastDialog.show();
    }

    /**
     * Ping++ 支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return that carries data is read. pay_result values success, fail and
        // cancel map to 200, 2032 and 2031, and any other value is ignored.
        if (data != null && requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                payBack(200);
            } else if ("fail".equals(result)) {
                payBack(2032);
            } else if ("cancel".equals(result)) {
                payBack(2031);
            }
        }
    }
}
