/*
 * Shows a read-only detail screen for one seller order that arrives whole as a serializable
 * SellerOrderBean under the "sellerdeliveryorder" intent extra. onCreate reads the bean, then
 * initView binds the widgets and registers click handling, then setdataToView copies the bean's
 * fields into them; that order matters because setdataToView writes into the fields initView
 * assigns. The bean and the view fields are the only state, shared by setdataToView and onClick. A
 * tap either closes the screen with a slide animation or copies the order id or tracking number to
 * the clipboard.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.SellerOrderBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;

public class SellerDeliveryOrderActivity extends BaseActivity implements View.OnClickListener {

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
    private TextView saccomplish_tv_wuliuid;
    private TextView saccomplish_tv_wuliugongsi;
    private Button seller_delivery_fuzhi;
    private Button seller_delivery_fuzhi_wuliu;
    private SellerOrderBean bean;
    private TextView sd_accomplish_tv_address_liu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_delivery_order);
        // The extra must hold a SellerOrderBean: the cast fails on any other type, and the log
        // line below already dereferences it.
        bean = (SellerOrderBean) getIntent().getSerializableExtra("sellerdeliveryorder");
        Log.i("sssd", bean.getAddress() + "----");
        initView();
        setdataToView();
    }

    private void initView() {
        // The back button and both copy buttons register this activity as their listener; onClick
        // tells them apart by view id.
        siv_back = (Button) findViewById(R.id.sd_iv_back);
        siv_back.setOnClickListener(this);
        saccomplish_tv_name = (TextView) findViewById(R.id.sd_accomplish_tv_name);
        saccomplish_tv_phone = (TextView) findViewById(R.id.sd_accomplish_tv_phone);
        saccomplish_tv_idno = (TextView) findViewById(R.id.sd_accomplish_tv_idno);
        saccomplish_tv_postcode = (TextView) findViewById(R.id.sd_accomplish_tv_postcode);
        saccomplish_tv_address = (TextView) findViewById(R.id.sd_accomplish_tv_address);
        saccomplish_pre_img_head = (CircleImageView) findViewById(R.id.sd_accomplish_pre_img_head);
        saccomplish_pre_text_name = (TextView) findViewById(R.id.sd_accomplish_pre_text_name);
        saccomplish_live_righdom_img_commodity = (ImageView) findViewById(R.id.sd_accomplish_live_righdom_img_commodity);
        saccomplish_live_righdom_text_commodity_title = (TextView) findViewById(R.id.sd_accomplish_live_righdom_text_commodity_title);
        saccomplish_tv_price = (TextView) findViewById(R.id.sd_accomplish_tv_price);
        saccomplish_tv_count = (TextView) findViewById(R.id.sd_accomplish_tv_count);
        saccomplish_tv_daigou = (TextView) findViewById(R.id.sd_accomplish_tv_daigou);
        saccomplish_tv_yunfei = (TextView) findViewById(R.id.sd_accomplish_tv_yunfei);
        saccomplish_tv_goodsCount = (TextView) findViewById(R.id.sd_accomplish_tv_goodsCount);
        saccomplish_tv_amount = (TextView) findViewById(R.id.sd_accomplish_tv_amount);
        saccomplish_tv_orderid = (TextView) findViewById(R.id.sd_accomplish_tv_orderid);
        saccomplish_tv_order_time = (TextView) findViewById(R.id.sd_accomplish_tv_order_time);
        saccomplish_tv_wuliuid = (TextView) findViewById(R.id.sd_accomplish_tv_wuliuid);
        saccomplish_tv_wuliugongsi = (TextView) findViewById(R.id.sd_accomplish_tv_wuliugongsi);

        seller_delivery_fuzhi = (Button) findViewById(R.id.seller_delivery_fuzhi);
        seller_delivery_fuzhi.setOnClickListener(this);
        seller_delivery_fuzhi_wuliu = (Button) findViewById(R.id.seller_delivery_fuzhi_wuliu);
        seller_delivery_fuzhi_wuliu.setOnClickListener(this);
        sd_accomplish_tv_address_liu = (TextView) findViewById(R.id.sd_accomplish_tv_address_liu);
    }

    private void setdataToView() {
        // Most labels are a fixed prefix followed by a bean value; string concatenation turns a
        // null value into the text "null" rather than throwing.
        saccomplish_tv_name.setText("收货人：" + bean.getConsignee());
        saccomplish_tv_phone.setText(bean.getMobile());
        saccomplish_tv_idno.setText("身份证：" + bean.getIdno());
        saccomplish_tv_postcode.setText("邮编：" + bean.getPostcode());
        saccomplish_tv_address.setText("收获地址：" + bean.getAddress());
        // The buyer icon is treated as a path relative to ZzhtConstants.ZZHT_URL_TEST, and
        // getBuyer() must be non-null here and on the nickname line.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getBuyer().getIcon()).into(saccomplish_pre_img_head);
        saccomplish_pre_text_name.setText(bean.getBuyer().getNickname());
        // Uses the second image of the first goods item, or its first image when it has only one,
        // so the order needs at least one goods entry and that entry at least one image, or this throws.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getGoods().get(0).getGoodsImages().get(bean.getGoods().get(0).getGoodsImages().size() > 1 ? 1 : 0).getImgName()).into(saccomplish_live_righdom_img_commodity);
        saccomplish_live_righdom_text_commodity_title.setText(bean.getGoods().get(0).getName());
        // The price comes from the first goods entry only, while both count lines show the
        // order-level goodCount.
        saccomplish_tv_price.setText("￥" + bean.getGoods().get(0).getActualPrice());
        saccomplish_tv_count.setText("X" + bean.getGoodCount());
        saccomplish_tv_daigou.setText("￥" + bean.getDelegateCost());
        saccomplish_tv_yunfei.setText("￥" + bean.getExpressCost());
        saccomplish_tv_goodsCount.setText("共" + bean.getGoodCount() + "件商品  实付款：");
        int i = bean.getAmount();

        float t = (float) (i * 1.0);
        // amount is stored in cents
        float amount = (float) (t / 100.0);
        // For example an amount of 12345 becomes 123.45 after the currency sign; a whole amount
        // such as 1000 prints as 10.0, because float-to-string keeps one decimal.
        saccomplish_tv_amount.setText("￥" + amount);
        saccomplish_tv_orderid.setText("订单编号：" + bean.getOrderId());
        // createTime is taken as epoch milliseconds: SimpleDateFormat.format accepts a Number and
        // treats it as milliseconds, shown in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long time = new Long(bean.getCreateTime());
        String date = format.format(time);
        saccomplish_tv_order_time.setText("下单时间：" + date);
        saccomplish_tv_wuliuid.setText("物流单号：" + bean.getTrackingNumber());
        saccomplish_tv_wuliugongsi.setText("物流公司：" + bean.getExpressCompany());
        // The message row is only touched when a message exists, so with a null message it keeps
        // the visibility the layout gives it; blank text such as "   " hides it, anything else is
        // shown after a prefix.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                sd_accomplish_tv_address_liu.setVisibility(View.GONE);
            } else {
                sd_accomplish_tv_address_liu.setVisibility(View.VISIBLE);
                sd_accomplish_tv_address_liu.setText("买家留言："+bean.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sd_iv_back:
                this.finish();
                // Called right after finish so the screen closes with the slide-in and remain
                // animations instead of the default transition.
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            case R.id.seller_delivery_fuzhi:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Appending "" turns the order id into a String whatever its type.
                cm.setText(bean.getOrderId() + "");
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.seller_delivery_fuzhi_wuliu:
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmwuliu.setText(bean.getTrackingNumber() + "");
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
