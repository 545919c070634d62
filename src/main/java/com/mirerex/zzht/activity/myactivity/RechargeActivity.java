/*
 * Runs the recharge screen: it loads the user's bonus rate and the list of fixed amounts from the
 * server, lets the user pick one, and starts a payment for the chosen channel. The requests are
 * chained. The discount request (id 101) starts from initView, and only a successful response
 * triggers the amount-list request (id 103). That order ensures zkbfb is set before the grid
 * adapter is built. A payment button calls checkData, which posts a recharge (id 100) and passes
 * the returned charge to Pingpp. The payment result comes back through onActivityResult, which
 * updates the locally kept balance in MySelfInfo.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.RechargeAdapter;
import com.mirerex.zzht.bean.RechargeBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 * */
public class RechargeActivity extends BaseActivity implements View.OnClickListener{

    private Context mContext;
    private Button butBack;
    private EditText editPrice;
    private TextView textPrice,textCKPrice;
    private GridView gridView;
    private RechargeAdapter adapter;

    private LinearLayout linBuy, linTop, linZFB, linYL;

    private Dialog proDialog;
    private List<RechargeBean> mList = new ArrayList<>();

    /**
     * Static, so the selected index survives between instances of this screen until onDestroy
     * resets it to 0. checkData reads mList at this index, and the adapter receives it when it is
     * built.
     */
    public static int onCKPos = 0;// 选中的充值项位置
    /**
     * Set in checkData from the selected item, then reused in onActivityResult to add the paid
     * amount to the balance.
     */
    private float intPrice = 0;
    /**
     * Amount to preselect, passed in by the caller; 0 means no preselection.
     */
    private float select_money;

    private ChongZhiDialog chongZhiDialog;
    /**
     * Success text built before payment starts, because the payment result only arrives later in
     * onActivityResult.
     */
    private String strCZ = "";

    /**
     * Bonus ratio used until the discount response overwrites it with the server value minus one.
     */
    private double zkbfb = 0.10;// 赠送折扣比例
    /**
     * Stays 0 when MySelfInfo reports a zero balance, because only the non-zero branch in initView
     * assigns it.
     */
    private double zhye = 0;// 账户余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        AppManager.getAppManager().addActivity(this);

        mContext = this;
        if (getIntent() != null){
            // Defaults to 0 when the extra is absent, which the amount-list handler treats as no
            // preselection.
            select_money = getIntent().getFloatExtra("select_money",0);
        }

