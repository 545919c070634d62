/*
 * Shows a seller the full details of one order in refund state, read from a SellerOrderBean passed
 * under the "sellertui" extra. onCreate reads the bean, initView looks up the views and wires the
 * click listener, and then setdataToView fills them, so these calls must run in that order.
 * Nothing is sent to the server. The only actions are leaving the screen and copying the order
 * number or the tracking number to the clipboard.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.AlertDialog;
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

/**
 * des:卖家退款待处理
 **/

public class SellerTuiActivity extends BaseActivity implements View.OnClickListener {


    private Button txiang_iv_back;
    private TextView tui_wait_order_text_type;//显示订单状态

    private TextView txiang_accomplish_tv_name;//姓名
    private TextView txiang_accomplish_tv_phone;//电话
    private TextView txiang_accomplish_tv_idno;//身份证
    private TextView txiang_accomplish_tv_postcode;//邮政编码
    private TextView txiang_accomplish_tv_address;//地址

    private CircleImageView txiang_accomplish_pre_img_head;//头像
    private TextView txiang_accomplish_pre_text_name;//买家昵称
    private TextView txiang_accomplish_tv_address_liu;//留言

    private ImageView txiang_accomplish_live_righdom_img_commodity;//商品图
    private TextView txiang_accomplish_live_righdom_text_commodity_title;//商品介绍
    private TextView txiang_accomplish_tv_price;//商品单价
    private TextView txiang_accomplish_tv_count;//商品个数
    private TextView txiang_accomplish_tv_daigou;//代购费
    private TextView txiang_accomplish_tv_yunfei;//运费

    private TextView txiang_accomplish_tv_goodsCount;//一共多少件商品
    private TextView txiang_accomplish_tv_amount;//实付款

    private TextView txiang_accomplish_tv_orderid;//订单编号
    private TextView txiang_accomplish_tv_order_time;//下单时间

    private TextView txiang_accomplish_tv_wuliuid;//物流单号
    private TextView txiang_accomplish_tv_wuliugongsi;//物流公司

    private Button seller_tui_fuzhi_wuliu;
    private Button seller_tui_fuzhi;
    private Button btn_queren;

    private AlertDialog dialog;

