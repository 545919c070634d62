/*
 * Lets a seller request withdrawal of an amount handed in by the calling screen, then steers the
 * user by the server's result code. onCreate reads the amount and initView fills the views; if the
 * stored wechat_account value is empty, initView opens the local 1000010 dialog at once. Otherwise
 * the confirm button posts the request through applywithdrawal, whose JSON res_code and res_msg go
 * to showCustomDialog. That method picks the dialog text, the button label and where dismissing
 * leads. depositPrice is the only state these steps share.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.preview.activity.MyCommoditysTActivity;
import com.mirerex.zzht.activity.preview.activity.ZBOrderPageActivity2;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.DialogUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现申请页
 */

public class WithdrawalDepositPageActivity extends BaseActivity implements View.OnClickListener{

    private TemplateTitle my_withdrawal_top_title;
    private Button withdrawal_price_btn;
    /**
     * Amount to withdraw, read once in onCreate and sent unchanged as withdrawal_amount.
     */
    private float depositPrice;
    private TextView withdrawal_price_input;
    private TextView withdrawal_number;
    private TextView withdrawal_hint_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_deposit);
        AppManager.getAppManager().addActivity(this);
        if(getIntent() != null){
            // The default 0 keeps depositPrice at zero when the extra is missing, and onClick then
            // never sends a request.
            depositPrice = getIntent().getFloatExtra("depositPrice",0);
        }
        initView();
    }

    private void initView() {
        my_withdrawal_top_title = (TemplateTitle) findViewById(R.id.my_withdrawal_top_title);
        my_withdrawal_top_title.setTitle("提现");
        my_withdrawal_top_title.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        withdrawal_hint_content = (TextView) findViewById(R.id.withdrawal_hint_content);
        withdrawal_price_btn = (Button) findViewById(R.id.withdrawal_price_btn);
        withdrawal_price_input = (TextView) findViewById(R.id.withdrawal_price_input);
        withdrawal_number = (TextView) findViewById(R.id.withdrawal_number);

        withdrawal_price_btn.setOnClickListener(this);

        // String.valueOf on a float always shows a decimal part, e.g. 500 is displayed as "500.0".
        withdrawal_price_input.setText(String.valueOf(depositPrice));
        // With an empty wechat_account the account line is hidden and the 1000010 dialog opens
        // immediately; dismissing it finishes the activity before the confirm button can be used.
        if(!TextUtils.isEmpty(MySelfInfo.getInstance().getWechat_account())){//有微信号
            withdrawal_number.setVisibility(View.VISIBLE);
            withdrawal_hint_content.setText("提现到");
            withdrawal_number.setText(String.valueOf("微信账户"+MySelfInfo.getInstance().getWechat_account()));
        }else{//无
            withdrawal_hint_content.setText("请关注微信号：示例优选服务号，并授权");
            withdrawal_number.setVisibility(View.GONE);
            showCustomDialog(1000010,"");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.withdrawal_price_btn://确认按钮
                // Zero or negative amounts are ignored silently, with no request and no message.
                if(depositPrice > 0){
                    applywithdrawal();
                }
                break;
        }
    }

    /**
     * Codes 200, 215000 and 216007 get their own two-action dialog and return early; every other
     * code only sets content and okText in the chain below and shares the single dialog at the
     * end. msg is used only by the final else branch.
     */
    private void showCustomDialog(final int res_code, String msg){
        String content = "" ;
        String okText = "";
        if(res_code == 200 || res_code == 215000 || res_code == 216007){//成功
            content = "您的提现申请已提交，请待平台审核人员对您的所有资质以及闭店条件等处理完毕后由运营人员或系统通知你。(该审核周期依据商家情况而定一般会在30个工作日左右，特殊情况除外，请耐心等待)。";
            okText = "我知道了";
            // dismiss opens WithdrawalDepositScheduleActivity with type
            // "WithdrawalDepositSchedule", cancel opens MainActivity with index 4, and both then
            // finish this screen so back navigation does not return to it.
            DialogUtils.showSingleDailog2(this, content, okText, new DialogInterface() {
                @Override
                public void dismiss() {//跳转到进度详情页面
                    Intent mIntent = new Intent(WithdrawalDepositPageActivity.this,WithdrawalDepositScheduleActivity.class);
                    mIntent.putExtra("type","WithdrawalDepositSchedule");
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    finish();
                }
                @Override
                public void cancel() {
                    //跳转到主页面
                    Intent mIntent = new Intent(WithdrawalDepositPageActivity.this,MainActivity.class);
                    mIntent.putExtra("index",4);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    finish();
                }
            });
            return;
        }else if(res_code == 216000){
            content = "抱歉，提现余额不足";
            okText = "我知道了";
        }else if(res_code == 216001){
            content = "抱歉，商家入驻未满一年";
            okText = "我知道了";
        }else if (res_code == 216002){
            // 216002 and 216003 share this text and label, and both lead to MyCommoditysTActivity
            // on dismiss.
            content = "抱歉，您需要先下架您店铺商品，方可申请闭店提现，请先去店铺下架商品";
            okText = "去下架商品";
        }else if (res_code == 216003){
            content = "抱歉，您需要先下架您店铺商品，方可申请闭店提现，请先去店铺下架商品";
            okText = "去下架商品";
        }else if(res_code == 216004){
            content = "抱歉，您已售出的商品按照国家政策需一年质保，请待商品满质保期后方可申请闭店提现。";
            okText = "查看已售出的商品";
        }else if(res_code == 1000010){
            content = "您好您还未绑定微信哦！您需要先去授权绑定微信，授权绑定成功后保证金将会提现到您的微信账户。\n" +
                    " 授权绑定步骤： \n" +
                    "微信搜索微信公众号：“示例优选服务号”并关注，点击公众号右下角 商家服务->授权信息 并按照提示完成绑定，提示绑定成功后回到示例优选App闭店申请。\n" +
                    " 如果您还未明白请致电 \n" +
                    "示例优选商家客服：400-0000000";
            okText = "我知道了";
        }else{
            content = msg;
            okText = "我知道了";
        }
        // Any code not matched above, including an unrecognized server code, reaches here with the
        // server's message and a default button text.
        DialogUtils.showSingleDailog(this, content, okText, new DialogInterface() {
            @Override
            public void dismiss() {
                if(res_code == 200 || res_code ==215000 || res_code == 216007){
                    finish();
                }else if(res_code == 216002 || res_code == 216003){//跳转到店铺，可上下架商品的界面
                    Intent mIntent = new Intent(WithdrawalDepositPageActivity.this,MyCommoditysTActivity.class);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                    finish();
                }else if(res_code == 216004){//跳转到已售出的商品界面
                    Intent mIntent = new Intent(WithdrawalDepositPageActivity.this, ZBOrderPageActivity2.class);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                    finish();
                }else if(res_code == 1000010){
                    finish();
                }
            }
            @Override
            public void cancel() {
            }
        });
    }
    /**
     * 申请提现
     */
    private void applywithdrawal(){
        RequestParams params = new RequestParams();
        // The request is an authenticated form POST: a bearer token header, plus the seller id
        // parsed from the stored id string into an int.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addFormDataPart("seller_id", Integer.parseInt(MySelfInfo.getInstance().getId()));
        params.addFormDataPart("withdrawal_amount", depositPrice);
        params.addFormDataPart("type", 2);
        // The host comes from ZzhtConstants.ZZHTWAI; only the path is fixed here.
        String url="https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/withdraw";
        // The progress dialog opens before the call, and both callbacks close it first so it
        // cannot outlive the request.
        onShowProdialog();
        JsonRes.getInstance(this).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                onDismisProDialog();
                try{
                    JSONObject obj = new JSONObject(response);
                    // optInt returns 0 when res_code is absent. 0 matches no branch, so the result
                    // is the fallback dialog with the server's message.
                    int res_code = obj.optInt("res_code");
                    String msg = obj.optString("res_msg");
                    showCustomDialog(res_code,msg);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String response) {
                onDismisProDialog();
                // Any failure reported through onError shows the same generic toast, discards code
                // and response, and leaves the page open for another try.
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }
}
