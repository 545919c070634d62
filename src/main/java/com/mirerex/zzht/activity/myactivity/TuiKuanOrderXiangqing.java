/*
 * Shows a read-only detail screen for one refund order. onCreate takes the MyOrderAllBean passed
 * in the intent under "xiangqing", binds every view in initView, then fills them in setdataToView.
 * The bean field is shared by every method and must be set before setdataToView and onClick run,
 * since neither checks it for null. The seller avatar and product picture are loaded with Glide
 * from ZzhtConstants.ZZHT_URL_TEST plus a path taken from the bean. Two buttons copy the order id
 * or the tracking number to the system clipboard, and the back button closes the screen with a
 * slide-out animation.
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
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;

/**
 * 退款的订单详情
 */
public class TuiKuanOrderXiangqing extends BaseActivity implements View.OnClickListener {

    private Button xiang_iv_back;
    private TextView xiang_accomplish_tv_name;
    private TextView xiang_accomplish_tv_phone;
    private TextView xiang_accomplish_tv_idno;
    private TextView xiang_accomplish_tv_postcode;
    private TextView xiang_accomplish_tv_address;
    private TextView xiang_accomplish_tv_address_liu;
    private CircleImageView xiang_accomplish_pre_img_head;
    private TextView xiang_accomplish_pre_text_name;
    private ImageView xiang_accomplish_live_righdom_img_commodity;
    private TextView xiang_accomplish_live_righdom_text_commodity_title;
    private TextView xiang_accomplish_tv_price;
    private TextView xiang_accomplish_tv_count;
    private TextView xiang_accomplish_tv_daigou;
    private TextView xiang_accomplish_tv_yunfei;
    private TextView xiang_accomplish_tv_goodsCount;
    private TextView xiang_accomplish_tv_amount;
    private TextView xiang_accomplish_tv_orderid;
    private TextView xiang_accomplish_tv_order_time;
    private TextView xiang_accomplish_tv_wuliuid;
    private TextView xiang_accomplish_tv_wuliugongsi;
    private TextView refund_wait_order_text_type;
    private Button xiang_tui_fuzhi;
    private Button xiang_tui_fuzhi_wuliu;
    /**
     * Order handed in by the caller; it is assigned once in onCreate and only read after that.
     */
    private MyOrderAllBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_xiangqing);
        // getSerializableExtra returns null when the extra is absent, and a null bean makes the
        // first setText in setdataToView throw.
        bean = (MyOrderAllBean) getIntent().getSerializableExtra("xiangqing");
        // Views must be bound before setdataToView runs, otherwise it writes to null fields.
        initView();
        setdataToView();
    }

    private void initView() {
        xiang_iv_back = (Button) findViewById(R.id.xiang_iv_back);
        // Each listener registered here routes to the single onClick, which switches on the view
        // id.
        xiang_iv_back.setOnClickListener(this);
        xiang_accomplish_tv_name = (TextView) findViewById(R.id.xiang_accomplish_tv_name);
        xiang_accomplish_tv_phone = (TextView) findViewById(R.id.xiang_accomplish_tv_phone);
        xiang_accomplish_tv_idno = (TextView) findViewById(R.id.xiang_accomplish_tv_idno);
        xiang_accomplish_tv_postcode = (TextView) findViewById(R.id.xiang_accomplish_tv_postcode);
        xiang_accomplish_tv_address = (TextView) findViewById(R.id.xiang_accomplish_tv_address);
        xiang_accomplish_pre_img_head = (CircleImageView) findViewById(R.id.xiang_accomplish_pre_img_head);
        xiang_accomplish_pre_text_name = (TextView) findViewById(R.id.xiang_accomplish_pre_text_name);
        xiang_accomplish_live_righdom_img_commodity = (ImageView) findViewById(R.id.xiang_accomplish_live_righdom_img_commodity);
        xiang_accomplish_live_righdom_text_commodity_title = (TextView) findViewById(R.id.xiang_accomplish_live_righdom_text_commodity_title);
        xiang_accomplish_tv_price = (TextView) findViewById(R.id.xiang_accomplish_tv_price);
        xiang_accomplish_tv_count = (TextView) findViewById(R.id.xiang_accomplish_tv_count);
        xiang_accomplish_tv_daigou = (TextView) findViewById(R.id.xiang_accomplish_tv_daigou);
        xiang_accomplish_tv_yunfei = (TextView) findViewById(R.id.xiang_accomplish_tv_yunfei);
        xiang_accomplish_tv_goodsCount = (TextView) findViewById(R.id.xiang_accomplish_tv_goodsCount);
        xiang_accomplish_tv_amount = (TextView) findViewById(R.id.xiang_accomplish_tv_amount);
        xiang_accomplish_tv_orderid = (TextView) findViewById(R.id.xiang_accomplish_tv_orderid);
        xiang_accomplish_tv_order_time = (TextView) findViewById(R.id.xiang_accomplish_tv_order_time);
        xiang_accomplish_tv_wuliuid = (TextView) findViewById(R.id.xiang_accomplish_tv_wuliuid);
        xiang_accomplish_tv_wuliugongsi = (TextView) findViewById(R.id.xiang_accomplish_tv_wuliugongsi);
        refund_wait_order_text_type = (TextView) findViewById(R.id.refund_wait_order_text_type);
        xiang_tui_fuzhi_wuliu = (Button) findViewById(R.id.xiang_tui_fuzhi_wuliu);
        xiang_tui_fuzhi_wuliu.setOnClickListener(this);
        xiang_tui_fuzhi = (Button) findViewById(R.id.xiang_tui_fuzhi);
        xiang_tui_fuzhi.setOnClickListener(this);
        xiang_accomplish_tv_address_liu = (TextView) findViewById(R.id.xiang_accomplish_tv_address_liu);
    }

    /**
     * Copies bean fields into the views, most with a Chinese label prefix; a null string field
     * shows as "null" because of string concatenation.
     */
    private void setdataToView() {
        xiang_accomplish_tv_name.setText("收货人：" + bean.getConsignee());
        xiang_accomplish_tv_phone.setText(bean.getMobile());
        xiang_accomplish_tv_idno.setText("身份证："+bean.getIdno());
        xiang_accomplish_tv_postcode.setText("邮编："+bean.getPostcode());
        xiang_accomplish_tv_address.setText("收获地址：" + bean.getAddress());
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getSeller().getIcon()).into(xiang_accomplish_pre_img_head);
        xiang_accomplish_pre_text_name.setText(bean.getSeller().getNickname());
        // Only the first goods entry and its first image are used, so the bean needs at least one
        // goods item with at least one image or get(0) throws IndexOutOfBoundsException.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getGoods().get(0).getGoodsImages().get(0).getImgName()).into(xiang_accomplish_live_righdom_img_commodity);
        xiang_accomplish_live_righdom_text_commodity_title.setText(bean.getGoods().get(0).getName());
        xiang_accomplish_tv_price.setText("￥" + bean.getGoods().get(0).getActualPrice());
        xiang_accomplish_tv_count.setText("X" + bean.getGoodCount());
        xiang_accomplish_tv_daigou.setText("￥" + bean.getDelegateCost());
        xiang_accomplish_tv_yunfei.setText("￥" + bean.getExpressCost());
        // goodCount feeds both the "X" count and this summary line, so the two always agree.
        xiang_accomplish_tv_goodsCount.setText("共" + bean.getGoodCount() + "件商品  " + "实付款：");
        // Amount is held in cents as an int, and dividing by 100 in float gives yuan: 1990 becomes
        // 19.9 and prints as "￥19.9", with no trailing zero.
        int i = bean.getAmount();
        float t = (float) (i * 1.0);
        float amount = (float) (t / 100.0);
        xiang_accomplish_tv_amount.setText("￥" + amount);
        xiang_accomplish_tv_orderid.setText("订单编号：" + bean.getOrderId());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is treated as epoch milliseconds; DateFormat.format accepts the boxed Long as
        // a Number and formats it in the device's default time zone.
        Long time = new Long(bean.getCreateTime());
        String date = format.format(time);
        xiang_accomplish_tv_order_time.setText("下单时间：" + date);
        xiang_accomplish_tv_wuliuid.setText("物流单号：" + bean.getTrackingNumber());
        xiang_accomplish_tv_wuliugongsi.setText("物流公司：" + bean.getExpressCompany());
        // Only status 4 shows the in-progress label; every other status value shows the
        // refund-complete label.
        if(bean.getStatus() == 4){
            refund_wait_order_text_type.setText("退款处理中");
        }else{
            refund_wait_order_text_type.setText("退款完成");
        }
        // A null message leaves the note view with whatever visibility the layout gave it; an
        // empty or whitespace-only message hides it, and anything else shows it after a buyer-note
        // prefix.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                xiang_accomplish_tv_address_liu.setVisibility(View.GONE);
            } else {
                xiang_accomplish_tv_address_liu.setVisibility(View.VISIBLE);
                xiang_accomplish_tv_address_liu.setText("买家留言：" + bean.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiang_iv_back:
                finish();
                // 0 means no enter animation, so only the exiting slide-right animation plays; it
                // is called right after finish() so it applies to this transition.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.xiang_tui_fuzhi:
                //获取系统黏贴板
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The empty-string prefix turns the order id into a String whatever its type, and
                // a null id would be copied as the text "null".
                cm.setText("" + bean.getOrderId());
                Toast.makeText(TuiKuanOrderXiangqing.this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.xiang_tui_fuzhi_wuliu:
                //获取系统黏贴板
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Same copy as above but for the tracking number; both buttons show the same
                // success toast.
                cmwuliu.setText("" + bean.getTrackingNumber());
                Toast.makeText(TuiKuanOrderXiangqing.this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
