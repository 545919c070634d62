/*
 * Shows the payment channels for one order, lets the user pick one and submits it. Launch extras
 * supply the order id, the price in hundredths of a yuan, the address, the order type, a group-buy
 * flag and the channel list. The account balance is refreshed before the list is built, so the
 * default choice can depend on it. The pay button sends the chosen channel through BuyHelper, and
 * the reply either completes at once or goes on to Ping++, whose result comes back in
 * onActivityResult. Both routes end in payBack, which turns a status code into a success dialog
 * with navigation or a toast.
 */
package com.mirerex.zzht.activity.preview.activity;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.PtPaySuccessdActivity;
import com.mirerex.zzht.activity.myactivity.BuyOrderYesActivity;
import com.mirerex.zzht.activity.myactivity.BuyYuGaoYesActivity;
import com.mirerex.zzht.activity.myactivity.PayAccomplishActivity;
import com.mirerex.zzht.activity.myactivity.WaitPayActivity;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.CommdityBackBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PayWaysBean;
import com.mirerex.zzht.bean.ZFBean;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ui.CancelPayDialog;
import com.mirerex.zzht.utils.ui.GoInatentDialog;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;
import com.mirerex.zzht.utils.ui.ToastDialog;
import com.mirerex.zzht.zzhtpresenters.BuyHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式列表
 */

public class PayListActivity extends BaseActivity implements BaseNewCallback,View.OnClickListener{

    private BaseTopLayout mTopLayout;
    private ListView listView;
    private TextView textPrice;
    private Button btnPay;

    /**
     * Replaced in initView by the list from the launch intent, so it can be null when that extra
     * is missing; setData checks for this.
     */
    private List<PayWaysBean> payList=new ArrayList<>();
    private CommonAdapter payAdapter;
    private BuyHelper buyHelper;
    private Context mContext;

    private BaseBean baseBean;

