/*
 * Shows one seller order that is waiting to be shipped and lets the seller send its tracking
 * number and courier company to the server. onCreate reads the order from the intent, initView
 * binds the views and click listeners, and setDateToView fills them from that order. A confirm tap
 * checks that both inputs are non-empty, opens a progress dialog and calls makeSure, which sends a
 * PUT request. When the server answers with res_code 200, message 0 goes to the handler, which
 * locks the inputs and greys out the confirm button. The inputs are passed through fields that
 * onClick sets and makeSure reads, and the dialog is created in onClick and dismissed in the
 * callbacks.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.SearchPassWord;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.SellerOrderBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the back, copy-order-number and confirm-shipment taps itself through a single onClick.
 */
public class SellerWaitPostActivity extends BaseActivity implements View.OnClickListener {

    private Button back;
    private SellerOrderBean bean;
    private TextView textType;
    private TextView textUserName;
    private TextView textPhone;
    private TextView textIdno;
    private TextView textAddress;
    private TextView seller_you;
    private CircleImageView imgHead;
    private TextView textName;
    private ImageView imgGoods;
    private TextView textGoodTitle;
    private TextView textDanJian;
    private TextView textGoodNum;
    private TextView textDaiGouFei;
    private TextView textYunFei;
    private TextView textGongJi;
    private TextView textGJPrice;
    private TextView textDingDanHao;
    private TextView zb_wait_order_text_time;
    private Button butQueRen;
    private Button seller_btn_fuzhi;
    private ImageView imgType;
    private EditText editWuLiuHao;
    private EditText editGongSi;
    /**
     * Trimmed input values, set in onClick just before makeSure runs. They are set only once both
     * are non-empty, and makeSure sends them.
     */
    private String wuliuhao;
    private String wuliugongsi;
    /**
     * Replaced on every accepted confirm tap. The request callbacks dismiss whichever dialog was
     * created last.
     */
    private Dialog proDialog;
    private TextView zb_wait_order_text_address_liu;

