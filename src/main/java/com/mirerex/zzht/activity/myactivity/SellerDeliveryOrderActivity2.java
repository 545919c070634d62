/*
 * Shows the detail of one shipped seller order with its goods in a list, taking the order either
 * whole from the intent or by fetching it from the server. When the "isReceiver" extra equals 11
 * the SellerOrderAllBean2 comes from the intent and the screen is filled at once; otherwise only
 * an int order id is passed, a progress dialog shows, getOrderData requests the order, and its
 * callback parses the response into bean and posts message 200 to handler, which runs
 * setdataToView and initEvent on the main thread. initView must run before those two because they
 * write into the views it binds. The destroyed flag and onDestroy keep a late response from
 * filling a closed screen.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.SellerWaitPostAdapter2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerDeliveryOrderActivity2 extends BaseActivity implements View.OnClickListener {

    private Button siv_back;
    private TextView saccomplish_tv_name;
    private TextView saccomplish_tv_phone;
    private TextView saccomplish_tv_idno;
    private TextView saccomplish_tv_postcode;
    private TextView saccomplish_tv_address;
    private CircleImageView saccomplish_pre_img_head;
    private TextView saccomplish_pre_text_name;
    private ImageView saccomplish_live_righdom_img_commodity;
    private TextView saccomplish_live_righdom_text_commodity_title;
    private TextView saccomplish_tv_price;
    private TextView saccomplish_tv_count;
    private TextView saccomplish_tv_daigou;
    private TextView saccomplish_tv_yunfei;
    private TextView saccomplish_tv_goodsCount;
    private TextView saccomplish_tv_amount;
    private TextView saccomplish_tv_orderid;
    private TextView saccomplish_tv_order_time;
    private TextView sd_accomplish_tv_order__deliveryTime;
    private TextView saccomplish_tv_wuliuid;
    private TextView saccomplish_tv_wuliugongsi;
    private Button seller_delivery_fuzhi;
    private Button seller_delivery_fuzhi_wuliu;
    private SellerOrderAllBean2 bean;
    private TextView sd_accomplish_tv_address_liu;
    private LinearLayout linInter, linDomestic;
    private SellerWaitPostAdapter2 adapter;
    private MyListView my_list_goods_wait;
    /**
     * Backing list handed to SellerWaitPostAdapter2; setdataToView appends the order's goods to
     * it.
     */
    private List<SellerOrderAllBean2.PayGoodsInfoEntity> list_goods = new ArrayList<>();
    private Dialog proDialog;
    /**
     * Id of the shown order; it ends the request URL in getOrderData and is 0 when the extra is
     * missing.
     */
    private int order_id = 0;
    /**
     * Set in onDestroy and checked by handler so a response arriving after the screen closes is
     * ignored.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_delivery_order2);
        // The same "sellerdeliveryorder" key carries a whole bean when isReceiver is 11 and only
        // an int id otherwise, so the two branches read it with different getters.
        if (getIntent().getIntExtra("isReceiver", 0) == 11) {
            bean = (SellerOrderAllBean2) getIntent().getSerializableExtra("sellerdeliveryorder");
            order_id = bean.getOrderId();
            initView();
            setdataToView();
            initEvent();
        } else {
            // getOrderData only starts a request, so calling initView after it is fine: the result
            // reaches setdataToView through handler's main-thread queue, which cannot run until
            // onCreate has returned.
            order_id = getIntent().getIntExtra("sellerdeliveryorder", 0);
            // The dialog stays up until getOrderData's callback dismisses it on a parsed response
            // or on error.
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
            getOrderData();
            initView();
        }

    }

    /**
     * Binds the views only; the copy buttons get their listener later in initEvent, so they do
     * nothing until order data is shown, while the back button works at once.
     */
    private void initView() {
        linInter = (LinearLayout) findViewById(R.id.wait_international_lin);
        linDomestic = (LinearLayout) findViewById(R.id.wait_domestic_lin);
        siv_back = (Button) findViewById(R.id.sd_iv_back);
        siv_back.setOnClickListener(this);
        saccomplish_tv_name = (TextView) findViewById(R.id.sd_accomplish_tv_name);
        saccomplish_tv_phone = (TextView) findViewById(R.id.sd_accomplish_tv_phone);
        saccomplish_tv_idno = (TextView) findViewById(R.id.sd_accomplish_tv_idno);
        saccomplish_tv_postcode = (TextView) findViewById(R.id.sd_accomplish_tv_postcode);
        saccomplish_tv_address = (TextView) findViewById(R.id.sd_accomplish_tv_address);
        saccomplish_pre_img_head = (CircleImageView) findViewById(R.id.sd_accomplish_pre_img_head);
        saccomplish_pre_text_name = (TextView) findViewById(R.id.sd_accomplish_pre_text_name);
        saccomplish_tv_daigou = (TextView) findViewById(R.id.sd_accomplish_tv_daigou);
        saccomplish_tv_yunfei = (TextView) findViewById(R.id.sd_accomplish_tv_yunfei);
        saccomplish_tv_goodsCount = (TextView) findViewById(R.id.sd_accomplish_tv_goodsCount);
        saccomplish_tv_amount = (TextView) findViewById(R.id.sd_accomplish_tv_amount);
        saccomplish_tv_orderid = (TextView) findViewById(R.id.sd_accomplish_tv_orderid);
        saccomplish_tv_order_time = (TextView) findViewById(R.id.sd_accomplish_tv_order_time);
        sd_accomplish_tv_order__deliveryTime = (TextView) findViewById(R.id.sd_accomplish_tv_order__deliveryTime);
        seller_delivery_fuzhi = (Button) findViewById(R.id.seller_delivery_fuzhi);
        seller_delivery_fuzhi_wuliu = (Button) findViewById(R.id.seller_delivery_fuzhi_wuliu);
        sd_accomplish_tv_address_liu = (TextView) findViewById(R.id.sd_accomplish_tv_address_liu);
        my_list_goods_wait = (MyListView) findViewById(R.id.my_list_goods_wait);

    }

    private void initEvent() {
        seller_delivery_fuzhi.setOnClickListener(this);
        seller_delivery_fuzhi_wuliu.setOnClickListener(this);

    }

    private void setdataToView() {
        // Each payGoodsInfo entry is appended to list_goods without clearing it first, so this
        // relies on setdataToView running once per activity.
        for (int ii = 0; ii < bean.getPayGoodsInfo().size(); ii++) {
            list_goods.add(bean.getPayGoodsInfo().get(ii));
        }
        adapter = new SellerWaitPostAdapter2(this, list_goods);
        my_list_goods_wait.setAdapter(adapter);
        // Item taps are accepted but do nothing.
        my_list_goods_wait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        saccomplish_tv_name.setText(this.getString(R.string.str_receiving_person) + bean.getConsignee());
        saccomplish_tv_phone.setText(bean.getMobile());
        saccomplish_tv_idno.setText(getString(R.string.str_identity) + bean.getIdno());
        saccomplish_tv_postcode.setText(getString(R.string.str_postcode) + bean.getPostcode());
        saccomplish_tv_address.setText(getString(R.string.str_receiving_address) + bean.getAddress());

        if (bean.getBuyer() != null) {
            if (StringUtils.isBlank(bean.getBuyer().getIcon())) {
                Glide.with(this).load(ZzhtConstants.DEFAULT_ICON).into(saccomplish_pre_img_head);
            } else if (bean.getBuyer().getIcon().indexOf("http://") == -1) {
                Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getBuyer().getIcon()).into(saccomplish_pre_img_head);
            } else {
                Glide.with(this).load(bean.getBuyer().getIcon()).into(saccomplish_pre_img_head);
            }
            // Prefixing "" makes a null nickname show as the text "null" instead of throwing.
            saccomplish_pre_text_name.setText("" + bean.getBuyer().getNickname());
        } else {
            Glide.with(this).load(ZzhtConstants.DEFAULT_ICON).into(saccomplish_pre_img_head);
            saccomplish_pre_text_name.setText("");
        }

        saccomplish_tv_daigou.setText(getString(R.string.str_qian) + bean.getDelegateCost());
        // The shipping total adds each goods entry's express cost times its quantity, e.g. entries
        // (5.0, 2) and (3.0, 1) give 13.0; it is shown as is, without the division by 100 applied
        // to amount.
        float yunfeis = 0;
        for (int i = 0; i < bean.getPayGoodsInfo().size(); i++) {
            float yunfei =  bean.getPayGoodsInfo().get(i).getExpress_cost()*bean.getPayGoodsInfo().get(i).getNum();
            yunfeis = yunfeis + yunfei;
        }
        saccomplish_tv_yunfei.setText(getString(R.string.str_qian) + yunfeis);
        // The item count is the sum of every entry's num, e.g. entries with 2 and 1 give 3.
        int num = 0;
        for (int n = 0; n < bean.getPayGoodsInfo().size(); n++) {
            num = num + bean.getPayGoodsInfo().get(n).getNum();
        }
        saccomplish_tv_goodsCount.setText(getString(R.string.str_gong) + num + getString(R.string.str_shop_price));
        float i = bean.getAmount();
        float t = (float) (i * 1.0);
        // amount is stored in cents
        float amount = (float) (t / 100.0);
        // For example 2599 becomes 25.99, and a whole amount such as 1000 shows as 10.0.
        saccomplish_tv_amount.setText(getString(R.string.str_qian) + amount);
        saccomplish_tv_orderid.setText(getString(R.string.str_order_id) + bean.getOrderId());
        // One formatter serves both timestamps, which are taken as epoch milliseconds in the
        // device's default time zone; a value of 0 means not set and hides its row.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (bean.getCreateTime() == 0) {
            saccomplish_tv_order_time.setVisibility(View.GONE);
        } else {
            Long time = new Long(bean.getCreateTime());
            String date = format.format(time);
            saccomplish_tv_order_time.setText(getString(R.string.str_place_order_time) + date);
        }

        // Delivery time follows the same rule: 0 hides the row, anything else is formatted with
        // the shared pattern.
        if (bean.getDeliveryTime() == 0)
            sd_accomplish_tv_order__deliveryTime.setVisibility(View.GONE);
        else {
            Long deliverytime = new Long(bean.getDeliveryTime());
            String deliverydate = format.format(deliverytime);
            sd_accomplish_tv_order__deliveryTime.setText(getString(R.string.str_fa_order_time) + deliverydate);
        }

        // A null message leaves the row at its layout visibility; blank text hides it, anything
        // else is shown after the buyer-message label.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                sd_accomplish_tv_address_liu.setVisibility(View.GONE);
            } else {
                sd_accomplish_tv_address_liu.setVisibility(View.VISIBLE);
                sd_accomplish_tv_address_liu.setText(getString(R.string.str_buyer_message) + bean.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sd_iv_back:
                this.finish();
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            // The copy buttons only get this listener in initEvent, which runs after bean is
            // filled, so bean is set whenever these cases run.
            case R.id.seller_delivery_fuzhi:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(bean.getOrderId() + "");
                ToastUtils.showShort(this, R.string.str_fuzhi);
                break;
            case R.id.seller_delivery_fuzhi_wuliu:
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmwuliu.setText(bean.getTrackingNumber() + "");
                ToastUtils.showShort(this, R.string.str_fuzhi);
                break;
        }
    }

    private void getOrderData() {
        RequestParams rp = new RequestParams();
        // The signed-in user's token from MySelfInfo goes in a Bearer Authorization header, and
        // the order id is the last path segment of the URL.
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + order_id;
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    // Once the body parses as JSON the dialog is dismissed, whatever res_code is;
                    // a body that fails to parse skips this and only prints the stack trace.
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // Only code 200 with a non-empty datas string fills the screen; optString
                    // gives "" when datas is missing, so that case shows nothing and no toast.
                    // Other codes show a short toast.
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        if (datas != null && !datas.equals("")) {
                            // Parsing happens in the callback, but the views are filled through
                            // handler so setdataToView and initEvent run on the main thread.
                            bean = JSON.parseObject(datas.toString(), SellerOrderAllBean2.class);
                            handler.sendEmptyMessage(200);
                        }
                    } else {
                        ToastUtils.showShort(SellerDeliveryOrderActivity2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // On failure the code and body are logged, the dialog is dismissed and a short
                // toast shown; the views stay unfilled and the copy buttons inactive.
                Log.i("sssd", code + "待确认详情页错误数据" + string);
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(SellerDeliveryOrderActivity2.this);
            }
        });
    }

    // Fills the views once the order has been loaded from the server
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response arriving after onDestroy still posts message 200; this check drops it,
            // since removeCallbacksAndMessages only cleared messages queued before then.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 200:
                    setdataToView();
                    initEvent();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Drops any queued message 200 so setdataToView does not run on a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
