/*
 * Shows one order, read from the launching Intent, and lets the user copy its identifiers or
 * confirm it with a server call. onCreate reads the order bean, initView binds the widgets and
 * click listener, and setdataToView fills them from the bean, so the bean must be set before
 * either view method runs. Clicking the confirm button shows a progress dialog and calls makeSure,
 * which sends a PUT request whose callbacks dismiss that dialog. On a successful reply the
 * callback posts an empty message to handler, which restyles the confirm button.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the back, two copy and confirm buttons; onClick picks the
 * action by view id.
 */
public class DeliveryOrderActivity extends BaseActivity implements View.OnClickListener {

    private Button iv_back;
    private TextView delivery_tv_name;
    private TextView deliver_tv_phone;
    private TextView deliver_tv_idno;
    private TextView deliver_tv_postcode;
    private TextView deliver_tv_address;
    private CircleImageView delivery_pre_img_head;
    private TextView delivery_pre_text_name;
    private ImageView delivery_live_righdom_img_commodity;
    private TextView deliver_live_righdom_text_commodity_title;
    private TextView delivery_tv_price;
    private TextView delivery_tv_count;
    private TextView delivery_tv_daigou;
    private TextView delivery_tv_yunfei;
    private TextView delivery_tv_goodsCount;
    private TextView delivery_tv_amount;
    private TextView delivery_tv_orderid;
    private TextView delivery_tv_order_time;
    private TextView delivery_tv_wuliuid;
    private TextView delivery_tv_wuliugongsi;
    private Button delivery_btn_place_order;
    /**
     * Order passed in by the caller; every display value, both copied strings and the order id in
     * the request URL come from it.
     */
    private MyOrderAllBean bean;
    private Button delivery_fuzhi;
    private Button delivery_fuzhi_wuliu;
    private TextView delivery_tv_liuyan;
    private LinearLayout liuyan_ll_de;
    /**
     * Holds the most recently shown progress dialog; the request callbacks dismiss whatever this
     * field refers to when they run.
     */
    private Dialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_order);
        Intent intent = getIntent();
        // Read under the key "deliveryorder"; if the extra is absent the cast yields null and
        // setdataToView fails on its first getter.
        bean = (MyOrderAllBean) intent.getSerializableExtra("deliveryorder");
        // initView must run first because setdataToView writes into the fields it assigns.
        initView();
        setdataToView();
    }

    private void initView(){
        iv_back = (Button)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        delivery_tv_name = (TextView)findViewById(R.id.delivery_tv_name);
        deliver_tv_phone = (TextView)findViewById(R.id.deliver_tv_phone);
        deliver_tv_idno = (TextView)findViewById(R.id.deliver_tv_idno);
        deliver_tv_postcode = (TextView)findViewById(R.id.deliver_tv_postcode);
        deliver_tv_address = (TextView)findViewById(R.id.deliver_tv_address);
        delivery_pre_img_head = (CircleImageView)findViewById(R.id.delivery_pre_img_head);
        delivery_pre_text_name = (TextView)findViewById(R.id.delivery_pre_text_name);
        delivery_live_righdom_img_commodity = (ImageView)findViewById(R.id.delivery_live_righdom_img_commodity);
        deliver_live_righdom_text_commodity_title = (TextView)findViewById(R.id.deliver_live_righdom_text_commodity_title);
        delivery_tv_price = (TextView)findViewById(R.id.delivery_tv_price);
        delivery_tv_count = (TextView)findViewById(R.id.delivery_tv_count);
        delivery_tv_daigou = (TextView)findViewById(R.id.delivery_tv_daigou);
        delivery_tv_yunfei = (TextView)findViewById(R.id.delivery_tv_yunfei);
        delivery_tv_goodsCount = (TextView)findViewById(R.id.delivery_tv_goodsCount);
        delivery_tv_amount = (TextView)findViewById(R.id.delivery_tv_amount);
        delivery_tv_orderid = (TextView)findViewById(R.id.delivery_tv_orderid);
        delivery_tv_order_time = (TextView)findViewById(R.id.delivery_tv_order_time);
        delivery_tv_wuliuid = (TextView)findViewById(R.id.delivery_tv_wuliuid);
        delivery_tv_wuliugongsi = (TextView)findViewById(R.id.delivery_tv_wuliugongsi);
        delivery_btn_place_order = (Button)findViewById(R.id.delivery_btn_place_order);
        delivery_btn_place_order.setOnClickListener(this);
        delivery_fuzhi = (Button)findViewById(R.id.delivery_fuzhi);
        delivery_fuzhi.setOnClickListener(this);
        delivery_fuzhi_wuliu = (Button)findViewById(R.id.delivery_fuzhi_wuliu);
        delivery_fuzhi_wuliu.setOnClickListener(this);
        delivery_tv_liuyan = (TextView)findViewById(R.id.delivery_tv_liuyan);
    }

    /**
     * Fills each bound view from the bean, prefixing most values with a fixed label; the order of
     * the setText calls carries no meaning.
     */
    private void setdataToView() {
        delivery_tv_name.setText("收货人："+bean.getConsignee());
        deliver_tv_phone.setText(bean.getMobile());
        deliver_tv_idno.setText("身份证："+bean.getIdno());
        deliver_tv_postcode.setText("邮编："+bean.getPostcode());
        deliver_tv_address.setText("收获地址："+bean.getAddress());
        // Remote image paths in the bean are relative and are resolved by prefixing the constant
        // base URL before Glide loads them.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST+bean.getSeller().getIcon()).into(delivery_pre_img_head);
        delivery_pre_text_name.setText(bean.getSeller().getNickname());
        // Uses only the first goods entry, taking its second image when the list holds more than
        // one image and its first otherwise; an empty goods or image list throws here.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST+bean.getGoods().get(0).getGoodsImages().get(bean.getGoods().get(0).getGoodsImages().size()>1?1:0).getImgName()).into(delivery_live_righdom_img_commodity);
        deliver_live_righdom_text_commodity_title.setText(bean.getGoods().get(0).getName());
        delivery_tv_price.setText("￥"+bean.getGoods().get(0).getActualPrice());
        delivery_tv_count.setText("X"+bean.getGoodCount());
        delivery_tv_daigou.setText("￥"+bean.getDelegateCost());
        delivery_tv_yunfei.setText("￥"+bean.getExpressCost());
        delivery_tv_goodsCount.setText("共"+bean.getGoodCount()+"件商品  实付款：");
        // The amount arrives as an int in hundredths and is shown divided by 100 as a float, e.g.
        // 12345 becomes "￥123.45".
        int i=bean.getAmount();
        float t = (float) (i*1.0);
        float amount= (float) (t/100.0);
        delivery_tv_amount.setText("￥"+amount);
        delivery_tv_orderid.setText("订单编号："+bean.getOrderId());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // SimpleDateFormat.format treats a Long as epoch milliseconds and formats it in the
        // device's default time zone.
        Long time = new Long(bean.getCreateTime());
        String d = sdf.format(time);
        delivery_tv_order_time.setText("下单时间："+d);
        delivery_tv_wuliuid.setText("物流单号："+bean.getTrackingNumber());
        delivery_tv_wuliugongsi.setText("物流公司："+bean.getExpressCompany());
        // A blank or whitespace-only message hides the view; a null message leaves the visibility
        // as the layout set it.
        if (bean.getMessage()!=null){
            if(bean.getMessage().length()==0||bean.getMessage().trim().equals("")){
                delivery_tv_liuyan.setVisibility(View.GONE);

            }else{
                delivery_tv_liuyan.setVisibility(View.VISIBLE);
                delivery_tv_liuyan.setText("买家留言："+bean.getMessage());
            }
        }
    }


    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity and
     * handleMessage runs there rather than on the HTTP callback thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled; makeSure sends it after the server reports success, and
            // the button then shows a new string and a different background.
            if (msg.what == 0){
                delivery_btn_place_order.setText(R.string.str_qrsh);
                delivery_btn_place_order.setBackgroundResource(R.drawable.textview_biankuang_hui);
                delivery_btn_place_order.setFocusable(false);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.delivery_fuzhi:
                // Both copy cases put a string built from the bean onto the system clipboard and
                // then show the same short toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(""+bean.getOrderId());
                Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show();
                break;
            case R.id.delivery_fuzhi_wuliu:
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmwuliu.setText(""+bean.getTrackingNumber());
                Toast.makeText(DeliveryOrderActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                break;
            // A new dialog is created on every click, so repeated clicks before a reply each start
            // their own request.
            case R.id.delivery_btn_place_order:
                proDialog = new Dialog(this, R.style.peogress_dialog);
                proDialog.setContentView(R.layout.progress_dialog);
                proDialog.show();
                makeSure();
                break;
        }
    }

    //    PUT /v1/api/shop/order/{order-id}
    private void makeSure() {
        // Authorizes with the current user's token as a Bearer header and sends a status form
        // field of 3.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("status",3);
        // The order id is appended to the path, so this request addresses only the order shown on
        // screen.
        HttpRequest.put("https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/order/"+bean.getOrderId(),rp,new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {

                    JSONObject object = new JSONObject(s);
                    // Success is decided by the res_code field of the JSON body, not by the HTTP
                    // status; a missing field or non-JSON body throws JSONException and is handled
                    // below.
                    int res_code = object.getInt("res_code");
                    // Only 200 counts as success; any other code dismisses the dialog and shows
                    // the failure toast without changing the button.
                    if (res_code == 200) {
                        proDialog.dismiss();
                        handler.sendEmptyMessage(0);
                    } else {
                        proDialog.dismiss();
                        Toast.makeText(DeliveryOrderActivity.this, "确认订单失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Parse errors are handled like a rejected request: the dialog is dismissed
                    // and the failure toast is shown.
                    e.printStackTrace();
                    proDialog.dismiss();
                    Toast.makeText(DeliveryOrderActivity.this, "确认订单失败！", Toast.LENGTH_LONG).show();
                }
            }
            // Called on a transport or HTTP error; the dialog is dismissed here too so it never
            // stays on screen after a failed request.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Toast.makeText(DeliveryOrderActivity.this, "确认订单失败！", Toast.LENGTH_LONG).show();
            }
        });
    }
}
