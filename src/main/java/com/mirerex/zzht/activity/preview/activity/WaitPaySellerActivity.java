/*
 * Shows the seller's view of an order that is still awaiting payment, together with its status,
 * shipping address, goods, freight, total, order number, creation time and buyer. In onCreate the
 * order comes either as a serialized SellerOrderAllBean2 in the intent, or as an id that
 * getOrderData resolves on the server behind a progress dialog. Both paths end in setData2View
 * followed by initEvent, so the click listeners are attached only once order data is on screen.
 * For authenticated orders, setData2View also starts getZzAddaressData, which fills the appraisal
 * address section through setZzAddressData. A successful price change in changePrice refetches the
 * order, and the refetch repopulates the whole screen.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.adapter.SellerWaitPostAdapter2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.bean.ZzAuthenticateAddressBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.SellerUpdatePriceDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家待付款订单详情
 */

public class WaitPaySellerActivity extends BaseActivity implements View.OnClickListener {

    private Button mWaitPayBackSeller;
    private TextView mWaitPayTextTypeSeller;
    private TextView mTvWaitPayDescSeller;
    private ImageView mWaitPayImgTypeSeller;
    private TextView tvUserName;
    private TextView tvPhone;
    private TextView tvIdNo;
    private TextView tvPostCode;
    private TextView tvAddress;
    private TextView mWaitPayTvMessageSeller;
    private CircleImageView ivUserIcon;
    private TextView tvTextName;
    private TextView mWaitPayTextImSeller;
    private MyListView mListView;
    private TextView mWaitPayTextDaigoufeiSeller;
    private TextView tvYunFei;
    private TextView tvGongJiPrice;
    private TextView tvGongJi;
    private TextView tvOrderNum;
    private Button mWaitPayPostFuzhiSeller;
    private TextView tvOrderTime;
    private Button mWaitPayButQuerenSeller;
    /**
     * Current order shown on screen. It is replaced by each successful fetch, and every click
     * handler reads it.
     */
    private SellerOrderAllBean2 bean;
    /**
     * Backing list shared with the adapter. setData2View refills it in place, so the adapter keeps
     * pointing at the same list instance.
     */
    private List<SellerOrderAllBean2.PayGoodsInfoEntity> list_goods = new ArrayList<>();
    private SellerWaitPostAdapter2 adapter;
    private Dialog proDialog;
    private Activity mContext;
    /**
     * Order id used in the fetch URL. It is taken from the passed bean or from the
     * "seller_wait_pay_id" extra.
     */
    private int order_id;
    /**
     * Becomes true after the first tap on the copy button, so the order number is copied at most
     * once per activity instance.
     */
    private boolean isclick;
    private LinearLayout ll_orinal_address;
    private RelativeLayout rl_zz_address;
    private TextView tv_zz_name;
    private TextView tv_zz_phone;
    private TextView tv_zz_address;
    private TextView tv_zz_zip;
    /**
     * Appraisal shipping address. It stays null until getZzAddaressData succeeds, and
     * setZzAddressData hides the section while it is null.
     */
    private ZzAuthenticateAddressBean ZzAddress;
    private Dialog updatePriceDialog;
    private LinearLayout mLlWaitPayChangePriceAreaSeller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pay_seller);
        mContext = this;
        initView();

        // An "isReceiver" extra of 11 means the caller passed the full order bean, so no network
        // request is needed. Any other value, including the default 0 when the extra is absent,
        // falls to the fetch-by-id path.
        if (getIntent().getIntExtra("isReceiver", 0) == 11) {
            bean = (SellerOrderAllBean2) (getIntent().getSerializableExtra("seller_wait_pay"));
            order_id = bean.getOrderId();
            setData2View();
            initEvent();
        } else {
            // If the id extra is missing, order_id becomes 0 and that value goes into the request
            // URL.
            order_id = getIntent().getIntExtra("seller_wait_pay_id", 0);
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
            getOrderData();
        }

    }

    private void initView() {
        mWaitPayBackSeller = (Button) findViewById(R.id.wait_pay_back_seller);
        ll_orinal_address = (LinearLayout) findViewById(R.id.ll_orinal_address);
        mWaitPayTextTypeSeller = (TextView) findViewById(R.id.wait_pay_text_type_seller);
        mTvWaitPayDescSeller = (TextView) findViewById(R.id.tv_wait_pay_desc_seller);
        mWaitPayImgTypeSeller = (ImageView) findViewById(R.id.wait_pay_img_type_seller);
        tvUserName = (TextView) findViewById(R.id.wait_pay_text_username_seller);
        tvPhone = (TextView) findViewById(R.id.wait_pay_text_phone_seller);
        tvIdNo = (TextView) findViewById(R.id.wait_pay_text_idno_seller);
        tvPostCode = (TextView) findViewById(R.id.wait_pay_you_seller);
        tvAddress = (TextView) findViewById(R.id.wait_pay_text_address_seller);
        mWaitPayTvMessageSeller = (TextView) findViewById(R.id.wait_pay_tv_message_seller);
        ivUserIcon = (CircleImageView) findViewById(R.id.wait_pay_img_head_seller);
        tvTextName = (TextView) findViewById(R.id.wait_pay_text_name_seller);
        mWaitPayTextImSeller = (TextView) findViewById(R.id.wait_pay_text_im_seller);
        mListView = (MyListView) findViewById(R.id.my_list_goods_wait_pay_seller);
        mWaitPayTextDaigoufeiSeller = (TextView) findViewById(R.id.wait_pay_text_daigoufei_seller);
        tvYunFei = (TextView) findViewById(R.id.wait_pay_text_yunfei);
        tvGongJiPrice = (TextView) findViewById(R.id.wait_pay_text_gongjiprice_seller);
        tvGongJi = (TextView) findViewById(R.id.wait_pay_text_gongji_seller);
        tvOrderNum = (TextView) findViewById(R.id.wait_pay_text_dingdanhao_seller);
        mWaitPayPostFuzhiSeller = (Button) findViewById(R.id.wait_pay_post_fuzhi_seller);
        tvOrderTime = (TextView) findViewById(R.id.wait_pay_text_time_seller);
        mWaitPayButQuerenSeller = (Button) findViewById(R.id.wait_pay_but_queren_seller);
        mLlWaitPayChangePriceAreaSeller = (LinearLayout) findViewById(R.id.ll_wait_pay_change_price_area_seller);
        rl_zz_address = (RelativeLayout) findViewById(R.id.rl_zz_address);
        tv_zz_name = (TextView) findViewById(R.id.tv_zz_name);
        tv_zz_phone = (TextView) findViewById(R.id.tv_zz_phone);
        tv_zz_address = (TextView) findViewById(R.id.tv_zz_address);
        tv_zz_zip = (TextView) findViewById(R.id.tv_zz_zip);
    }

    public void setData2View() {
        // An order without goods is treated as bad data: the toast is the only output and no other
        // view is filled.
        if (bean == null || bean.getPayGoodsInfo() == null || bean.getPayGoodsInfo().size() == 0) {
            ToastUtils.showShort(mContext, "数据异常");
            return;
        }
        // The list is cleared and refilled rather than replaced, because the adapter created on
        // the first call holds this same reference, which lets a later notifyDataSetChanged pick
        // up a refetched order.
        if (list_goods != null)
            list_goods.clear();

        int jj = bean.getPayGoodsInfo().size();
        for (int ii = 0; ii < jj; ii++) {
            list_goods.add(bean.getPayGoodsInfo().get(ii));
        }
        // The first call builds the adapter; later calls only notify it of the change. setAdapter
        // runs on every call.
        if (adapter == null) {
            adapter = new SellerWaitPostAdapter2(mContext, list_goods);
        } else {
            adapter.notifyDataSetChanged();
        }
        mListView.setAdapter(adapter);

        int cancelSatus = bean.getCancelStatus();

        // cancelStatus 0 is pending payment, 2 is closed, and any other value is shown as
        // cancelled. Remaining time is converted from milliseconds to whole hours by truncation,
        // with a floor of 1: 5,400,000 ms (1.5 h) shows 1, and 1,800,000 ms (0.5 h) also shows 1
        // rather than 0.
        if (cancelSatus == 0) {//待付款
            mWaitPayTextTypeSeller.setText(R.string.str_dfk);
            long hour = bean.getRemainPayTime() / 1000 / 60 / 60;
            if (hour < 1) {
                hour = 1;
            }
            mTvWaitPayDescSeller.setText(hour + "小时后自动取消订单");
        } else if (cancelSatus == 2) {//已关闭
            mTvWaitPayDescSeller.setVisibility(View.GONE);
            mWaitPayTextTypeSeller.setText("已关闭");
        } else {
            mTvWaitPayDescSeller.setVisibility(View.GONE);
            mWaitPayTextTypeSeller.setText("已取消");
        }
        // An isAuthenticate of 0 shows the buyer's own address from the order. Any other value
        // hides that block and asynchronously loads the appraisal address into the separate
        // rl_zz_address section.
        if (bean.getIsAuthenticate() == 0) {
            ll_orinal_address.setVisibility(View.VISIBLE);
            tvUserName.setText(getString(R.string.str_receiving_person) + bean.getConsignee());
            tvPhone.setText(bean.getMobile());
            tvIdNo.setText(getString(R.string.str_identity) + bean.getIdno());
            tvPostCode.setText(getString(R.string.str_postcode) + bean.getPostcode());
            tvAddress.setText(getString(R.string.str_receiving_address) + bean.getAddress());
        } else {
            ll_orinal_address.setVisibility(View.GONE);
            getZzAddaressData();
        }
        // Freight is the sum of each item's express_cost times its quantity. For example, items
        // costing 10 with num 2 and 5 with num 1 give 25.
        float yunfeis = 0;
        int jj1 = bean.getPayGoodsInfo().size();
        for (int i = 0; i < jj1; i++) {
            float yunfei = bean.getPayGoodsInfo().get(i).getExpress_cost() * bean.getPayGoodsInfo().get(i).getNum();
            yunfeis = yunfeis + yunfei;
        }
        tvYunFei.setText(getString(R.string.str_qian) + yunfeis);
        // Total piece count is the sum of the quantities, not the number of goods lines.
        int num = 0;
        int jj2 = bean.getPayGoodsInfo().size();
        for (int n = 0; n < jj2; n++) {
            num = num + bean.getPayGoodsInfo().get(n).getNum();
        }
        tvGongJi.setText(getString(R.string.str_gong) + num + getString(R.string.str_shop_price));
        // The server amount is divided by 100 for display, so 12345 is shown as 123.45. The
        // multiplication by 1.0 does not change the value.
        float i = (float) bean.getAmount();
        float t = (float) (i * 1.0);
        float amount = (float) (t / 100.0);

        tvGongJiPrice.setText(getString(R.string.str_qian) + amount);
        tvOrderNum.setText(getString(R.string.str_order_id) + bean.getOrderId());
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        // A createTime of 0 is treated as absent and the row is hidden. Any other value is
        // formatted as epoch milliseconds in the CHINA locale pattern.
        if (bean.getCreateTime() == 0) {
            tvOrderTime.setVisibility(View.GONE);
        } else {
            Long createTime = new Long(bean.getCreateTime());
            String bc = dff.format(createTime);
            tvOrderTime.setText(getString(R.string.str_place_order_time) + bc);
        }

        // Without a buyer object, the header falls back to the default icon and an empty name.
        if (bean.getBuyer() != null) {
            GlideUtils.loadHeadImage(mContext, bean.getBuyer().getIcon(), ivUserIcon);
            tvTextName.setText(bean.getBuyer().getNickname() + "" + "");
        } else {
            Glide.with(this).load(ZzhtConstants.DEFAULT_ICON).into(ivUserIcon);
            tvTextName.setText("");
        }
    }

    /**
     * Called after each data load, including the reload that follows a price change, so the same
     * listeners can be set more than once.
     */
    private void initEvent() {
        mWaitPayButQuerenSeller.setOnClickListener(this);
        mWaitPayPostFuzhiSeller.setOnClickListener(this);
        mWaitPayBackSeller.setOnClickListener(this);
        mWaitPayTextImSeller.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wait_pay_back_seller:
                // Result code 10 is returned to the caller before finishing, followed by a
                // slide-right exit animation.
                setResult(10);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.wait_pay_text_im_seller:
                // Chat needs the buyer. The buyer's userId becomes the C2C conversation
                // identifier, and the buyer's icon and nickname are passed for display.
                if (bean == null || bean.getBuyer() == null) {
                    break;
                }
                Intent it = new Intent(mContext, ChatActivity.class);
                it.putExtra("identify", bean.getBuyer().getUserId() + "");
                it.putExtra("type", TIMConversationType.C2C);
                it.putExtra("leftImg", bean.getBuyer().getIcon());
                it.putExtra("nickname", bean.getBuyer().getNickname());
                startActivity(it);
                break;

            case R.id.wait_pay_post_fuzhi_seller:
                // isclick is set even when clipBoard returns false, so a failed first copy also
                // blocks later attempts.
                if (!isclick) {
                    if (ToolFunUtil.clipBoard(WaitPaySellerActivity.this, bean.getOrderId() + "")) {
                        ToastUtils.showShort(mContext, R.string.str_fuzhi);
                    }
                    isclick = true;
                }
                break;

            case R.id.wait_pay_but_queren_seller:
                // The confirm button opens the price-change dialog instead of confirming anything
                // directly.
                changePrice();
                break;
        }
    }

    /**
     * Fetches the order by order_id with the user's bearer token. The progress dialog is dismissed
     * before res_code is checked, so it closes on any response body that parses as JSON, whether
     * it succeeded or not.
     */
    private void getOrderData() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + order_id;
        JsonRes.getInstance(mContext).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    JsonLogUtils.i("打印数据-----", string);
                    int res_code = obj.optInt("res_code");

                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        // A 200 result with an empty "datas" string does nothing further, which
                        // leaves the screen unfilled.
                        if (datas != null && !datas.equals("")) {
                            bean = JSON.parseObject(datas, SellerOrderAllBean2.class);
                            // The address field arrives as a JSON string with province, city, area
                            // and detail, and is flattened into one line. Province "P", city "C",
                            // area "A", detail "D" gives "PCA D". If the field is not JSON, the
                            // raw string is kept unchanged.
                            String addressName = bean.getAddress();
                            try {
                                JSONObject addr = new JSONObject(addressName);
                                String province = addr.optString("province");
                                String city = addr.optString("city");
                                String area = addr.optString("area");
                                String detail = addr.optString("detail");

                                //如果地址的城市和省份相同 则只输出城市
                                if (!city.equals(province)) {
                                    addressName = province + city + area + " " + detail;
                                } else {
                                    addressName = city + area + " " + detail;
                                }
                                bean.setAddress(addressName);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // View updates go through runOnUiThread so that they run on the main
                            // thread whichever thread delivers the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setData2View();
                                    initEvent();
                                }
                            });
                        }
                    } else {
                        // Any non-200 code only shows the default toast and leaves the current
                        // screen as it is.
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // A network error dismisses the progress dialog and shows the default toast, with
                // no retry.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(mContext);
            }
        });
    }

    /**
     * 获取鉴定收货地址
     */
    private void getZzAddaressData() {
        // Requests the appraisal shipping address with the same bearer token. A 200 result with
        // non-empty data is stored in ZzAddress and rendered on the main thread; other codes and
        // errors only show a toast.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/expressQuery/appraisal/address";
        JsonRes.getInstance(mContext).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);

                    int res_code = obj.optInt("res_code");

                    if (res_code == 200) {
                        String datas = obj.optString("datas");

                        // Empty data leaves ZzAddress and the address section as they were,
                        // because setZzAddressData is never called.
                        if (datas != null && !datas.equals("")) {

                            ZzAddress = JSON.parseObject(datas, ZzAuthenticateAddressBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setZzAddressData();
                                }
                            });
                        }
                    } else {
                        ToastUtils.showShort(WaitPaySellerActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                ToastUtils.showShort(WaitPaySellerActivity.this);
            }
        });
    }

    /**
     * The dialog receives the order id and the current amount. On success the order is fetched
     * again, which re-runs setData2View and initEvent with the new price; errors are ignored here.
     * This is reached only through a listener that initEvent attaches after bean has been set.
     */
    private void changePrice() {
        updatePriceDialog = new SellerUpdatePriceDialog(mContext, R.style.floag_dialog, bean.getOrderId(), bean.getAmount(), new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                getOrderData();
            }

            @Override
            public void onError(int code, String string) {

            }
        });
        updatePriceDialog.show();
    }

    /**
     * The section becomes visible only when an appraisal address has loaded. Because each field is
     * concatenated into a string, a null field appears as the text "null".
     */
    private void setZzAddressData() {
        if (ZzAddress != null) {
            rl_zz_address.setVisibility(View.VISIBLE);
            tv_zz_name.setText(String.valueOf( "收件人：" + ZzAddress.consignee));
            tv_zz_phone.setText(String.valueOf( "电话：" + ZzAddress.mobile));
            tv_zz_address.setText(String.valueOf(ZzAddress.address));
            tv_zz_zip.setText(String.valueOf( "邮编：" + ZzAddress.postcode));
        } else {
            rl_zz_address.setVisibility(View.GONE);
        }
    }
}
