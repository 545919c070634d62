/*
 * Shows how far the current user's deposit withdrawal has progressed. onCreate inflates the
 * layout, binds the views with ButterKnife and requests the withdrawal record straight away. The
 * callback for that request fills the screen according to the record's status. A progress dialog
 * is shown before each network call and dismissed in every callback, and both calls share the
 * proDialog field. Status 0 turns the bottom button into a cancel action that posts to a second
 * endpoint; status 1 makes it open DepositPaymentActivity through the intent field. A failed load
 * or a reply without data shows a toast and ends the activity.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.bean.MarginBean;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.DateUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

/**
 * 保证金提现进度
 */

public class WithdrawalDepositScheduleActivity extends BaseActivity {

    @BindView(R.id.margin_top_layout)
    BaseTopLayout marginTopLayout;//提现进度顶布局
    @BindView(R.id.apply_for_time)
    TextView applyForTime;//申请时间
    @BindView(R.id.apply_for_state)
    TextView applyForState;//审核状态
    @BindView(R.id.apply_for_hint)
    TextView applyForHint;//提醒
    @BindView(R.id.to_success)
    TextView toSuccess;//审核通过文字
    @BindView(R.id.to_success_time)
    TextView toSuccessTime;//审核通过时间
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.amount_margin)
    TextView amountMargin;
    @BindView(R.id.amount_margin_withdrawal)
    TextView amountMarginWithdrawal;
    @BindView(R.id.arrive_account)
    TextView arriveAccount;
    @BindView(R.id.arrive_account_withdrawal)
    TextView arriveAccountWithdrawal;
    @BindView(R.id.margin_btn)
    TextView marginBtn;
    @BindView(R.id.v_margin_for)
    View vMarginFor;
    @BindView(R.id.iv_apply_state)
    ImageView ivApplyState;
    @BindView(R.id.v_margin_arrive)
    View vMarginArrive;
    @BindView(R.id.v_success_line)
    View vSuccessLine;

    /**
     * Holds the single dialog this screen tracks; onShowProdialog replaces it and
     * onDismisProDialog closes it, so the load and the cancel request share it.
     */
    private Dialog proDialog; //进度对话框
    /**
     * Set only when the loaded status is 1; the button listener checks it for null before starting
     * the payment screen.
     */
    Intent intent=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_deposit_schedule);
        // Binding must come before applywithdrawal, because its callback writes to the bound view
        // fields.
        ButterKnife.bind(this);

        applywithdrawal();
        String type=getIntent().getStringExtra("type");


        // Calling equals on the literal means a missing extra (null) does not throw; only this
        // value replaces the top bar's back action with a jump to MainActivity carrying index 4.
        if("WithdrawalDepositSchedule".equals(type)){//闭店保证金提现中返回主页
            marginTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    Intent intent1=new Intent(WithdrawalDepositScheduleActivity.this,MainActivity.class);
                    intent1.putExtra("index",4);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    finish();
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MainActivity is started with no index extra
        // and this activity is finished.
        super.onBackPressed();
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        finish();
    }
    /*进度条展示*/
    @Override
    public void onShowProdialog() {
        // A dialog still held from an earlier call is dismissed before it is replaced, so at most
        // one tracked dialog is on screen.
        if (proDialog != null)
            proDialog.dismiss();
        proDialog = new Dialog(mActivity, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Touches outside the dialog do not close it, so it stays up until a request callback
        // dismisses it.
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
    }
    /*进度条消失*/
    @Override
    public void onDismisProDialog() {
        // The isShowing check skips dismissing a dialog that is already gone.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    /**
     * Fetches the withdrawal record with a bearer token from MySelfInfo, then fills the progress
     * views; the URL is MARGIN_GET with the user id appended.
     */
    private void applywithdrawal(){
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());
        String url = ZzhtConstants.MARGIN_GET+ MySelfInfo.getInstance().getId();
        onShowProdialog();
        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                // The dialog is closed first so it goes away on every path, including the finish
                // branches below.
                onDismisProDialog();
                MarginBean marginbean= JSON.parseObject(s, MarginBean.class);
                if (marginbean!=null){
                    MarginBean.DatasBean datas=marginbean.getDatas();
                    if (datas!=null){
                        int  status=datas.getStatus();//提现状态
                        long applyTime=datas.getApplyTime();//提现申请时间
                        long agreedTime=datas.getAgreedTime();//提现审核通过时间
                        int withdrawalAmount=datas.getWithdrawalAmount();//提现的保证金金额
                        String userName=datas.getUserName();//提现的银行卡账户
                        String weixinName=datas.getWeixinName();//提现的微信账户
                        int withdrawalType=datas.getWithdrawalType();//提现方式
                        // Both times are taken as epoch milliseconds and formatted by DateUtil
                        // before the switch uses them.
                        String apply_time =DateUtil.getDateTimeFromMillis(applyTime);
                        String agreed_time=DateUtil.getDateTimeFromMillis(agreedTime);
                        // Declared final so the cancel listener can capture it; it is turned into
                        // a string only when the button is clicked.
                        final  int withdrawal_id=datas.getWithdrawal_id();//提现id
                        // Only statuses 0 and 1 change the step views and the button; any other
                        // value skips the switch and leaves the layout's defaults, while the
                        // amount and account below are still filled.
                        switch (status){
                            case 0:
                                marginTopLayout.setTextTitle("闭店保证金提现中");
                                applyForTime.setText("发起保证金提现申请\n"+apply_time);
                                applyForState.setText("财务审核中");
                                applyForHint.setVisibility(View.VISIBLE);
                                toSuccessTime.setVisibility(View.GONE);
                                marginBtn.setText("取消闭店");
                                // The gray line and gray circle mark the arrival step as not yet
                                // reached.
                                vSuccessLine.setBackgroundColor(0xff999999);
                                ivApplyState.setImageResource(R.mipmap.margin_processing);
                                vMarginArrive.setBackgroundResource(R.drawable.margin_circle_gray);
                                marginBtn.setOnClickListener(new View.OnClickListener() {//button
                                    @Override
                                    public void onClick(View view) {
                                        // Each click posts a cancellation for this withdrawal id.
                                        cancelApplywithdrawal(withdrawal_id+"");
                                    }
                                });
                                break;
                            case 1:
                                ivApplyState.setImageResource(R.mipmap.margin_success);
                                marginTopLayout.setTextTitle("保证金提现已到账");
                                applyForTime.setText("发起保证金提现申请\n"+apply_time);
                                applyForState.setText("财务审核通过");
                                applyForHint.setVisibility(View.GONE);
                                toSuccessTime.setVisibility(View.VISIBLE);
                                toSuccessTime.setText(agreed_time);
                                marginBtn.setText("再次申请开店");
                                vSuccessLine.setBackgroundColor(0xff009900);
                                // The background resource set on the next line replaces this color
                                // straight away.
                                vMarginArrive.setBackgroundColor(0xff009900);

                                vMarginArrive.setBackgroundResource(R.drawable.margin_circle_blue);
                                // The intent is built once per load and read by the listener; it
                                // passes types 0 to DepositPaymentActivity.
                                intent=new Intent(WithdrawalDepositScheduleActivity.this,DepositPaymentActivity.class);
                                intent.putExtra("types",0);
                                marginBtn.setOnClickListener(new View.OnClickListener() {//button
                                    @Override
                                    public void onClick(View view) {
                                        if (intent!=null){
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                        }
                                    }
                                });

                                break;
                        }
                        // The amount is read as cents: 12345 becomes 123.45 and the text ¥123.45,
                        // while 500 becomes 5.0 and shows as ¥5.0, because double-to-string
                        // conversion keeps at least one decimal.
                        amountMarginWithdrawal.setText("¥"+withdrawalAmount/100.0);
                        // Type 1 shows the WeChat name and type 0 the bank-card name; any other
                        // value leaves the account text as the layout set it.
                        if (withdrawalType==1){
                            arriveAccountWithdrawal.setText("微信账户"+weixinName);
                        }else if (withdrawalType==0){
                            arriveAccountWithdrawal.setText("银行卡账户"+userName);
                        }
                    }else {
                        // A reply without datas is handled like an unparsable one: a toast, then
                        // the screen closes.
                        ToastUtils.showShort("数据异常，请稍后重试");
                        finish();
                    }
                }else {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    finish();
                }

            }
            @Override
            public void onError(int i, String s) {
                onDismisProDialog();
                ToastUtils.showShort("网络异常，请稍后重试");
                // On a network error the screen closes instead of showing empty progress views.
                finish();

            }
        });

    }
    /*取消闭店*/
    private void cancelApplywithdrawal(String  withdrawal_id){
        // Shows the dialog, then posts userId as form data with the bearer token to
        // CANCEL_MARGIN_GET with the withdrawal id appended.
        onShowProdialog();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());
        // Integer.parseInt throws NumberFormatException if the stored id is not a decimal integer,
        // and this happens before any request is sent.
        params.addFormDataPart("userId",Integer.parseInt(MySelfInfo.getInstance().getId()));
        String url = ZzhtConstants.CANCEL_MARGIN_GET+withdrawal_id;
        HttpRequest.post(url,params,new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                onDismisProDialog();
                ToastUtils.showShort("取消成功");
                // After a successful cancel the screen finishes without reading the response body.
                finish();
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                onDismisProDialog();
                // On failure the screen stays open, so the cancel button can be pressed again.
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }
}
