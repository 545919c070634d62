/*
 * Shows the details of one refund order to the buyer. onCreate reads the refund id and a
 * custom-type flag from the intent, shows a progress dialog, starts the network request and then
 * binds the views. When the request succeeds, the JSON "datas" is parsed into the bean field and
 * message 200 is queued on the handler, which fills the views and only then wires the click
 * listeners that read bean. setdataToView also writes a chat payload into the shared MySelfInfo
 * singleton. Click handlers copy order and tracking numbers, open chat screens with the seller or
 * customer service, or open the dialer.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.bean.BuyerRefundBean;
import com.mirerex.zzht.bean.Transports;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.bean.imbean.IMListNewBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.UtilDialogTBtn;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiKuanOrderXiangqing2 extends BaseActivity implements
        OnClickListener {
    /**
     * Views for the address block, seller, goods, prices, order times, refund status, buyer
     * message and tracking numbers; they are bound in initView and filled in setdataToView.
     */
    private TextView xiang_accomplish_tv_name, xiang_accomplish_tv_phone,
            xiang_accomplish_tv_idno, xiang_accomplish_tv_postcode,
            xiang_accomplish_tv_daigou,
            xiang_accomplish_tv_address, xiang_accomplish_pre_text_name, xiang_accomplish_live_righdom_text_commodity_title,
            xiang_accomplish_tv_price, xiang_accomplish_tv_count,
            xiang_accomplish_tv_yunfei, xiang_accomplish_tv_goodsCount,
            xiang_accomplish_tv_amount, xiang_accomplish_tv_orderid,
            xiang_accomplish_tv_order_time,
