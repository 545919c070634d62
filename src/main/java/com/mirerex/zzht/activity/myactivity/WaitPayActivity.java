/*
 * Shows the detail screen for one shop order that is awaiting payment, closed or cancelled.
 * onCreate reads the order id and some pass-through values from the launching Intent, binds the
 * views, then fetches the order from the server. Only when that request succeeds are the views
 * filled and the click listeners attached, so the buttons do nothing until data arrives. From
 * there the user can pay (payment ways and amount go to the payment list screen), cancel with a
 * chosen reason, copy the order number, or open a one-to-one chat with the seller or a service
 * account. The fetched bean is the shared state every action handler reads.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.adapter.WaitPayAdapter;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.PayWaysBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.CancelOrderDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款
 */

public class WaitPayActivity extends BaseAPPCompatActivity implements View.OnClickListener {
    private Button mWaitPayBack;//返回
    private Activity mContext;

    private TextView mWaitPayTextType;//订单状态
    private ImageView mWaitPayImgType;//订单状态的图片
    private TextView mWaitPayTextUsername;//收货人名字
    private TextView mWaitPayTextPhone;//收货人电话
    private TextView mWaitPayTextIdno;//收货人身份证号
    private TextView mWaitPayYou;//邮编
    private TextView mWaitPayTextAddress;//收货人地址
    private TextView mWaitPayTvMessage;//留言
    private CircleImageView mWaitPayImgHead;//卖客头像
    private TextView mWaitPayTextName;//卖客商家
    private TextView mWaitPayTextIm;//即时聊天
    private MyListView mMyListGoodsWaitPay;//ListView商品
    private TextView mWaitPayTextDaigoufei;//代购费
    private TextView mWaitPayTextYunfei;//运费
    private TextView mWaitPayTextGongjiprice;//共计价格
    private TextView mWaitPayTextGongji;//共计多少件商品
    private TextView mWaitPayTextDingdanhao;//订单号
    private Button mWaitPayPostFuzhi;//复制
    private TextView mWaitPayTextTime;//下单时间

    private TextView mTvWaitPayDetails; //交易关闭信息
    private TextView tvDesc; // 还剩多长时间自动取消
    private Button mBtWaitPayNow; //立即支付
    private TextView mTvWaitPayCancelOrder; //取消订单
    private TextView mTvWaitPayContactTheSeller; //联系卖家
    private RelativeLayout rlBottomFunArea; //底部功能区域

    // 为0时才可联系卖家
    private int isCustom;
    /**
     * Order id from the "wait_pay_id" extra; it is used in the fetch URL, in the cancel form and
     * when handing off to payment.
     */
    private String mOrderId;
    /**
     * Created empty in onCreate and filled once by setData2View; it is the list backing
     * WaitPayAdapter.
     */
    private List<MyOrderAllBean2.PayGoodsInfoBean> list_goods = null;
    /**
     * Payment ways taken from the fetched order and forwarded to PayListActivity as a Serializable
     * extra.
     */
    private List<PayWaysBean> mPayList;
    /**
     * Passed through unchanged from the launching Intent to PayListActivity, as is mStrAddress
     * below.
     */
    private String mSrtType;
    private String mStrAddress;

    /**
     * Shared by the chat and payment launches; each builds a fresh Intent before use.
     */
    private Intent intent;
    private float mOrderPrice;
    private WaitPayAdapter mAdapter;
    /**
     * Set after the first tap on the copy button, so later taps do nothing for the life of this
     * screen.
     */
    private boolean isclick;

    private CancelOrderDialog mDialog;
    /**
     * Cancel reasons from the fetched order; the cancel dialog is not shown while this is null or
     * empty.
     */
    private List<MyOrderAllBean2.OrderCancelReason> mReasonsList;
    // 订单状态 0待付款，2已关闭，其余为已取消
    private int mCancelStatus;