    /**
     * Created with no Looper argument, so it handles messages on the thread that builds the
     * activity. Its only job is the locked "shipped" state after a successful confirm.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Only what == 0 is handled; makeSure sends it only when res_code is 200.
            if (msg.what == 0) {


                editWuLiuHao.setFocusable(false);
                editGongSi.setFocusable(false);

                butQueRen.setText("已确认发货");
                butQueRen.setBackgroundResource(R.drawable.textview_biankuang_hui);
                butQueRen.setFocusable(false);
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_wait_post);
        // setDateToView dereferences this without a null check, so the starter must always put a
        // SellerOrderBean under "sellerwaitorder".
        bean = (SellerOrderBean) getIntent().getSerializableExtra("sellerwaitorder");
        initView();
        setDateToView();
    }

    private void initView() {
        back = (Button) findViewById(R.id.zb_wait_order_back);
        back.setOnClickListener(this);
        butQueRen = (Button) findViewById(R.id.zb_wait_order_but_queren);
        butQueRen.setOnClickListener(this);
        seller_btn_fuzhi = (Button) findViewById(R.id.seller_btn_fuzhi);
        seller_btn_fuzhi.setOnClickListener(this);

        textType = (TextView) findViewById(R.id.zb_wait_order_text_type);

        textUserName = (TextView) findViewById(R.id.zb_wait_order_text_username);
        textPhone = (TextView) findViewById(R.id.zb_wait_order_text_phone);
        textIdno = (TextView) findViewById(R.id.zb_wait_order_text_idno);
        seller_you = (TextView) findViewById(R.id.seller_you);
        textAddress = (TextView) findViewById(R.id.zb_wait_order_text_address);
        imgHead = (CircleImageView) findViewById(R.id.zb_wait_order_img_head);
        textName = (TextView) findViewById(R.id.zb_wait_order_text_name);
        imgGoods = (ImageView) findViewById(R.id.zb_wait_order_img_goodsimg);
        textGoodTitle = (TextView) findViewById(R.id.zb_wait_order_text_goodstitle);
        textDanJian = (TextView) findViewById(R.id.zb_wait_order_text_danjia);
        textGoodNum = (TextView) findViewById(R.id.zb_wait_order_text_goodnum);
        textDaiGouFei = (TextView) findViewById(R.id.zb_wait_order_text_daigoufei);
        textYunFei = (TextView) findViewById(R.id.zb_wait_order_text_yunfei);
        textGongJi = (TextView) findViewById(R.id.zb_wait_order_text_gongji);
        textGJPrice = (TextView) findViewById(R.id.zb_wait_order_text_gongjiprice);
        textDingDanHao = (TextView) findViewById(R.id.zb_wait_order_text_dingdanhao);
        zb_wait_order_text_time = (TextView) findViewById(R.id.zb_wait_order_text_time);
        editWuLiuHao = (EditText) findViewById(R.id.zb_wait_order_edit_wuliudanhao);
        editGongSi = (EditText) findViewById(R.id.zb_wait_order_edit_gongsi);
        editWuLiuHao.addTextChangedListener(new SearchPassWord(editWuLiuHao));
        zb_wait_order_text_address_liu = (TextView) findViewById(R.id.zb_wait_order_text_address_liu);
    }

    private void setDateToView() {



        // Each text is a fixed label plus the bean value. If a getter returns null, string
        // concatenation shows the word "null".
        textUserName.setText("收货人：" + bean.getConsignee());
        textPhone.setText(bean.getMobile());
        textIdno.setText("身份证：" + bean.getIdno());
        seller_you.setText("邮编：" + bean.getPostcode());
        textAddress.setText("收货地址：" + bean.getAddress());
        // The icon is a path relative to the base URL, so it is appended to that constant before
        // loading.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getBuyer().getIcon()).into(imgHead);
        textName.setText(bean.getBuyer().getNickname());
        // This loads the image at index 1 of the first goods entry, or index 0 when it has only
        // one image.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getGoods().get(0).getGoodsImages().get(bean.getGoods().get(0).getGoodsImages().size() > 1 ? 1 : 0).getImgName()).into(imgGoods);
        // Title and unit price come from the first goods entry only. The count shown comes from
        // the order-level getGoodCount, not from the goods list.
        textGoodTitle.setText(bean.getGoods().get(0).getName());
        textDanJian.setText("￥" + bean.getGoods().get(0).getActualPrice());
        textGoodNum.setText("X" + bean.getGoodCount());
        textDaiGouFei.setText("￥" + bean.getDelegateCost());
        textYunFei.setText("￥" + bean.getExpressCost());
        textGongJi.setText("共" + bean.getGoodCount() + "件商品  实付款：");
        // The amount is held in cents and divided by 100 as a float. For example, 12345 shows as
        // "￥123.45" and 1000 shows as "￥10.0", because float-to-string keeps one decimal.
        int cents = bean.getAmount();
        float total = (float) (cents * 1.0);
        float amount = (float) (total / 100.0);
        textGJPrice.setText("￥" + amount);
        textDingDanHao.setText("订单编号：" + bean.getOrderId());


        // The creation time is formatted as milliseconds since the epoch, in the device's default
        // time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long time = new Long(bean.getCreateTime());
        String d = simpleDateFormat.format(time);
        zb_wait_order_text_time.setText(d);

        // A null message leaves the note view as the layout declares it. An empty or
        // whitespace-only message hides it, and any other text shows it with a label.
        if (bean.getMessage() != null) {
            if (!(bean.getMessage().length() == 0 || bean.getMessage().trim().equals(""))) {
                zb_wait_order_text_address_liu.setVisibility(View.VISIBLE);
                zb_wait_order_text_address_liu.setText("买家留言：" + bean.getMessage());
            } else {
                zb_wait_order_text_address_liu.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zb_wait_order_back:
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;

            case R.id.seller_btn_fuzhi:
                //将订单号 复制
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Appending "" turns the order id into a string whatever its type.
                cm.setText(bean.getOrderId() + "");
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();

                break;

            case R.id.zb_wait_order_but_queren:
                wuliuhao = editWuLiuHao.getText().toString().trim();
                wuliugongsi = editGongSi.getText().toString().trim();

                // Both fields are trimmed first, so input made only of spaces also counts as
                // missing and no request is sent.
                if (wuliugongsi.equals("") || wuliuhao.equals("")) {
                    Toast.makeText(this, "请填写物流信息！", Toast.LENGTH_LONG).show();
                } else {
                    // A new progress dialog is created on every accepted tap. A response or a
                    // failed request dismisses it; an unparsable response leaves it showing.
                    proDialog = new Dialog(SellerWaitPostActivity.this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    makeSure();
                }


                break;
        }
    }

    private boolean checkedHao(String hao) {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
        Matcher matcher = pattern.matcher(hao);
        return matcher.matches();
    }

    private void makeSure() {

        // The bearer token from the shared login info is sent as the Authorization header.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());


        // The form carries the seller id, the order id, the two typed values and a fixed type of
        // 0. It depends on onClick having set wuliuhao and wuliugongsi first.
        rp.addFormDataPart("userId", bean.getSellerId());
        rp.addFormDataPart("orderId", bean.getOrderId());
        rp.addFormDataPart("trackingNumber", wuliuhao);
        rp.addFormDataPart("expressCompany", wuliugongsi);
        rp.addFormDataPart("type", 0);

        Log.i("sssd", "useid" + bean.getBuyerId() + "--orderid" + bean.getOrderId() + "---trackingNumber" + wuliuhao + "---" + wuliugongsi);


        // The URL is built from the ZZHTWAI host constant over https. The callback reads res_code
        // from the JSON body.
        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/order/status", rp, new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                Log.i("sssd", response + "----");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int res_code = jsonObject.getInt("res_code");
                    // Both branches dismiss the dialog before anything else. Only 200 moves the
                    // screen to the shipped state; any other code shows the failure toast and
                    // leaves the inputs editable for another try.
                    if (res_code == 200) {
                        proDialog.dismiss();
                        handler.sendEmptyMessage(0);
                    } else {
                        proDialog.dismiss();
                        Toast.makeText(SellerWaitPostActivity.this, "确认发货失败！", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // Transport or HTTP errors dismiss the dialog and show the same failure toast as a
            // non-200 res_code, so the seller can tap confirm again.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "----" + msg);
                proDialog.dismiss();

                Toast.makeText(SellerWaitPostActivity.this, "确认发货失败！", Toast.LENGTH_LONG).show();


            }


        });


    }
}
