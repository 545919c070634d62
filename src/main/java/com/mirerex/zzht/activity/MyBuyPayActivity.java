/*
 * Lets the user choose a payment channel and pay a price passed in by the caller. actionActivity
 * starts it for a result, and onCreate calls initView, which reads the extras. initView then calls
 * getPayList, which fetches the channels; on success getCash fetches the account balance, and
 * setData then draws the list and picks a default channel. Tapping the price text posts the order
 * through MyBuyHelper, and the response in onSuccess launches Ping++. Ping++ returns through
 * onActivityResult, and payBack then shows a toast and sets result 200 with demandId, or 300.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.PayWaysBean;
import com.mirerex.zzht.bean.VipCardBean;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.CancelPayDialog;
import com.mirerex.zzht.utils.ui.GoInatentDialog;
import com.mirerex.zzht.utils.ui.ToastDialog;
import com.mirerex.zzht.zzhtpresenters.MyBuyHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseNewCallback so that onCreate can pass this activity as the callback to
 * MyBuyHelper.
 */
public class MyBuyPayActivity extends BaseActivity implements BaseNewCallback {

    @BindView(R.id.pay_listview)
    ListView payListview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_top_view)
    BaseTopLayout layoutTopView;
    private Context mContext;
    /**
     * Starts empty, so onClick returns early until getPayList replaces the list with the server's
     * payWays.
     */
    private List<PayWaysBean> payList = new ArrayList<>();
    private CommonAdapter payAdapter;
    /**
     * Whole yuan taken from the "price" extra; it is 0 when the extra is missing.
     */
    private int price;
    private String goodsName;
    private String strRemark;
    /**
     * Set from the order response; it stays 0 until a wantBuy id has been parsed.
     */
    int demandId;
    /**
     * Index into payList of the checked channel; it starts at 0, the first channel.
     */
    private int payPos;//选中的支付方式
    private ToastDialog toastDialog;//提示弹窗
    private MyBuyHelper buyHelper;
    private CancelPayDialog mDialog;
    private BaseBean baseBean;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mybuy);
        ButterKnife.bind(this);
        mContext = this;
        // The activity is passed both as the context and as the BaseNewCallback that receives
        // results.
        buyHelper = new MyBuyHelper(this, this);
        initView();
    }

    /**
     * Uses request code 100; the caller gets resultCode 200 with a "demandId" extra on success, or
     * 300 when the payment fails or is cancelled.
     */
    public static void actionActivity(Activity context, int price, String goodsName, String strRemark) {
        Intent sIntent = new Intent(context, MyBuyPayActivity.class);
        sIntent.putExtra("price", price);
        sIntent.putExtra("goodsName", goodsName);
        sIntent.putExtra("strRemark", strRemark);
        context.startActivityForResult(sIntent, 100);
    }

    private void initView() {
        intent = getIntent();
        price = intent.getIntExtra("price", 0);
        goodsName = intent.getStringExtra("goodsName");
        strRemark = intent.getStringExtra("strRemark");

        layoutTopView.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // Starts the load chain: channels, then balance, then setData; the screen stays unfilled
        // until that chain completes.
        getPayList();
    }

    /**
     * Fetches the balance and stores it as both cash and price in MySelfInfo; setData runs on
     * failure too, so the list still appears, compared against whatever balance MySelfInfo already
     * held.
     */
    private void getCash() {
        JsonRes.reqCurBalance(this, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("res_code") == 200) {
                        String amount = jsonObject.getJSONObject("datas").optString("amount");
                        // An empty amount leaves the stored balance unchanged rather than setting
                        // it to zero.
                        if (!TextUtils.isEmpty(amount)) {
                            double pric = Double.parseDouble(amount);
                            MySelfInfo.getInstance().setCash(pric);
                            MySelfInfo.getInstance().setPrice(pric);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs setData whether or not the JSON parsed, so a malformed balance reply
                    // still shows the channels.
                    setData();
                }
            }

            @Override
            public void onFail(int code, String error) {
                setData();
            }
        });
    }

    /**
     * Fills the price button and builds the channel list; it can run only after payList has been
     * loaded.
     */
    private void setData() {
        tvPrice.setText(String.valueOf("确认支付 ¥" + price + "元"));
        // Default channel example: price 50 with balance 30.5 gives 50 > 30.5, so with two or more
        // channels payPos becomes 1; with enough balance it stays 0.
        if (price > MySelfInfo.getInstance().getPrice()) {
            if (payList != null && payList.size() >= 2) {
                payPos = 1;
            }
        }
        if (payList != null && !payList.isEmpty()) {
            // Each row shows the channel icon and name, plus a selected or unselected check image
            // depending on whether its position equals payPos.
            payAdapter = new CommonAdapter<PayWaysBean>(mContext, R.layout.buy_order_pay_item, payList) {
                @Override
                protected void convert(ViewHolder viewHolder, PayWaysBean item, final int position) {
                    ImageView payImg = viewHolder.getView(R.id.pay_img);
                    ImageView payCk = viewHolder.getView(R.id.pay_check);
                    GlideUtils.loadHeadImage(mContext, item.getIconUrl(), payImg);
                    viewHolder.setText(R.id.pay_name, item.getChannelName());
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

                    // Choosing the "zzht" channel while the price exceeds the balance opens a
                    // recharge prompt and leaves the selection unchanged; any other case selects
                    // the row and redraws.
                    if (payList.get(position).getType().equals("zzht")) {
                        if (price > MySelfInfo.getInstance().getPrice()) {

                            // Example: price 50 and balance 30.5 give douPrice 19.5, so the
                            // message shows the balance 30.5 and the 19.5 still needed, both
                            // formatted by getDoublePrice.
                            double allPrice = Double.parseDouble(String.valueOf("" + price));

                            double douPrice = allPrice - MySelfInfo.getInstance().getPrice();

                            String strMsg = "您的真真账户余额" + JsonRes.getDoublePrice(MySelfInfo.getInstance().getPrice()) + "元，还需充值" + JsonRes.getDoublePrice(douPrice) + "元";

                            // The recharge screen is named by its full class-name string, with
                            // recharge and cancel button labels.
                            GoInatentDialog chongZhiDialog = new GoInatentDialog(mContext, R.style.host_info_dlg, strMsg,
                                    getString(R.string.str_recharge1), getString(R.string.str_cancel), "com.mirerex.zzht.activity.myactivity.RechargeActivity");

                            WindowManager windowManager = getWindowManager();
                            Display display = windowManager.getDefaultDisplay();
                            // Sets the width on the dialog window's attributes to the display
                            // width and centres the window before showing it.
                            WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
                            lp.width = display.getWidth();
                            chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
                            chongZhiDialog.show();
                        } else {
                            payPos = position;
                            payAdapter.notifyDataSetChanged();
                        }
                    } else {
                        payPos = position;
                        payAdapter.notifyDataSetChanged();
                    }

                }
            });
        }

    }

    /**
     * Receives MyBuyHelper results; the progress dialog is dismissed before any branch, so it also
     * closes for codes that are ignored.
     */
    @Override
    public void onSuccess(int typeCode, Object msg) {
        onDismisProDialog();
        switch (typeCode) {

            // Code 233 is handled as the order reply: datas.wantBuy.id is read before
            // datas.charge.
            case 233:
                //去到Ping++支付
                if (msg != null) {
                    try {
                        JSONObject datas = new JSONObject(msg.toString()).getJSONObject("datas");
                        // demandId is read first so that, if "charge" is missing, the catch below
                        // can still return 200 with the id. For example, a wantBuy id of 57 with
                        // no charge finishes the screen with demandId 57.
                        demandId = datas.getJSONObject("wantBuy").getInt("id");
                        JSONObject jsonObject2 = datas.getJSONObject("charge");
                        // Opens the Ping++ payment screen with the charge JSON; its outcome comes
                        // back through onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                        Pingpp.createPayment((Activity) mContext, jsonObject2.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (demandId != 0) {
                            setResult(200, getIntent().putExtra("demandId", demandId));
                            finish();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * List results and errors only close the progress dialog; nothing is shown to the user.
     */
    @Override
    public void onSuccess(int typeCode, List list) {
        onDismisProDialog();

    }

    @Override
    public void onError(int errCode, String error) {
        onDismisProDialog();

    }

    /**
     * 用于各种提示
     */
    private void setToastDialog(String strMsg) {
        // Each call creates a new ToastDialog and keeps only the latest in the field; its
        // callbacks dismiss it only while the activity is not finishing.
        toastDialog = new ToastDialog(mContext, R.style.toastDialog, strMsg, new JsonCallback() {

            @Override
            public void onSuccess(String result) {
                if (mContext != null && !isFinishing()) {
                    toastDialog.dismiss();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mContext != null && !isFinishing()) {
                    toastDialog.dismiss();
                }
            }
        });
        toastDialog.show();
    }

    /**
     * 用于Ping++SDK返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        //结果码
        if (data != null && requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(result)) {
                if (resultCode == Activity.RESULT_OK) {
                    /* 处理返回值
                     * "success" - payment succeed
                     * "fail"    - payment failed
                     * "cancel"  - user canceld
                     */
                    if (result.equals("success")) {
                        payBack(200);
                    } else if (result.equals("fail")) {
                        payBack(2032);
                    } else if (result.equals("cancel")) {
                        payBack(2031);
                    }
                }
            }
        }
    }

    /**
     * 支付回调
     */
    private void payBack(int payType) {
        // Only code 200 finishes the screen. Every other listed code sets result 300 and keeps the
        // screen open, so the user can pick another channel and pay again.
        switch (payType) {
            case 200:
                //支付成功
                setToastDialog(getString(R.string.str_paysuccess));
                // The launch intent is reused as the result data, so the caller gets the original
                // extras back along with demandId.
                setResult(200, getIntent().putExtra("demandId", demandId));
                finish();
                break;
            case 203000:
                //库存不足
                setToastDialog(getString(R.string.str_insufficient_inventory));
                setResult(300, getIntent());
                break;
            case 2031:
                //用户取消支付
                setToastDialog(getString(R.string.str_pay_cancel));
                setResult(300, getIntent());
                break;
            case 2032:
                //支付失败
                setToastDialog(getString(R.string.str_pay_failure));
                setResult(300, getIntent());
                break;
            case 203001:
                //账号余额不足
                setToastDialog(getString(R.string.str_account_balance_insufficient));
                setResult(300, getIntent());
                break;
        }
    }

    @OnClick(R.id.tv_price)
    public void onClick() {
        /*立即支付*/
        if (payList == null || payPos >= payList.size()) {
            return;
        }
        onShowProdialog();
        //获取当前的支付方式的payType
        buyHelper.postReleaseV2(goodsName, strRemark, payList.get(payPos).getType());
    }

    /**
     * Requests the member card list with a Bearer token from MySelfInfo and takes the channels
     * from its payWays field.
     */
    public void getPayList() {
        onShowProdialog();

        RequestParams params = new RequestParams();
        String token = MySelfInfo.getInstance().getToken();
        params.addHeader("Authorization", "Bearer " + token);
        // The host comes from ZzhtConstants.ZZHTWAI, and the request always uses https.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/member/getMemberCardList";
        HttpRequest.get(url, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                onDismisProDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any res_code other than 200, or a failed request, only closes the progress
                    // dialog. getCash and setData then never run, and the list stays empty.
                    if (jsonObject.getInt("res_code") == 200) {
                        String strData = jsonObject.getString("datas");
                        VipCardBean bean = JSON.parseObject(strData, VipCardBean.class);
                        payList = bean.payWays;
                        getCash();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                onDismisProDialog();
            }

        });

    }
}
