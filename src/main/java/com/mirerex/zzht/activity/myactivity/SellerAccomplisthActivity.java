/*
 * Shows a finished seller order that arrives as a serialized SellerOrderBean in the intent extra
 * "selleraccomplisth". onCreate reads the bean, then initView binds every view and registers this
 * activity as the click listener, then setdataToView fills the views from the bean. The bean is
 * the only shared state: the display code and both copy buttons read from it. onClick handles the
 * back button, which closes the screen with a slide-out animation, and two buttons that copy the
 * order id or the tracking number to the clipboard.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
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

public class SellerAccomplisthActivity extends BaseActivity implements View.OnClickListener{


    private Button saiv_back;
    private TextView saaccomplish_tv_name;
    private TextView saaccomplish_tv_phone;
    private TextView saaccomplish_tv_idno;
    private TextView saaccomplish_tv_postcode;
    private TextView saaccomplish_tv_address;
    private CircleImageView saaccomplish_pre_img_head;
    private TextView saaccomplish_pre_text_name;
    private ImageView saaccomplish_live_righdom_img_commodity;
    private TextView saaccomplish_live_righdom_text_commodity_title;
    private TextView saaccomplish_tv_price;
    private TextView saaccomplish_tv_count;
    private TextView saaccomplish_tv_daigou;
    private TextView saaccomplish_tv_yunfei;
    private TextView saaccomplish_tv_goodsCount;
    private TextView saaccomplish_tv_amount;
    private TextView saaccomplish_tv_orderid;
    private TextView saaccomplish_tv_order_time;
    private TextView saaccomplish_tv_wuliuid;
    private TextView saaccomplish_tv_wuliugongsi;
    private Button seller_accomplish_fuzhi;
    private Button seller_accomplish_fuzhi_wuliu;
    /**
     * Assigned once in onCreate and never replaced. It is dereferenced without a null check, so
     * the starting intent must carry the extra.
     */
    private SellerOrderBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_accomplisth);
        // The key must match the one the sender used. A missing extra gives null here, and
        // setdataToView then fails on its first getter.
        bean = (SellerOrderBean) getIntent().getSerializableExtra("selleraccomplisth");
        // Must run before setdataToView, because that method writes to the view fields this call
        // assigns.
        initView();
        setdataToView();
    }

    private void initView() {
        saiv_back = (Button) findViewById(R.id.saiv_back);
        saiv_back.setOnClickListener(this);

        saaccomplish_tv_name = (TextView) findViewById(R.id.saaccomplish_tv_name);
        saaccomplish_tv_phone = (TextView) findViewById(R.id.saaccomplish_tv_phone);
        saaccomplish_tv_idno = (TextView) findViewById(R.id.saaccomplish_tv_idno);
        saaccomplish_tv_postcode = (TextView) findViewById(R.id.saaccomplish_tv_postcode);
        saaccomplish_tv_address = (TextView) findViewById(R.id.saaccomplish_tv_address);
        saaccomplish_pre_img_head = (CircleImageView) findViewById(R.id.saaccomplish_pre_img_head);
        saaccomplish_pre_text_name = (TextView) findViewById(R.id.saaccomplish_pre_text_name);
        saaccomplish_live_righdom_img_commodity = (ImageView) findViewById(R.id.saaccomplish_live_righdom_img_commodity);
        saaccomplish_live_righdom_text_commodity_title = (TextView) findViewById(R.id.saaccomplish_live_righdom_text_commodity_title);
        saaccomplish_tv_price = (TextView) findViewById(R.id.saaccomplish_tv_price);
        saaccomplish_tv_count = (TextView) findViewById(R.id.saaccomplish_tv_count);
        saaccomplish_tv_daigou = (TextView) findViewById(R.id.saaccomplish_tv_daigou);
        saaccomplish_tv_yunfei = (TextView) findViewById(R.id.saaccomplish_tv_yunfei);
        saaccomplish_tv_goodsCount = (TextView) findViewById(R.id.saaccomplish_tv_goodsCount);
        saaccomplish_tv_amount = (TextView) findViewById(R.id.saaccomplish_tv_amount);
        saaccomplish_tv_orderid = (TextView) findViewById(R.id.saaccomplish_tv_orderid);
        saaccomplish_tv_order_time = (TextView) findViewById(R.id.saaccomplish_tv_order_time);
        saaccomplish_tv_wuliuid = (TextView) findViewById(R.id.saaccomplish_tv_wuliuid);
        saaccomplish_tv_wuliugongsi = (TextView) findViewById(R.id.saaccomplish_tv_wuliugongsi);
        seller_accomplish_fuzhi = (Button) findViewById(R.id.seller_accomplish_fuzhi);
        seller_accomplish_fuzhi.setOnClickListener(this);
        seller_accomplish_fuzhi_wuliu = (Button) findViewById(R.id.seller_accomplish_fuzhi_wuliu);
        seller_accomplish_fuzhi_wuliu.setOnClickListener(this);
        // Despite its name, this view shows the buyer's message, not an address. Its field is
        // declared further down the class.
        saaccomplish_tv_addresss = (TextView) findViewById(R.id.saaccomplish_tv_addresss);

    }

    private void setdataToView() {
        saaccomplish_tv_name.setText("收货人："+bean.getConsignee());
        saaccomplish_tv_phone.setText(bean.getMobile());
        saaccomplish_tv_idno.setText("身份证："+bean.getIdno());
        saaccomplish_tv_postcode.setText("邮编：" + bean.getPostcode());
        saaccomplish_tv_address.setText("收获地址：" + bean.getAddress());

        // The image URL is the base constant with the icon path appended, so the order needs a
        // non-null buyer.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getBuyer().getIcon()).into(saaccomplish_pre_img_head);
        saaccomplish_pre_text_name.setText(bean.getBuyer().getNickname());
        // This needs at least one goods entry, and that entry needs at least one image. The
        // picture shown is the second image (index 1) of the first goods, or its only image.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getGoods().get(0).getGoodsImages().get(bean.getGoods().get(0).getGoodsImages().size() > 1 ? 1 : 0).getImgName()).into(saaccomplish_live_righdom_img_commodity);
        saaccomplish_live_righdom_text_commodity_title.setText(bean.getGoods().get(0).getName());
        saaccomplish_tv_price.setText("￥"+bean.getGoods().get(0).getActualPrice());
        // The count comes from the order-level goodCount, not from the first goods entry. The same
        // value is used in the summary line below.
        saaccomplish_tv_count.setText("X"+bean.getGoodCount());
        saaccomplish_tv_daigou.setText("￥"+bean.getDelegateCost());
        saaccomplish_tv_yunfei.setText("￥"+bean.getExpressCost());
        saaccomplish_tv_goodsCount.setText("共"+bean.getGoodCount()+"件商品  实付款：");
        // The amount is held as an int number of cents and shown in yuan. For example, 12345
        // becomes 123.45 and shows as "￥123.45". Float printing drops trailing zeros, so 1050
        // shows as "￥10.5".
        int cents = bean.getAmount();
        float centsFloat=(float)(cents*1.0);
        float amount = (float) (centsFloat/100);
        saaccomplish_tv_amount.setText("￥"+amount);
        saaccomplish_tv_orderid.setText("订单编号："+bean.getOrderId());
        //转换时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is taken as milliseconds since the epoch. SimpleDateFormat.format accepts a
        // Number and renders it in the device's default time zone.
        Long createTime = new Long(bean.getCreateTime());
        String time = sdf.format(createTime);
        saaccomplish_tv_order_time.setText("下单时间："+time);
        saaccomplish_tv_wuliuid.setText("物流单号："+bean.getTrackingNumber());
        saaccomplish_tv_wuliugongsi.setText("物流公司："+bean.getExpressCompany());
        //买家留言
        if (bean.getMessage()!=null){
            // Empty and whitespace-only messages both hide the view, so no bare "买家留言：" label
            // appears.
            if (bean.getMessage().length()==0||bean.getMessage().trim().equals("")){
                saaccomplish_tv_addresss.setVisibility(View.GONE);
            }
            else {
                saaccomplish_tv_addresss.setVisibility(View.VISIBLE);
                saaccomplish_tv_addresss.setText("买家留言："+bean.getMessage());
            }
        }





    }
    /**
     * Holds the buyer-message view that initView looks up and setdataToView shows or hides.
     */
    private TextView saaccomplish_tv_addresss;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saiv_back:
                finish();
                // Runs after finish so the leaving screen slides out to the right. The 0 means the
                // screen being returned to gets no entry animation.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.seller_accomplish_fuzhi:
                ClipboardManager  cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Appending "" turns the order id into text whatever its type. A null id would be copied
        // as the word "null".
        CharSequence content = bean.getOrderId()+"";
        // Replaces the current clipboard contents. The toast then confirms the copy to the seller.
        cm.setText(content);
        Toast.makeText(SellerAccomplisthActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                break;
            case R.id.seller_accomplish_fuzhi_wuliu:
                ClipboardManager  cmwuliu = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Same conversion as the order-id copy, here applied to the tracking number shown under
        // 物流单号.
        CharSequence contentwuliu = bean.getTrackingNumber()+"";
        cmwuliu.setText(contentwuliu);
        Toast.makeText(SellerAccomplisthActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
        break;

        }
    }
}