    /**
     * Null until the fetch succeeds; listeners are attached only after it is assigned, which is
     * what lets the click handlers dereference it.
     */
    private MyOrderAllBean2 bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pay);
        mContext = this;
        list_goods = new ArrayList<>();
        Intent intent = getIntent();
        // A missing extra defaults to 0, which allows contacting the seller.
        isCustom = intent.getIntExtra("CustomType", 0);
        mOrderId = intent.getStringExtra("wait_pay_id");
        mStrAddress = intent.getStringExtra("strAddress");
        mOrderPrice = intent.getFloatExtra("goodsPrice", 0);
        mSrtType = intent.getStringExtra("strType");
        // Views must be bound before getOrderData, because its callback writes to them.
        initView();
        getOrderData();
    }

    /***
     * 控件初始化
     */
    private void initView() {
        mWaitPayBack = (Button) findViewById(R.id.wait_pay_back);
        mWaitPayTextType = (TextView) findViewById(R.id.wait_pay_text_type);
        mWaitPayImgType = (ImageView) findViewById(R.id.wait_pay_img_type);
        mWaitPayTextUsername = (TextView) findViewById(R.id.wait_pay_text_username);
        mWaitPayTextPhone = (TextView) findViewById(R.id.wait_pay_text_phone);
        mWaitPayTextIdno = (TextView) findViewById(R.id.wait_pay_text_idno);
        mWaitPayYou = (TextView) findViewById(R.id.wait_pay_you);
        mWaitPayTextAddress = (TextView) findViewById(R.id.wait_pay_text_address);
        mWaitPayTvMessage = (TextView) findViewById(R.id.wait_pay_tv_message);
        mWaitPayImgHead = (CircleImageView) findViewById(R.id.wait_pay_img_head);
        mWaitPayTextName = (TextView) findViewById(R.id.wait_pay_text_name);
        mWaitPayTextIm = (TextView) findViewById(R.id.wait_pay_text_im);
        mMyListGoodsWaitPay = (MyListView) findViewById(R.id.my_list_goods_wait_pay);
        mWaitPayTextDaigoufei = (TextView) findViewById(R.id.wait_pay_text_daigoufei);
        mWaitPayTextYunfei = (TextView) findViewById(R.id.wait_pay_text_yunfei);
        mWaitPayTextGongjiprice = (TextView) findViewById(R.id.wait_pay_text_gongjiprice);
        mWaitPayTextGongji = (TextView) findViewById(R.id.wait_pay_text_gongji);
        mWaitPayTextDingdanhao = (TextView) findViewById(R.id.wait_pay_text_dingdanhao);
        mWaitPayPostFuzhi = (Button) findViewById(R.id.wait_pay_post_fuzhi);
        mWaitPayTextTime = (TextView) findViewById(R.id.wait_pay_text_time);

        mTvWaitPayDetails = (TextView) findViewById(R.id.tv_wait_pay_details);
        mBtWaitPayNow = (Button) findViewById(R.id.bt_wait_pay_now);
        mTvWaitPayCancelOrder = (TextView) findViewById(R.id.tv_wait_pay_cancel_order);
        mTvWaitPayContactTheSeller = (TextView) findViewById(R.id.tv_wait_pay_contact_the_seller);

        rlBottomFunArea = (RelativeLayout) findViewById(R.id.rl_wait_pay_bottom_fun_area);
        tvDesc = (TextView) findViewById(R.id.tv_wait_pay_desc);
    }

    /***
     * 按钮的点击事件
     */
    private void initEvent() {
        // Called only from the fetch success callback, right after setData2View, so no click can
        // reach onClick before bean is set.
        mBtWaitPayNow.setOnClickListener(this);
        mWaitPayPostFuzhi.setOnClickListener(this);
        mWaitPayBack.setOnClickListener(this);
        mWaitPayTextIm.setOnClickListener(this);
        mTvWaitPayCancelOrder.setOnClickListener(this);
        mTvWaitPayContactTheSeller.setOnClickListener(this);
    }

    /***
     * 判空，如果不为空则设置数据
     */
    private void setData2View() {
        // An order with no goods is treated as bad data: a toast is shown and the views stay
        // unfilled.
        if (bean == null || bean.getPayGoodsInfo() == null || bean.getPayGoodsInfo().size() == 0) {
            ToastUtils.showShort(mContext, "数据异常");
            return;
        }
        // addAll appends, which is safe here because the list is created once and this runs once
        // per successful fetch.
        list_goods.addAll(bean.getPayGoodsInfo());
        mPayList = bean.getPayWays();
        mReasonsList = bean.getOrderCancelReasons();

        mWaitPayTextUsername.setText("收件人:" + bean.getConsignee());
        mWaitPayTextPhone.setText(bean.getMobile() + "");
        mWaitPayTextIdno.setText(getString(R.string.str_identity) + bean.getIdno());
        mWaitPayYou.setText(getString(R.string.str_postcode) + bean.getPostcode());
        mWaitPayTextAddress.setText(getString(R.string.str_receiving_address) + bean.getAddress());
        mWaitPayTextName.setText(bean.getSeller().getNickname());
        mWaitPayTextDingdanhao.setText(getString(R.string.str_order_id) + bean.getOrderId());
        mTvWaitPayDetails.setText(R.string.str_zwwlxx);

        mAdapter = new WaitPayAdapter(mContext, list_goods);
        mMyListGoodsWaitPay.setAdapter(mAdapter);
        // A createTime of 0 means no time is available, so the row is hidden instead of showing
        // the epoch.
        if (bean.getCreateTime() == 0) {
            mWaitPayTextTime.setVisibility(View.GONE);
        } else {
            // createTime is formatted as epoch milliseconds; SimpleDateFormat.format accepts the
            // boxed Long as a Number.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Long createTime = bean.getCreateTime();
            String strTime = sdf.format(createTime);
            mWaitPayTextTime.setText(getString(R.string.str_place_order_time) + strTime);
        }
        if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().size() > 0) {
            float yunfeis = 0;
            int num = 0;
            // Shipping is each item's express cost times its quantity, summed. For example, items
            // (cost 5, num 2) and (cost 3, num 1) give 13.0, and the count line shows 3.
            for (int i = 0; i < bean.getPayGoodsInfo().size(); i++) {
                float yunfei = (bean.getPayGoodsInfo().get(i).getExpress_cost()) * (bean.getPayGoodsInfo().get(i).getNum());
                yunfeis = yunfeis + yunfei;

                num = num + bean.getPayGoodsInfo().get(i).getNum();
            }
            mWaitPayTextYunfei.setText(getString(R.string.str_qian) + yunfeis);
            mWaitPayTextGongji.setText(getString(R.string.str_gong) + num + getString(R.string.str_shop_price));
        } else {
            mWaitPayTextYunfei.setText("");
            mWaitPayTextGongji.setText(R.string.str_gong_shop_price);
        }

        // The displayed total is the amount divided by 100, so an amount of 12345 shows as 123.45.
        float i = bean.getAmount();
        float t = (float) (i * 1.0);
        float mAmount = (float) (t / 100.0);
        mWaitPayTextGongjiprice.setText(getString(R.string.str_qian) + mAmount);
        // A blank icon uses the placeholder. Otherwise Glide loads only while the activity is not
        // finishing, since Glide refuses loads for a destroyed activity.
        if (StringUtils.isBlank(bean.getSeller().getIcon())) {
            mWaitPayImgHead.setImageResource(R.drawable.zhanweitu);
        } else if (mContext != null && !mContext.isFinishing()) {
            if (bean.getSeller().getIcon().contains("http://")) {
                Glide.with(this).load(bean.getSeller().getIcon()).into(mWaitPayImgHead);
            } else {
                Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getSeller().getIcon()).into(mWaitPayImgHead);
            }
        }
        // Status 0 is awaiting payment, 2 is closed, and any other value is cancelled.
        mCancelStatus = bean.getCancelStatus();
        if (mCancelStatus == 0) {
            mWaitPayTextType.setText(R.string.str_dfk);
            // Remaining pay time is converted from milliseconds to whole hours, truncated, with a
            // floor of 1. For example, 7,200,000 ms gives 2, and 5,400,000 ms (90 minutes)
            // truncates to 1. 30 minutes gives 0, which is raised to 1.
            long time = (bean.getRemainPayTime() / 1000) / 60 / 60;
            if (time < 1) {
                time = 1;
            }
            tvDesc.setText(time + "小时后自动取消订单");
        } else if (mCancelStatus == 2) {
            // Closed and cancelled orders hide both the countdown and the bottom
            // pay/cancel/contact area.
            mWaitPayTextType.setText("已关闭");
            tvDesc.setVisibility(View.GONE);
            rlBottomFunArea.setVisibility(View.GONE);
        } else {
            mWaitPayTextType.setText("已取消");
            tvDesc.setVisibility(View.GONE);
            rlBottomFunArea.setVisibility(View.GONE);
        }
    }

    /**
     * 按钮的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wait_pay_back:
                finish();
                // Plays a slide-out-to-the-right exit animation in place of the default
                // transition.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            // The avatar-row chat link and the bottom contact button share this handler; nothing
            // happens unless isCustom is 0.
            case R.id.wait_pay_text_im:
            case R.id.tv_wait_pay_contact_the_seller:
                if (isCustom == 0) {
                    String zbIdTemp = String.valueOf(bean.getSeller().getUserId());
                    String zbImgUrlStrTemp = bean.getSeller().getIcon();
                    String zbNameStrTemp = bean.getSeller().getNickname();
                    // When own_store_off is "1" and own_store contains the seller's id, the chat
                    // goes to service_Id instead. The avatar and name are replaced only if a
                    // service bean is present.
                    if ("1".equals(MySelfInfo.getInstance().own_store_off) &&
                            MySelfInfo.getInstance().own_store.contains((zbIdTemp))) {
                        zbIdTemp = MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                        if (mServiceBean != null) {
                            zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "示例官方";
                        }
                    }
                    // A user cannot chat with themselves: if the target id equals the current
                    // user's id, a toast is shown instead of opening the chat.
                    if (!MySelfInfo.getInstance().getId().equals(zbIdTemp)) {
                        intent = new Intent(mContext, ChatActivity.class);
                        // These extras are read by ChatActivity to open a C2C conversation with
                        // the chosen identity, avatar and nickname.
                        intent.putExtra("intType", "22");
                        intent.putExtra("type", TIMConversationType.C2C);
                        intent.putExtra("identify", zbIdTemp);
                        intent.putExtra("leftImg", zbImgUrlStrTemp);
                        intent.putExtra("nickname", zbNameStrTemp);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.str_mytome));
                    }
                }
                break;

            case R.id.wait_pay_post_fuzhi:
                // 复制订单号
                if (!isclick) {
                    if (ToolFunUtil.clipBoard(this, "" + bean.getOrderId())) {
                        ToastUtils.showShort(mContext, R.string.str_fuzhi);
                    }
                    isclick = true;
                }
                break;

            case R.id.bt_wait_pay_now:
                toPay();
                break;

            case R.id.tv_wait_pay_cancel_order:
                showCancelDialog();
                break;
        }
    }

    /**
     * 请求订单数据
     */
    private void getOrderData() {
        // The progress dialog is dismissed in onError, or in onSuccess once the response has been
        // parsed as JSON.
        onShowProdialog();
        RequestParams rp = new RequestParams();
        // Every request here authenticates with the current user's token as a Bearer header.
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + mOrderId;
        JsonRes mJsonres = JsonRes.getInstance(this);
        mJsonres.getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    onDismisProDialog();
                    // Only res_code 200 is success; any other code shows the generic toast, and an
                    // empty "datas" leaves the screen unchanged.
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        if (datas != null && !datas.equals("")) {
                            bean = JSON.parseObject(datas, MyOrderAllBean2.class);
                            String addressName = bean.getAddress();
                            try {
                                // The address field holds a JSON object that is flattened into
                                // display text, and the province is dropped when it equals the
                                // city. For example, province "P", city "C", area "A", detail "D"
                                // gives "PCA D", while province and city both "C" give "CA D".
                                JSONObject addr = new JSONObject(addressName);
                                String province = addr.optString("province");
                                String city = addr.optString("city");
                                String area = addr.optString("area");
                                String detail = addr.optString("detail");
                                if (!city.equals(province)) {
                                    addressName = province + city + area + " " + detail;
                                } else {
                                    addressName = city + area + " " + detail;
                                }
                                bean.setAddress(addressName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // setData2View must run before initEvent so that bean and the lists
                            // are in place before listeners go live.
                            setData2View();
                            initEvent();
                        }
                    } else {
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                ToastUtils.showShort(mContext);
            }
        });
    }

    public void showCancelDialog() {
        // When the order carries no cancel reasons, the dialog is silently skipped.
        if (mReasonsList == null || mReasonsList.size() <= 0) return;

        mDialog = new CancelOrderDialog(this, R.style.dialog, mReasonsList);
        mDialog.show();
        // The code of the selected reason is passed straight to deleteOrder as the cancelReason
        // form field.
        mDialog.setOnItemSelectListener(new CancelOrderDialog.OnItemSelectListener() {
            @Override
            public void onSelect(int code) {
                deleteOrder(code);
            }
        });
    }

    private void deleteOrder(int code) {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("orderId", mOrderId);
        // The user id is sent as an int; Integer.parseInt throws NumberFormatException if the
        // stored id is not numeric.
        rp.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        rp.addFormDataPart("cancelReason", code);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/cancel";
        JsonRes mJsonres = JsonRes.getInstance(mContext);
        mJsonres.postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("sssd", s + "---删除订单success--");
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.optInt("res_code");
                    if (res_code == 200) {
                        // On success only the bottom action area is hidden; the order is not
                        // reloaded, so the status text and countdown stay as they were.
                        rlBottomFunArea.setVisibility(View.GONE);
                        ToastUtils.showShort(mContext, "取消订单成功");
                    } else {
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "--delete fail--" + string.toString());
                ToastUtils.showShort(mContext);
            }
        });
    }

    /***
     * 去支付
     */
    private void toPay() {
        // Does nothing until the order has been fetched.
        if (bean != null) {
            intent = new Intent(mContext, PayListActivity.class);
            Bundle bundle = new Bundle();
            // The payment ways travel in a Bundle merged into the Intent via putExtras below.
            bundle.putSerializable("payList", (Serializable) mPayList);
            // Sends the raw amount from the order, without the division by 100 used for display,
            // rather than the goodsPrice extra this screen received.
            intent.putExtra("goodsPrice", bean.getAmount());
            intent.putExtra("orderId", String.valueOf(mOrderId));
            intent.putExtra("strType", mSrtType);
            intent.putExtra("strAddress", mStrAddress);
            // ispt is 1 when the order has a non-zero cohereId, and 0 otherwise.
            intent.putExtra("ispt", bean.getCohereId() == 0 ? 0 : 1);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            // This screen finishes after launching payment, so going back from the payment screen
            // does not return here.
            finish();
        }
    }
}
