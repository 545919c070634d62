/*
 * Lets the user choose a service-fee amount, either a fixed tier from the server or a custom typed
 * amount, and pay it through a chosen payment channel. onCreate starts two independent requests:
 * getServiceFee builds one row per tier into mRlCustomFee and only then wires the click handlers,
 * while getWithdraw fills withdrawalsList with channels. The chosen amount is kept in
 * mFeeAllPrice, written by tier clicks, the custom checkbox and the custom field's text watcher.
 * Paying opens a channel dialog, posts the amount in payPrice, hands the returned charge to Pingpp
 * and reads the outcome in onActivityResult.
 */
package com.mirerex.zzht.activity.myactivity.servicefee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.DepositPayDetailedAcitvity;
import com.mirerex.zzht.activity.preview.activity.BaseWebViewActivity;
import com.mirerex.zzht.bean.DepositPayBean;
import com.mirerex.zzht.bean.DepositPayListBean;
import com.mirerex.zzht.bean.ServiceFeeBean;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ListDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴纳服务费
 */

public class ServiceFeeActivity extends BaseActivity implements View.OnClickListener {

    private BaseTopLayout mTitle;
    private LinearLayout mRlCustomFee;
    private TextView mTvPaymentPrice;
    private TextView mTvPaymentPriceNum;
    private TextView mTvPaymentPriceBtn;
    private LinearLayout mActivityDepositPayment;
    private ListView mListView;
    private RelativeLayout mRlProblem;
    /**
     * Channel picker, created on the first pay tap and set back to null by getWithdraw so it is
     * rebuilt from the new list.
     */
    private ListDialog mListDialog;
    private Context mContext;
    /**
     * Channels shown in the dialog; payPrice reads the channel key at the dialog's chosen position
     * from this list.
     */
    private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<>();
    //所选服务费的金额
    private float mFeeAllPrice;
    /**
     * Copy of mFeeAllPrice taken at the moment a channel is picked; this is the value sent as
     * serviceChargeAmount.
     */
    private float mServiceAmount;
    private CommonAdapter<DepositPayListBean> mAdapter;
    private DepositPayListBean mPayListBean;
    private DepositPayBean mPayBean;
    private List<DepositPayListBean> mPayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_fee);
        mContext = this;
        // Views must be bound before either request starts, because both callbacks write to these
        // fields.
        initView();
        // The pay button and help row get their listeners only after this request succeeds (see
        // initEvent), so until then tapping them does nothing.
        getServiceFee();
        getWithdraw();
    }


    private void initView() {
        mTitle = (BaseTopLayout) findViewById(R.id.service_fee_title);
        mRlCustomFee = (LinearLayout) findViewById(R.id.rl_custom_fee);
        mTvPaymentPrice = (TextView) findViewById(R.id.tv_payment_price);
        mTvPaymentPriceNum = (TextView) findViewById(R.id.tv_payment_price_num);
        mTvPaymentPriceBtn = (TextView) findViewById(R.id.tv_payment_price_btn);
        mActivityDepositPayment = (LinearLayout) findViewById(R.id.activity_deposit_payment);
        mListView = (ListView) findViewById(R.id.lv_deposit_pay_listview);
        mRlProblem = (RelativeLayout) findViewById(R.id.rl_pay_problem);
    }


    /**
     * 获取服务费
     */
    private void getServiceFee() {
        // With no network the user sees a toast and no tier rows are ever built.
        boolean available = NetUtils.isNetworkAvailable(mContext);
        if (available) {
            String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/margin/levelList";
            RequestParams params = new RequestParams();
            params.addFormDataPart("type", 1);
            params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            JsonRes.getInstance(mContext).getServiceRes(params, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    if (!TextUtils.isEmpty(string)) {
                        Gson gson = new GsonBuilder().create();
                        ServiceFeeBean mServiceBean =
                                gson.fromJson(string, ServiceFeeBean.class);
                        // Only res_code 200 counts as success; init must run before initEvent so
                        // the rows exist before the handlers that act on them are attached.
                        if (mServiceBean.getRes_code() == 200) {
                            init(mServiceBean);
                            initEvent();
                        } else {
                            ToastUtils.showShort(mContext);
                        }
                    } else {
                        ToastUtils.showShort(mContext);
                    }
                }

                @Override
                public void onError(int code, String string) {
                    ToastUtils.showShort(mContext);
                }
            });
        } else {
            ToastUtils.showShort(mContext);
        }
    }


    private void initEvent() {
        mTvPaymentPriceBtn.setOnClickListener(this);
        mRlProblem.setOnClickListener(this);
        mTitle.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                // The title bar's right button opens the payment details screen.
                IntentUtil.toNextActivity(mContext, DepositPayDetailedAcitvity.class);
            }
        });
    }

    //获取支付渠道
    private void getWithdraw() {
        // Unlike getServiceFee, this request is sent without a network check or an Authorization
        // header.
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/withdraw/channels?type=1";
        RequestParams params = new RequestParams();
        JsonRes.getServiceData(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Replaces the list object rather than filling it, so the dialog built on the old
                // list is dropped. An empty or unparsable channel list returns early.
                withdrawalsList = JSON.parseArray(string, WithdrawalsChannelBean.class);
                mListDialog = null;
                // The remaining lines run only when at least one channel was parsed.
                if (withdrawalsList == null || withdrawalsList.size() <= 0) return;
                int size = withdrawalsList.size();
                // Removes the first channel whose key is "zzht" and stops, so at most one entry is
                // removed; the size taken before the loop is safe because of the break.
                for (int i = 0; i < size; i++) {
                    if (withdrawalsList.get(i).getChannelKey().equals("zzht")) {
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


    /**
     * Builds one row per tier in server order; index is the tier's position in datas and is baked
     * into the fixed rows' view tags, which changeViewStates later rebuilds to find the rows
     * again.
     */
    private void init(ServiceFeeBean bean) {
        List<ServiceFeeBean.ServiceFee> datas = bean.getDatas();
        if (datas == null || datas.isEmpty()) {
            return;
        }

        final int size = datas.size();
        for (int i = 0; i < size; i++) {
            final ServiceFeeBean.ServiceFee fee = datas.get(i);
            final int index = i;
            final String webUrl = fee.url;
            // A tier whose remark contains "自定义" gets the editable row; every other tier gets a
            // fixed row.
            if (fee.remark.contains("自定义")) {
                LinearLayout mLlCustom = (LinearLayout) View.inflate(mContext, R.layout.item_service_fee_custome_layout, null);
                final CheckBox checkCustom = (CheckBox) mLlCustom.findViewById(R.id.cb_deposit_on_custom);
                final EditText customeEdit = (EditText) mLlCustom.findViewById(R.id.et_service_fee);
                // The custom tags are fixed strings, so findViewWithTag in changeViewStates
                // reaches the first custom row added.
                customeEdit.setTag("edit_custom");
                checkCustom.setTag("check_box_custom");
                //限制价格输入格式，最多两位小数
                setPricePoint(customeEdit);
                // The field stays disabled until its checkbox is clicked, which enables it through
                // changeViewStates(true, ...).
                customeEdit.setEnabled(false);
                customeEdit.setHint("" + fee.displayLeft);
                checkCustom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking the custom row takes whatever is already typed; an empty field
                        // gives "0", so mFeeAllPrice becomes 0 and the pay button refuses with a
                        // toast.
                        changeViewStates(true, index, size);
                        String customPrice = customeEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(customPrice)) {
                            customPrice = "0";
                        }
                        mTvPaymentPriceNum.setText("¥" + customPrice);
                        mFeeAllPrice = Float.valueOf(customPrice);
                    }
                });
                mRlCustomFee.addView(mLlCustom);
            } else {
                LinearLayout mLlNomal = (LinearLayout) View.inflate(mContext, R.layout.item_service_fee_fixed_layout, null);
                final CheckBox cbNomal = (CheckBox) mLlNomal.findViewById(R.id.cb_service_fee_level_one);
                final TextView tvFeeOne = (TextView) mLlNomal.findViewById(R.id.tv_service_fee_level_one);
                final TextView tvRight = (TextView) mLlNomal.findViewById(R.id.tv_service_fee_time_one);
                cbNomal.setTag("check_box_nomal" + index);
                tvFeeOne.setTag("tv_left" + index);
                final float value = fee.value;
                // The tier whose value equals 11980 starts checked and highlighted and becomes the
                // initial amount; if no tier matches, mFeeAllPrice stays 0 until the user picks
                // one.
                if (value == 11980) {
                    cbNomal.setChecked(true);
                    tvFeeOne.setTextColor(getResources().getColor(R.color.colorRed));
                    mTvPaymentPriceNum.setText("¥" + value);
                    mFeeAllPrice = value;
                }
                tvFeeOne.setText(fee.displayLeft + "");
                tvRight.setText(fee.displayRight + "");
                // Without a url the right-hand text loses its drawables and its click, so it is
                // plain text.
                if (TextUtils.isEmpty(fee.url)) {
                    tvRight.setCompoundDrawables(null, null, null, null);
                    tvRight.setOnClickListener(null);
                } else {
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toWeb(webUrl, "缴纳服务费");
                        }
                    });
                }
                // Sets the amount first, then changeViewStates unchecks the custom row, disables
                // its field and highlights this row only.
                cbNomal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvPaymentPriceNum.setText("¥" + value);
                        mFeeAllPrice = value;
                        changeViewStates(false, index, size);
                    }
                });

                mRlCustomFee.addView(mLlNomal);
            }
        }
    }

    /**
     * Mirrors the field into mFeeAllPrice and the price label, capping at 20000; for example
     * "25000" is rewritten to "20000", which fires the watcher again with the capped text.
     */
    private void addListener(final EditText editor) {
        editor.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!s.toString().equals("")) {//当输入框中有内容时
                    if (s.toString().trim().equals(".")) {
                        mFeeAllPrice = 0;
                        editor.setText("0");
                        mTvPaymentPriceNum.setText(R.string.str_zero_g);
                    } else {
                        if (Float.parseFloat(s.toString()) > 20000) {
                            mFeeAllPrice = 20000;
                            editor.setText("20000");
                            mTvPaymentPriceNum.setText("¥20000.00");
                        } else {
                            mFeeAllPrice = Float.parseFloat(s.toString());
                            mTvPaymentPriceNum.setText("¥" + JsonRes.getPrice(Float.parseFloat(s.toString())));
                        }
                    }
                } else {//输入框清空时恢复显示
                    mTvPaymentPriceNum.setText(R.string.str_zero_g);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Watcher that keeps the custom field in a price format and mirrors it into mFeeAllPrice and
     * the price label on every change.
     */
    public  void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().contains(".")) {
                    // Keeps at most two decimals: "12.345" has 6 chars and the dot at 2, so 6-1-2
                    // = 3 > 2 and the text becomes "12.34"; later checks then work on the
                    // shortened text.
                    if(s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText re-enters this same watcher with the new text, which is how the
                        // amount and label get refreshed for it.
                        editText.setText(s);
                        int length = s.length();
                        editText.setSelection(length - 1);
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if(s.toString().trim().equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero followed by anything but a dot, such as "05", makes the field go
                // back to just "0".
                if(s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if(!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
                if (!s.toString().equals("")) {//当输入框中有内容时
                    if (s.toString().trim().equals(".")) {
                        mFeeAllPrice = 0;
                        editText.setText("0");
                        mTvPaymentPriceNum.setText(R.string.str_zero_g);
                    } else {
                        // Amounts above 100000 are capped: "150000" becomes field "100000", label
                        // "¥100000.00" and mFeeAllPrice 100000.
                        if (Float.parseFloat(s.toString()) > 100000) {
                            mFeeAllPrice = 100000;
                            editText.setText("100000");
                            mTvPaymentPriceNum.setText("¥100000.00");
                        } else {
                            mFeeAllPrice = Float.parseFloat(s.toString());
                            mTvPaymentPriceNum.setText("¥" + JsonRes.getPrice(Float.parseFloat(s.toString())));
                        }
                    }
                } else { //输入框清空时恢复  清空金额
                    // Clearing the field also zeroes the amount, so the pay button will refuse
                    // until something is typed again.
                    mFeeAllPrice = 0;
                    mTvPaymentPriceNum.setText(R.string.str_zero_g);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_problem://服务费问题中心
                toWeb(ZzhtConstants.BZ_SERVICE_FEE_URL, "服务费问题中心");
                break;
            case R.id.tv_payment_price_btn:
                // The amount check runs before any dialog work, so a zero amount never reaches
                // channel selection.
                if (mFeeAllPrice <= 0) {
                    ToastUtils.showShort(mContext, "所付金额需大于0元");
                    return;
                }
                if (mListDialog != null && mListDialog.isShowing()) {
                    mListDialog.dismiss();
                }
                // The dialog is built with the channel list as it stands then; getWithdraw drops it
                // when it replaces withdrawalsList, so the next tap builds it again.
                if (mListDialog == null) {
                    mListDialog = new ListDialog(mContext, R.style.floag_dialog, withdrawalsList, 1);
                }
                mListDialog.show();
                // The item listener is set again on each tap, replacing the previous one on the
                // same dialog object.
                mListDialog.setOnDiaBackItemClickLitener(new ListDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onClickListener(int postion) {
                        mListDialog.dismiss();
                        // The progress dialog shown here is closed by onDismisProDialog in the
                        // callback's error paths or in onActivityResult.
                        onShowProdialog();
                        mServiceAmount = mFeeAllPrice;
                        // postion is the row picked in the dialog and is used as an index into
                        // withdrawalsList in payPrice.
                        payPrice(postion);
                    }
                });
                break;
        }
    }

    /**
     * 打开网页
     */
    private void toWeb(String url, String title) {
        // Without a network nothing opens and no message is shown.
        if (NetUtils.isNetworkAvailable(mContext)) {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            String token = MySelfInfo.getInstance().getToken();
            // Concatenating with "" turns a null token or url into the text "null" rather than a
            // null extra.
            intent.putExtra("token", "" + token);
            intent.putExtra("url", "" + url);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }


    /**
     * Walks every tier index 0..size-1 and finds rows by tag; for example, with tiers 0 and 1
     * fixed, 2 custom and index 0 chosen: the custom field is disabled, row 0 is checked and red,
     * row 1 is unchecked and grey, and at i = 2 the fixed-row lookups find nothing so the null
     * checks skip them.
     */
    private void changeViewStates(boolean isCustom, int index, int size) {
        for (int i = 0; i < size; i++) {
            // Custom chosen: the custom row is enabled and checked at its own index, and every
            // fixed row is unchecked and greyed.
            if (isCustom) {
                if (index == i) {
                    final View edit_custom = mRlCustomFee.findViewWithTag("edit_custom");
                    final View cb_custom = mRlCustomFee.findViewWithTag("check_box_custom");
                    if (edit_custom != null) {
                        edit_custom.setEnabled(true);
                    }
                    if (cb_custom != null) {
                        ((CheckBox) cb_custom).setChecked(true);
                    }
                } else {
                    View cbBoxNomal = mRlCustomFee.findViewWithTag("check_box_nomal" + i);
                    View tvNomalLeft = mRlCustomFee.findViewWithTag("tv_left" + i);
                    if (cbBoxNomal != null) {
                        ((CheckBox) cbBoxNomal).setChecked(false);
                    }
                    if (tvNomalLeft != null) {
                        ((TextView) tvNomalLeft).setTextColor(getResources().getColor(R.color.colorGray5));
                    }
                }
            } else {
                // Fixed chosen: the custom row is disabled and unchecked on every pass, and only
                // the fixed row at index is checked and red.
                View edit_custom = mRlCustomFee.findViewWithTag("edit_custom");
                View cb_custom = mRlCustomFee.findViewWithTag("check_box_custom");
                View cbBoxNomal = mRlCustomFee.findViewWithTag("check_box_nomal" + i);
                View tvNomalLeft = mRlCustomFee.findViewWithTag("tv_left" + i);
                if (edit_custom != null) {
                    edit_custom.setEnabled(false);
                }
                if (cb_custom != null) {
                    ((CheckBox) cb_custom).setChecked(false);
                }
                if (i == index) {
                    if (cbBoxNomal != null) {
                        ((CheckBox) cbBoxNomal).setChecked(true);
                    }
                    if (tvNomalLeft != null) {
                        ((TextView) tvNomalLeft).setTextColor(getResources().getColor(R.color.colorRed));
                    }
                } else {
                    if (cbBoxNomal != null) {
                        ((CheckBox) cbBoxNomal).setChecked(false);
                    }
                    if (tvNomalLeft != null) {
                        ((TextView) tvNomalLeft).setTextColor(getResources().getColor(R.color.colorGray5));
                    }
                }
            }
        }
    }

    private void payPrice(int postion) {
        // The payment call goes to ZZHTHTTPS, while the tier request uses ZZHTHTTP.
        String url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/margin";
        String userId = MySelfInfo.getInstance().getId();
        String token = MySelfInfo.getInstance().getToken();
        String channelKey = withdrawalsList.get(postion).getChannelKey();
        OkHttpUtils
                .post()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("sellerId", userId)
                .addParams("marginAmount", "0")
                .addParams("serviceChargeAmount", "" + mServiceAmount)
                .addParams("channel", channelKey)
                .addParams("type", "1")
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * OkHttp回调
     */
    private class MyStringCallback extends StringCallback {
        /**
         * Routes OkHttp results by request id; only id 100 is handled.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // Any failed request closes the progress dialog; only id 100 shows a toast.
            onDismisProDialog();
            switch (id) {
                case 100://请求支付失败
                    Log.e("sssd", e.toString() + id);
                    ToastUtils.showShort(mContext);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 100://请求获得支付凭据
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("res_code");
                        // On res_code 200 the datas string is the charge passed to Pingpp; the
                        // progress dialog stays open until onActivityResult closes it.
                        if (code == 200) {
                            String data = jsonObject.getString("datas");
                            //将支付凭据交给 ping++ 发起支付，结果在 onActivityResult 中返回
                            Pingpp.createPayment(ServiceFeeActivity.this, data);
                        } else {
                            // Any other code closes the progress dialog and shows a toast.
                            onDismisProDialog();
                            ToastUtils.showShort(mContext);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onActivityResult 获得支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress dialog is closed for every result, before the request code is checked.
        onDismisProDialog();
        // Only Pingpp's payment request is handled, and only with RESULT_OK; other results are
        // ignored apart from closing the dialog.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(mContext, R.string.str_pay_fail_g);
                } else {
                    // "success" closes the screen with a slide-out; "fail" and "invalid" share one
                    // failure message, "cancel" has its own, and any other value shows nothing.
                    if (result.equals("success")) {
                        ToastUtils.showShort(mContext, "支付成功");
                        finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    } else if (result.equals("fail")) {
                        // The isFinishing checks skip the toast while the activity is already
                        // closing.
                        if (!isFinishing()) {
                            ToastUtils.showShort(mContext, R.string.str_pay_fail_g);
                        }

                    } else if (result.equals("cancel")) {
                        if (!isFinishing()) {
                            ToastUtils.showShort(mContext, R.string.str_pay_cancel_g);
                        }

                    } else if (result.equals("invalid")) {
                        if (!isFinishing()) {
                            ToastUtils.showShort(mContext, R.string.str_pay_fail_g);
                        }

                    }
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