    /**
     * Read once in onCreate and used by setdataToView and the copy buttons; if the extra is
     * absent, getSerializableExtra leaves it null.
     */
    private SellerOrderBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seller_tui);

        bean = (SellerOrderBean) getIntent().getSerializableExtra("sellertui");

        initView();
        setdataToView();
    }

    private void initView() {
        txiang_iv_back = (Button) findViewById(R.id.txiang_iv_back);

        // The activity itself handles clicks for the back button and both copy buttons, and
        // onClick tells them apart by view id.
        txiang_iv_back.setOnClickListener(this);


        tui_wait_order_text_type = (TextView) findViewById(R.id.tui_wait_order_text_type);

        txiang_accomplish_tv_name = (TextView) findViewById(R.id.txiang_accomplish_tv_name);
        txiang_accomplish_tv_phone = (TextView) findViewById(R.id.txiang_accomplish_tv_phone);
        txiang_accomplish_tv_idno = (TextView) findViewById(R.id.txiang_accomplish_tv_idno);
        txiang_accomplish_tv_postcode = (TextView) findViewById(R.id.txiang_accomplish_tv_postcode);
        txiang_accomplish_tv_address = (TextView) findViewById(R.id.txiang_accomplish_tv_address);


        txiang_accomplish_pre_img_head = (CircleImageView) findViewById(R.id.txiang_accomplish_pre_img_head);
        txiang_accomplish_pre_text_name = (TextView) findViewById(R.id.txiang_accomplish_pre_text_name);
        txiang_accomplish_live_righdom_img_commodity = (ImageView) findViewById(R.id.txiang_accomplish_live_righdom_img_commodity);
        txiang_accomplish_live_righdom_text_commodity_title = (TextView) findViewById(R.id.txiang_accomplish_live_righdom_text_commodity_title);
        txiang_accomplish_tv_price = (TextView) findViewById(R.id.txiang_accomplish_tv_price);
        txiang_accomplish_tv_count = (TextView) findViewById(R.id.txiang_accomplish_tv_count);
        txiang_accomplish_tv_daigou = (TextView) findViewById(R.id.txiang_accomplish_tv_daigou);
        txiang_accomplish_tv_yunfei = (TextView) findViewById(R.id.txiang_accomplish_tv_yunfei);


        txiang_accomplish_tv_goodsCount = (TextView) findViewById(R.id.txiang_accomplish_tv_goodsCount);
        txiang_accomplish_tv_amount = (TextView) findViewById(R.id.txiang_accomplish_tv_amount);

        txiang_accomplish_tv_orderid = (TextView) findViewById(R.id.txiang_accomplish_tv_orderid);
        txiang_accomplish_tv_order_time = (TextView) findViewById(R.id.txiang_accomplish_tv_order_time);

        txiang_accomplish_tv_wuliuid = (TextView) findViewById(R.id.txiang_accomplish_tv_wuliuid);
        txiang_accomplish_tv_wuliugongsi = (TextView) findViewById(R.id.txiang_accomplish_tv_wuliugongsi);

        seller_tui_fuzhi_wuliu = (Button) findViewById(R.id.seller_tui_fuzhi_wuliu);
        seller_tui_fuzhi_wuliu.setOnClickListener(this);

        seller_tui_fuzhi = (Button) findViewById(R.id.seller_tui_fuzhi);
        seller_tui_fuzhi.setOnClickListener(this);
        txiang_accomplish_tv_address_liu = (TextView) findViewById(R.id.txiang_accomplish_tv_address_liu);

    }

    private void setdataToView() {

        // Status 4 shows 请处理 and status 5 shows 退款完成; any other status keeps whatever text the
        // layout sets.
        if (bean.getStatus() == 4) {
            tui_wait_order_text_type.setText("请处理");
        } else if (bean.getStatus() == 5) {
            tui_wait_order_text_type.setText("退款完成");
        }

        // Labelled fields are built by string concatenation, so a null value shows as the text
        // "null" after its label.
        txiang_accomplish_tv_name.setText("收货人：" + bean.getConsignee());
        txiang_accomplish_tv_phone.setText(bean.getMobile());
        txiang_accomplish_tv_idno.setText("身份证：" + bean.getIdno());
        txiang_accomplish_tv_postcode.setText("邮编：" + bean.getPostcode());
        txiang_accomplish_tv_address.setText("收获地址：" + bean.getAddress());

        // The buyer's icon path is appended to ZzhtConstants.ZZHT_URL_TEST to form the image URL
        // that Glide loads, so getBuyer() must return a buyer.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getBuyer().getIcon()).into(txiang_accomplish_pre_img_head);
        txiang_accomplish_pre_text_name.setText(bean.getBuyer().getNickname());

        // Only the first goods item and its first image are shown. Both lists need at least one
        // entry, otherwise get(0) throws IndexOutOfBoundsException.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getGoods().get(0).getGoodsImages().get(0).getImgName()).into(txiang_accomplish_live_righdom_img_commodity);
        txiang_accomplish_live_righdom_text_commodity_title.setText(bean.getGoods().get(0).getName());
        // Unit price, delegate fee and express fee are printed as the bean returns them, with no
        // scaling.
        txiang_accomplish_tv_price.setText("￥" + bean.getGoods().get(0).getActualPrice());
        txiang_accomplish_tv_count.setText("X" + bean.getGoodCount());
        txiang_accomplish_tv_daigou.setText("￥" + bean.getDelegateCost());
        txiang_accomplish_tv_yunfei.setText("￥" + bean.getExpressCost());

        txiang_accomplish_tv_goodsCount.setText("共" + bean.getGoodCount() + "件商品  实付款：");

        // The integer amount is divided by 100 for display: 12345 becomes 12345.0f, then 123.45,
        // shown as ￥123.45. Float text keeps one decimal place for whole values, so 12300 shows as
        // ￥123.0.
        int i = bean.getAmount();

        float t = (float) (i * 1.0);
        float amount = (float) (t / 100.0);
        txiang_accomplish_tv_amount.setText("￥" + amount);

        txiang_accomplish_tv_orderid.setText("订单编号：" + bean.getOrderId());

        // createTime is treated as milliseconds since the epoch, which is the unit
        // DateFormat.format expects for a Number, and it is printed in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long time = new Long(bean.getCreateTime());
        String d = sdf.format(time);
        txiang_accomplish_tv_order_time.setText("下单时间：" + d);

        txiang_accomplish_tv_wuliuid.setText("物流单号：" + bean.getTrackingNumber());
        txiang_accomplish_tv_wuliugongsi.setText("物流公司：" + bean.getExpressCompany());
        // A null message leaves the view as the layout sets it. An empty or whitespace-only
        // message hides the view, and any other message is shown after the 买家留言 label.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                txiang_accomplish_tv_address_liu.setVisibility(View.GONE);
            } else {
                txiang_accomplish_tv_address_liu.setVisibility(View.VISIBLE);
                txiang_accomplish_tv_address_liu.setText("买家留言：" + bean.getMessage());
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes with no enter animation while the outgoing screen slides right.
            // overridePendingTransition must follow finish to apply to this exit.
            case R.id.txiang_iv_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            //   复制订单编号
            case R.id.seller_tui_fuzhi:
                // Concatenating with "" turns the order id into text whatever its type before it
                // goes to the clipboard.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(bean.getOrderId() + "");
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;

            // 复制物流单号
            case R.id.seller_tui_fuzhi_wuliu:
                // Works like the order-number copy, using the tracking number instead.
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmwuliu.setText(bean.getTrackingNumber() + "");
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
