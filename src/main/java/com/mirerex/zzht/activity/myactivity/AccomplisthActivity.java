/*
 * Shows the details of one finished order, passed in as a serialized MyOrderAllBean under the
 * intent extra "accomplisth". onCreate registers with EventBus, reads the bean, binds every view
 * in initView and then fills them from the bean in setdataToView. The click handler uses the same
 * bean for each action: it opens the refund request screen with it, or copies its order id or
 * tracking number to the clipboard. The back button closes the screen with a slide-out animation.
 * A String event "11" posted on the default EventBus turns the refund button off, and the activity
 * unregisters in onDestroy.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class AccomplisthActivity extends BaseActivity implements View.OnClickListener{
    private CircleImageView accomplish_pre_img_head;
    private ImageView accomplish_live_righdom_img_commodity;
    private TextView accomplish_tv_name,accomplish_tv_phone,accomplish_tv_idno,accomplish_tv_postcode,accomplish_tv_address,
     accomplish_pre_text_name,accomplish_live_righdom_text_commodity_title,accomplish_tv_price,
    accomplish_tv_count,accomplish_tv_yunfei,accomplish_tv_daigou,accomplish_tv_goodsCount,accomplish_tv_amount,accomplish_tv_orderid,accomplish_tv_order_time
            ,accomplish_tv_wuliuid,accomplish_tv_wuliugongsi,accomplish_tv_liuyan;
    private Button accomplish_refund,iv_back,accomplish_fuzhi,accomplish_fuzhi_wuliu;
    /**
     * The order being shown, set once in onCreate; every text, image and copy action reads from
     * it.
     */
    private MyOrderAllBean  bean;
    private LinearLayout liuyan_ll;
    private boolean     loaded;

    /**
     * Runs on the main thread because it changes a view. Only the event "11" has an effect: the
     * refund button is made unclickable and disabled, and it stays that way while this screen
     * lives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void heoEventBus(String event){
        if (event.equals("11")){
            accomplish_refund.setClickable(false);
            accomplish_refund.setEnabled(false);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accomplisth);
        // Registered before the views exist; an "11" event can arrive only after onCreate returns,
        // because both run on the main thread, so accomplish_refund is already bound by then.
        EventBus.getDefault().register(this);
        bean= (MyOrderAllBean) getIntent().getSerializableExtra("accomplisth");
        // Must run before setdataToView, which writes into the view fields this method assigns.
        initView();
        setdataToView();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        iv_back= (Button)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        accomplish_tv_name= (TextView) findViewById(R.id.accomplish_tv_name);
        accomplish_tv_phone= (TextView) findViewById(R.id.accomplish_tv_phone);
        accomplish_tv_idno= (TextView) findViewById(R.id.accomplish_tv_idno);
        accomplish_tv_postcode= (TextView) findViewById(R.id.accomplish_tv_postcode);
        accomplish_tv_address= (TextView) findViewById(R.id.accomplish_tv_address);
        accomplish_pre_img_head= (CircleImageView) findViewById(R.id.accomplish_pre_img_head);
        accomplish_pre_text_name= (TextView) findViewById(R.id.accomplish_pre_text_name);
        accomplish_live_righdom_img_commodity= (ImageView) findViewById(R.id.accomplish_live_righdom_img_commodity);
        accomplish_live_righdom_text_commodity_title= (TextView) findViewById(R.id.accomplish_live_righdom_text_commodity_title);
        accomplish_tv_price= (TextView) findViewById(R.id.accomplish_tv_price);
        accomplish_tv_count= (TextView) findViewById(R.id.accomplish_tv_count);
        accomplish_tv_daigou= (TextView) findViewById(R.id.accomplish_tv_daigou);
        accomplish_tv_yunfei= (TextView) findViewById(R.id.accomplish_tv_yunfei);
        accomplish_tv_goodsCount= (TextView) findViewById(R.id.accomplish_tv_goodsCount);
        accomplish_tv_amount= (TextView) findViewById(R.id.accomplish_tv_amount);
        accomplish_tv_orderid= (TextView) findViewById(R.id.accomplish_tv_orderid);
        accomplish_tv_order_time= (TextView) findViewById(R.id.accomplish_tv_order_time);
        accomplish_tv_wuliuid= (TextView) findViewById(R.id.accomplish_tv_wuliuid);
        accomplish_tv_wuliugongsi= (TextView) findViewById(R.id.accomplish_tv_wuliugongsi);
        accomplish_refund= (Button) findViewById(R.id.accomplish_refund);
        accomplish_refund.setOnClickListener(this);

        accomplish_fuzhi= (Button) findViewById(R.id.accomplish_fuzhi);
        accomplish_fuzhi.setOnClickListener(this);
        accomplish_fuzhi_wuliu= (Button) findViewById(R.id.accomplish_fuzhi_wuliu);
        accomplish_fuzhi_wuliu.setOnClickListener(this);
        accomplish_tv_liuyan= (TextView) findViewById(R.id.accomplish_tv_liuyan);
    }

    /**
     * 展示数据
     */
    private void setdataToView() {

        accomplish_tv_name.setText("收货人："+bean.getConsignee());
        accomplish_tv_phone.setText(bean.getMobile());
        accomplish_tv_idno.setText("身份证："+bean.getIdno());
        accomplish_tv_postcode.setText("邮编："+bean.getPostcode());
        accomplish_tv_address.setText("收获地址："+bean.getAddress());
        // Seller icon and product image paths are relative; each one is appended to
        // ZzhtConstants.ZZHT_URL_TEST to make the full URL that Glide loads.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST+bean.getSeller().getIcon()).into(accomplish_pre_img_head);
        accomplish_pre_text_name.setText(bean.getSeller().getNickname());
        // This line needs at least one goods entry, and that entry needs at least one image.
        // Index 1, the second image, is shown when present; a single-image goods item shows
        // its only image.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST+bean.getGoods().get(0).getGoodsImages().get(bean.getGoods().get(0).getGoodsImages().size()>1?1:0).getImgName()).into(accomplish_live_righdom_img_commodity);
        // The title and price come from the first goods entry only, while the count comes from the
        // order's getGoodCount.
        accomplish_live_righdom_text_commodity_title.setText(bean.getGoods().get(0).getName());
        accomplish_tv_price.setText("￥"+bean.getGoods().get(0).getActualPrice());
        accomplish_tv_count.setText("X"+bean.getGoodCount());
        accomplish_tv_daigou.setText("￥"+bean.getDelegateCost());
        accomplish_tv_yunfei.setText("￥"+bean.getExpressCost());
        accomplish_tv_goodsCount.setText("共"+bean.getGoodCount()+"件商品  实付款：");


        // The amount is an integer one hundred times the shown value. For example, 12345 becomes
        // 12345.0f and then 123.45f, which is displayed as "￥123.45".
        int  i=bean.getAmount();
        float t= (float) (i*1.0);
        float amount= (float) (t/100.0);
        accomplish_tv_amount.setText("￥"+amount);
        accomplish_tv_orderid.setText("订单编号："+bean.getOrderId());
        // createTime is read as milliseconds since the epoch: SimpleDateFormat.format accepts a
        // Number and formats it in the device's default time zone.
        SimpleDateFormat  format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long   crtime=new Long(bean.getCreateTime());
        String  crtime_r=format.format(crtime);
        accomplish_tv_order_time.setText("下单时间："+crtime_r);
        accomplish_tv_wuliuid.setText("物流单号："+bean.getTrackingNumber());
        accomplish_tv_wuliugongsi.setText("物流公司："+bean.getExpressCompany());
        //        买家留言
        if (bean.getMessage()!=null){
            if (bean.getMessage().length()==0||bean.getMessage().trim().equals("")){
                accomplish_tv_liuyan.setVisibility(View.GONE);
            }else {
                accomplish_tv_liuyan.setVisibility(View.VISIBLE);
                accomplish_tv_liuyan.setText("买家留言："+bean.getMessage());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
//            sq退款
            case R.id.accomplish_refund:
                // The whole bean goes to the refund screen under "refund", so that screen gets the
                // same order without fetching it again.
                Intent   intent=new Intent(this,RefundSQActivity.class);
                intent.putExtra("refund",bean);
                startActivity(intent);
                break;
//                关闭
            case R.id.iv_back:
                finish();
                overridePendingTransition(0,
                        R.anim.base_slide_right_out);
                break;
//                复制
            case R.id.accomplish_fuzhi:
                ClipboardManager   cm= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Appending "" turns the value into text for the clipboard; a null id would be
                // copied as the word "null".
                cm.setText(bean.getOrderId()+"");
                Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show();
                break;
            case R.id.accomplish_fuzhi_wuliu:
                ClipboardManager   cmwuliu= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmwuliu.setText(bean.getTrackingNumber()+"");
                Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so that EventBus no longer holds this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
