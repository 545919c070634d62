/*
 * Shows the user's income balance and its exchange value, loaded from the cash/currency endpoint
 * with a bearer token taken from MySelfInfo. onCreate starts the request before initview binds the
 * views and shows the progress dialog. On success the parsed bean goes to a Handler whose case 200
 * fills the text views, stores the values in MySelfInfo and enables the exchange button through
 * isCanClick. onResume compares the shared amount with price_xu; when they differ, it shows the
 * shared values and disables the button.
 */
package com.mirerex.zzht.activity.myactivity.myreward;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.ZBPorportionBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragmentIncomeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView income_btn_back;
    private TextView income_num;
    private TextView income_exchange;
    private Button btn_exchange_income;
    private Intent intent;
    /**
     * Set on the first back or exchange tap and cleared in onResume, so quick repeated taps cause
     * at most one finish or launch while this screen is in front.
     */
    private boolean isClick=false;
    private Dialog proDialog;
    private ZBPorportionBean bean;
    private LinearLayout ll_xieyi_ic,ll_help;
    /**
     * Amount from the last successful load; it stays empty until then, and onResume skips its
     * comparison while it is empty.
     */
    private String price_xu="";
    /**
     * Becomes true only in the Handler's case 200, so the exchange button does nothing until data
     * has loaded.
     */
    private boolean isCanClick=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment_income);
        getIncomeData();//只有请求成功后才可以点击兑换
        initview();
    }
    private void initview() {
        proDialog=new Dialog(MyFragmentIncomeActivity.this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // The dialog stays up until the request's success or error callback dismisses it.
        proDialog.show();

        income_btn_back = (ImageView) findViewById(R.id.income_btn_back);
        income_num = (TextView) findViewById(R.id.income_num);
        income_exchange = (TextView) findViewById(R.id.income_exchange);
        btn_exchange_income = (Button) findViewById(R.id.btn_exchange_income);
        ll_xieyi_ic = (LinearLayout) findViewById(R.id.ll_xieyi_ic);
        ll_help = (LinearLayout) findViewById(R.id.ll_help);

        income_btn_back.setOnClickListener(this);
        btn_exchange_income.setOnClickListener(this);
        ll_xieyi_ic.setOnClickListener(this);
        ll_help.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the click guard once this screen is in front again, for example after
        // returning from RewardEarningsActivity.
        if(isClick){
            isClick=false;
        }
        // Both amounts must be non-null and non-empty, so nothing changes before the first
        // successful load or while the shared amount is blank.
        if(MySelfInfo.getInstance().getRewardEarnings_xu()!=null && price_xu!=null && !MySelfInfo.getInstance().getRewardEarnings_xu().equals("") && !price_xu.equals("")){
            // Example: this screen loaded "50" but MySelfInfo now holds "30", so the shared amount
            // and exchange value are shown and the button is greyed out.
            if(!MySelfInfo.getInstance().getRewardEarnings_xu().equals(price_xu)){
                Log.i("sssd",MySelfInfo.getInstance().getRewardEarnings_xu()+"我的收益onResume"+price_xu);
                income_num.setText(""+MySelfInfo.getInstance().getRewardEarnings_xu());
                income_exchange.setText(""+MySelfInfo.getInstance().getRewardEarnings_amount());
                if(btn_exchange_income!=null){
                    // setClickable(false) stops touch clicks from reaching onClick, even though
                    // isCanClick stays true.
                    btn_exchange_income.setClickable(false);
                    btn_exchange_income.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.income_btn_back:
                if(!isClick){
                    isClick=true;
                    finish();
                    overridePendingTransition(0,R.anim.base_slide_right_out);
                }

                break;
            case R.id.btn_exchange_income:
                if(isCanClick){
                    if(!isClick){
                        isClick=true;
                        intent=new Intent(MyFragmentIncomeActivity.this, RewardEarningsActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                }

        }
    }

    private void getIncomeData(){

        RequestParams params = new RequestParams();
        // The token is read from MySelfInfo each time this request is built.
        params.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        String httpsAdreess = ZzhtConstants.ZZHTHTTPS+"/zzht/v1/api/cash/currency";
        JsonRes.getInstance(this).getServiceRes(params,  httpsAdreess, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("sssd","--189Z币余额比例 success--"+s.toString());
                JSONObject obj;
                try {
                    obj = new JSONObject(s);
                    int res_code = obj.optInt("res_code");
                    // The dialog is dismissed for any response code, before that code is checked.
                    if(proDialog!=null && proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        // optString returns an empty string when datas is absent; in that case no
                        // bean is parsed and the Handler is not notified.
                        String news = obj.optString("datas");
                        if(!news.equals("")){
                            bean = JSON.parseObject(news, ZBPorportionBean.class);
                            // bean is assigned before this message is sent, because handleMessage
                            // reads it to update the views.
                            handler.sendEmptyMessage(200);
                        }
                    }else{
                        ToastUtils.showShort(MyFragmentIncomeActivity.this,"获取收益失败，请稍后重试！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.i("sssd",i+"--189Z币余额比例 error--"+s.toString());
                if(proDialog!=null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(MyFragmentIncomeActivity.this);
            }
        });
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity, the main thread, and handleMessage may touch views.
     */
    Handler handler=new Handler(){


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 200:
                    isCanClick=true;
                    income_num.setText("" + bean.getAmount());
                    // Example: amount "12.5" and withdrawal_diacount "0.5" give xu 1250,
                    // proportion 50 and cb 25; the ×100 on both sides cancels, so cb is amount
                    // divided by discount. A discount of "0" gives Infinity or NaN, and a
                    // non-numeric string makes parseFloat throw.
                    float xu=Float.parseFloat(bean.getAmount())*100;
                    float proportion=Float.parseFloat(bean.getWithdrawal_diacount())*100;
                    float cb = xu / proportion;
                    Log.i("sssd",xu+"---"+proportion+"----"+cb);
                    // JsonRes.getPrice turns cb into the price string; the same string is shown
                    // and stored in MySelfInfo as the shared exchange amount.
                    String price = JsonRes.getInstance(MyFragmentIncomeActivity.this).getPrice(cb);
                    MySelfInfo.getInstance().setWithdrawal_diacount(bean.getWithdrawal_diacount());
                    MySelfInfo.getInstance().setRewardEarnings_amount(price);
                    MySelfInfo.getInstance().setRewardEarnings_xu(bean.getAmount());
                    // Recording the loaded amount lets onResume detect a later change to the
                    // shared value.
                    price_xu=bean.getAmount();
                    income_exchange.setText(price + "");

                    break;

            }

        }
    };


}
