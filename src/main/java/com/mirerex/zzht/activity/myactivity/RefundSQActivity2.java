/*
 * Lets a buyer request a refund for one goods line of an order. onCreate reads the goods line, the
 * whole order and its position from the intent. initData then fills the form and fixes maxCents,
 * the refund ceiling in cents. onClick handles going back, picking a reason and submitting.
 * checkAndPost checks the form, posts it, and on success sends an EventBus event, chosen by
 * orderWay, that carries num so the opening list can mark that item. isPost ignores repeated taps
 * while a request is in flight.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.IsRefundBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.WaitIsrefundBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PickerUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 买家为订单里的一件商品申请退款（待发货 WaitPostActivity2、已完成 AccomplisthActivity2 打开）。
 * extras："order_way"（"waitpost" 或 "accomplish"）、"refund"（该商品 MyOrderAllBean2.PayGoodsInfoBean）、
 * "goodsBean"（整个订单 MyOrderAllBean2）、"num"（商品在订单中的位置）。
 * 选退款原因，填退款金额（不超过该商品实付：(单价 + 代购费 + 运费) × 件数）、说明、联系人和电话，
 * 提交到 shop/order/refund；成功后通知打开本页的订单页把这件商品标为已申请退款（"11"）并关闭。
 */
public class RefundSQActivity2 extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_count)
    TextView tv_goods_count;
    @BindView(R.id.tv_yuanyin)
    TextView tv_yuanyin;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.et_tuikuan_name)
    EditText et_tuikuan_name;
    @BindView(R.id.et_tuikuan_phone)
    EditText et_tuikuan_phone;
    @BindView(R.id.btn_tuikuan_shenqing)
    Button btn_tuikuan_shenqing;

    /**
     * Matches exactly 11 digits with a leading 1 and nothing else, so spaces or a "+" prefix are
     * rejected after trimming.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private Unbinder unbinder;
    private Context mContext;
    private String orderWay;
    private MyOrderAllBean2.PayGoodsInfoBean goods;
    private MyOrderAllBean2 order;
    /**
     * Echoed back unchanged in the success event so the receiving list knows which item to mark;
     * it is 0 when the extra is absent.
     */
    private int num;
    /** 可退的最多金额（分） */
    private int maxCents;
    /**
     * Stays empty until the picker returns a choice, and checkAndPost refuses to submit while it
     * is empty.
     */
    private String reason = "";
    /**
     * Set just before the request and cleared in both callbacks, so a second tap on submit sends
     * nothing until the first request finishes.
     */
    private boolean isPost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_sq2);
        unbinder = ButterKnife.bind(this);
        mContext = this;

        orderWay = getIntent().getStringExtra("order_way");
        // Must be supplied, because initData and checkAndPost read goods without a null check.
        goods = (MyOrderAllBean2.PayGoodsInfoBean) getIntent().getSerializableExtra("refund");
        // May be null; then the contact fields stay empty, and userId and orderId fall back to the
        // logged-in user and the goods line.
        order = (MyOrderAllBean2) getIntent().getSerializableExtra("goodsBean");
        num = getIntent().getIntExtra("num", 0);
        initData();
    }

    private void initData() {
        GlideUtils.loadImage(mContext, goods.getImage(), img);
        tv_goods_name.setText(goods.getName() == null ? "" : goods.getName());
        tv_goods_count.setText(getString(R.string.str_goods_num_x) + goods.getNum());
        // Works in whole cents so later comparisons are exact integers, e.g. price 12.5, delegate
        // 1, express 0 and 2 items give 13.5 × 2 × 100 = 2700; Math.round absorbs float error such
        // as 2699.9998.
        maxCents = Math.round((goods.getPrice() + goods.getDelegate_cost() + goods.getExpress_cost()) * goods.getNum() * 100);
        String max = centsText(maxCents);
        tv_amount.setText(getString(R.string.screensc_refund_max, max));
        // The amount is prefilled with the ceiling, so an untouched form asks for the full refund.
        et_amount.setText(max);
        if (order != null) {
            et_tuikuan_name.setText(order.getConsignee() == null ? "" : order.getConsignee());
            et_tuikuan_phone.setText(order.getMobile() == null ? "" : order.getMobile());
        }
    }

    /** 分 -> 元的文字，如 2550 -> "25.50" */
    private static String centsText(int cents) {
        // Locale.US keeps "." as the separator on any device, and %02d pads the cents, e.g. 705
        // gives "7.05".
        return String.format(java.util.Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    @OnClick({R.id.btn_tuikuan_shenqing, R.id.tuikuan_btn_back, R.id.ll_yuanyin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tuikuan_btn_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.ll_yuanyin:
                // The resource array is copied into a List of Object because that is the list type
                // handed to PickerUtil.onSinglePicker.
                final List<Object> reasons = new ArrayList<Object>(Arrays.asList(getResources().getStringArray(R.array.screensc_refund_reasons)));
                PickerUtil.onSinglePicker(this, reasons, new PickerUtil.ISinglePicker() {
                    @Override
                    public void selectItem(int index, Object item) {
                        // The chosen text itself is what is later sent as the "reason" field.
                        reason = String.valueOf(item);
                        tv_yuanyin.setText(reason);
                    }
                });
                break;
            case R.id.btn_tuikuan_shenqing:
                checkAndPost();
                break;
        }
    }

    private void checkAndPost() {
        if (isPost) {
            return;
        }
        String name = et_tuikuan_name.getText().toString().trim();
        String phone = et_tuikuan_phone.getText().toString().trim();
        String desc = et_desc.getText().toString().trim();
        int cents;
        try {
            // Converts the typed yuan to cents, e.g. "25.5" gives 2550; empty or non-numeric text
            // throws, and the -1 it then holds fails the range check below.
            cents = Math.round(Float.parseFloat(et_amount.getText().toString().trim()) * 100);
        } catch (NumberFormatException e) {
            cents = -1;
        }
        // Checks run in a fixed order (reason, amount, name, phone), and only the first failure is
        // shown.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_refund_choose_reason));
            return;
        }
        // Accepts 0 < cents ≤ maxCents, e.g. with a 2700 ceiling "27.01" becomes 2701 and is
        // rejected, with the ceiling shown in the message.
        if (cents <= 0 || cents > maxCents) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_refund_amount_error, centsText(maxCents)));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_refund_input_name));
            return;
        }
        if (!PHONE.matcher(phone).matches()) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_refund_input_phone));
            return;
        }
        // Set before the network call so taps during the request return at the guard above.
        isPost = true;
        onShowProdialog();

        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The order's buyer id is used when the order is present; otherwise the logged-in user's
        // id.
        params.addFormDataPart("userId", order != null ? order.getBuyerId() + "" : MySelfInfo.getInstance().getId());
        // The goods line's own orderId is used unless it is 0, then the order's id, and 0 when
        // there is no order.
        params.addFormDataPart("orderId", goods.getOrderId() != 0 ? goods.getOrderId() : (order != null ? order.getOrderId() : 0));
        params.addFormDataPart("goodsId", goods.getGoodsId());
        params.addFormDataPart("reason", reason);
        // The amount goes to the server as integer cents, not yuan.
        params.addFormDataPart("amount", cents);
        params.addFormDataPart("description", desc);
        params.addFormDataPart("contacts", name);
        params.addFormDataPart("phoneNumber", phone);
        JsonRes.getInstance(mContext).postServiceRes(params, "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/refund", new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                onDismisProDialog();
                isPost = false;
                // If the body is not valid JSON, resCode stays 0 and resMsg stays null, so the
                // generic failure text is shown.
                int resCode = 0;
                String resMsg = null;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    resCode = jsonObject.optInt("res_code");
                    resMsg = jsonObject.optString("res_msg", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resCode == ZzhtConstants.RES_CODE_OK) {
                    ToastUtils.showShort(mContext, getString(R.string.screensc_refund_success));
                    // "waitpost" sends a WaitIsrefundBean; any other value, including null, sends
                    // an IsRefundBean. Both carry "11" and num.
                    if ("waitpost".equals(orderWay)) {
                        EventBus.getDefault().post(new WaitIsrefundBean("11", num));
                    } else {
                        IsRefundBean bean = new IsRefundBean();
                        bean.setIsRefund("11");
                        bean.setNum(num);
                        EventBus.getDefault().post(bean);
                    }
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    // The server's res_msg is preferred; the local failure text is used only when
                    // it is absent or empty.
                    ToastUtils.showShort(mContext, TextUtils.isEmpty(resMsg) ? getString(R.string.screensc_refund_fail) : resMsg);
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                isPost = false;
                ToastUtils.showShort(mContext, getString(R.string.screensc_refund_fail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