//Status : apply；pending；agreed；succeeded；failed；
            refund_wait_order_text_type, xiang_accomplish_tv_address_liu, xiang_accomplish_tv_order_deliveryTime,
            xiang_accomplish_tv_order_receivingTime, xiang_accomplish_live_righdom_text_commodity_guige;
    /**
     * Logistics rows come in an international slot (textInter*) and a domestic slot (textDemes*);
     * setdataToView decides which transport goes into which slot.
     */
    private TextView textDemesName, textDemesCode, textInterName, textInterCode, refung_pre_text_im,
            tv_seller, tv_call, tv_zz;
    private Button xiang_iv_back, xiang_tui_fuzhi, butInterCopy, butDemesCopy;
    /**
     * Comes from the "xiangqing" extra and is appended to the request URL; a missing extra leaves
     * 0, so the request goes to ".../refunds/0".
     */
    private int refund_id = 0;
    /**
     * Stays null until a response with res_code 200 and non-empty "datas" is parsed; every
     * listener whose handler reads it is attached only after that.
     */
    private BuyerRefundBean bean;
    private CircleImageView xiang_accomplish_pre_img_head;//头像
    private ImageView xiang_accomplish_live_righdom_img_commodity;//商品图片
    private Dialog proDialog;
    private Intent intent;
    /**
     * From the "CustomType" extra, default 0; only the value 0 lets a tap on refung_pre_text_im
     * open the customer-service chat.
     */
    private int isCustom;
    private UtilDialogTBtn callDialog;
    /**
     * Filled from the seller in setdataToView; callPhone does nothing while it is null or empty.
     */
    private String seller_phone;
    private LinearLayout linInter, linDomestic;
    /**
     * The handler is created when the activity is constructed, so it runs on the main looper; the
     * network callback can post 200 from any thread and the views are still touched only on the
     * main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // Views must be filled before the listeners go live, because several handlers
                    // read bean or seller_phone as soon as they are tapped.
                    setdataToView();
                    initEvent();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_xiangqing2);
        // Both extras default to 0 when the caller does not supply them.
        refund_id = getIntent().getIntExtra("xiangqing", 0);
        isCustom = getIntent().getIntExtra("CustomType", 0);
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Dismissed in both the success and error callbacks of getRefundData.
        proDialog.show();
        // The request starts before initView, but its result only reaches the views through a
        // queued handler message, which cannot be handled until onCreate has returned and every
        // view is bound.
        getRefundData();
        initView();
    }

    /**
     * Looks up every view; only the back button and the two tracking-copy buttons get listeners
     * here, since their handlers do not read bean.
     */
    private void initView() {
        butDemesCopy = (Button) findViewById(R.id.seller_accomplish_copy);
        butDemesCopy.setOnClickListener(this);
        butInterCopy = (Button) findViewById(R.id.seller_accomplish_fuzhi_wuliu);
        butInterCopy.setOnClickListener(this);
        textDemesName = (TextView) findViewById(R.id.saaccomplish_tv_domestic_name);
        textDemesCode = (TextView) findViewById(R.id.saaccomplish_tvdomestic_code);
        linInter = (LinearLayout) findViewById(R.id.logostoce_inter_lin);
        linDomestic = (LinearLayout) findViewById(R.id.logostoce_domestic_lin);
        textInterName = (TextView) findViewById(R.id.saaccomplish_tv_wuliugongsi);
        textInterCode = (TextView) findViewById(R.id.saaccomplish_tv_wuliuid);
        xiang_iv_back = (Button) findViewById(R.id.xiang_iv_back);
        xiang_iv_back.setOnClickListener(this);
        xiang_accomplish_tv_name = (TextView) findViewById(R.id.xiang_accomplish_tv_name);
        xiang_accomplish_tv_phone = (TextView) findViewById(R.id.xiang_accomplish_tv_phone);
        xiang_accomplish_tv_idno = (TextView) findViewById(R.id.xiang_accomplish_tv_idno);
        xiang_accomplish_tv_postcode = (TextView) findViewById(R.id.xiang_accomplish_tv_postcode);
        xiang_accomplish_tv_address = (TextView) findViewById(R.id.xiang_accomplish_tv_address);
        xiang_accomplish_pre_img_head = (CircleImageView) findViewById(R.id.xiang_accomplish_pre_img_head);//头像
        xiang_accomplish_pre_text_name = (TextView) findViewById(R.id.xiang_accomplish_pre_text_name);
        xiang_accomplish_live_righdom_img_commodity = (ImageView) findViewById(R.id.xiang_accomplish_live_righdom_img_commodity);//商品图片
        xiang_accomplish_live_righdom_text_commodity_title = (TextView) findViewById(R.id.xiang_accomplish_live_righdom_text_commodity_title);
        xiang_accomplish_tv_price = (TextView) findViewById(R.id.xiang_accomplish_tv_price);
        xiang_accomplish_tv_count = (TextView) findViewById(R.id.xiang_accomplish_tv_count);
        xiang_accomplish_tv_daigou = (TextView) findViewById(R.id.xiang_accomplish_tv_daigou);
        xiang_accomplish_tv_yunfei = (TextView) findViewById(R.id.xiang_accomplish_tv_yunfei);
        xiang_accomplish_tv_goodsCount = (TextView) findViewById(R.id.xiang_accomplish_tv_goodsCount);
        xiang_accomplish_tv_amount = (TextView) findViewById(R.id.xiang_accomplish_tv_amount);
        xiang_accomplish_tv_orderid = (TextView) findViewById(R.id.xiang_accomplish_tv_orderid);
        xiang_accomplish_tv_order_time = (TextView) findViewById(R.id.xiang_accomplish_tv_order_time);
        refund_wait_order_text_type = (TextView) findViewById(R.id.refund_wait_order_text_type);
        xiang_tui_fuzhi = (Button) findViewById(R.id.xiang_tui_fuzhi);
        xiang_accomplish_tv_address_liu = (TextView) findViewById(R.id.xiang_accomplish_tv_address_liu);
        xiang_accomplish_tv_order_deliveryTime = (TextView) findViewById(R.id.xiang_accomplish_tv_order_deliveryTime);
        xiang_accomplish_tv_order_receivingTime = (TextView) findViewById(R.id.xiang_accomplish_tv_order_receivingTime);
        xiang_accomplish_live_righdom_text_commodity_guige = (TextView) findViewById(R.id.xiang_accomplish_live_righdom_text_commodity_guige);
        refung_pre_text_im = (TextView) findViewById(R.id.refung_pre_text_im);
        tv_seller = (TextView) findViewById(R.id.tv_seller);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_zz = (TextView) findViewById(R.id.tv_zz);
    }

    /**
     * Attaches the listeners whose handlers dereference bean or use seller_phone; it is only
     * called from the handler after bean has been set.
     */
    private void initEvent() {
        xiang_tui_fuzhi.setOnClickListener(this);
        refung_pre_text_im.setOnClickListener(this);
        tv_seller.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_zz.setOnClickListener(this);
    }

    /**
     * Needs bean with non-null order, seller and refund goods info, since all three are read
     * without checks.
     */
    private void setdataToView() {
        xiang_accomplish_tv_name.setText(getString(R.string.str_receiving_person) + bean.getOrder().getConsignee());
        xiang_accomplish_tv_phone.setText(bean.getOrder().getMobile());
        xiang_accomplish_tv_idno.setText(getString(R.string.str_identity) + bean.getOrder().getIdno());
        xiang_accomplish_tv_postcode.setText(getString(R.string.str_postcode) + bean.getOrder().getPostcode());
        xiang_accomplish_tv_address.setText(getString(R.string.str_receiving_address) + bean.getOrder().getAddress());

        if (StringUtils.isBlank(bean.getSeller().getIcon())) {
            Glide.with(this)
                    .load(ZzhtConstants.DEFAULT_ICON)
                    .placeholder(R.drawable.zhanweitu)    //设置占位图片
                    .error(R.drawable.zhanweitu)                //设置错误图片
                    .dontAnimate()
                    .into(xiang_accomplish_pre_img_head);
        } else {
            if (bean.getSeller().getIcon().indexOf("http://") == -1) {
                Glide.with(this)
                        .load(ZzhtConstants.ZZHT_URL_TEST + bean.getSeller().getIcon())
                        .placeholder(R.drawable.zhanweitu)    //设置占位图片
                        .error(R.drawable.zhanweitu)                //设置错误图片
                        .dontAnimate()
                        .into(xiang_accomplish_pre_img_head);
            } else {
                Glide.with(this)
                        .load(bean.getSeller().getIcon())
                        .placeholder(R.drawable.zhanweitu)    //设置占位图片
                        .error(R.drawable.zhanweitu)                //设置错误图片
                        .dontAnimate()
                        .into(xiang_accomplish_pre_img_head);
            }

        }

        xiang_accomplish_pre_text_name.setText(bean.getSeller().getNickname());
        if (bean.getRefundGoodsInfo().getImage() != null && bean.getRefundGoodsInfo().getImage().indexOf("http://") == -1) {
            Glide.with(this)
                    .load(ZzhtConstants.ZZHT_URL_TEST + bean.getRefundGoodsInfo().getImage())
                    .into(xiang_accomplish_live_righdom_img_commodity);
        } else {
            Glide.with(this)
                    .load(bean.getRefundGoodsInfo().getImage())
                    .into(xiang_accomplish_live_righdom_img_commodity);
        }
        seller_phone = bean.getSeller().getMobile();
        xiang_accomplish_live_righdom_text_commodity_title.setText(bean.getRefundGoodsInfo().getName());
        // The unit price shown includes the delegate cost, e.g. price 120 plus delegate cost 8 is
        // shown as 128.0.
        float p = bean.getRefundGoodsInfo().getPrice() + bean.getRefundGoodsInfo().getDelegate_cost();
        xiang_accomplish_tv_price.setText(getString(R.string.str_qian) + p);//价格
        xiang_accomplish_tv_count.setText(getString(R.string.str_goods_num_x) + bean.getRefundGoodsInfo().getNum());//数量
        xiang_accomplish_tv_daigou.setText(getString(R.string.str_qian) + bean.getRefundGoodsInfo().getDelegate_cost());//代购费
        // Freight is per item times quantity, e.g. express cost 15 with num 2 is shown as 30.0.
        float ecost = bean.getRefundGoodsInfo().getExpress_cost() * bean.getRefundGoodsInfo().getNum();
        xiang_accomplish_tv_yunfei.setText(getString(R.string.str_qian) + ecost);//运费
        xiang_accomplish_tv_goodsCount.setText(getString(R.string.str_gong) + bean.getRefundGoodsInfo().getNum() + getString(R.string.str_shop_price));//共计
        xiang_accomplish_live_righdom_text_commodity_guige.setText(getString(R.string.str_goods_size_) + bean.getRefundGoodsInfo().getSize());//规格
        // The amount is stored in hundredths and divided by 100.0f for display, e.g. 2590 is shown
        // as 25.9.
        xiang_accomplish_tv_amount.setText(getString(R.string.str_qian) + bean.getAmount() / 100.0f);
        xiang_accomplish_tv_orderid.setText(getString(R.string.str_order_id) + bean.getRefundGoodsInfo().getOrderId());//订单编号
        // One formatter is reused for the creation, delivery and receiving times; each value is
        // boxed into a Long, which SimpleDateFormat.format reads as epoch milliseconds in the
        // device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//需要转换的格式
        Long time = new Long(bean.getCreateTime());
        String date = format.format(time);
        xiang_accomplish_tv_order_time.setText(getString(R.string.str_place_order_time) + date);
        // A delivery time of 0 means the order has not shipped, so the row is hidden rather than
        // showing the 1970 epoch.
        if (bean.getOrder().getDeliveryTime() == 0) {
            xiang_accomplish_tv_order_deliveryTime.setVisibility(View.GONE);
        } else {
            Long detime = new Long(bean.getOrder().getDeliveryTime());
            String dedate = format.format(detime);
            xiang_accomplish_tv_order_deliveryTime.setText(getString(R.string.str_fa_order_time) + dedate);
        }
        // Same rule as delivery: 0 hides the receiving-time row.
        if (bean.getOrder().getReceivingTime() == 0) {
            xiang_accomplish_tv_order_receivingTime.setVisibility(View.GONE);
        } else {
            Long retime = new Long(bean.getOrder().getReceivingTime());
            String redate = format.format(retime);
            xiang_accomplish_tv_order_receivingTime.setText(getString(R.string.str_shou_order_time) + redate);
        }
        // Any status outside the five known values falls back to the same text as "apply".
        if (bean.getStatus().equals("apply")) {
            //退款申请中
            refund_wait_order_text_type.setText(R.string.str_buyer_apply);
        } else if (bean.getStatus().equals("pending")) {
            //退款待处理
            refund_wait_order_text_type.setText(R.string.str_seller_pending);
        } else if (bean.getStatus().equals("agreed")) {
            //退款已同意
            refund_wait_order_text_type.setText(R.string.str_seller_agreed);
        } else if (bean.getStatus().equals("succeeded")) {
            //退款成功
            refund_wait_order_text_type.setText(R.string.str_refund_successed);
        } else if (bean.getStatus().equals("failed")) {
            //退款失败
            refund_wait_order_text_type.setText(R.string.str_refund_failed);
        } else {
            //退款申请中
            refund_wait_order_text_type.setText(R.string.str_buyer_apply);
        }
        // Hides the message row when the buyer left nothing or only whitespace; otherwise the row
        // is forced visible and labelled.
        if (StringUtils.isBlank(bean.getOrder().getMessage())) {
            xiang_accomplish_tv_address_liu.setVisibility(View.GONE);
        } else {
            if ((bean.getOrder().getMessage().length() == 0) || (bean.getOrder().getMessage().trim().equals(""))) {
                xiang_accomplish_tv_address_liu.setVisibility(View.GONE);
            } else {
                //买家留言
                xiang_accomplish_tv_address_liu.setVisibility(View.VISIBLE);
                xiang_accomplish_tv_address_liu.setText(getString(R.string.str_buyer_message) + bean.getOrder().getMessage());
            }
        }
        // Builds {"MsgType":"22","data":{...}} describing the seller, goods and refund, and stores
        // its string form on MySelfInfo; the chat intents started in this class pass intType "22",
        // the same value as MsgType.
        JSONObject jsonMsg = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonMsg.put("MsgType", "22");
            jsonData.put("userId", "" + bean.getSellerId());
            jsonData.put("userIcon", GlideUtils.inspectImgUrl(bean.getSeller().getIcon()));
            jsonData.put("userName", "" + bean.getSeller().getNickname());
            // Without refund goods info the stored payload carries only MsgType and no "data"
            // object.
            if (bean.getRefundGoodsInfo() != null) {
                jsonData.put("goodId", bean.getRefundGoodsInfo().getGoodsId());
                if (bean.getRefundGoodsInfo() != null && bean.getRefundGoodsInfo().getImage() != null) {
                    jsonData.put("goodIcon", GlideUtils.inspectImgUrl(bean.getRefundGoodsInfo().getImage()));
                }
                jsonData.put("goodTitle", bean.getRefundGoodsInfo().getName());
                // orderId here is the refund id, not the goods order id shown on screen.
                jsonData.put("orderId", "" + bean.getRefundId());
                // Status to code: apply, pending and any unknown status give "4", agreed gives
                // "5", succeeded and failed both give "6".
                if (bean.getStatus().equals("apply")) {
                    jsonData.put("orderStatus", "4");

                } else if (bean.getStatus().equals("pending")) {
                    //退款待处理
                    jsonData.put("orderStatus", "4");
                } else if (bean.getStatus().equals("agreed")) {
                    //退款已同意
                    jsonData.put("orderStatus", "5");
                } else if (bean.getStatus().equals("succeeded")) {
                    //退款成功
                    jsonData.put("orderStatus", "6");
                } else if (bean.getStatus().equals("failed")) {
                    //退款失败
                    jsonData.put("orderStatus", "6");
                } else {
                    //退款申请中
                    jsonData.put("orderStatus", "4");
                }
                jsonMsg.put("data", jsonData);
            }
            MySelfInfo.getInstance().setStrData(jsonMsg.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Selects which logistics blocks become visible: 1 shows international, 3 shows domestic,
        // 2 and any other value show both; nothing is hidden here, so blocks not named keep the
        // visibility they have in the layout.
        switch (bean.getOrder().getExpressType()) {
            case 1:
                // 1：国际   2：国际+国内   3：国内
                linInter.setVisibility(View.VISIBLE);
                break;
            case 2:
                linInter.setVisibility(View.VISIBLE);
                linDomestic.setVisibility(View.VISIBLE);
                break;
            case 3:
                linDomestic.setVisibility(View.VISIBLE);
                break;
            default:
                linInter.setVisibility(View.VISIBLE);
                linDomestic.setVisibility(View.VISIBLE);
                break;
        }
        // With no transports list, the order-level company and tracking number go into the
        // international slot, and only when the company is not blank.
        if (bean.getOrder().getTransports() == null || bean.getOrder().getTransports().isEmpty()) {
            if (!StringUtils.isBlank(bean.getOrder().getExpressCompany())) {
                textInterCode.setText(getString(R.string.str_wuliu_id) + bean.getOrder().getTrackingNumber());
                textInterName.setText(getString(R.string.str_wuliu_gs) + bean.getOrder().getExpressCompany());
            }
        } else {
            // The first transport's expressType picks its slot: 0 puts it in international and a
            // second one in domestic, 1 does the reverse. A second transport is only shown when
            // the list has exactly two entries, and any other type leaves both slots unchanged.
            switch (bean.getOrder().getTransports().get(0).getExpressType()) {
                case 0:
                    textInterName.setText("物流公司：" + bean.getOrder().getTransports().get(0).getExpressCompany() + "");
                    textInterCode.setText("物流订单号：" + bean.getOrder().getTransports().get(0).getTrackingNumber() + "");
                    if (bean.getOrder().getTransports().size() == 2) {
                        textDemesName.setText("物流公司：" + bean.getOrder().getTransports().get(1).getExpressCompany() + "");
                        textDemesCode.setText("物流订单号：" + bean.getOrder().getTransports().get(1).getTrackingNumber() + "");
                    }
                    break;
                case 1:
                    textDemesName.setText("物流公司：" + bean.getOrder().getTransports().get(0).getExpressCompany() + "");
                    textDemesCode.setText("物流订单号：" + bean.getOrder().getTransports().get(0).getTrackingNumber() + "");
                    if (bean.getOrder().getTransports().size() == 2) {
                        textInterName.setText("物流公司：" + bean.getOrder().getTransports().get(1).getExpressCompany() + "");
                        textInterCode.setText("物流订单号：" + bean.getOrder().getTransports().get(1).getTrackingNumber() + "");
                    }
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiang_iv_back:
                // The transition override follows finish so the screen slides out to the right
                // instead of using the default exit animation.
                finish();
                //右滑退出动画
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.xiang_tui_fuzhi:
                //退款订单编号
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the goods order id, the same number shown in the order-id row.
                cm.setText("" + bean.getRefundGoodsInfo().getOrderId());
                ToastUtils.showShort(this, R.string.str_fuzhi);
                break;
            case R.id.refung_pre_text_im:
                // A non-zero CustomType makes this tap do nothing. The chat opens with
                // MySelfInfo.service_Id as the peer, but takes the image and name from the first
                // customer-service entry; an empty or missing list only shows a toast.
                if (isCustom == 0) {
                    //获取是否有客服
                    IMListNewBean mIMListNewBean = MySelfInfo.getInstance().mIMListNewBean;
                    if (mIMListNewBean != null && mIMListNewBean.getCustomerService() != null && mIMListNewBean.getCustomerService().size() != 0) {
                        // 没有客服账号时提示
                        intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("intType", "22");
                        intent.putExtra("identify", MySelfInfo.getInstance().service_Id);
                        intent.putExtra("type", TIMConversationType.C2C);
                        intent.putExtra("leftImg", mIMListNewBean.getCustomerService().get(0).getServiceImgUrl());
                        intent.putExtra("nickname", mIMListNewBean.getCustomerService().get(0).getServiceName());
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(this, "此账号为客服账号");
                    }
                }
                break;
            case R.id.tv_seller:
                relationSeller();
                break;
            case R.id.tv_call:
                callPhone();
                break;
            case R.id.tv_zz:
                relationZZ();
                break;
            case R.id.seller_accomplish_fuzhi_wuliu:
                //物流订单编号
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the whole text of the view, label prefix included, e.g. "物流订单号：" followed
                // by the number when it was set from a transport.
                cmwuliu.setText(textInterCode.getText().toString());
                ToastUtils.showShort(this, R.string.str_fuzhi);
                break;
            case R.id.seller_accomplish_copy:
                //物流订单编号
                ClipboardManager cmwuliu1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Same as the international copy, but for the domestic tracking field.
                cmwuliu1.setText(textDemesCode.getText().toString());
                ToastUtils.showShort(this, R.string.str_fuzhi);
                break;
        }
    }

    /**
     * 退款详情
     */
    private void getRefundData() {
        // Sends the stored login token as a Bearer header to the refund endpoint for refund_id;
        // the result is handed to the UI only through handler message 200.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI
                + "/zzht/v1/api/shop/order/refunds/" + refund_id;
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    // optInt yields 0 when res_code is absent, which takes the error-toast branch.
                    int res_code = obj.optInt("res_code");
                    // The dialog is dismissed before res_code is checked, so any response that
                    // parses as JSON ends the spinner.
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        // An empty "datas" sends no message, so the views stay unfilled and the
                        // listeners added by initEvent are never attached.
                        if ((datas != null) && (!datas.equals(""))) {
                            // fastjson maps the "datas" JSON onto BuyerRefundBean; the handler
                            // message is sent only after bean is assigned.
                            bean = JSON.parseObject(datas.toString(), BuyerRefundBean.class);

                            handler.sendEmptyMessage(200);
                        }
                    } else {
                        ToastUtils.showShort(TuiKuanOrderXiangqing2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // Logs the error code and message before the dialog is closed and a toast is
                // shown.
                Log.i("sssd", code + "退款订单详情页" + string);
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(TuiKuanOrderXiangqing2.this);
            }
        });
    }

    /**
     * 调起拨号页面拨打电话
     */
    public void callPhone() {
        // Shows a confirm dialog; on confirm ACTION_DIAL opens the dialer with the seller's number
        // filled in, and the user still has to place the call.
        if (!TextUtils.isEmpty(seller_phone)) {
            callDialog = new UtilDialogTBtn(this, R.style.floag_dialog,
                    "确认要拨打" + seller_phone, "呼叫", "取消",
                    new DialogCallBack() {

                        @Override
                        public void onSure() {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + seller_phone);
                            intent.setData(data);
                            startActivity(intent);
                            // callDialog is assigned before show(), so it is set by the time
                            // either button callback can run.
                            if (null != callDialog) {
                                callDialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (null != callDialog) {
                                callDialog.dismiss();
                            }
                        }
                    });
            callDialog.show();
        }
    }

    /**
     * 单聊卖家
     */
    public void relationSeller() {
        // String.valueOf turns a null id, icon or nickname into the text "null" rather than
        // failing.
        String zbIdTemp = String.valueOf(bean.getSeller().getUserId());
        String zbImgUrlStrTemp = String.valueOf(bean.getSeller().getIcon());
        String zbNameStrTemp = String.valueOf(bean.getSeller().getNickname());
        // When own_store_off is "1" and own_store contains the seller id, the chat goes to
        // MySelfInfo.service_Id instead; image and name are replaced only if mServiceBean is
        // non-null, otherwise the seller's are kept.
        if("1".equals(MySelfInfo.getInstance().own_store_off)&&MySelfInfo.getInstance().own_store.contains(zbIdTemp)){
            zbIdTemp = MySelfInfo.getInstance().service_Id;
            CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
            if(mServiceBean!=null){
                zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                zbNameStrTemp = "真真官方";
            }
        }
        // The chat only opens when the target id differs from the logged-in user's id; otherwise a
        // toast is shown.
        if (!MySelfInfo.getInstance().getId().equals(zbIdTemp)) {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("intType", "22");
            intent.putExtra("type", TIMConversationType.C2C);//会话类型：单聊
            intent.putExtra("identify", zbIdTemp);//用户id;
            intent.putExtra("leftImg",zbImgUrlStrTemp);
            intent.putExtra("nickname",zbNameStrTemp);
            startActivity(intent);
        }else{
            ToastUtils.showShort(this, getString(R.string.str_mytome));
        }
    }

    /**
     * 单聊客服
     */
    public void relationZZ() {
        // The service id cached in the "ZzhtShare" preferences, with a fixed fallback, is only
        // used to stop the service account chatting with itself.
        String mCacheId = SPUtils.getInstance("ZzhtShare").getString("service_id","12073");
        if (MySelfInfo.getInstance().getId().equals(mCacheId)) {
            ToastUtils.showShort(this, "您不能和自己私聊");
        } else {
            //获取客服列表
            IMListNewBean mIMListNewBean = MySelfInfo.getInstance().mIMListNewBean;
            if (mIMListNewBean != null && mIMListNewBean.getCustomerService() != null && mIMListNewBean.getCustomerService().size() != 0) {
                Intent intent = new Intent(this, ChatActivity.class);
                // The index ranDom - 1 relies on setRandom returning a value from 1 to the list
                // size, spreading chats across the customer-service entries.
                int ranDom = JsonRes.setRandom(mIMListNewBean.getCustomerService().size());
                intent.putExtra("identify", "" + mIMListNewBean.getCustomerService().get(ranDom - 1).getUserId());
                intent.putExtra("leftImg", mIMListNewBean.getCustomerService().get(ranDom - 1).getServiceImgUrl());
                intent.putExtra("nickname", mIMListNewBean.getCustomerService().get(ranDom - 1).getServiceName());
                startActivity(intent);
            } else {
                ToastUtils.showShort(this,
                        getString(R.string.str_is_customer_service));
            }
        }
    }
}
