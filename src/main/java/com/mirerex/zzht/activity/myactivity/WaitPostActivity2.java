/*
 * Shows the details of one order that is waiting to be shipped or shared: receiver, seller, goods,
 * freight, total, order number and time. The order arrives in one of two ways: as a serialized
 * bean in the intent, which is drawn at once, or as an id that getOrderDetails fetches over HTTP
 * before posting message 200 to the handler. The handler then runs initData and initEvent on the
 * main thread. The bean, list_goods and adapter are shared by rendering, the click handlers and
 * the EventBus refund callback. initView must run first because initData writes into the views it
 * finds.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.WaitPostAdapter2;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.WaitIsrefundBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitPostActivity2 extends BaseActivity implements View.OnClickListener {

    private Button back;
    private TextView textType;
    private ImageView imgType;
    private TextView textUserName;
    private TextView textPhone;
    private TextView textIdno;
    private TextView textYou;
    private TextView textAddress;
    private TextView wait_tv_liuyan;
    private CircleImageView imgHead;
    private TextView textName;
    private MyListView my_list_goods_wait;
    private TextView textDaiGouFei;
    private TextView textYunFei;
    private TextView textGongJi;
    private TextView textGJPrice;
    private TextView textDingDanHao;
    private TextView textDingDanTime;
    private TextView tv_details;
    private TextView wait_pre_text_im;
    private Button wait_post_fuzhi;
    private int order_id = 0;
    private MyOrderAllBean2 bean;
    private Dialog proDialog;
    private WaitPostAdapter2 adapter;
    private boolean isclick = false;
    private EditText editWuLiuHao;
    private EditText editGongSi;
    private Button butQueRen;
    private Intent intent;
    private int isCustom;
    private int order_type;

    private List<MyOrderAllBean2.PayGoodsInfoBean> list_goods = new ArrayList<>();

    /**
     * Runs on the main thread when a refund event is posted. Only events named "11" count, and
     * getNum is used as an index into the order's goods. list_goods holds the same item objects as
     * bean.getPayGoodsInfo(), so setting isRefund here changes the row the adapter draws. While
     * adapter is null, the order has not been loaded yet and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void heoEventBus(WaitIsrefundBean event) {
        if (event.getName().equals("11")) {
            if (adapter != null) {
                bean.getPayGoodsInfo().get(event.getNum()).setIsRefund(1);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Built while the activity is constructed, so it is tied to the main looper. Message 200 comes
     * from getOrderDetails after the bean is parsed. Queuing it moves binding onto the UI thread
     * and means it cannot run before onCreate has finished initView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    initData();
                    initEvent();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_post2);
        EventBus.getDefault().register(this);
        // Only isReceiver == 11 means the whole bean travels in the "waitorder" extra. Any other
        // value, including the default 0, makes "waitorder" an int order id.
        int isReceiver = getIntent().getIntExtra("isReceiver", 0);
        // isCustom must be 0 for the seller chat link to work. order_type picks the status label
        // in initView.
        isCustom = getIntent().getIntExtra("CustomType", 0);
        order_type = getIntent().getIntExtra("order_type", 0);
        if (isReceiver == 11) {
            bean = (MyOrderAllBean2) getIntent().getSerializableExtra("waitorder");
            initView();
            initData();
            initEvent();
        } else {
            // If the id extra is missing, the id defaults to 0 and the request goes to
            // ".../order/0".
            order_id = getIntent().getIntExtra("waitorder", 0);
            JsonLogUtils.e("sssd", order_id + "订单id");
            // The progress dialog stays up until getOrderDetails gets a response, either success
            // or error.
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
            getOrderDetails();
            initView();
        }
    }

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
        wait_tv_liuyan = (TextView) findViewById(R.id.wait_tv_liuyan);
        imgHead = (CircleImageView) findViewById(R.id.wait_order_img_head);
        textName = (TextView) findViewById(R.id.wait_order_text_name);
        my_list_goods_wait = (MyListView) findViewById(R.id.my_list_goods_wait);
        textDaiGouFei = (TextView) findViewById(R.id.wait_order_text_daigoufei);
        textYunFei = (TextView) findViewById(R.id.wait_order_text_yunfei);
        textGongJi = (TextView) findViewById(R.id.wait_order_text_gongji);
        textGJPrice = (TextView) findViewById(R.id.wait_order_text_gongjiprice);
        textDingDanHao = (TextView) findViewById(R.id.wait_order_text_dingdanhao);
        textDingDanTime = (TextView) findViewById(R.id.wait_order_text_time);
        tv_details = (TextView) findViewById(R.id.tv_details);
        wait_pre_text_im = (TextView) findViewById(R.id.wait_pre_text_im);
        wait_pre_text_im.setOnClickListener(this);

        wait_post_fuzhi = (Button) findViewById(R.id.wait_post_fuzhi);
        // Only order_type 0 gets the awaiting-shipment label. Every other value shows the
        // awaiting-share label.
        if (order_type == 0) {
            textType.setText("待发货");
        } else {
            textType.setText("待分享");
        }
    }

    private void initData() {
        // Item references are appended to list_goods rather than the list being replaced. The
        // adapter is then built on list_goods, not on the bean's list.
        for (int ii = 0; ii < bean.getPayGoodsInfo().size(); ii++) {
            list_goods.add(bean.getPayGoodsInfo().get(ii));
        }
        adapter = new WaitPostAdapter2(WaitPostActivity2.this, list_goods);
        // isclick turns true once an order is bound. onClick checks it so the copy button never
        // reads a null bean.
        if (!isclick) {
            isclick = true;
        }
        my_list_goods_wait.setAdapter(adapter);
        adapter.setOnItemClickLitener(new WaitPostAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The refund screen opens only for items not yet refunded (isRefund == 0). It
                // receives the item, the whole order and the row position as "num".
                if (bean.getPayGoodsInfo().get(position).getIsRefund() == 0) {
                    Intent intent = new Intent(WaitPostActivity2.this, RefundSQActivity2.class);
                    intent.putExtra("order_way", "waitpost");
                    intent.putExtra("refund", (Serializable) list_goods.get(position));
                    intent.putExtra("goodsBean", bean);
                    intent.putExtra("num", position);
                    startActivity(intent);
                }
            }
        });


        textUserName.setText(getString(R.string.str_receiving_person) + bean.getConsignee());
        textPhone.setText("" + bean.getMobile());
        textIdno.setText(getString(R.string.str_identity) + bean.getIdno());
        textYou.setText(getString(R.string.str_postcode) + bean.getPostcode());
        textAddress.setText(getString(R.string.str_receiving_address) + bean.getAddress());
        // The buyer message row is shown only when the message has non-whitespace text. When the
        // message is null, the row keeps whatever visibility the layout gives it.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() != 0 && !bean.getMessage().trim().equals("")) {
                wait_tv_liuyan.setVisibility(View.VISIBLE);
                wait_tv_liuyan.setText(getString(R.string.str_buyer_message) + bean.getMessage());
            } else {
                wait_tv_liuyan.setVisibility(View.GONE);
            }
        }

        // A missing seller, or a blank icon, falls back to ZzhtConstants.DEFAULT_ICON. A blank
        // nickname shows as empty text.
        if (bean.getSeller() != null) {
            if (StringUtils.isBlank(bean.getSeller().getIcon())) {
                GlideUtils.loadHeadImage(WaitPostActivity2.this, ZzhtConstants.DEFAULT_ICON, imgHead);
            } else {
                GlideUtils.loadHeadImage(WaitPostActivity2.this, bean.getSeller().getIcon(), imgHead);
            }
            if (StringUtils.isBlank(bean.getSeller().getNickname())) {
                textName.setText("");
            } else {
                textName.setText("" + bean.getSeller().getNickname());
            }
        } else {
            GlideUtils.loadHeadImage(WaitPostActivity2.this, ZzhtConstants.DEFAULT_ICON, imgHead);
            textName.setText("");
        }

        textDaiGouFei.setText(getString(R.string.str_qian) + bean.getDelegateCost());
        if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().size() > 0) {
            float yunfeis = 0;
            int num = 0;
            // Freight is the sum of express_cost × num over all items, and the item count is the
            // sum of num. Example: items (5.0 × 2) and (3.0 × 1) give freight 13.0 and a count of
            // 3.
            for (int i = 0; i < bean.getPayGoodsInfo().size(); i++) {
                float yunfei = bean.getPayGoodsInfo().get(i).getExpress_cost() * bean.getPayGoodsInfo().get(i).getNum();
                yunfeis += yunfei;
                num += bean.getPayGoodsInfo().get(i).getNum();
            }
            textYunFei.setText(getString(R.string.str_qian) + yunfeis);
            textGongJi.setText(getString(R.string.str_gong) + num + getString(R.string.str_shop_price));
        } else {
            textYunFei.setText("");
            textGongJi.setText(R.string.str_gong_shop_price);
        }
        // The amount is stored in hundredths and divided by 100 for display. Example: 12345 shows
        // as 123.45.
        float i = bean.getAmount();
        float t = (float) (i * 1.0);
        float amount = (float) (t / 100.0);
        textGJPrice.setText(getString(R.string.str_qian) + amount);
        textDingDanHao.setText(getString(R.string.str_order_id) + bean.getOrderId());
        // A createTime of 0 hides the time row. Otherwise SimpleDateFormat treats the Long as
        // epoch milliseconds and formats it in the CHINA locale.
        if (bean.getCreateTime() == 0l) {
            textDingDanTime.setVisibility(View.GONE);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Long time = bean.getCreateTime();
            String date = format.format(time);
            textDingDanTime.setText(getString(R.string.str_place_order_time) + date);
        }
        // No logistics data is loaded here, so the details line always shows a fixed resource
        // string.
        tv_details.setText(R.string.str_zwwlxx);


        // Builds the order card for chat: MsgType "22", the same value onClick passes as intType
        // to ChatActivity. The seller fields and the first goods item go into "data". "data" is
        // attached only when at least one item exists. The result is stored in MySelfInfo as
        // strData.
        JSONObject jsonMsg = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonMsg.put("MsgType", "22");
            jsonData.put("userId", bean.getSellerId() + "");
            if (bean.getSeller() != null) {
                jsonData.put("userIcon", GlideUtils.inspectImgUrl(bean.getSeller().getIcon()));
                jsonData.put("userName", bean.getSeller().getNickname() + "");
            }
            if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().size() != 0) {
                jsonData.put("goodId", bean.getPayGoodsInfo().get(0).getGoodsId());
                if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().get(0).getImage() != null) {
                    jsonData.put("goodIcon", GlideUtils.inspectImgUrl(bean.getPayGoodsInfo().get(0).getImage()));
                }
                jsonData.put("goodTitle", bean.getPayGoodsInfo().get(0).getName());
                jsonData.put("orderId", bean.getOrderId() + "");
                jsonData.put("orderStatus", "1");
                jsonMsg.put("data", jsonData);
            }
            MySelfInfo.getInstance().setStrData(jsonMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two click paths exist on the list. The adapter's own listener starts a refund, and this row
     * listener opens the goods details with the item's goodsId.
     */
    private void initEvent() {
        wait_post_fuzhi.setOnClickListener(this);


        my_list_goods_wait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WaitPostActivity2.this, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "yg");
                intent.putExtra("goodsId", "" + list_goods.get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles back, copy-order-number and contact-seller.
        switch (v.getId()) {
            case R.id.wait_order_back:
                finish();
                // The exit animation is set right after finish so the screen slides out to the
                // right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.wait_post_fuzhi:
                // Copying does nothing until initData has run and set isclick. The order id is
                // copied as plain text.
                if (isclick) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(bean.getOrderId() + "");
                    ToastUtils.showShort(WaitPostActivity2.this, R.string.str_fuzhi);
                }
                break;
            case R.id.wait_pre_text_im:
                // Chat opens only for CustomType 0 and only when the seller is known. Otherwise
                // the tap is ignored.
                if (isCustom == 0 && bean != null && bean.getSeller() != null) {
                    String zbIdTemp = bean.getSeller().getUserId() + "";
                    String zbImgUrlStrTemp = bean.getSeller().getIcon();
                    String zbNameStrTemp = bean.getSeller().getNickname();
                    //判断是否是自营店铺,自营店id需要跳转到客服人员身上
                    if ("1".equals(MySelfInfo.getInstance().own_store_off) && MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {
                        zbIdTemp = MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                        if (mServiceBean != null) {
                            zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "官方客服";
                        }
                    }
                    // If the chat target is the current user, a toast is shown instead of a chat
                    // with yourself.
                    if (!MySelfInfo.getInstance().getId().equals(zbIdTemp)) {
                        intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("intType", "22");
                        intent.putExtra("type", TIMConversationType.C2C);// 聊天类型
                        intent.putExtra("identify", zbIdTemp);
                        intent.putExtra("leftImg", zbImgUrlStrTemp);
                        intent.putExtra("nickname", zbNameStrTemp);
                        intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_CHAT);
                        intent.putExtra("source_id", 0);

                        // The chat source, with id 0, is saved before ChatActivity starts,
                        // matching the source extras on the intent.
                        ToolFunUtil.saveSourceData(this, ZzhtConstants.ORDER_SOURCE_CHAT, 0);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(this, getString(R.string.str_mytome));
                    }
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate. Without it, EventBus would keep a reference to
        // the finished activity.
        EventBus.getDefault().unregister(this);
    }

    //获取待发货订单详情
    private void getOrderDetails() {
        cn.finalteam.okhttpfinal.RequestParams params = new cn.finalteam.okhttpfinal.RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + order_id;
        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.i("sssd", response + "--WaitPostActivity2 success--");
                    JSONObject obj = new JSONObject(response);
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    int res_code = obj.optInt("res_code");
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        // fastjson maps "datas" onto MyOrderAllBean2. The address field comes back
                        // as a nested JSON string and is flattened below.
                        bean = JSON.parseObject(datas, MyOrderAllBean2.class);
                        String addressName = bean.getAddress();
                        // The address JSON becomes one display line. When city equals province,
                        // the province is dropped. Example: province "P", city "P", area "A",
                        // detail "D" gives "PA D". If province is "P" and city is "C", it gives
                        // "PCA D". If the address is not JSON, the exception is caught and the raw
                        // text is kept.
                        try {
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
                        // Binding waits until the address has been rewritten, so initData shows
                        // the flattened form.
                        handler.sendEmptyMessage(200);
                    } else {
                        ToastUtils.showShort(WaitPostActivity2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request only logs, dismisses the dialog and shows a toast. Nothing retries,
            // and the views keep their layout defaults.
            @Override
            public void onError(int code, String message) {
                Log.i("sssd", code + "--WaitPostActivity2 fail--" + message);
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(WaitPostActivity2.this);
            }
        });
    }

}