        initView();
    }

    private void initView(){
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Shown while the discount request runs; the 101 callback dismisses it on success or
        // error.
        proDialog.show();

        butBack = (Button) findViewById(R.id.recharge_but_back);
        textPrice = (TextView) findViewById(R.id.recharge_text_price);
        textCKPrice = (TextView) findViewById(R.id.recharge_text_ckprice);
        editPrice = (EditText) findViewById(R.id.recharge_edit);
        linBuy = (LinearLayout) findViewById(R.id.recharge_but_buy);
        gridView = (GridView) findViewById(R.id.recharge_gridview);
        linTop = (LinearLayout) findViewById(R.id.recharge_top_lin);
        linZFB = (LinearLayout) findViewById(R.id.recharge_but_zfb_buy);
        linYL = (LinearLayout) findViewById(R.id.recharge_but_yl_buy);

        gridView.setVisibility(View.VISIBLE);
        if (MySelfInfo.getInstance().getPrice() == 0){
            textPrice.setText("¥ 0.00");
        }else {
            zhye = MySelfInfo.getInstance().getPrice();
            textPrice.setText("¥ "+ JsonRes.getDoublePrice(zhye));
        }

        butBack.setOnClickListener(this);
        linBuy.setOnClickListener(this);
        linZFB.setOnClickListener(this);
        linYL.setOnClickListener(this);
        // Starts the request chain; the amount grid stays empty until both the discount and limits
        // responses succeed.
        getDiscount();

        //gridView 监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                onCKPos = position;
                // A position equal to mList.size() lies past the last fetched amount and is
                // treated as the custom-amount cell, which shows the edit field instead of a fixed
                // price.
                if (position != mList.size()){
                    editPrice.setVisibility(View.GONE);
                    textCKPrice.setText(""+ JsonRes.getPrice(mList.get(position).getMoney()));
                    editPrice.setText("");

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard only when a focused view with a window token exists,
                    // since hiding needs that token.
                    if (imm.isActive() && getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }else{
                    editPrice.setVisibility(View.VISIBLE);
                    textCKPrice.setText("");
                    editPrice.setFocusable(true);
                    editPrice.setFocusableInTouchMode(true);
                    editPrice.requestFocus();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard so it appears for the newly focused edit field.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Redraws the grid so the adapter can reflect the new onCKPos.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static selection so the next opening of the screen starts at the first item.
        onCKPos = 0;
    }

    /**
     * 获取充值折扣
     * */
    private void getDiscount(){
        String httpurl = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/discount"+
                "?userId="+MySelfInfo.getInstance().getId();
        OkHttpUtils.get()
                .addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken())
                .url(httpurl)
                .id(101)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * 获取充值金额列表
     * */
    private void getLimits(){
        String httpurl = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/limits";
        OkHttpUtils.get()
                .addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken())
                .url(httpurl)
                .id(103)
                .build()
                .execute(new MyStringCallback());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.recharge_but_back:
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;

            case R.id.recharge_but_buy:
                // Channel strings "wx", "alipay" and "upacp" are sent unchanged as the channel
                // parameter of the recharge request.
                checkData("wx");
                break;

            case R.id.recharge_but_zfb_buy:
                checkData("alipay");
                break;

            case R.id.recharge_but_yl_buy:
                checkData("upacp");
                break;

            default:
                break;
        }
    }

    private void checkData(String channel){

        // An empty list means the limits response has not arrived or failed, so a wait message is
        // shown instead of paying.
        if (mList.isEmpty()){
            onCZReq(getString(R.string.str_wait_datas));
        }else{
            // The amount always comes from the selected list item, not from the edit field.
            intPrice = mList.get(onCKPos).getMoney();

            // Zero asks for an amount, and anything under 20 shows a prompt. For example, 10 is
            // rejected and 20 proceeds to payment.
            if (intPrice != 0) {
                if (intPrice < 20) {
                    PromptBoxDialog prompDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, "充值金额不得低于20元");
                    prompDialog.setCanceledOnTouchOutside(true);
                    prompDialog.show();

                    prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                        @Override
                        public void mOnButClick() {
                            prompDialog.dismiss();
                        }
                    });
                }else {
                    // Shows the progress dialog again; the 100 callback dismisses it.
                    proDialog.show();
                    PayRecharge(intPrice,channel);
                }
            }else {
                Toast.makeText(mContext,"请输入金额",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 支付充值
     * */
    private void PayRecharge(float intPrice,String payType){
        String httpurl = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/recharge";

        // Bonus is amount times ratio. For example, 100 with the default 0.10 gives 10.
        double flprice = intPrice * zkbfb;
        strCZ = "充值成功，充值"+intPrice+"元,赠送"+ JsonRes.getDoublePrice(flprice)+"元";


        OkHttpUtils.post()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken())
                .addParams("userId",MySelfInfo.getInstance().getId())
                .addParams("money",""+intPrice)
                .addParams("channel",payType)
                .url(httpurl)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * 充值结果提示弹框
     * */
    private void onCZReq(String strCZ){
        // A new dialog is created on every call, so each message gets its own instance.
        chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog,strCZ);
        //设置窗口管理-获取屏幕的宽
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        // Showing a dialog on a finishing activity would fail, so it is shown only while the
        // activity is still active.
        if (mContext != null && !this.isFinishing()) {
            chongZhiDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The extras are read only after RESULT_OK, which is where Pingpp places its
                // result.
                String result = data.getExtras().getString("pay_result");

                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                if (result.equals("success")) {
                    onCZReq(strCZ);
                    // The balance is updated locally, not fetched from the server. For example, a
                    // balance of 50, a payment of 100 and a ratio of 0.1 give 160.
                    zhye = zhye +intPrice + (intPrice * zkbfb);
                    MySelfInfo.getInstance().setPrice(zhye);
                    MySelfInfo.getInstance().setCash(zhye);
                    textPrice.setText("¥ "+ JsonRes.getInstance(mContext).getDoublePrice(zhye));
                    MySelfInfo.getInstance().setPrice(zhye);
                    MySelfInfo.getInstance().setCash(zhye);
                    editPrice.setText("");
                } else if (result.equals("fail")) {
                    onCZReq("充值失败，请稍后重试。");
                } else if (result.equals("cancel")) {
                    onCZReq("充值取消");
                } else if (result.equals("invalid")) {
                    onCZReq("微信客户端未安装");
                }

                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

            }
        }
    }

    /**
     * Routes every OkHttp response by request id: 100 for recharge, 101 for discount and 103 for
     * amount limits.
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
            // The progress dialog is dismissed for every failed request. An error on id 103 shows
            // no message.
            proDialog.dismiss();
            switch (id) {
                case 100:   //充值
                    onCZReq("充值失败，请稍后重试。");
                    break;
                case 101:
                    onCZReq("网络数据请求失败，请稍后重试。");
                    // Without a discount, the top section is hidden and the limits request is
                    // never made.
                    linTop.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 100:   //充值
                    proDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resCode = jsonObject.optInt("res_code");
                        if (resCode == 200){
                            // The "datas" string is the charge handed to Pingpp. Its result
                            // returns through onActivityResult with Pingpp.REQUEST_CODE_PAYMENT.
                            String data = jsonObject.getString("datas");

                            // The cast works because mContext is this activity, set in onCreate.
                            Pingpp.createPayment((Activity) mContext, data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 101:
                    proDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resCode = jsonObject.optInt("res_code");
                        if (resCode == 200){
                            JSONObject object = jsonObject.getJSONObject("datas");
                            double dbbfb = object.optDouble("dicount");
                            // The server sends a multiplier, so subtracting one gives the bonus
                            // ratio. For example, 1.1 gives about 0.1.
                            zkbfb = dbbfb - 1.0;
                            // Requesting limits only now ensures the adapter below receives the
                            // server's ratio rather than the default.
                            getLimits();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // No dismiss is needed here, because the 101 branch already closed the progress
                // dialog before this request started.
                case 103:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resCode = jsonObject.optInt("res_code");
                        if (resCode == 200){
                            JSONArray jsonArray = jsonObject.getJSONArray("datas");
                            // Replaces the whole list, so the grid position and mList indexes
                            // refer to the same items.
                            mList = JSON.parseArray(jsonArray.toString(), RechargeBean.class);

                            if (mList != null && mList.size() != 0){
                                // The first item's amount is shown by default, matching the
                                // initial onCKPos of 0 on a fresh screen.
                                textCKPrice.setText(String.valueOf(mList.get(0).getMoney()));

                                if (select_money != 0){
                                    for (int i=0;i<mList.size();i++){
                                        // Exact float equality. Only an amount equal to the
                                        // passed-in select_money moves the selection; otherwise it
                                        // stays where it was.
                                        if (mList.get(i).getMoney() == select_money){
                                            onCKPos = i;
                                            textCKPrice.setText(String.valueOf(mList.get(i).getMoney()));
                                            break;
                                        }
                                    }
                                }

                                // The adapter is built only after a non-empty list arrives; until
                                // then it is null.
                                adapter = new RechargeAdapter(mContext,mList,onCKPos,zkbfb);
                                gridView.setAdapter(adapter); }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Upload progress is not used for these small form requests.
         */
        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
