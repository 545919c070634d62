/*
 * Shows a read-only detail screen for an order awaiting shipment, which arrives as a serialized
 * object under the intent key "waitorder". onCreate stores that object, then initView looks up
 * every view and fills it with the recipient, seller, first goods item, costs, paid total, order
 * number and creation time. onClick uses the same stored object to copy the order number to the
 * clipboard, or closes the screen with a slide-out animation.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * 待发货界面
 */

public class WaitPostActivity extends BaseActivity implements View.OnClickListener {
    private Button back;
    private TextView textType, textUserName, textPhone, textIdno, textYou, textAddress, textName,
            textGoodTitle, textDanJian, textGoodNum, textDaiGouFei, textYunFei, textGongJi, textDingDanHao, textDingDanTime;
    private ImageView imgType, imgGoods;
    private CircleImageView imgHead;
    private TextView textGJPrice;
    private EditText editGongSi, editWuLiuHao;
    private Button butQueRen;
    private TextView tv_details;
    private TextView wait_tv_liuyan;

    /**
     * Set once in onCreate and read later by both initView and the copy button, so it must be
     * assigned before initView runs.
     */
    private MyOrderAllBean bean;
    private Button wait_post_fuzhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_post);
        // 获取页面传过来的数据对象
        bean = (MyOrderAllBean) getIntent().getSerializableExtra("waitorder");


        // Runs only after the bean is read; if the intent lacks the "waitorder" extra, the bean is
        // null and the first getter call in initView throws.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        back = (Button) findViewById(R.id.wait_order_back);
        back.setOnClickListener(this);
        textType = (TextView) findViewById(R.id.wait_order_text_type);
        imgType = (ImageView) findViewById(R.id.wait_order_img_type);
        textUserName = (TextView) findViewById(R.id.wait_order_text_username);
        textPhone = (TextView) findViewById(R.id.wait_order_text_phone);
        textIdno = (TextView) findViewById(R.id.wait_order_text_idno);
        textYou = (TextView) findViewById(R.id.wait_order_you);
        textAddress = (TextView) findViewById(R.id.wait_order_text_address);
        imgHead = (CircleImageView) findViewById(R.id.wait_order_img_head);
        textName = (TextView) findViewById(R.id.wait_order_text_name);
        imgGoods = (ImageView) findViewById(R.id.wait_order_img_goodsimg);
        textGoodTitle = (TextView) findViewById(R.id.wait_order_text_goodstitle);
        textDanJian = (TextView) findViewById(R.id.wait_order_text_danjia);
        textGoodNum = (TextView) findViewById(R.id.wait_order_text_goodnum);
        textDaiGouFei = (TextView) findViewById(R.id.wait_order_text_daigoufei);
        textYunFei = (TextView) findViewById(R.id.wait_order_text_yunfei);
        textGongJi = (TextView) findViewById(R.id.wait_order_text_gongji);
        textGJPrice = (TextView) findViewById(R.id.wait_order_text_gongjiprice);
        textDingDanHao = (TextView) findViewById(R.id.wait_order_text_dingdanhao);
        textDingDanTime = (TextView) findViewById(R.id.wait_order_text_time);
        tv_details = (TextView) findViewById(R.id.tv_details);
        wait_tv_liuyan = (TextView) findViewById(R.id.wait_tv_liuyan);

        //收货人
        textUserName.setText("收货人：" + bean.getConsignee());
        /**
         * 电话
         */
        textPhone.setText(bean.getMobile());
        textIdno.setText("身份证：" + bean.getIdno());
        textYou.setText("邮编：" + bean.getPostcode());
        textAddress.setText("收获地址：" + bean.getAddress());
        //商铺icon
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getSeller().getIcon()).into(imgHead);
        //商铺名称
        textName.setText(bean.getSeller().getNickname());
        //商品图片
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getGoods().get(0).getGoodsImages().get(bean.getGoods().get(0).getGoodsImages().size() > 1 ? 1 : 0).getImgName()).into(imgGoods);
        // The picture above and this title both come from the first goods entry only: the picture
        // is its second image when it has more than one, otherwise its first, so an empty goods or
        // image list throws an IndexOutOfBoundsException.
        textGoodTitle.setText(bean.getGoods().get(0).getName());


        textDanJian.setText("￥" + bean.getGoods().get(0).getActualPrice());

        // The count shown is the order's own goods count, not the size of the goods list.
        textGoodNum.setText("X" + bean.getGoodCount());

        textDaiGouFei.setText("￥" + bean.getDelegateCost());

        textYunFei.setText("￥" + bean.getExpressCost());

        textGongJi.setText("共" + bean.getGoodCount() + "件商品  实付款：");
        //单位是分，需要换成元
        int amount = bean.getAmount();
        // The amount is stored in fen and divided by 100 without rounding, so 12345 shows as
        // "123.45" and 100 as "1.0". A float holds integers exactly only up to 2^24, so very large
        // totals can show wrong trailing digits.
        float priceFen = (float) (amount *1.0);
        float priceYuan = (float) (priceFen / 100);//保留原始的精度，不用四舍五入
        textGJPrice.setText("￥" + priceYuan);

        textDingDanHao.setText("订单编号：" + bean.getOrderId());
        //时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The creation time is treated as epoch milliseconds; DateFormat.format accepts a Number
        // and formats it in the device's default time zone.
        Long createTime = new Long(bean.getCreateTime());
        String re_StrTime = sdf.format(createTime);
        textDingDanTime.setText("下单时间：" + re_StrTime);
        //物流信息暂无消息
        tv_details.setText("暂无物流消息");


        wait_post_fuzhi = (Button) findViewById(R.id.wait_post_fuzhi);
        wait_post_fuzhi.setOnClickListener(this);


        // A null message leaves the label at its layout default visibility; an empty or
        // whitespace-only message hides it.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                wait_tv_liuyan.setVisibility(View.GONE);
            } else {
                wait_tv_liuyan.setVisibility(View.VISIBLE);
                wait_tv_liuyan.setText("买家留言：" + bean.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wait_order_back:
                finish();
                // Called right after finish so this screen slides out to the right, with no
                // animation (0) for the screen being revealed.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            // 复制
            case R.id.wait_post_fuzhi:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(bean.getOrderId() + "");
                Toast.makeText(WaitPostActivity.this, "复制成功", Toast.LENGTH_SHORT).show();

                break;

            default:
                break;
        }
    }
}
