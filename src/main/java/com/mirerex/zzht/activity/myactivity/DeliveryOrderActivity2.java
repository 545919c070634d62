/*
 * Shows the detail screen for one shipped order and lets the buyer act on it. onCreate takes an
 * order id from the intent and fetches the order from the shop order endpoint. The result is
 * parsed into a MyOrderAllBean2, and its address JSON is flattened. The main-thread handler then
 * fills the views through setdataToView and registers the order action listeners in initEvent.
 * Confirming receipt and extending the receiving deadline each open the shared confirm dialog and
 * then send a request. Each response is turned into a handler message code, and the handler
 * updates the UI.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.DecAdapter2;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.Transports;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.TwoBtnBoxDialog;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All views registered with this activity as listener are routed through one switch on the view id
 * in onClick.
 */
public class DeliveryOrderActivity2 extends BaseActivity implements View.OnClickListener {

    private Button iv_back;
    private TextView delivery_tv_name;
    private TextView deliver_tv_phone;
    private TextView deliver_tv_idno;
    private TextView deliver_tv_postcode;
    private TextView deliver_tv_address;
    private CircleImageView delivery_pre_img_head;
    private TextView delivery_pre_text_name;
    private TextView delivery_tv_daigou;
    private TextView delivery_tv_yunfei;
    private TextView delivery_tv_goodsCount;
    private TextView delivery_tv_amount;
    private TextView delivery_tv_orderid;
    private TextView delivery_tv_order_time;
    private TextView delivery_tv_order_deliveryTime;
    private Button delivery_btn_place_order;
    private TextView ac_tv_logistics_query;
    private Button delivery_fuzhi;
    private TextView delivery_tv_liuyan;
    private Intent intent;
    /**
     * Holds the current order. It may be set from the intent first, and is always replaced by the
     * fetched order once the request succeeds. Most bean-dependent actions are only wired after
     * that.
     */
    private MyOrderAllBean2 bean;
    private boolean isclick = false;
    private MyListView my_list_goods_wait;
    /**
     * Backing list for DecAdapter2. setdataToView appends the order's goods to it and never clears
     * it.
     */
    private List<MyOrderAllBean2.PayGoodsInfoBean> list_goods = new ArrayList<>();
    private DecAdapter2 adapter;
    private Context mContext;
    private TextView count_down_time;
    private TextView extension_get_goods_xiangqing;
    /**
     * One confirm dialog shared by the receipt confirmation and the deadline extension. It is
     * built on first use and reused afterwards.
     */
    private Dialog sure_dialog;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_sure;
    private TextView tv_cancel;
    private TextView delivery_pre_text_im;
    /**
     * Short-lived result dialog reused by showTip and by the extension success branch. It closes
     * itself after two seconds.
     */
    private Dialog resultDialog;
    private TextView result;
    /**
     * Stays 0 when neither intent path supplies an id, and the fetch URL is then built with 0.
     */
    private int order_id = 0;
    /**
     * A non-zero CustomType turns off confirm receipt, chat, logistics query and deadline
     * extension in onClick. The copy and back buttons still work.
     */
    private int isCustom;
    private LinearLayout linInter, linDomestic;
    private TextView textInterName, textInterCode, textDemesName, textDemesCode;
    private Button butInterCopy, butDemesCopy;
    private LinearLayout linIdnoUpload;
    private TextView textIdnoUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_order2);
        mContext = this;
        // With isReceiver 11 the caller passes the whole serialized order and the id is read from
        // it. Otherwise the extra carries only the int id.
        int isReceiver = getIntent().getIntExtra("isReceiver", 0);
        isCustom = getIntent().getIntExtra("CustomType", 0);
        if (isReceiver == 11) {
            bean = (MyOrderAllBean2) getIntent().getSerializableExtra("deliveryorder");
            order_id = bean.getOrderId();
        } else {
            order_id = getIntent().getIntExtra("deliveryorder", 0);
        }
        JsonLogUtils.e("sssd", "订单id" + order_id);
        // The progress dialog shown here is dismissed in each callback of getOrderDesign.
        onShowProdialog();
        getOrderDesign();
        initView();

    }

    private void initView() {
        linIdnoUpload = (LinearLayout) findViewById(R.id.delivery_lin_idnoupload);
        textIdnoUpload = (TextView) findViewById(R.id.delivery_idnoupload);

        // The two tracking-number copy buttons and the back button are wired here, before any data
        // arrives. Their handlers read only view text, so they do not need bean.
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
        iv_back = (Button) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        delivery_tv_name = (TextView) findViewById(R.id.delivery_tv_name);
        deliver_tv_phone = (TextView) findViewById(R.id.deliver_tv_phone);
        deliver_tv_idno = (TextView) findViewById(R.id.deliver_tv_idno);
        deliver_tv_postcode = (TextView) findViewById(R.id.deliver_tv_postcode);
        deliver_tv_address = (TextView) findViewById(R.id.deliver_tv_address);
        delivery_pre_img_head = (CircleImageView) findViewById(R.id.delivery_pre_img_head);
        delivery_pre_text_name = (TextView) findViewById(R.id.delivery_pre_text_name);
        delivery_tv_daigou = (TextView) findViewById(R.id.delivery_tv_daigou);
        delivery_tv_yunfei = (TextView) findViewById(R.id.delivery_tv_yunfei);
        delivery_tv_goodsCount = (TextView) findViewById(R.id.delivery_tv_goodsCount);
        delivery_tv_amount = (TextView) findViewById(R.id.delivery_tv_amount);
        delivery_tv_orderid = (TextView) findViewById(R.id.delivery_tv_orderid);
        delivery_tv_order_time = (TextView) findViewById(R.id.delivery_tv_order_time);
        delivery_btn_place_order = (Button) findViewById(R.id.delivery_btn_place_order);
        ac_tv_logistics_query = (TextView) findViewById(R.id.ac_tv_logistics_query);
        delivery_fuzhi = (Button) findViewById(R.id.delivery_fuzhi);
        delivery_tv_liuyan = (TextView) findViewById(R.id.delivery_tv_liuyan);
        delivery_tv_order_deliveryTime = (TextView) findViewById(R.id.delivery_tv_order_deliveryTime);
        my_list_goods_wait = (MyListView) findViewById(R.id.my_list_goods_delivery);
        count_down_time = (TextView) findViewById(R.id.count_down_time);
        extension_get_goods_xiangqing = (TextView) findViewById(R.id.extension_get_goods_xiangqing);
        delivery_pre_text_im = (TextView) findViewById(R.id.delivery_pre_text_im);
    }

    /**
     * Called only from handler case 200, after a non-empty order has loaded. This keeps the
     * bean-dependent clicks inactive until bean and its goods list exist.
     */
    private void initEvent() {
        delivery_btn_place_order.setOnClickListener(this);
        ac_tv_logistics_query.setOnClickListener(this);
        delivery_fuzhi.setOnClickListener(this);
        extension_get_goods_xiangqing.setOnClickListener(this);
        delivery_pre_text_im.setOnClickListener(this);
    }


    /**
     * Fills every view from bean. Handler case 200 only calls it when bean has at least one goods
     * entry. Besides the views, it stores a chat payload in MySelfInfo and picks which logistics
     * blocks to show.
     */
    private void setdataToView() {

        for (int ii = 0; ii < bean.getPayGoodsInfo().size(); ii++) {
            list_goods.add(bean.getPayGoodsInfo().get(ii));
        }
        adapter = new DecAdapter2(DeliveryOrderActivity2.this, list_goods);
        my_list_goods_wait.setAdapter(adapter);
        // A tap on a goods row opens its detail page, passing that row's goodsId as a string.
        my_list_goods_wait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(DeliveryOrderActivity2.this, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "yg");
                intent.putExtra("goodsId", "" + list_goods.get(position).getGoodsId());
                startActivity(intent);
            }
        });
        delivery_tv_name.setText(DeliveryOrderActivity2.this.getString(R.string.str_receiving_person) + bean.getConsignee());
        deliver_tv_phone.setText("" + bean.getMobile());
        deliver_tv_idno.setText(getString(R.string.str_identity) + bean.getIdno());
        deliver_tv_postcode.setText(getString(R.string.str_postcode) + bean.getPostcode());
        deliver_tv_address.setText(DeliveryOrderActivity2.this.getString(R.string.str_receiving_address) + bean.getAddress());
        if (StringUtils.isBlank(bean.getSeller().getIcon())) {
            delivery_pre_img_head.setImageResource(R.drawable.zhanweitu);
        } else {
            if (!bean.getSeller().getIcon().contains("http://")) {
                Glide.with(DeliveryOrderActivity2.this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getSeller().getIcon()).into(delivery_pre_img_head);
            } else {
                Glide.with(DeliveryOrderActivity2.this).load(bean.getSeller().getIcon()).into(delivery_pre_img_head);
            }

        }
        delivery_pre_text_name.setText(bean.getSeller().getNickname());
        delivery_tv_daigou.setText(getString(R.string.str_qian) + bean.getDelegateCost());

        // Freight is the sum of express_cost times quantity over all goods. For example, 5.0 × 2
        // plus 3.0 × 1 gives 13.0.
        float yunfeis = 0;
        for (int i = 0; i < bean.getPayGoodsInfo().size(); i++) {
            float quantity = bean.getPayGoodsInfo().get(i).getExpress_cost();
            int nums = bean.getPayGoodsInfo().get(i).getNum();
            float yunfei = quantity * nums;
            yunfeis = yunfeis + yunfei;
        }
        delivery_tv_yunfei.setText(getString(R.string.str_qian) + yunfeis);

        // Total item count is the sum of each goods entry's num, not the number of entries.
        int num = 0;
        for (int n = 0; n < bean.getPayGoodsInfo().size(); n++) {
            int shu = bean.getPayGoodsInfo().get(n).getNum();
            num = num + shu;
        }
        delivery_tv_goodsCount.setText(getString(R.string.str_gong) + num + getString(R.string.str_shop_price));
        // The stored amount is divided by 100 for display, so 12345 is shown as 123.45 after the
        // currency prefix.
        float t = (float) (bean.getAmount() * 1.0);
        float amount = (float) (t / 100);
        delivery_tv_amount.setText(getString(R.string.str_qian) + amount);
        delivery_tv_orderid.setText(getString(R.string.str_order_id) + bean.getOrderId());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A zero create or delivery timestamp means it is absent, and its row is hidden. Otherwise
        // the millisecond value is formatted as yyyy-MM-dd HH:mm:ss.
        if (bean.getCreateTime() == 0) {
            delivery_tv_order_time.setVisibility(View.GONE);
        } else {
            Long time = new Long(bean.getCreateTime());
            String date = format.format(time);
            delivery_tv_order_time.setText(getString(R.string.str_place_order_time) + date);
        }
        if (bean.getDeliveryTime() == 0) {
            delivery_tv_order_deliveryTime.setVisibility(View.GONE);
        } else {
            Long deliverTime = new Long(bean.getDeliveryTime());
            String deliveryDate = format.format(deliverTime);
            delivery_tv_order_deliveryTime.setText(getString(R.string.str_fa_order_time) + deliveryDate);
        }
        // A null message leaves the view in its layout state. An empty or whitespace-only message
        // hides it.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                delivery_tv_liuyan.setVisibility(View.GONE);
            } else {
                delivery_tv_liuyan.setVisibility(View.VISIBLE);
                delivery_tv_liuyan.setText(getString(R.string.str_buyer_message) + bean.getMessage());
            }
        }
        //计算时间差
        if (bean.getLatestReceivingTime() == 0) {
            count_down_time.setVisibility(View.GONE);
        } else {
            // Both the deadline and the current time are formatted and parsed back with the same
            // pattern, so the difference is in whole seconds.
            SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowtime = d.format(new Date());

            Long latestReceivingTime = new Long(bean.getLatestReceivingTime());
            String latestReceivingDate = d.format(latestReceivingTime);


            long resu = 0;
            try {
                resu = d.parse(latestReceivingDate).getTime() - d.parse(nowtime).getTime();
                if (resu >= 0) {

                    // Days and remaining hours come from the millisecond difference. 90,000,000 ms
                    // is 25 hours, so day is 25 / 24 = 1 and hours is 25 - 24 = 1. A negative
                    // difference means the deadline has passed, and the countdown is hidden.
                    long day = resu / (60 * 60 * 1000) / 24;

                    long hours = (resu / (60 * 60 * 1000) - day * 24);

                    String s = day + getString(R.string.str_day_s) + hours + getString(R.string.str_tc_kefu);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(s, 0, s.length());
                    // The first span runs from the start to the first occurrence of the str_xi
                    // string. If that string is not in the text, parts[0] is the whole text and
                    // the whole text turns red.
                    String[] parts = s.split(getString(R.string.str_xi));
                    ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, parts[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The second color span always starts at a fixed offset of 8 and runs to the
                    // end of the text.
                    ssb.setSpan(new ForegroundColorSpan(DeliveryOrderActivity2.this.getResources().getColor(R.color.liujiu)), 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    count_down_time.setText(ssb);
                } else {
                    count_down_time.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        // Builds a type "22" message about this order for the chat screen, holding the seller's
        // id, icon and nickname plus the first goods entry.
        JSONObject jsonMsg = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonMsg.put("MsgType", "22");
            jsonData.put("userId", "" + bean.getSellerId());//卖家用户ID
            jsonData.put("userIcon", GlideUtils.inspectImgUrl(bean.getSeller().getIcon()));//卖家头像
            jsonData.put("userName", "" + bean.getSeller().getNickname());//卖家昵称
            // The data object is only attached when the goods list is non-empty. The string is
            // stored in MySelfInfo in either case.
            if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().size() != 0) {
                jsonData.put("goodId", bean.getPayGoodsInfo().get(0).getGoodsId());//商品ID
                if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().get(0).getImage() != null) {
                    jsonData.put("goodIcon", GlideUtils.inspectImgUrl(bean.getPayGoodsInfo().get(0).getImage()));//商品图片
                }

                jsonData.put("goodTitle", bean.getPayGoodsInfo().get(0).getName());//商品标题
                jsonData.put("orderId", "" + bean.getOrderId());//订单ID
                jsonData.put("orderStatus", "2");//订单状态
                jsonMsg.put("data", jsonData);
            }

            // The payload is kept in the shared MySelfInfo singleton rather than passed in the
            // chat intent.
            MySelfInfo.getInstance().setStrData(jsonMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Type 1 shows only linInter and type 3 shows only linDomestic. Type 2 and any other value
        // fall to the default branch and show both.
        switch (bean.getExpressType()) {
            default:
            case 2:
                linInter.setVisibility(View.VISIBLE);
                linDomestic.setVisibility(View.VISIBLE);
                break;
            case 1:
                linInter.setVisibility(View.VISIBLE);
                break;
            case 3:
                linDomestic.setVisibility(View.VISIBLE);
                break;
        }

        if (bean.getTransports() != null && !bean.getTransports().isEmpty()) {
            // The first transport's expressType decides the mapping. With 1, entry 0 fills the
            // domestic fields and entry 1 the international ones. With 0 it is the reverse. The
            // second entry is only used when there are exactly two, and any other type fills
            // nothing.
            switch (bean.getTransports().get(0).getExpressType()) {
                case 1:
                    textDemesName.setText("物流公司：" + bean.getTransports().get(0).getExpressCompany() + "");
                    textDemesCode.setText("物流订单号：" + bean.getTransports().get(0).getTrackingNumber() + "");
                    if (bean.getTransports().size() == 2) {
                        textInterName.setText("物流公司：" + bean.getTransports().get(1).getExpressCompany() + "");
                        textInterCode.setText("物流订单号：" + bean.getTransports().get(1).getTrackingNumber() + "");
                    }
                    break;
                case 0:
                    textInterName.setText("物流公司：" + bean.getTransports().get(0).getExpressCompany() + "");
                    textInterCode.setText("物流订单号：" + bean.getTransports().get(0).getTrackingNumber() + "");
                    if (bean.getTransports().size() == 2) {
                        textDemesName.setText("物流公司：" + bean.getTransports().get(1).getExpressCompany() + "");
                        textDemesCode.setText("物流订单号：" + bean.getTransports().get(1).getTrackingNumber() + "");
                    }
                    break;
            }
        } else {
            // Without transports, the order's own company and tracking number go into the
            // international fields, but only when the company is not blank.
            if (!StringUtils.isBlank(bean.getExpressCompany())) {
                textInterCode.setText(getString(R.string.str_wuliu_id) + bean.getTrackingNumber());
                textInterName.setText(getString(R.string.str_wuliu_gs) + bean.getExpressCompany());
            }
        }


        // The upload row is only revealed when the value is not an empty string. It stays hidden
        // otherwise.
        if (!bean.getIdnoUpload().equals("")) {
            linIdnoUpload.setVisibility(View.VISIBLE);
            textIdnoUpload.setText(bean.getIdnoUpload());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            // Copies the plain order id to the clipboard and confirms with a toast.
            case R.id.delivery_fuzhi:
                ClipboardManager cm = (ClipboardManager) DeliveryOrderActivity2.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(bean.getOrderId() + "");
                ToastUtils.showShort(DeliveryOrderActivity2.this, R.string.str_fuzhi);
                break;
            case R.id.delivery_btn_place_order:
                // The confirm dialog is only offered when isCustom is 0. The actual request runs
                // from the dialog's sure callback.
                if (isCustom == 0)
                    showMakeSure();
                break;
            case R.id.delivery_pre_text_im:
                if (isCustom == 0 && bean != null && bean.getSeller() != null) {
                    String zbIdTemp = String.valueOf(bean.getSeller().getUserId());
                    String zbImgUrlStrTemp = bean.getSeller().getIcon();
                    String zbNameStrTemp = bean.getSeller().getNickname();
                    // When the own_store_off flag is "1" and own_store contains this seller's id,
                    // the chat goes to the official service account instead. Its icon and the
                    // fixed name are only used when mServiceBean is present.
                    if ("1".equals(MySelfInfo.getInstance().own_store_off)&&MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {
                        //启用官方客服
                        zbIdTemp=MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                        if(mServiceBean!=null) {
                            zbImgUrlStrTemp =mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "官方客服";
                        }
                    }
                    // Chatting with yourself is refused with a toast. Otherwise ChatActivity opens
                    // as a C2C conversation with intType "22", the same type as the stored
                    // payload, and the chat source is saved.
                    if (!MySelfInfo.getInstance().getId().equals(zbIdTemp)) {
                        intent = new Intent(DeliveryOrderActivity2.this, ChatActivity.class);
                        intent.putExtra("intType", "22");
                        intent.putExtra("type", TIMConversationType.C2C);
                        intent.putExtra("identify", zbIdTemp);
                        intent.putExtra("leftImg", zbImgUrlStrTemp);
                        intent.putExtra("nickname", zbNameStrTemp);
                        intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_CHAT);
                        intent.putExtra("source_id", 0);
                        ToolFunUtil.saveSourceData(DeliveryOrderActivity2.this, ZzhtConstants.ORDER_SOURCE_CHAT, 0);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(DeliveryOrderActivity2.this, DeliveryOrderActivity2.this.getString(R.string.str_mytome));
                    }
                }
                break;
            case R.id.ac_tv_logistics_query:
                if (isCustom == 0) {
                    intent = new Intent(DeliveryOrderActivity2.this, LogisticsQueryActivity.class);
                    intent.putExtra("orderId", "" + bean.getOrderId());
                    // Null tracking number and company are passed as empty strings, so the
                    // logistics screen always receives both extras.
                    if (bean.getTrackingNumber() == null) {
                        intent.putExtra("logistics_number", "");
                    } else {
                        intent.putExtra("logistics_number", "" + bean.getTrackingNumber());
                    }
                    if (bean.getExpressCompany() == null) {
                        intent.putExtra("logistics_company", "");
                    } else {
                        intent.putExtra("logistics_company", "" + bean.getExpressCompany());
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.extension_get_goods_xiangqing:
                if (isCustom == 0) {
                    // When getIsDelay() is 0, TwoBtnBoxDialog is shown with the order. Any other
                    // value asks for confirmation and then sends the extension request.
                    if (bean.getIsDelay() == 0) {
                        TwoBtnBoxDialog dialog_ask = new TwoBtnBoxDialog(DeliveryOrderActivity2.this, R.style.floag_dialog, bean);
                        dialog_ask.show();
                    } else {
                        showExtendDialog();
                    }
                }
                break;
            // Copies whatever the international code view currently shows, including any label
            // prefix set in setdataToView.
            case R.id.seller_accomplish_fuzhi_wuliu:
                ClipboardManager cmwuliu = (ClipboardManager) DeliveryOrderActivity2.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmwuliu.setText(textInterCode.getText().toString());
                ToastUtils.showShort(DeliveryOrderActivity2.this, R.string.str_fuzhi);
                break;
            // Same as above for the domestic code view.
            case R.id.seller_accomplish_copy:
                ClipboardManager cmwuliu2 = (ClipboardManager) DeliveryOrderActivity2.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmwuliu2.setText(textDemesCode.getText().toString());
                ToastUtils.showShort(DeliveryOrderActivity2.this, R.string.str_fuzhi);
                break;

        }
    }

    /**
     * Shows the auto-confirm time notice in the reused result dialog. A new local Handler
     * dismisses it after 2000 ms.
     */
    private void showTip() {
        if (resultDialog != null) {
            result.setText(R.string.str_auto_sure_time);
        } else {
            resultDialog = new Dialog(this, R.style.report_dlg);
            resultDialog.setContentView(R.layout.util_dialog_result);
            result = (TextView) resultDialog.findViewById(R.id.dialog_result);
            result.setText(R.string.str_auto_sure_time);

        }
        resultDialog.show();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                resultDialog.dismiss();
            }
        };
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Asks before confirming receipt. On sure, the dialog closes, the progress dialog opens and
     * makeSure sends the request.
     */
    private void showMakeSure() {
        showDialog(getString(R.string.str_make_sure_goods_title),getString(R.string.str_sure_price_to_seller), getString(R.string.str_make_sure_goods), getString(R.string.str_cancel), new DialogCallBack() {
            @Override
            public void onSure() {
                sure_dialog.dismiss();
                onShowProdialog();
                makeSure();
            }

            @Override
            public void onCancel() {
                sure_dialog.dismiss();
            }
        });
    }

    /**
     * Fills the shared dialog and shows it, building it on first call. Both click listeners are
     * set again on every call, so only the latest callback runs.
     */
    private void showDialog(String title,
                            String content, String str_sure, String str_cancel,
                            final DialogCallBack callback) {
        if (sure_dialog != null) {
            tv_title.setText(title);
            tv_content.setText(content);
            tv_sure.setText(str_sure);
            tv_sure.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            tv_cancel.setText(str_cancel);
        } else {
            sure_dialog = new Dialog(this, R.style.floag_dialog);
            sure_dialog.setContentView(R.layout.two_title_dialog);
            tv_title = (TextView) sure_dialog.findViewById(R.id.dialog_title);
            tv_title.setText(title);
            tv_content = (TextView) sure_dialog.findViewById(R.id.dialog_content);
            tv_content.setText(content);
            tv_sure = (TextView) sure_dialog.findViewById(R.id.dialog_sure);
            tv_sure.setText(str_sure);
            tv_sure.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            tv_cancel = (TextView) sure_dialog.findViewById(R.id.dialog_cancel);
            tv_cancel.setText(str_cancel);
        }
        sure_dialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSure();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });

    }

    /**
     * Sends the confirm-receipt status change for this order as the current user, with the bearer
     * token from MySelfInfo.
     */
    private void makeSure() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        rp.addFormDataPart("orderId", bean.getOrderId());//订单号
        // Type 1 is the receipt-confirmation value the status endpoint expects from this screen.
        rp.addFormDataPart("type", 1);//确认类型
        final String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/status";
        JsonRes.getInstance(this).putServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int code = obj.optInt("res_code");
                    onDismisProDialog();
                    // Only res_code 200 counts as success. Handler case 0 then disables the button
                    // and closes the screen, and any other code shows a failure toast.
                    if (code == 200) {
                        handler.sendEmptyMessage(0);
                    } else {
                        ToastUtils.showShort(DeliveryOrderActivity2.this, R.string.str_make_sure_goods_fail);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                onDismisProDialog();
                ToastUtils.showShort(DeliveryOrderActivity2.this);
            }
        });
    }

    /**
     * Asks before extending the receiving deadline, then shows progress and calls extendRequest.
     */
    private void showExtendDialog() {
        showDialog(getString(R.string.str_take_goods_title), getString(R.string.str_postpone_num_day), getString(R.string.str_confirm), getString(R.string.str_cancel), new DialogCallBack() {
            @Override
            public void onSure() {
                sure_dialog.dismiss();
                onShowProdialog();
                extendRequest();
            }

            @Override
            public void onCancel() {
                sure_dialog.dismiss();
            }
        });
    }

    /**
     * Asks the delay endpoint to extend the receiving deadline. The result code is turned into a
     * handler message for the UI.
     */
    private void extendRequest() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The userId form field is the order's buyer id, not the logged-in id that makeSure sends.
        params.addFormDataPart("userId", bean.getBuyerId());
        params.addFormDataPart("orderId", bean.getOrderId());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/delay";
        JsonRes.getInstance(DeliveryOrderActivity2.this).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.optInt("res_code");
                    onDismisProDialog();
                    // On 200, the new deadline in "datas" (0 if missing) is sent as message 202.
                    // 203003 and 203004 are forwarded under the same codes, and 500 or any other
                    // code becomes 500.
                    if (res_code == 200) {
                        long data_time = obj.optLong("datas", 0);
                        Message message = new Message();
                        message.what = 202;
                        message.obj = data_time;
                        handler.sendMessage(message);
                    } else if (res_code == 500) {
                        handler.sendEmptyMessage(500);
                    } else if (res_code == 203003) {
                        handler.sendEmptyMessage(203003);
                    } else if (res_code == 203004) {
                        handler.sendEmptyMessage(203004);
                    } else {
                        handler.sendEmptyMessage(500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                onDismisProDialog();
                ToastUtils.showShort(DeliveryOrderActivity2.this);
            }
        });
    }

    /**
     * Created on the main thread, where the activity is built, so all these UI updates run there
     * whatever thread the network callbacks use. The message codes follow the server's res_code
     * values.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Receipt confirmed. The button is greyed out and disabled, then the activity
                // finishes with the slide-out animation.
                case 0:
                    delivery_btn_place_order.setText(R.string.str_qrsh);
                    delivery_btn_place_order.setBackgroundResource(R.drawable.textview_biankuang_hui_fang);
                    delivery_btn_place_order.setFocusable(false);
                    delivery_btn_place_order.setEnabled(false);
                    DeliveryOrderActivity2.this.finish();
                    DeliveryOrderActivity2.this.overridePendingTransition(0, R.anim.base_slide_right_out);

                    break;

                // Order loaded. The views are filled and listeners wired only when the order has
                // goods. An order with no goods leaves the screen empty and the bean-dependent
                // clicks unregistered.
                case 200://获取订单信息
                    if (bean != null && bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().size() > 0) {
                        setdataToView();
                        initEvent();
                    }
                    break;
                case 500://延期确认失败
                    ToastUtils.showShort(DeliveryOrderActivity2.this);
                    break;
                case 202://延期确认成功
                    // msg.obj holds the boxed long from extendRequest. It is saved into bean, and
                    // the countdown is rebuilt the same way as in setdataToView.
                    long data_time = (long) msg.obj;
                    bean.setLatestReceivingTime(data_time);
                    // Unlike setdataToView, this formatter uses Locale.CHINA. Its output only
                    // feeds its own parse, so the difference is computed the same way.
                    SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    String nowtime = d.format(new Date());

                    Long latestReceivingTime = new Long(data_time);
                    String latestReceivingDate = d.format(latestReceivingTime);


                    long resu = 0;
                    try {
                        resu = d.parse(latestReceivingDate).getTime() - d.parse(nowtime).getTime();
                        if (resu >= 0) {

                            long day = resu / (60 * 60 * 1000) / 24;
                            long hours = (resu / (60 * 60 * 1000) - day * 24);
                            String s = day + getString(R.string.str_day_s) + hours + getString(R.string.str_tc_kefu);
                            String[] parts = s.split(getString(R.string.str_xi));
                            SpannableStringBuilder ssb = new SpannableStringBuilder(s, 0, s.length());
                            ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, parts[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(new ForegroundColorSpan(DeliveryOrderActivity2.this.getResources().getColor(R.color.liujiu)), 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            count_down_time.setText(ssb);
                        } else {
                            count_down_time.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Reuses or builds the result dialog with the success text. As in showTip, a
                    // local Handler dismisses it after 2000 ms.
                    if (resultDialog != null) {
                        result.setText(R.string.str_postpone_succeed);
                    } else {
                        resultDialog = new Dialog(DeliveryOrderActivity2.this, R.style.report_dlg);
                        resultDialog.setContentView(R.layout.util_dialog_result);
                        result = (TextView) resultDialog.findViewById(R.id.dialog_result);
                        result.setText(R.string.str_postpone_succeed);
                    }
                    resultDialog.show();
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            resultDialog.dismiss();
                        }
                    };
                    handler.sendEmptyMessageDelayed(0, 2000);
                    break;
                // Code 203003 shows the same TwoBtnBoxDialog used when getIsDelay() is 0. Code
                // 203004 shows the auto-confirm time notice.
                case 203003:
                    TwoBtnBoxDialog dialog_ask = new TwoBtnBoxDialog(DeliveryOrderActivity2.this, R.style.floag_dialog, bean);
                    dialog_ask.show();
                    break;
                case 203004:
                    showTip();
                    break;
            }


        }
    };


    /**
     * Fetches the order by order_id. On success it replaces bean with the parsed "datas" and
     * flattens the address, then posts message 200.
     */
    private void getOrderDesign() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        final String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + order_id;
        JsonRes.getInstance(DeliveryOrderActivity2.this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {

                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    onDismisProDialog();
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        if (datas != null && !datas.equals("")) {
                            // fastjson parses the raw "datas" string straight into
                            // MyOrderAllBean2. An empty or missing "datas" posts nothing, and the
                            // screen keeps only the intent data.
                            bean = JSON.parseObject(datas.toString(), MyOrderAllBean2.class);
                            String addressName = bean.getAddress();
                            try {
                                // The address arrives as a JSON object string with province, city,
                                // area and detail fields.
                                JSONObject addr = new JSONObject(addressName);
                                String province = addr.optString("province");
                                String city = addr.optString("city");
                                String area = addr.optString("area");
                                String detail = addr.optString("detail");
                                // When city equals province, the province is dropped. For example,
                                // province "A", city "A", area "B" and detail "C" give "AB C".
                                // Different values give "province city area detail" with a space
                                // only before detail.
                                if (!city.equals(province)) {
                                    addressName = province + city + area + " " + detail;
                                } else {
                                    addressName = city + area + " " + detail;
                                }
                                bean.setAddress(addressName);
                            } catch (JSONException e) {
                                // An address that is not JSON keeps its raw text, and loading
                                // continues to message 200.
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(200);
                        }
                    } else {
                        // A non-200 code shows the default toast, and the screen is left unfilled.
                        ToastUtils.showShort(DeliveryOrderActivity2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                onDismisProDialog();
                ToastUtils.showShort(DeliveryOrderActivity2.this);
            }
        });
    }

}
