/*
 * Lets the signed-in user buy a Z-currency package with the balance held in their account. On
 * creation it shows a progress dialog and fetches the currency configuration with a bearer token,
 * parses it into bean, and posts a message code to handler, which fills the package grid and the
 * balance text. Tapping a grid cell records the position in the static onCKPos and shows that
 * package's price, or reveals a free-amount field. The confirm button compares that price with the
 * balance in MySelfInfo and either opens a recharge prompt or posts the purchase. A successful
 * purchase stores the new balance and re-fetches the configuration through handler messages 505,
 * then 205 or 405, while isClick blocks repeat taps until a response or onResume clears it.
 */
package com.mirerex.zzht.activity.myactivity.myreward;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.adapter.ZCurrencyAdapter;
import com.mirerex.zzht.bean.ZBPorportionBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.utils.ui.GoInatentDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;

/**
 * Holds the fetched configuration in bean and its package list in mList; network callbacks change
 * views only by posting codes to handler, which was created on the main thread with the activity.
 */
public class MyZCurrencyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created and shown in initView for the first fetch, then reused by getConsCash; the limitConf
     * callbacks dismiss it, which also ends the dialog left showing after a successful purchase.
     */
    private Dialog proDialog;
    private Button zcurrency_but_back, btn_recording_account;
    private TextView zcurrency_jilu, zcurrency_text_ckprice, zcurrency_text_price;
    private ChongZhiDialog chongZhiDialog;
    private LinearLayout linTop;
    private EditText editPrice;
    private GridView gridView;
    private Context mContext;
    private ZCurrencyAdapter adapter;
    private List<ZBPorportionBean.LimitConfBean> mList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen; it is written on each grid tap,
     * read by handler case 405, and reset to 0 in onDestroy.
     */
    public static int onCKPos = 0;
    private ZBPorportionBean bean;
    private int intPrice = 0;
    private String strCZ = "";
    private double discountPercent = 0.1;
    private double balance = 0;
    /**
     * Set true when a navigation or purchase starts; cleared in onResume and in the purchase
     * callbacks, so taps in between are ignored.
     */
    private boolean isClick = false;

    private JSONObject jsonNewOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zcurrency);
        // Registers this screen with the app-wide AppManager list.
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        initView();
    }

    private void initView(){
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Shown before the configuration request; both limitConf callbacks dismiss it.
        proDialog.show();
        zcurrency_jilu = (TextView) findViewById(R.id.zcurrency_jilu);
        zcurrency_jilu.setOnClickListener(this);
        btn_recording_account = (Button) findViewById(R.id.btn_recording_account);
        btn_recording_account.setOnClickListener(this);
        zcurrency_but_back = (Button) findViewById(R.id.zcurrency_but_back);
        zcurrency_text_price = (TextView) findViewById(R.id.zcurrency_text_price);
        zcurrency_text_ckprice = (TextView) findViewById(R.id.zcurrency_text_ckprice);
        editPrice = (EditText) findViewById(R.id.zcurrency_edit);
        gridView = (GridView) findViewById(R.id.zcurrency_gridview);
        linTop = (LinearLayout) findViewById(R.id.zcurrency_top_lin);

        // ty 0 makes the response post the first-load codes 200 or 400.
        limitConf(0);
        zcurrency_but_back.setOnClickListener(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored before the branch, so the free-amount cell also sets onCKPos, to
                // mList.size().
                onCKPos = i;
                // With 3 packages, positions 0 to 2 show that package's price and hide the edit
                // field, while position 3 equals mList.size() and shows the field.
                if(i != mList.size()){
                    editPrice.setVisibility(View.GONE);
                    // This text is what the confirm button later parses as the purchase amount.
                    zcurrency_text_ckprice.setText(""+JsonRes.getInstance(MyZCurrencyActivity.this).getPrice(mList.get(i).getMoney()));
                    editPrice.setText("");
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(mContext.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when a focused view with a window token exists,
                    // so getWindowToken is never called on a null focus.
                    if (imm.isActive()) {
                        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }else {
                    editPrice.setVisibility(View.VISIBLE);
                    // With this text empty, the confirm button's length check skips the purchase.
                    zcurrency_text_ckprice.setText("");
                    editPrice.setFocusable(true);
                    editPrice.setFocusableInTouchMode(true);
                    //设置自动获得焦点
                    editPrice.requestFocus();
                    //请求获得输入法控件
                    InputMethodManager  inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    //显示或者隐藏输入法
                    inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

                }

                // Redraws the grid after the selection changes.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.zcurrency_but_back:
                // The guard stops a second tap from calling finish again while the first is still
                // in progress.
                if(!isClick) {
                    isClick = true;
                    finish();
                    // Plays the slide-out animation for the closing screen.
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
            case R.id.zcurrency_jilu:
                if(!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, ZCurrencyRecordingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.btn_recording_account:
                // An empty price, as after choosing the free-amount cell, does nothing.
                if(zcurrency_text_ckprice.getText().length() > 0) {
                    Double record = Double.parseDouble(zcurrency_text_ckprice.getText().toString());
                    // With a balance of 50, a price of 80 opens the recharge prompt and a price of
                    // 30 buys; a balance of 0 or less always opens the prompt.
                    if (MySelfInfo.getInstance().getPrice() <= 0 || record > MySelfInfo.getInstance().getPrice()) {
                        showRechargeDialog(record);
                    } else {
                        if (!isClick) {
                            isClick = true;
                            // The same text is parsed again as a float for the form field.
                            getConsCash(Float.parseFloat(zcurrency_text_ckprice.getText().toString()));
                        }
                    }
                }
                break;
        }
    }

    /**
     * The shortfall is the price minus the balance, e.g. 80 − 50 = 30, and the message shows both
     * the balance and that shortfall; the dialog is given the recharge screen's class name as a
     * string.
     */
    private void showRechargeDialog(double all){

        double cha = all - MySelfInfo.getInstance().getPrice();
        String conet = "您的真真账户余额"+JsonRes.getInstance(MyZCurrencyActivity.this).getDoublePrice(MySelfInfo.getInstance().getPrice())
                +"元，还需充值"+JsonRes.getInstance(this).getDoublePrice(cha)+"元";
        GoInatentDialog chongZhiDialog = new GoInatentDialog(mContext, R.style.host_info_dlg, conet,
                getString(R.string.str_recharge1), getString(R.string.str_cancel), "com.mirerex.zzht.activity.myactivity.RechargeActivity");
        // 这里获取了屏幕的宽度  
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度   
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        chongZhiDialog.show();
    }


    /**
     * ty selects the message codes: 0 (first load) posts 200 or 400, 1 (refresh after a purchase)
     * posts 205 or 405; the request is a GET carrying the bearer token.
     */
    private void limitConf(final int ty){
        final RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = ZzhtConstants.ZZHTHTTPS+"/zzht/v1/api/cash/currency";
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("sssd", "--189Z币余额比例 success--" + string.toString());
                try {
                    org.json.JSONObject obj = new org.json.JSONObject(string);
                    // optInt gives 0 when res_code is absent, which takes the failure branch.
                    int res_code = obj.optInt("res_code");
                    if(proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if(res_code == 200){
                        String data = obj.optString("datas");
                        // optString gives "" when datas is absent, and then no message is sent and
                        // the screen keeps its current values.
                        if(!data.equals("")) {
                            bean = null;
                            // Replaces the shared bean before the message is posted, so handler
                            // reads this response.
                            bean = JSON.parseObject(data, ZBPorportionBean.class);
                            if(ty == 1){
                                handler.sendEmptyMessage(205);
                            }else {
                                handler.sendEmptyMessage(200);
                            }
                        }
                    }else {
                        if(ty == 1){
                            handler.sendEmptyMessage(405);
                        }else {
                            handler.sendEmptyMessage(400);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code+"--189Z币余额比例 error--" + string.toString());
                if(proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if(ty == 1){
                    handler.sendEmptyMessage(405);
                }else {
                    handler.sendEmptyMessage(400);
                }
            }
        });

    }

    /**
     * Codes: 505 starts the refresh after a purchase, 205 and 405 are the refresh's success and
     * failure, and 200 and 400 are the first load's success and failure.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 505:
                    limitConf(1);
                    break;
                case 405:{
                    // On a failed refresh it estimates the new total locally from the cached
                    // amount string plus the selected package's zz money, e.g. 10 + 5 shows 15.
                    Float xu = Float.parseFloat(MySelfInfo.getInstance().getRewardEarnings_xu());
                    // The size check skips the estimate when onCKPos is the free-amount position,
                    // which is not a list index.
                    if(mList!=null &&mList.size()>onCKPos){
                        float zong = mList.get(onCKPos).getZzMoney() + xu;
                        zcurrency_text_price.setText(""+JsonRes.getInstance(MyZCurrencyActivity.this).getPrice(zong));
                    }
                    break;
                }
                case 205:{
                    // All three fields must be present, or nothing is shown or cached.
                    if(bean.getAmount() != null && bean.getWithdrawal_diacount() != null && bean.getDiscount() != null) {
                        zcurrency_text_price.setText("" + bean.getAmount());
                        // Both values are scaled by 100, which cancels in the division: amount
                        // "50" with discount "0.5" gives 5000 / 50 = 100.
                        float am = Float.parseFloat(bean.getAmount()) * 100;
                        float dia = Float.parseFloat(bean.getWithdrawal_diacount()) * 100;
                        float chu = am / dia;
                        Log.i("sssd", am + "---" + dia + "----" + chu);
                        String ount = JsonRes.getInstance(MyZCurrencyActivity.this).getPrice(chu);
                        MySelfInfo.getInstance().setWithdrawal_diacount(bean.getWithdrawal_diacount());
                        // Caches the discount, the derived amount and the raw amount in the
                        // MySelfInfo singleton; case 405 later reads the raw amount back as xu.
                        MySelfInfo.getInstance().setRewardEarnings_amount(ount);
                        MySelfInfo.getInstance().setRewardEarnings_xu(bean.getAmount());
                    }
                }
                break;
                case 200:{
                    if(bean != null) {
                        // The old list is emptied, then the field is pointed at the list from
                        // bean, which the new adapter receives.
                        mList.clear();
                        mList = bean.getLimit_conf();
                        adapter = new ZCurrencyAdapter(mContext, mList);
                        gridView.setAdapter(adapter);
                        if(mList.size()>0) {
                            // Shows the first package's price, matching onCKPos's initial value of
                            // 0.
                            zcurrency_text_ckprice.setText(""+JsonRes.getInstance(MyZCurrencyActivity.this).getPrice(mList.get(0).getMoney()));
                        }
                        if (bean.getAmount() != null && bean.getWithdrawal_diacount() != null && bean.getDiscount() != null) {
                            // Same display and caching as case 205.
                            zcurrency_text_price.setText("" + bean.getAmount());
                            float am = Float.parseFloat(bean.getAmount()) * 100;
                            float dia = Float.parseFloat(bean.getWithdrawal_diacount()) * 100;
                            float chu = am / dia;
                            Log.i("sssd", am + "---" + dia + "----" + chu);
                            String ount = JsonRes.getInstance(MyZCurrencyActivity.this).getPrice(chu);
                            MySelfInfo.getInstance().setWithdrawal_diacount(bean.getWithdrawal_diacount());
                            MySelfInfo.getInstance().setRewardEarnings_amount(ount);
                            MySelfInfo.getInstance().setRewardEarnings_xu(bean.getAmount());
                        }
                    }
                }
                break;
                case 400:
                    // On a failed first load it shows an error dialog and hides the top section.
                    onCZReq("网络数据请求失败，请稍后重试。");
                    linTop.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, e.g. from the record screen, re-enables the guarded buttons.
        if(isClick){
            isClick = false;
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, since a dialog cannot be added
     * to a closing window.
     */
    private void onCZReq(String strCZ) {
        chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, strCZ);
        // 这里获取了屏幕的宽度  
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        if(mContext != null && !isFinishing()){
            chongZhiDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared selection so the next instance starts on the first package.
        onCKPos = 0;
    }

    /**
     * Posts the amount as form data; on success the new balance is stored, and code 505 re-fetches
     * the configuration, whose callbacks dismiss the progress dialog.
     */
    private void getConsCash(final float price){
        // Recreates the progress dialog only if it is null; otherwise the one from initView is
        // shown again.
        if(proDialog == null) {
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
        }
        proDialog.show();

        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addFormDataPart("money",price);
        // The device information from SplaActivity is appended as the query string.
        String url = ZzhtConstants.ZZHTHTTPS+"/zzht/v1/api/cash/zzrecharge?"
                +SplaActivity.URL_DEVICE_INFO;
        Log.i("sssd", "账户支付真币;" + url + "--"+price);
        JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("sssd", "个人账户真币充值成功：" + string.toString());
                try {
                    org.json.JSONObject obj = new org.json.JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    // The guard is cleared before the branch, so any parsed response allows
                    // another purchase.
                    isClick = false;
                    if (res_code == 200) {
                        // The returned datas value is taken as the new balance and written to both
                        // cash and price in MySelfInfo, so the next balance check uses it.
                        double zzPrice = obj.optDouble("datas");
                        MySelfInfo.getInstance().setCash(zzPrice);
                        MySelfInfo.getInstance().setPrice(zzPrice);
                        handler.sendEmptyMessage(505);
                    } else if (res_code == 214000) {//账户余额不足
                        if(proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        onCZReq("账户余额不足");
                    } else {
                        if(proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        // Any other code shows a toast.
                        ToastUtils.showShort(MyZCurrencyActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // A failed request dismisses the dialog, clears the guard and shows a toast.
                Log.i("sssd", code+"--个人账户真币充值失败--" + string.toString());
                if(proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                isClick = false;
                ToastUtils.showShort(MyZCurrencyActivity.this);
            }
        });
    }

    /**
     * Callback for the okhttputils library: it sets the window title around a request and handles
     * only responses with id 102.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {

            setTitle("loading...");
        }

        @Override
        public void onAfter(int id) {
            setTitle("Sample-okHttp");
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.i("sssd", e.toString()+"--支付错误返回-"+id);
            // Dismisses without a null check.
            proDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("sssd", "真真账户充值真币返回" + response);

            switch (id) {
                case 102:
                    // The progress dialog is dismissed before the body is parsed, so it closes
                    // even when the body is not JSON.
                    if(proDialog != null){
                        proDialog.dismiss();
                    }
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(response);
                        int resCode = obj.optInt("res_code");
                        // Code 200 does nothing here beyond the dismiss above; only 203001 shows
                        // the insufficient-balance dialog.
                        if(resCode == 200){

                        }else {
                            if(resCode==203001){
                                ChongZhiDialog chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, getString(R.string.str_account_balance_insufficient));
                                // 这里获取了屏幕的宽度
                                WindowManager windowManager = getWindowManager();
                                Display display = windowManager.getDefaultDisplay();
                                WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
                                lp.width = display.getWidth(); //设置宽度
                                chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
                                chongZhiDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }
}