    private String strOrderId;
    private Intent intent;
    private boolean isTime;
    /**
     * Index of the selected channel, 0 by default. It is read by the adapter when drawing the
     * check icons and by onClick when paying.
     */
    private int payPos;
    /**
     * In hundredths of a yuan, while the balance in MySelfInfo is in yuan, which is why
     * comparisons multiply the balance by 100.
     */
    private float orderPrice;
    private String strAddress;
    private ToastDialog toastDialog;
    private String strType;
    /**
     * A value of 1 sends a successful payment to PtPaySuccessdActivity instead of the screen
     * chosen by strType.
     */
    private int mIsPt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);
        this.mContext=this;
        buyHelper=new BuyHelper(this,this);
        initView();
    }

    private void initView(){
        intent=getIntent();
        mTopLayout=(BaseTopLayout)findViewById(R.id.layout_top_view);
        listView=(ListView)findViewById(R.id.pay_listview);
        textPrice=(TextView)findViewById(R.id.pay_all_price);
        btnPay=(Button)findViewById(R.id.pay_but_pay);
        btnPay.setOnClickListener(this);
        mTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                showPayTip();
            }
        });
        // Falls back to 0 when the caller passed no price.
        orderPrice=intent.getFloatExtra("goodsPrice",0F);
        strOrderId=intent.getStringExtra("orderId");
        strAddress=intent.getStringExtra("strAddress");
        strType=intent.getStringExtra("strType");
        mIsPt=intent.getIntExtra("ispt",0);
        isTime=intent.getBooleanExtra("isTime",false);

        payList=(List<PayWaysBean>) intent.getSerializableExtra("payList");
        getCash();
    }

    private void getCash() {
        // Both callbacks end in setData, so the channel list is shown even when the balance
        // request or its parsing fails.
        JsonRes.reqCurBalance(this, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("res_code") == 200) {
                        String amount = jsonObject.getJSONObject("datas").optString("amount");
                        if (!TextUtils.isEmpty(amount)) {
                            double pric = Double.parseDouble(amount);
                            // Sets both cash and price to the fresh balance; only price is later
                            // reduced locally after a successful payment.
                            MySelfInfo.getInstance().setCash(pric);
                            MySelfInfo.getInstance().setPrice(pric);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after a JSONException, so a malformed reply still leads to the
                    // list being built.
                    setData();
                }
            }

            @Override
            public void onFail(int code,String error) {
                setData();
            }
        });
    }

    private void setData() {
        // Converts hundredths to yuan for display, for example 12345 is shown as "¥ 123.45".
        textPrice.setText(String.valueOf("¥ "+orderPrice/100f));
        // Moves the default choice to the second channel when the balance cannot cover the order.
        // For example, a balance of 100.0 against an orderPrice of 12345 gives 12345 > 10000, so
        // payPos becomes 1 if there are at least two channels.
        if (orderPrice> MySelfInfo.getInstance().getPrice()*100&&payList!=null&&payList.size()>=2){
            payPos=1;
        }
        if (payList !=null&& !payList.isEmpty()){
            payAdapter=new CommonAdapter<PayWaysBean>(mContext,R.layout.buy_order_pay_item,payList) {

                @Override
                protected void convert(ViewHolder viewHolder, PayWaysBean item, int position) {
                    ImageView payImg=viewHolder.getView(R.id.pay_img);
                    ImageView payCk=viewHolder.getView(R.id.pay_check);
                    GlideUtils.loadHeadImage(mContext, item.getIconUrl(), payImg);
                    viewHolder.setText(R.id.pay_name,item.getChannelName());
                    // Only the row at payPos gets the selected icon; notifyDataSetChanged in the
                    // click handler redraws the rows after payPos changes.
                    if (position==payPos){
                        Glide.with(mContext).load(R.drawable.ic_new_list_select).into(payCk);
                    }else {
                        Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(payCk);
                    }
                }
            };

            listView.setAdapter(payAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A tap on the "zzht" channel while the balance is below the price opens a
                    // recharge prompt instead of selecting that channel.
                    if (payList.get(i).getType().equals("zzht")&&orderPrice>MySelfInfo.getInstance().getPrice()*100){
                        // Going through the float's string form gives the decimal shown to the
                        // user, 123.45, rather than the wider binary value of the float. With a
                        // balance of 100.0, douPrice then works out to 23.45.
                        double allPrice=Double.parseDouble(String.valueOf(""+orderPrice/100f));
                        double douPrice=allPrice-MySelfInfo.getInstance().getPrice();
                        String strMsg="您的真真账户余额"+JsonRes.getDoublePrice(MySelfInfo.getInstance().getPrice())+"元，还需充值"+JsonRes.getDoublePrice(douPrice)+"元";

                        GoInatentDialog chongZhiDialog=new GoInatentDialog(mContext,R.style.host_info_dlg,strMsg,
                                getString(R.string.str_recharge1), getString(R.string.str_cancel),"com.mirerex.zzht.activity.myactivity.RechargeActivity");
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
                        // Makes the prompt as wide as the display and centres it.
                        lp.width = display.getWidth();
                        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
                        chongZhiDialog.show();
                        // Leaves payPos unchanged, so the previous choice is still the one that
                        // gets paid.
                        return;
                    }

                    payPos=i;
                    payAdapter.notifyDataSetChanged();

                }
            });

        }
    }

    @Override
    public void onSuccess(int typeCode, Object msg) {
        onDismisProDialog();
        // The reply is parsed as JSON into BaseBean; a null result does nothing beyond closing the
        // progress dialog.
        baseBean= JSON.parseObject((String) msg,BaseBean.class);
        if (baseBean !=null){
            switch (baseBean.getRes_code()){
                case 200:
                    // No datas means the server finished the payment itself, so it is handled like
                    // a Ping++ success. Otherwise the datas are passed to Ping++ as the charge.
                    if (baseBean.getDatas()==null){
                        payBack(200);
                    }else {
                        Pingpp.createPayment((Activity) mContext, baseBean.getDatas().toString());
                    }
                    break;
                default:
                    payBack(baseBean.getRes_code());
                    break;
            }
        }
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        onDismisProDialog();
    }

    @Override
    public void onError(int errCode, String string) {
        onDismisProDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pay_but_pay:
                onShowProdialog();
                // Sends the type string of the channel at payPos; the reply arrives in onSuccess
                // or onError.
                buyHelper.getPay(strOrderId,payList.get(payPos).getType());
                break;
        }
    }

    /**
     * 订单支付状态
     * @param payType
     */
    private void payBack(int payType){
        switch (payType){
            case 200:
                MySelfInfo.getInstance().setIsCode(0);
                if (!TextUtils.isEmpty(strAddress)&&strAddress.length()>=5){
                    // Skips the first five characters of the address. An address of exactly five
                    // characters therefore posts an empty string.
                    EventBus.getDefault().post(new ZFBean(strAddress.substring(5,strAddress.length()),1));

                }
                EventBus.getDefault().post(new PalyEventBean());
                EventBus.getDefault().post(new CommdityBackBean());
                final PromptBoxDialog prompDialog=new PromptBoxDialog(mContext,R.style.host_info_dlg,getString(R.string.str_paysuccess));
                prompDialog.setCanceledOnTouchOutside(true);
                //余额-订单价格
                MySelfInfo.getInstance().setPrice(MySelfInfo.getInstance().getPrice()-orderPrice/100f);
                // Showing a dialog on an activity that is finishing would fail, so the dialog is
                // shown only when the activity is still active.
                if (!((Activity)mContext).isFinishing()){
                    prompDialog.show();
                }


                prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                    @Override
                    public void mOnButClick() {

                        // Picks the next screen: group-buy orders first, then strType "zb", "yg"
                        // or "task", and any other type goes to BuyYuGaoYesActivity. Only the
                        // group-buy screen receives the order id.
                        if (mIsPt==1){
                            intent=new Intent(mContext, PtPaySuccessdActivity.class);
                            intent.putExtra("orderId",strOrderId);
                        }else {
                            if (strType.equals("zb")){
                                intent=new Intent(mContext, BuyOrderYesActivity.class);
                            }else if (strType.equals("yg")){
                                intent=new Intent(mContext, BuyYuGaoYesActivity.class);
                            }else if (strType.equals("task")){
                                intent=new Intent(mContext, PayAccomplishActivity.class);
                            }else {
                                intent=new Intent(mContext, BuyYuGaoYesActivity.class);
                            }
                        }


                        prompDialog.dismiss();
                        startActivity(intent);
                        // The screen closes after the hand-off, so back from the success screen
                        // does not return here.
                        finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    }
                });

                break;

            case 203000:	//库存不足
                setToastDialog(getString(R.string.str_insufficient_inventory));
                break;
            case 2031:
                // Cancel and failure also post PalyEventBean, as success does. Stock and balance
                // errors do not post it.
                setToastDialog(getString(R.string.str_pay_cancel));
                EventBus.getDefault().post(new PalyEventBean());
                break;

            case 2032:
                setToastDialog(getString(R.string.str_pay_failure));
                EventBus.getDefault().post(new PalyEventBean());
                break;
            case 203001:	//余额不足
                setToastDialog(getString(R.string.str_account_balance_insufficient));
                break;
        }
    }

    /**
     * Each call creates a new dialog in the shared field. Its callbacks dismiss whatever instance
     * the field holds when they run.
     */
    private  void setToastDialog(String strMsg){
        toastDialog=new ToastDialog(mContext, R.style.toastDialog, strMsg, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                toastDialog.dismiss();
            }

            @Override
            public void onError(int code, String string) {
                toastDialog.dismiss();
            }
        });
        toastDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, which can come back when the payment screen is closed, is ignored.
        if (data ==null){
            return;
        }

        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {

            String result = data.getExtras().getString("pay_result");
            /**
             * 处理返回值
             * "success" - 支付成功
             * "fail"    - 支付失败
             * "cancel"  - 取消支付
             */
            if (!TextUtils.isEmpty(result)&& resultCode==RESULT_OK){
                if (result.equals("success")){
                    payBack(200);
                }else if (result.equals("fail")){
                    payBack(2032);
                }else if (result.equals("cancel")){
                    payBack(2031);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; the user must
        // confirm leaving through the dialog.
        showPayTip();
    }

    private CancelPayDialog mDialog;
    /**
     * Shared by the top-bar back button and the system back key. Leaving passes the order data on
     * to WaitPayActivity, where the order id goes under the extra "wait_pay_id", and then closes
     * this screen.
     */
    private void showPayTip(){
        mDialog=new CancelPayDialog(PayListActivity.this,R.style.host_info_dlg);
        mDialog.show();
        mDialog.setOnClickOrCancelOrSureLlistener(new CancelPayDialog.OnClickCancelOrSureLietener() {
            @Override
            public void onClickLeave() {
                Intent intent=new Intent(mContext,WaitPayActivity.class);
                intent.putExtra("goodsPrice",orderPrice);
                intent.putExtra("wait_pay_id",strOrderId);
                intent.putExtra("strType",strType);
                intent.putExtra("strAddress",strAddress);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                finish();
            }
        });
    }

}
