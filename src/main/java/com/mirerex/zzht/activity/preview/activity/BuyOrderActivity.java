/*
 * Confirms and pays for a shop order in one of two modes picked by the "distinguish" extra:
 * "other" builds a new order from the checked goods passed in, while "order" shows an existing
 * unpaid order with pay, cancel and contact actions. In "other" mode, initView fills
 * preOrderJsonObject, getCouponList posts it for a preview, and handler message 15 applies the
 * returned payment channels and coupons. The coupon dialog built in initBuy sets gjPrice and
 * mCouPonPosition, which initOrderJson reads with addresId and buyType to build jsonNewOrder.
 * Balance payment goes through getConsCash and MyStringCallback; other channels return through
 * onActivityResult, and both post EventBus events on success.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.BuyOrderYesActivity;
import com.mirerex.zzht.activity.myactivity.BuyYuGaoYesActivity;
import com.mirerex.zzht.activity.myactivity.PayAccomplishActivity;
import com.mirerex.zzht.adapter.CouPonAdapter;
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.bean.BuyCarEvents;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.CommdityBackBean;
import com.mirerex.zzht.bean.EffectiveCouponBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PayGoodsInfos;
import com.mirerex.zzht.bean.PayWaysBean;
import com.mirerex.zzht.bean.UserAddress;
import com.mirerex.zzht.bean.ZFBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.utils.ui.GoInatentDialog;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 确认订单页面
 */
public class BuyOrderActivity extends BaseActivity implements View.OnClickListener, JsonRes.OrderDialogListener {
    private RelativeLayout rl_to_be_paid_order;
    private View line_no;
    private RelativeLayout ll_logistic_num_price;
    private TextView logistics_num_tv, logistics_price_tv, tv_contact_the_seller_order, tv_cancel_the_order_order, tv_immediate_payment_order;
    private LinearLayout buy_order_other;
    /**
     * couList2 receives the coupons parsed from each preview reply, while couList is the list
     * handed to couPonAdapter. Handler message 15 clears couList and copies couList2 into it, so
     * the adapter keeps the same list object even though couList2 is replaced by every reply.
     */
    private List<EffectiveCouponBean> couList = new ArrayList<>();
    private List<EffectiveCouponBean> couList2 = new ArrayList<>();
    /**
     * Addresses loaded by hqUserAddress. Being public static, it is shared by every instance of
     * this screen and outlives it; handler message 0 scans it for the entry whose isDefault is 1.
     */
    public static List<UserAddress> mList = new ArrayList<>();
    private ListView payListView;
    private Button back, jiesuan;
    private LinearLayout goAddress, linSq, linWX, linZFB, linYL;
    private RelativeLayout linYE;
    private ListView coulistView;
    private LinearLayout linCouPop, linCouponClik;
    private CouPonAdapter couPonAdapter;
    private CommonAdapter payAdapter;
    /**
     * Index into couList of the coupon picked in the dialog, with 10000 meaning no coupon. Because
     * it is static, onDestroy puts it back to 10000 so the next order screen does not start with
     * the previous choice.
     */
    public static int mCouPonPosition = 10000;
    public static int mBuyPosition = 0;

    /**
     * addresId is the address sent with the order, taken from the default address in handler
     * message 0 or from buyAddressBean in onResume; sqNumInt is the sum of the quantities of the
     * listed goods and feeds the item-count texts.
     */
    private int addresId, sqNumInt;

    private PromptBoxDialog prompDialog;
    private Intent intent;
    private TextView name, phone, address, yunfei, peisong, gongji, heji, jianyh,
            noaddress, textCoupon, textYE;
    private ImageView checkBoxWX, checkBoxYE, checkBoxZFB, checkBoxYL;
    /**
     * Selected channel, one of "ye", "wx", "zfb" or "upacp". It stays empty until handler message
     * 15 or a tap on a pay row sets it, and while it is empty none of the pay branches in onClick
     * run.
     */
    private String buyType = "";
    private EditText editLY;

    /**
     * Static holder for the address chosen on the address screen; onResume copies it into the view
     * only when isTF shows that screen was opened from here.
     */
    public static AdressBean buyAddressBean = new AdressBean();
    private String url, strType, distinguish = "";
    private Dialog couponDialog, buyDialog, whitDialog, proDialog_coupon, resultDialog, dialog;
    /**
     * Preview total in yuan as returned by the server. It is the figure compared with the cached
     * balance when choosing "ye", and the amount sent when no coupon is chosen.
     */
    private float allPrice;
    /**
     * Amount to pay after any coupon, in yuan; initOrderJson turns it into whole fen, and a
     * successful balance payment subtracts it from the cached balance.
     */
    private float gjPrice;
    private float yfPrice;
    private JSONObject jsonOrder, jsonNewOrder, jsonOrGood;
    private JSONArray jsonArrayGood;
    /**
     * Set when the address screen is opened, so the next onResume copies buyAddressBean once and
     * then clears it again.
     */
    private boolean isTF = false;
    /**
     * Becomes true after a successful preview reply; until then a tap on the coupon row does not
     * open the coupon dialog, because the list would be empty.
     */
    private boolean resTF = false;

    private int liveId, mjId;

    private MyOrderAllBean2 order_bean;
    private int delete_orderId = 0;
    private String nickname = "";
    private String leftImg = "";


    /**
     * Read by the coupon dialog's back-key handler: while it holds 10001, pressing back clears the
     * coupon choice to 10000; any other value is restored as the choice.
     */
    private int intOne = 10001;
    /**
     * user_coupon_id of the last confirmed coupon. After each preview reply, handler message 15
     * searches the reloaded couList for this id so the chosen coupon keeps its selection even if
     * its index moved.
     */
    private int clikId = 9999;
    private Context mContext;
    private List<BuyListBean> goodsList = new ArrayList<>();
    private ScrollView buyScr;
    /**
     * Stored order total in yuan for "order" mode, derived from the order bean's amount in fen.
     */
    private float allPrice_g;
    private Dialog mDdialogFu;
    private JSONArray preGoodsInfoConponList;
    /**
     * Body of the preview request: buyerId, an optional task_id, isWantBuy and payGoodsInfos. It
     * is filled once in initView before getCouponList posts it.
     */
    private JSONObject preOrderJsonObject;
    private Dialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order);

        mContext = this;

        // Callers must supply this extra as "other" or "order"; the equals calls below dereference
        // it, and any other value leaves both layout branches unchanged.
        distinguish = getIntent().getStringExtra("distinguish");
        strType = getIntent().getStringExtra("strType");
        //task 任务详情 yg表示 預告 zb表示直播
        goodsList = (List<BuyListBean>) getIntent().getSerializableExtra("goodsList");

        liveId = getIntent().getIntExtra("liveId", 0);
        mjId = getIntent().getIntExtra("zbId", 0);

        rl_to_be_paid_order = (RelativeLayout) findViewById(R.id.rl_to_be_paid_order);//待付款订单详情
        line_no = findViewById(R.id.line_no);//待付款订单详情
        ll_logistic_num_price = (RelativeLayout) findViewById(R.id.ll_logistic_num_price);//底部商品数量 价格
        logistics_price_tv = (TextView) findViewById(R.id.logistics_price_tv);
        logistics_num_tv = (TextView) findViewById(R.id.logistics_num_tv);

        buy_order_other = (LinearLayout) findViewById(R.id.buy_order_other);

        // "other" shows the editable confirm layout and hides the unpaid-order bar and the bottom
        // count and price row.
        if (distinguish.equals("other")) {
            //初始化确认订单
            rl_to_be_paid_order.setVisibility(View.GONE);
            buy_order_other.setVisibility(View.VISIBLE);

            line_no.setVisibility(View.GONE);
            ll_logistic_num_price.setVisibility(View.GONE);

        } else if (distinguish.equals("order")) {
            // "order" mode reads the existing order so initView can show its goods, address,
            // channel and amounts read-only.
            order_bean = (MyOrderAllBean2) getIntent().getSerializableExtra("order_bean");

            rl_to_be_paid_order.setVisibility(View.VISIBLE);
            buy_order_other.setVisibility(View.GONE);

            line_no.setVisibility(View.VISIBLE);
            ll_logistic_num_price.setVisibility(View.VISIBLE);

            delete_orderId = goodsList.get(0).getDelete_orderid();
            nickname = goodsList.get(0).getNickname();
            leftImg = goodsList.get(0).getLeftImg();

            tv_contact_the_seller_order = (TextView) findViewById(R.id.tv_contact_the_seller_order);
            tv_cancel_the_order_order = (TextView) findViewById(R.id.tv_cancel_the_order_order);
            tv_immediate_payment_order = (TextView) findViewById(R.id.tv_immediate_payment_order);
            tv_contact_the_seller_order.setOnClickListener(this);
            tv_cancel_the_order_order.setOnClickListener(this);
            tv_immediate_payment_order.setOnClickListener(this);
        }
        // initView shows the progress dialog and starts the requests; initBuy then creates
        // couPonAdapter, which handler message 15 calls when the preview reply is handled, so both
        // must run here.
        initView();
        initBuy();
    }

    /**
     * 初始化View
     */
    private void initView() {

        //加载进度
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();


        linBuyCou = (LinearLayout) findViewById(R.id.buy_order_lin);
        back = (Button) findViewById(R.id.buy_order_back);
        linSq = (LinearLayout) findViewById(R.id.buy_order_lin_sq);
        jiesuan = (Button) findViewById(R.id.buy_order_but_jiesuan);
        editLY = (EditText) findViewById(R.id.buy_remarks);
        textCoupon = (TextView) findViewById(R.id.buy_coupon_text);
        linCouponClik = (LinearLayout) findViewById(R.id.coupon_lin_onclick);
        // jsonArrayGood holds the goods sent with the final order, preGoodsInfoConponList the
        // goods sent with the preview; the loop below adds the same JSONObject for each item to
        // both.
        jsonArrayGood = new JSONArray();

        preGoodsInfoConponList = new JSONArray();


        //支付方式的集合
        payListView = (ListView) findViewById(R.id.buy_order_pay_listview);

        linYE = (RelativeLayout) findViewById(R.id.but_order_lin_ye);
        linWX = (LinearLayout) findViewById(R.id.but_order_lin_wx);
        linZFB = (LinearLayout) findViewById(R.id.but_order_lin_zfb);
        linYL = (LinearLayout) findViewById(R.id.but_order_lin_yl);


        checkBoxWX = (ImageView) findViewById(R.id.but_order_checkbox_wx);
        checkBoxYE = (ImageView) findViewById(R.id.but_order_checkbox_ye);
        checkBoxZFB = (ImageView) findViewById(R.id.but_order_checkbox_zfb);
        checkBoxYL = (ImageView) findViewById(R.id.but_order_checkbox_yl);
        textYE = (TextView) findViewById(R.id.but_order_text_ye);

        // Built from the balance cached in MySelfInfo at this moment; getDiscount later refreshes
        // that cache but does not rewrite this text.
        String ye_txt = "余额" + JsonRes.getInstance(mContext).getDoublePrice(MySelfInfo.getInstance().getPrice()) + "元，充值即送最高100元";
        textYE.setText(ye_txt + "");

        // Builds the preview body and the goods rows for a new order.
        if (distinguish.equals("other")) {
            preOrderJsonObject = new JSONObject();
            preOrderJsonObject.put("buyerId", MySelfInfo.getInstance().getId());

            if (strType.equals("task")) {
                if (goodsList != null && !goodsList.isEmpty()) {
                    preOrderJsonObject.put("task_id", goodsList.get(0).getTask_id());
                }
            }
            // isWantBuy depends only on the first item: a wantId of 0 gives 0 and any other wantId
            // gives 1, and an empty or missing list gives 0.
            if (goodsList == null || goodsList.isEmpty()) {
                preOrderJsonObject.put("isWantBuy", 0);
            } else {
                if (goodsList.get(0).getWantId() == 0) {
                    preOrderJsonObject.put("isWantBuy", 0);
                } else {
                    preOrderJsonObject.put("isWantBuy", 1);
                }
            }
            // Only checked goods are sent and drawn; unchecked entries are skipped entirely, so
            // they count toward neither the quantity nor the freight.
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).ischeck()) {
                    jsonOrGood = new JSONObject();
                    jsonOrGood.put("goodsId", goodsList.get(i).getGoodsid());//商品Id
                    jsonOrGood.put("num", goodsList.get(i).getNum());//商品数量
                    jsonOrGood.put("sizeId", goodsList.get(i).getChecksizeid());//商品颜色id
                    jsonOrGood.put("wantId", goodsList.get(i).getWantId());//想要id
                    jsonOrGood.put("wantPriceId", goodsList.get(i).getWantPriceId());//想要型号id

                    jsonArrayGood.add(jsonOrGood);

                    preGoodsInfoConponList.add(jsonOrGood);

                    // Re-put on every checked item with the same array object, so after the loop
                    // payGoodsInfos holds every checked item.
                    preOrderJsonObject.put("payGoodsInfos", preGoodsInfoConponList);


                    // Freight is express cost times quantity summed over checked items: for
                    // example num 2 at cost 5 and num 1 at cost 3 give yfPrice 13 and sqNumInt 3.
                    sqNumInt = sqNumInt + goodsList.get(i).getNum();
                    yfPrice = yfPrice + goodsList.get(i).getExpressCost() * goodsList.get(i).getNum();
                    //购买商品集合 商品图片 商品名字 商品张数 商品数量
                    View view = getLayoutInflater().inflate(R.layout.buy_order_list_adapter, linSq, false);
                    ImageView img = (ImageView) view.findViewById(R.id.buy_order_commodity_img);
                    AlignTextView title = (AlignTextView) view.findViewById(R.id.buy_order_text_commodity_title);
                    TextView price = (TextView) view.findViewById(R.id.buy_order_text_commodity_price);
                    TextView num = (TextView) view.findViewById(R.id.buy_order_text_commodity_num);


                    //商品图片
                    Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + goodsList.get(i).getImgurl())
                            .placeholder(R.drawable.zhanweitu).into(img);

                    String str = goodsList.get(i).getName();
                    // Removes every occurrence of the character in the pattern from the goods name
                    // before it is shown.
                    str = str.replaceAll("￼", "");

                    title.setText(str);
                    //判断是否有规格 有取规格 无去原价
                    if (goodsList.get(i).getGoodsSizesEntities() != null) {
                        // When size entries exist, the price comes from the entry at the item's
                        // checknum index; otherwise the goods base price is shown.
                        price.setText("¥" + JsonRes.getInstance(mContext).getPrice(goodsList.get(i).getGoodsSizesEntities().get(goodsList.get(i).getChecknum())
                                .getPrice()) + "");
                    } else
                        price.setText("¥" + JsonRes.getInstance(mContext).getPrice(goodsList.get(i).getGoodsPrice()) + "");
                    //商品数量
                    num.setText("× " + goodsList.get(i).getNum() + "");
                    linSq.addView(view);
                }
            }


            // gjPrice is still 0 on this first pass, so it becomes 0.01 before the freight is
            // added; with yfPrice 13 the result is 13.01.
            if (gjPrice == 0) {
                gjPrice = (float) 0.01;//0.01
            }
            gjPrice = gjPrice + yfPrice;

            // Rounds half up to two decimals; BigDecimal is built from the float's exact binary
            // value, so 13.01f becomes 13.01 after setScale.
            java.math.BigDecimal b = new java.math.BigDecimal(gjPrice);
            gjPrice = (float) (b.setScale(2, BigDecimal.ROUND_HALF_UP)).floatValue();//得到2位小数
        } else if (distinguish.equals("order")) {
            // Iterates over the order's own goods list but reads quantity and freight from
            // goodsList at the same index, so goodsList must have at least as many entries as the
            // order's goods.
            for (int i = 0; i < order_bean.getPayGoodsInfo().size(); i++) {

                sqNumInt = sqNumInt + goodsList.get(i).getNum();
                yfPrice = yfPrice + goodsList.get(i).getExpressCost() * goodsList.get(i).getNum();

                //购买商品集合 商品图片 商品名字 商品张数 商品数量
                View view = getLayoutInflater().inflate(R.layout.buy_order_list_adapter, linSq, false);
                ImageView img = (ImageView) view.findViewById(R.id.buy_order_commodity_img);
                AlignTextView title = (AlignTextView) view.findViewById(R.id.buy_order_text_commodity_title);
                TextView price = (TextView) view.findViewById(R.id.buy_order_text_commodity_price);
                TextView num = (TextView) view.findViewById(R.id.buy_order_text_commodity_num);
                //商品图片
                if (order_bean.getPayGoodsInfo().get(i).getImage() != null) {
                    if (StringUtils.isBlank(order_bean.getPayGoodsInfo().get(i).getImage())) {
                        Glide.with(mContext).load(ZzhtConstants.DEFAULT_ICON).into(img);
                    } else if (order_bean.getPayGoodsInfo().get(i).getImage().indexOf("http") > -1) {
                        Glide.with(mContext).load(order_bean.getPayGoodsInfo().get(i).getImage()).into(img);
                    } else
                        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + order_bean.getPayGoodsInfo().get(i).getImage()).into(img);
                }


                String str = order_bean.getPayGoodsInfo().get(i).getName();

                str = str.replaceAll("￼", "");

                title.setText("" + str);

                price.setText("¥" + JsonRes.getInstance(mContext).getPrice(order_bean.getPayGoodsInfo().get(i).getPrice()) + "");
                //商品数量
                num.setText("× " + order_bean.getPayGoodsInfo().get(i).getNum() + "");
                linSq.addView(view);
            }
        }


        buyScr = (ScrollView) findViewById(R.id.but_scr);
        // Moving focus to the scroll view on any touch takes it off the remark field; returning
        // false lets the scroll view still handle the gesture.
        buyScr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取空布局焦点
                buyScr.setFocusable(true);
                buyScr.setFocusableInTouchMode(true);
                buyScr.requestFocus();
                return false;
            }
        });


        back.setOnClickListener(this);

        name = (TextView) findViewById(R.id.but_order_name);
        phone = (TextView) findViewById(R.id.buy_order_phone);
        address = (TextView) findViewById(R.id.buy_order_address);
        yunfei = (TextView) findViewById(R.id.buy_order_yunfei);
        peisong = (TextView) findViewById(R.id.buy_order_text_peisong);
        gongji = (TextView) findViewById(R.id.buy_order_gongji);
        heji = (TextView) findViewById(R.id.buy_order_heji);
        jianyh = (TextView) findViewById(R.id.buy_order_jianmian);

        noaddress = (TextView) findViewById(R.id.buy_order_noaddress);

        //去地址

        noaddress.setOnClickListener(this);
        goAddress = (LinearLayout) findViewById(R.id.go_address);
        goAddress.setOnClickListener(this);
        // In "other" mode the preview, address and balance requests start together and finish in
        // any order; each updates its own part of the view.
        if (distinguish.equals("other")) {
            getCouponList();
            //判断地址信息
            hqUserAddress();
            //获取用户余额
            getDiscount();
            // initEvent is called only here, so the checkout button, coupon row and pay rows get
            // click listeners only in "other" mode.
            initEvent();
        } else if (distinguish.equals("order")) {
            // The stored order's remark is shown but cannot be edited, and the address row is made
            // inert, since the order already exists.
            editLY.setFocusable(false);
            editLY.setClickable(false);
            editLY.setCursorVisible(false);
            if (order_bean.getMessage() != null) {
                editLY.setText("" + order_bean.getMessage());
            }
            goAddress.setFocusable(false);
            goAddress.setClickable(false);

            //收件人
            name.setText(getString(R.string.str_target) + ": " + order_bean.getConsignee());
            // Masks the middle of the number by keeping the first three characters and everything
            // from index 7: "13812345678" becomes "138****5678". A number shorter than seven
            // characters makes substring throw.
            phone.setText(order_bean.getMobile().substring(0, 3) + "****" + order_bean.getMobile().substring(7, order_bean.getMobile().length()));

            address.setText(getString(R.string.str_target_address) + ": " + order_bean.getAddress());

            jiesuan.setBackgroundColor(getResources().getColor((R.color.tabhost_text_color)));
            if (order_bean.getCoupon() != null && order_bean.getCoupon().getCoupon_id() != 0) {
                textCoupon.setText("" + order_bean.getCoupon().getName());
            }

            linWX.setVisibility(View.VISIBLE);
            linZFB.setVisibility(View.VISIBLE);
            linYE.setVisibility(View.VISIBLE);

            linWX.setClickable(false);
            linZFB.setClickable(false);

            linYE.setClipChildren(false);
            linYE.setFocusable(false);
            linZFB.setFocusable(false);
            linWX.setFocusable(false);


            // Maps the stored channel to buyType: "wx" to "wx", "alipay" to "zfb", "zzht" to "ye";
            // the immediate-pay button in onClick later routes on this value.
            if (order_bean.getChannel().equals("wx")) {
                buyType = "wx";
                Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYE);
                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
            } else if (order_bean.getChannel().equals("alipay")) {
                buyType = "zfb";
                Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYE);
                Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxZFB);
            } else if (order_bean.getChannel().equals("zzht")) {
                buyType = "ye";
                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
                isjiesuantype = false;
            }


            if (order_bean.getPayGoodsInfo() != null && order_bean.getPayGoodsInfo().size() > 0) {
                logistics_num_tv.setText(getString(R.string.str_total) + order_bean.getPayGoodsInfo().size() + getString(R.string.str_shop_price));
                // The order amount is stored in fen, so dividing by 100 gives yuan: 12345 becomes
                // 123.45.
                float f = Float.parseFloat(order_bean.getAmount() / (float) 100 + "");
                logistics_price_tv.setText("¥  " + JsonRes.getInstance(mContext).getPrice(f));
            }


            if (order_bean.getPayGoodsInfo() != null && order_bean.getPayGoodsInfo().size() > 0) {
                float yun = 0;
                for (int i = 0; i < order_bean.getPayGoodsInfo().size(); i++) {
                    // Freight per item is computed through hundredths: cost 6.5 gives 650, times
                    // num 2 gives 1300, divided by 100 gives 13, added to yun.
                    float f = order_bean.getPayGoodsInfo().get(i).getExpress_cost() * 100;
                    yun += (f * order_bean.getPayGoodsInfo().get(i).getNum()) / 100;
                }
                yunfei.setText(getString(R.string.str_freight) + " " + JsonRes.getInstance(mContext).getPrice(yun));
            }


            // Recomputes the same total in yuan and writes it to the bottom price row, replacing
            // the text set a few lines above.
            allPrice_g = order_bean.getAmount() / (float) 100;
            logistics_price_tv.setText("¥  " + JsonRes.getInstance(mContext).getPrice(allPrice_g));

            if (proDialog != null) {
                proDialog.dismiss();
            }
        }
    }

    /**
     * True once the preview reports at least one enabled channel; the checkout button does nothing
     * while it is false. Handler message 15 sets it false again when only balance is enabled and
     * the balance is short.
     */
    private boolean isjiesuantype = false;

    /**
     * 点击事件
     */
    private void initEvent() {
        //前往地址
        goAddress.setOnClickListener(this);
        //无地址显示按钮
        noaddress.setOnClickListener(this);
        //支付结算按钮
        jiesuan.setOnClickListener(this);
        //优惠券按键
        linCouponClik.setOnClickListener(this);
        //余额支付

        linYE.setOnClickListener(this);
        //微信支付

        linWX.setOnClickListener(this);

        //支付宝支付

        linZFB.setOnClickListener(this);

        linYL.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取输入法管理器实例
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Touches that no child consumed move focus to the scroll view, which takes it off the
        // remark field.
        buyScr.setFocusable(true);
        buyScr.setFocusableInTouchMode(true);
        buyScr.requestFocus();   //requestFocus()：该view在布局上的位置确定后就会获得焦点。

        return super.onTouchEvent(event);
    }

    /**
     * 订单预览：金额、优惠券和支付方式
     */
    private void getCouponList() {
        // Posts preOrderJsonObject as a JSON body with the bearer token; the reply carries the
        // order total, freight, delivery type, usable coupons and enabled pay channels.
        RequestParams rp = new RequestParams();
        rp.applicationJson(preOrderJsonObject);

        rp.addHeader("Content-Type", "application/json");
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/preview?" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(mContext).postServiceRes(rp, url, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                // Dismissed before parsing, so the spinner goes away whatever res_code the reply
                // carries.
                proDialog.dismiss();

                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(string);
                    int resCode = jsonObject.optInt("res_code");
                    if (resCode == 200) {

                        couList2.clear();

                        String strDatas = jsonObject.getString("datas");
                        org.json.JSONObject datasObj = new org.json.JSONObject(strDatas);

                        // orderAmount arrives as an integer and is converted to a decimal string
                        // by JsonRes.changeF2Y before being parsed into allPrice.
                        String strHeJi = JsonRes.changeF2Y(datasObj.optInt("orderAmount") + "");

                        float flHeJi = Float.parseFloat(strHeJi);

                        heji.setText("¥  " + JsonRes.getPrice(flHeJi));
                        allPrice = flHeJi;

                        String strPayGoods = datasObj.optString("payGoodsInfos");
                        List<PayGoodsInfos> payGoodList = JSON.parseArray(strPayGoods, PayGoodsInfos.class);

                        // When the reply lists goods, jsonArrayGood is rebuilt from only the first
                        // returned item, replacing the array built in initView; an empty or
                        // missing list keeps the initView array.
                        if (payGoodList == null || payGoodList.isEmpty()) {

                        } else {
                            jsonArrayGood = null;
                            jsonOrGood = null;
                            jsonArrayGood = new JSONArray();
                            jsonOrGood = new JSONObject();
                            jsonOrGood.put("goodsId", payGoodList.get(0).getGoodsId());//商品Id
                            jsonOrGood.put("num", payGoodList.get(0).getNum());//商品数量
                            jsonOrGood.put("sizeId", payGoodList.get(0).getSizeId());//商品颜色id
                            jsonOrGood.put("wantId", payGoodList.get(0).getWantId());//wantId
                            jsonOrGood.put("wantPriceId", payGoodList.get(0).getWantPriceId());//wantPriceId
                            jsonArrayGood.add(jsonOrGood);
                        }

                        gongji.setText(getString(R.string.str_total) + sqNumInt + getString(R.string.str_numorder));
                        logistics_num_tv.setText(getString(R.string.str_total) + sqNumInt + getString(R.string.str_shop_price));

                        //配送费
                        String strYF = JsonRes.changeF2Y(datasObj.optInt("orderExpressAmount") + "");

                        float flYF = Float.parseFloat(strYF);
                        yunfei.setText(getString(R.string.str_freight) + " " + JsonRes.getInstance(mContext).getPrice(flYF));

                        // expressType 1, 2 and 3 set the delivery label; any other value leaves
                        // the label as it was.
                        switch (datasObj.optInt("expressType")) {
                            //标识配送类型(1-跨境直邮,2-跨境拼邮,3-代购现货)
                            case 1:
                                peisong.setText("直邮");
                                break;
                            case 2:
                                peisong.setText("拼邮");
                                break;
                            case 3:
                                peisong.setText("国内现货");
                                break;
                        }

                        jianyh.setText("0");
                        String strData = datasObj.optString("couponList");
                        // Replaces couList2 with the reply's coupons; handler message 15 then
                        // copies them into the adapter's list.
                        couList2 = JSON.parseArray(strData, EffectiveCouponBean.class);
                        resTF = true;

                        String payways_str = datasObj.optString("payWays");
                        payList = JSON.parseArray(payways_str, PayWaysBean.class);

                        if (payList != null && payList.size() > 0) {
                            // Message 15 with arg1 10 carries the channel list for choosing
                            // defaults; arg1 11 means none were listed, and both still refresh the
                            // coupon list in the handler.
                            Message msg = new Message();
                            msg.what = 15;
                            msg.arg1 = 10;
                            msg.obj = payList;

                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 15;
                            msg.arg1 = 11;

                            handler.sendMessage(msg);
                        }

                    } else if (resCode == 232000) {
                        ChongZhiDialog chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, "订单已关闭");
                        chongZhiDialog.show();
                    } else {
                        ToastUtils.showShort(mContext);
                        BuyOrderActivity.this.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();

                // A failed preview only logs; resTF stays false, so the coupon dialog cannot open
                // and no channel is enabled for checkout.
                Log.i("sssd", preOrderJsonObject.toString() + string + code + "这是获取用户的所有的优惠券错误返回");
            }
        });
    }

    /**
     * 获取用户地址
     */
    public void hqUserAddress() {
        // GET of all addresses for the current user with the bearer token; the result is stored in
        // the static mList.
        RequestParams addressRP = new RequestParams();

        addressRP.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/address/user/" + MySelfInfo.getInstance().getId();

        JsonRes.getInstance(mContext).getServiceRes(addressRP, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(string);

                    String strDatas = jsonObject.getString("datas");
                    mList = JSON.parseArray(strDatas, UserAddress.class);

                    // Parsing happens in the callback and the view update is sent as message 0, so
                    // it runs on the looper the handler was created with.
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
            }
        });
    }

    /**
     * 0 用户地址
     * 15 支付方式与优惠券
     * 16 优惠券分页
     * 200、400、500 兑换优惠券结果
     */
    Handler handler = new Handler() {
        // Dispatches on msg.what: 0 address, 15 preview result, 16 extra coupons, and 200, 400 and
        // 500 forwarded from getServiceResult as redeem results.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int num = msg.what;
            if (num == 0) {
                // With no addresses the add-address prompt is shown; otherwise each entry with
                // isDefault 1 is written into the view, so if several are marked default the last
                // one wins, and if none is, the fields and addresId are left as they were.
                if (mList.size() == 0) {
                    noaddress.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getIsDefault() == 1) {// 地址类型（1 默认 0 非默认）
                            name.setText(getString(R.string.str_target) + ": " + mList.get(i).getContacts());
                            phone.setText(mList.get(i).getMobile().substring(0, 3) + "****" + mList.get(i).getMobile().substring(7, mList.get(i).getMobile().length()));
                            address.setText(getString(R.string.str_target_address) + ": " + mList.get(i).getAddressName());
                            addresId = mList.get(i).getAddress_id();
                        }
                    }

                    jiesuan.setBackgroundColor(getResources().getColor((R.color.tabhost_text_color)));

                }
            } else if (num == 10 || num == 12) {

            } else if (num == 15) {
                // Channel parsing runs only in "other" mode; coupon refresh below runs in both.
                if (distinguish.equals("other")) {
                    if (msg.arg1 == 10) {

                        ArrayList<PayWaysBean> pay_ways_list = (ArrayList<PayWaysBean>) msg.obj;

                        // Each channel with status 1 shows its row and sets isjiesuantype and its
                        // own flag; any other status hides the row. Types other than the four
                        // cases are ignored.
                        for (int i = 0; i < pay_ways_list.size(); i++) {
                            switch (pay_ways_list.get(i).getType()) {
                                case "zzht":
                                    int status_zzht = pay_ways_list.get(i).getStatus();
                                    if (status_zzht == 1) {
                                        linYE.setVisibility(View.VISIBLE);
                                        isjiesuantype = true;
                                        isZZHT = true;

                                    } else {
                                        linYE.setVisibility(View.GONE);
                                    }
                                    break;
                                case "wx":

                                    int status_wx = pay_ways_list.get(i).getStatus();
                                    if (status_wx == 1) {
                                        linWX.setVisibility(View.VISIBLE);
                                        isjiesuantype = true;
                                        isWX = true;
                                    } else {
                                        linWX.setVisibility(View.GONE);
                                    }

                                    break;
                                case "alipay":

                                    int status_alipay = pay_ways_list.get(i).getStatus();
                                    if (status_alipay == 1) {
                                        linZFB.setVisibility(View.VISIBLE);
                                        isjiesuantype = true;
                                        isZFB = true;
                                    } else {
                                        linZFB.setVisibility(View.GONE);
                                    }

                                    break;
                                case "upacp":
                                    int status_yinlian = pay_ways_list.get(i).getStatus();
                                    if (status_yinlian == 1) {
                                        //打开银联
                                        linYL.setVisibility(View.VISIBLE);
                                        isjiesuantype = true;
                                        isYL = true;
                                    } else {
                                        linYL.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                        //根据可用的支付方式选择默认方式
                        if (isZZHT == true && isZFB == false && isWX == false && isYL == false) {
                            if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                                buyType = "ye";
                                // The reply may arrive after the screen starts closing, so each
                                // icon load is skipped while isFinishing is true.
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                                }
                            } else {
                                isjiesuantype = false;
                            }
                        } else if (isZFB == true && isZZHT == false && isWX == false && isYL == false) {
                            buyType = "zfb";
                            if (!BuyOrderActivity.this.isFinishing()) {
                                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxZFB);
                            }
                        } else if (isWX == true && isZZHT == false && isZFB == false && isYL == false) {
                            buyType = "wx";
                            if (!BuyOrderActivity.this.isFinishing()) {
                                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                            }
                        } else if (isYL == true && isZZHT == false && isZFB == false && isWX == false) {
                            buyType = "upacp";
                            if (!BuyOrderActivity.this.isFinishing()) {
                                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYL);
                            }
                        } else if (isZZHT == true && isWX == true && isZFB == false && isYL == false) {
                            if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                                buyType = "ye";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                                }
                            } else {
                                buyType = "wx";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                                }
                            }
                        } else if (isZFB == true && isZZHT == true && isWX == false && isYL == false) {
                            if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                                buyType = "ye";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                                }
                            } else {
                                buyType = "zfb";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxZFB);
                                }
                            }
                        } else if (isZZHT == true && isYL == true && isZFB == false && isWX == false) {
                            if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                                buyType = "ye";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                                }
                            } else {
                                buyType = "upacp";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYL);
                                }
                            }
                        } else if (isWX == true && isZFB == true && isZZHT == false && isYL == false) {
                            buyType = "wx";
                            if (!BuyOrderActivity.this.isFinishing()) {
                                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                            }
                        } else if (isWX == true && isYL == true && isZZHT == false && isZFB == false) {
                            buyType = "wx";
                            if (!BuyOrderActivity.this.isFinishing()) {
                                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                            }

                        } else if (isZFB == true && isYL == true && isZZHT == false && isWX == false) {
                            buyType = "zfb";
                            if (!BuyOrderActivity.this.isFinishing()) {
                                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxZFB);
                            }
                        } else if (isZFB == true && isYL == true && isZZHT == true && isWX == false) {
                            if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                                buyType = "ye";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                                }
                            } else {
                                buyType = "zfb";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxZFB);
                                }
                            }
                        } else if (isZFB == true && isYL == true && isZZHT == false && isWX == true) {
                            buyType = "wx";
                            if (!BuyOrderActivity.this.isFinishing()) {
                                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                            }
                        } else if (isZFB == false && isYL == true && isZZHT == true && isWX == true) {
                            if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                                buyType = "ye";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                                }
                            } else {
                                buyType = "wx";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                                }
                            }
                        } else if (isZFB == true && isYL == false && isZZHT == true && isWX == true) {
                            if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                                buyType = "ye";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                                }
                            } else {
                                buyType = "wx";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                                }
                            }
                        } else {
                            //其他情况：余额足够用余额，否则微信
                            if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                                buyType = "ye";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                                }
                            } else {
                                buyType = "wx";
                                if (!BuyOrderActivity.this.isFinishing()) {
                                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                                }
                            }
                        }

                    }
                }
                // couList is cleared and refilled in place because the adapter holds this list
                // object.
                couList.clear();
                for (int i = 0; i < couList2.size(); i++) {
                    couList.add(couList2.get(i));
                }

                // Finds the previously confirmed coupon by id: if clikId is 52 and it now sits at
                // index 3, mCouPonPosition becomes 3. With no match the old index is kept.
                for (int i = 0; i < couList.size(); i++) {
                    if (clikId == couList.get(i).getUser_coupon_id()) {
                        mCouPonPosition = i;
                    }
                }

                couPonAdapter.notifyDataSetChanged();
            } else if (num == 16) {
                //优惠券分页专用
                for (int i = 0; i < couList2.size(); i++) {
                    couList.add(couList2.get(i));
                }
                couPonAdapter.notifyDataSetChanged();
            } else if (num == 200) {
                getResult(200);
            } else if (num == 400) {
                ToastUtils.showShort(mContext, getString(R.string.str_coupon_repcat));
            } else if (num == 500) {
                getResult(500);
            }
        }
    };
    private LinearLayout linBuyCou;

    private List<PayWaysBean> payList = new ArrayList<>();

    //各支付方式是否可用
    private boolean isZZHT = false;
    private boolean isWX = false;
    private boolean isZFB = false;
    private boolean isYL = false;

    //默认按钮事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Pay button of the unpaid-order bar in "order" mode.
            case R.id.tv_immediate_payment_order://立即付款
                //获取空布局焦点
                buyScr.setFocusable(true);
                buyScr.setFocusableInTouchMode(true);
                buyScr.requestFocus();

                // All four fields must have text; if any is empty nothing is paid and a toast is
                // shown.
                if (name.getText().equals("") || phone.getText().equals("") || address.getText().equals("") || yunfei.getText().equals("")) {
                    Toast.makeText(this, "还没有填写完整呢", Toast.LENGTH_SHORT).show();
                } else {
                    // Balance builds a fresh order body and consumes cash; the other three
                    // channels all pass the existing order id to JsonRes.ImmediatePayment.
                    if (buyType.equals("ye")) {
                        initOrderJson("zzht");
                        getConsCash();
                    } else if (buyType.equals("wx")) {
                        JsonRes.getInstance(this).ImmediatePayment(goodsList.get(0).getDelete_orderid());
                    } else if (buyType.equals("zfb")) {
                        JsonRes.getInstance(this).ImmediatePayment(goodsList.get(0).getDelete_orderid());
                    } else if (buyType.equals("upacp")) {
                        JsonRes.getInstance(this).ImmediatePayment(goodsList.get(0).getDelete_orderid());
                    }
                }
                break;

            // Reuses the progress dialog if it exists, otherwise creates one, then sends the
            // cancel request; deleteOrder_ dismisses it.
            case R.id.tv_cancel_the_order_order://等待付款 取消订单
                if (proDialog != null) {
                    proDialog.show();
                } else {
                    proDialog = new Dialog(this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();//等待付款 取消订单 加载进度条
                }
                deleteOrder_(delete_orderId);
                break;

            case R.id.tv_contact_the_seller_order://等待付款 联系卖家
                // The seller id comes from the "zbId" extra; chatting with oneself is skipped when
                // it equals the current user's id.
                String srt = "" + mjId;//卖家id
                if (!MySelfInfo.getInstance().getId().equals(srt)) {
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("identify", srt);
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("nickname", nickname);//传递卖家昵称
                    intent.putExtra("leftImg", leftImg);//卖家头像
                    startActivity(intent);
                }
                break;
            case R.id.buy_order_back: // 退出页面
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            // isTF is set so onResume reads buyAddressBean when this screen comes back.
            case R.id.go_address:  //点击地址
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("addnum", 10);
                isTF = true;
                startActivity(intent);
                break;

            case R.id.buy_order_noaddress:
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("addnum", 10);
                isTF = true;
                startActivity(intent);
                break;

            case R.id.coupon_lin_onclick:// 去优惠券

                // Opens only after a successful preview has filled the coupon list.
                if (resTF) {
                    couponDialog.show();
                }

                break;
            case R.id.but_order_lin_ye: // 余额支付

                // Balance can be selected only when it covers allPrice; the previously selected
                // icon is cleared, or all three others when nothing was selected yet.
                if (allPrice <= MySelfInfo.getInstance().getPrice()) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                    if (buyType.equals("wx")) {
                        Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                    } else if (buyType.equals("zfb")) {
                        Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
                    } else if (buyType.equals("upacp")) {
                        Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYL);
                    } else {
                        Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                        Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
                        Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYL);

                    }
                    buyType = "ye";
                } else {

                    // Going through the float's decimal string keeps values such as 58.5 or 0.1 as
                    // written, rather than the longer binary value a plain widening would give.
                    // The shortfall is then total minus balance: 58.5 minus 40 gives 18.5.
                    double all = Double.parseDouble(String.valueOf("" + allPrice));
                    double cha = all - MySelfInfo.getInstance().getPrice();

                    String doublePrice = JsonRes.getInstance(mContext).getDoublePrice(MySelfInfo.getInstance().getPrice());
                    String conet = "您的真真账户余额" + JsonRes.getInstance(mContext).getDoublePrice(MySelfInfo.getInstance().getPrice()) + "元，还需充值" + JsonRes.getInstance(mContext).getDoublePrice(cha) + "元";
                    // The recharge prompt states the balance and the shortfall and offers to open
                    // the recharge screen named by the last argument.
                    GoInatentDialog chongZhiDialog = new GoInatentDialog(mContext, R.style.host_info_dlg, conet, getString(R.string.str_recharge1), getString(R.string.str_cancel), "com.mirerex.zzht.activity.myactivity.RechargeActivity");
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    WindowManager.LayoutParams p = chongZhiDialog.getWindow().getAttributes();  //获取对话框当前的参值
                    p.width = d.getWidth();    //宽度设置为屏幕
                    chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
                    chongZhiDialog.show();
                }
                break;
            case R.id.but_order_lin_wx: // 微信支付
                // Selecting a row marks its icon and clears only the icon of the previous buyType;
                // with no previous choice all other icons are cleared.
                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxWX);
                if (buyType.equals("ye")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYE);
                } else if (buyType.equals("zfb")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
                } else if (buyType.equals("upacp")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYL);
                } else {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYE);
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYL);

                }
                buyType = "wx";
                break;
            case R.id.but_order_lin_zfb: // 支付宝支付
                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxZFB);
                if (buyType.equals("ye")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYE);
                } else if (buyType.equals("wx")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                } else if (buyType.equals("upacp")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYL);
                } else {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYE);
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYL);

                }
                buyType = "zfb";
                break;
            case R.id.but_order_lin_yl: // 银联支付
                Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYL);
                if (buyType.equals("ye")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYE);
                } else if (buyType.equals("wx")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                } else if (buyType.equals("zfb")) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
                } else {
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxYE);
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                    Glide.with(mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
                }
                buyType = "upacp";
                break;
            case R.id.buy_order_but_jiesuan:  //支付结算
                // Sends the "pay_btn" analytics event before validation, so every tap is counted.
                MobclickAgent.onEvent(this, "pay_btn");
                //获取空布局焦点
                buyScr.setFocusable(true);
                buyScr.setFocusableInTouchMode(true);
                buyScr.requestFocus();

                // Besides address and freight, the item-count text must be filled, which happens
                // only after a successful preview.
                if (name.getText().equals("") || phone.getText().equals("") || address.getText().equals("") || yunfei.getText().equals("") || gongji.getText().equals("")) {
                    Toast.makeText(this, "还没有填写完整呢", Toast.LENGTH_SHORT).show();
                } else {
                    // Each channel builds the order body with its own channel code; non-balance
                    // orders go to JsonRes.NewOrderRes with this screen as the dialog listener
                    // that receives onShow and onHide.
                    if (isjiesuantype) {
                        if (buyType.equals("ye")) {
                            initOrderJson("zzht");
                            getConsCash();
                        } else if (buyType.equals("wx")) {
                            initOrderJson("wx");
                            JsonRes.getInstance(this).NewOrderRes(jsonNewOrder, this);
                        } else if (buyType.equals("zfb")) {
                            initOrderJson("alipay");
                            JsonRes.getInstance(this).NewOrderRes(jsonNewOrder, this);
                        } else if (buyType.equals("upacp")) {
                            initOrderJson("upacp");
                            JsonRes.getInstance(this).NewOrderRes(jsonNewOrder, this);
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Called by JsonRes through OrderDialogListener: 0 shows a fresh progress dialog stored in
     * mDdialogFu, and 203000 shows the out-of-stock prompt.
     */
    @Override
    public void onShow(int num) {
        if (num == 0) {
            mDdialogFu = null;
            mDdialogFu = new Dialog(mContext, R.style.peogress_dialog);
            mDdialogFu.setContentView(R.layout.progress_dialog);
            mDdialogFu.show();
        } else if (num == 203000) {

            PromptBoxDialog liveZBDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, "库存不足，请等待买手补货");
            liveZBDialog.setCanceledOnTouchOutside(true);
            liveZBDialog.show();
            liveZBDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                @Override
                public void mOnButClick() {
                    liveZBDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onHide() {
        // Hides the progress dialog opened by onShow(0); before any onShow it is null and nothing
        // happens.
        if (mDdialogFu != null)
            mDdialogFu.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static coupon index so the next order screen starts with no coupon chosen.
        mCouPonPosition = 10000;
    }

    /**
     * 初始化支付对话框和优惠券对话框
     */
    private void initBuy() {

        // Dialog for picking a pay channel; its wx row submits jsonNewOrder, which must have been
        // built by initOrderJson first.
        buyDialog = new Dialog(this, R.style.floag_dialog);
        buyDialog.setContentView(R.layout.buy_zhifu_layout);


        //微信支付
        LinearLayout wxLinBuy = (LinearLayout) buyDialog.findViewById(R.id.buy_wx);
        wxLinBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonRes.getInstance(BuyOrderActivity.this).NewOrderRes(jsonNewOrder, BuyOrderActivity.this);
            }
        });


        //可用优惠券的初始化

        couponDialog = new Dialog(this, R.style.floag_dialog);
        couponDialog.setContentView(R.layout.buy_coupon_pop);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = couponDialog.getWindow().getAttributes();  //获取对话框当前的参值
        p.width = d.getWidth();    //宽度设置为屏幕
        Window window = couponDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.mystyle);  //添加动画
        //点击弹窗物理返回键
        couponDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back while the picker is showing closes it and restores the choice from intOne,
                // or clears it while intOne is 10001; back while it is not showing finishes the
                // screen. Either way the key is consumed.
                boolean isDialog = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (couponDialog.isShowing()) {
                        if (intOne != 10001) {
                            mCouPonPosition = intOne;
                        } else {
                            mCouPonPosition = 10000;
                        }
                        couponDialog.dismiss();
                    } else {
                        //结束Activity
                        finish();
                    }
                    isDialog = true;
                }
                return isDialog;
            }
        });


        // Applies the full-width layout params changed above to the dialog window.
        couponDialog.getWindow().setAttributes(p);

        //优惠券列表

        coulistView = (ListView) couponDialog.findViewById(R.id.live_fmlist_listview);
        linCouPop = (LinearLayout) couponDialog.findViewById(R.id.buy_coupon_lin);
        couPonAdapter = new CouPonAdapter(couList, mContext);
        coulistView.setAdapter(couPonAdapter);
        coulistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap at index couList.size(), one past the last coupon, opens the redeem-code
                // dialog; tapping the selected coupon again clears the choice to 10000, and any
                // other tap selects that coupon.
                if (i == couList.size()) {
                    privilege_bond_dialog();
                } else {
                    if (i == mCouPonPosition) {
                        mCouPonPosition = 10000;
                    } else {
                        mCouPonPosition = i;
                    }
                    couPonAdapter.notifyDataSetChanged();
                }
            }
        });
        Button butQD = (Button) couponDialog.findViewById(R.id.coupon_but_qd);
        butQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm with a coupon: for non-task orders gjPrice is allPrice minus the coupon
                // money, floored at 0.01. Example: allPrice 58 and coupon 10 give 48; allPrice 5
                // and coupon 10 give 0.01.
                if (mCouPonPosition != 10000) {

                    clikId = couList.get(mCouPonPosition).getUser_coupon_id();

                    if (strType.equals("task")) {
                        gjPrice = 1 - gjPrice;
                    } else {
                        gjPrice = allPrice - couList.get(mCouPonPosition).getCoupon().getMoney();
                    }
                    textCoupon.setText(couList.get(mCouPonPosition).getCoupon().getName());
                    if (gjPrice <= 0) {
                        gjPrice = (float) 0.01;//最小支付0.01

                    }
                    heji.setText("¥" + gjPrice);
                    logistics_price_tv.setText("¥" + gjPrice);
                    //余额足够时默认余额支付
                    if (gjPrice < MySelfInfo.getInstance().getPrice()) {
                        buyType = "ye";
                        Glide.with(BuyOrderActivity.this.mContext).load(R.drawable.ic_new_list_select).into(checkBoxYE);
                        Glide.with(BuyOrderActivity.this.mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxWX);
                        Glide.with(BuyOrderActivity.this.mContext).load(R.drawable.ic_new_list_unselect).into(checkBoxZFB);
                    }
                    linBuyCou.setVisibility(View.VISIBLE);
                    jianyh.setText("-" + couList.get(mCouPonPosition).getCoupon().getMoney());//优惠的金额
                    couponDialog.dismiss();

                } else if (mCouPonPosition == 10000) {
                    //不使用优惠券
                    textCoupon.setText(getString(R.string.str_choice_coupon));
                    if (gjPrice == 0.01F) {
                        gjPrice = 0;
                    }
                    clikId = 999;

                    gjPrice = allPrice;//不使用优惠券按原价
                    mCouPonPosition = 10000;
                    heji.setText("¥" + gjPrice);
                    logistics_price_tv.setText("¥" + gjPrice);
                    linBuyCou.setVisibility(View.GONE);
                    jianyh.setText("0");
                    couponDialog.dismiss();
                }
            }
        });

        // Tapping outside the list clears only the index; the price texts keep what the last
        // confirm wrote, and initOrderJson will send allPrice because the index is 10000.
        linCouPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCouPonPosition = 10000;
                couponDialog.dismiss();
            }
        });

        //等待提示

        whitDialog = new Dialog(this, R.style.floag_dialog);
        whitDialog.setContentView(R.layout.exchange_result);
        TextView result = (TextView) whitDialog.findViewById(R.id.exchange_result);
        result.setText(R.string.str_waitting);
    }


    /**
     * 获取WiFi的本机IP地址
     */
    private String getLocalIpAddress() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();
        return ((i & 0xFF) + "." +
                ((i >> 8) & 0xFF) +
                "." + ((i >> 16) & 0xFF) +
                "." + (i >> 24 & 0xFF));
    }


    /**
     * 初始化下单Json
     */
    private void initOrderJson(String jsonType) {
        // Builds jsonOrder and wraps it as jsonNewOrder under "order"; getConsCash and NewOrderRes
        // both send jsonNewOrder, so this must run before either.
        String strIP = getLocalIpAddress();
        jsonNewOrder = new JSONObject();
        jsonOrder = new JSONObject();

        // The user id is sent as an int, so it must be a numeric string or parseInt throws.
        jsonOrder.put("buyerId", Integer.parseInt(MySelfInfo.getInstance().getId()));

        jsonOrder.put("sellerId", mjId);
        jsonOrder.put("liveId", liveId);

        if (goodsList == null || goodsList.isEmpty()) {
            jsonOrder.put("isWantBuy", 0);
        } else {
            if (goodsList.get(0).getWantId() == 0) {
                jsonOrder.put("isWantBuy", 0);
            } else {
                jsonOrder.put("isWantBuy", 1);
            }
        }

        // Task orders send the first item's task_price cast to int as the amount, and its task_id.
        if (strType.equals("task")) {//任务
            if (goodsList.size() > 0) {
                // 以分为单位
                jsonOrder.put("amount", (int) goodsList.get(0).getTask_price());
            } else {
                jsonOrder.put("amount", 1);
            }
            jsonOrder.put("task_id", goodsList.get(0).getTask_id());
        } else {
            // 以分为单位
            if (mCouPonPosition == 10000) {
                gjPrice = allPrice;
            }
            jsonOrder.put("amount", (int) (gjPrice * 100));
        }
        jsonOrder.put("currency", "cny");
        jsonOrder.put("channel", jsonType);
        jsonOrder.put("message", editLY.getText().toString());//留言

        if (strIP != "") {
            jsonOrder.put("clientIp", strIP);
        } else {

            jsonOrder.put("clientIp", "null");
        }
        jsonOrder.put("addressId", addresId);

        //未选择优惠券时传0
        if (textCoupon.getText().toString().equals(getString(R.string.str_no_coupon)) || mCouPonPosition == 10000 || textCoupon.getText().toString().equals(getString(R.string.str_choice_coupon))) {
            jsonOrder.put("user_coupon_id", 0);
        } else {
            //优惠券 ID UserCouponId
            jsonOrder.put("user_coupon_id", couList.get(mCouPonPosition).getUser_coupon_id());
        }

        // payGoodsInfo is stored as the JSON text of the array, not as a nested array.
        jsonOrder.put("payGoodsInfo", jsonArrayGood.toString());

        jsonNewOrder.put("order", jsonOrder);
    }

    /**
     * Ping++ 支付结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result Ping++ returns for a payment started through NewOrderRes; the
        // "pay_result" extra is "success", "fail", "cancel" or "invalid".
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {

                    if (buyDialog != null) {
                        buyDialog.dismiss();
                    }
                    MySelfInfo.getInstance().setIsCode(0);
                    // ZFBean takes the address text minus its first five characters, the part
                    // written before it with the str_target_address label, so that text must have
                    // at least five characters.
                    EventBus.getDefault().post(new ZFBean(address.getText().toString().substring(5, address.getText().toString().length()), 1));
                    EventBus.getDefault().post(new PalyEventBean());
                    EventBus.getDefault().post(new CommdityBackBean());
                    EventBus.getDefault().post(new BuyCarEvents());

                    //支付成功提示
                    prompDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, getString(R.string.str_paysuccess));
                    prompDialog.setCanceledOnTouchOutside(true);
                    prompDialog.show();
                    prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                        @Override
                        public void mOnButClick() {
                            // The next screen depends on strType: "zb", "yg", "task", or any other
                            // value which falls back to the "yg" screen; "task" also finishes the
                            // open ThreeCommodityDetailsActivity instance if one is recorded.
                            if (strType.equals("zb")) {
                                intent = new Intent(BuyOrderActivity.this, BuyOrderYesActivity.class);
                            } else if (strType.equals("yg")) {
                                intent = new Intent(BuyOrderActivity.this, BuyYuGaoYesActivity.class);
                            } else if (strType.equals("task")) {
                                intent = new Intent(BuyOrderActivity.this, PayAccomplishActivity.class);
                            } else {
                                intent = new Intent(BuyOrderActivity.this, BuyYuGaoYesActivity.class);
                            }
                            prompDialog.dismiss();//消失弹窗口
                            startActivity(intent);
                            if (strType.equals("task") && ThreeCommodityDetailsActivity.Classify_Thee != null)
                                ThreeCommodityDetailsActivity.Classify_Thee.finish();


                            BuyOrderActivity.this.finish();
                            overridePendingTransition(0, R.anim.base_slide_right_out);
                        }
                    });
                } else if (result.equals("fail")) {
                    buyDialog.dismiss();
                    if (!BuyOrderActivity.this.isFinishing()) {
                        ToastUtils.showShort(mContext, getString(R.string.str_pay_failure));
                    }
                    //非余额支付失败时通知
                    if (!buyType.equals("ye")) {
                        EventBus.getDefault().post(new PalyEventBean());
                    }
                } else if (result.equals("cancel")) {
                    buyDialog.dismiss();
                    if (!BuyOrderActivity.this.isFinishing()) {
                        ToastUtils.showShort(mContext, getString(R.string.str_pay_cancel));
                    }
                    EventBus.getDefault().post(new PalyEventBean());
                } else if (result.equals("invalid")) {
                    //未安装支付客户端
                }
                data.getExtras().getString("error_msg"); // 错误信息
                data.getExtras().getString("extra_msg"); // 错误信息
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Records the "buy_pg" analytics event on every resume.
        MobclickAgent.onEvent(this, "buy_pg");

        if (distinguish.equals("other")) {
            // Runs only once per visit to the address screen and only if a contact was set; an
            // empty contact shows the add-address prompt instead.
            if (isTF && buyAddressBean.getContacts() != null) {
                isTF = false;

                if (buyAddressBean.getContacts().length() == 0) {
                    noaddress.setVisibility(View.VISIBLE);
                } else {
                    noaddress.setVisibility(View.GONE);
                    name.setText(getString(R.string.str_target) + ": " + buyAddressBean.getContacts());
                    // The returned phone number is shown as given, without the masking used when
                    // loading the default address.
                    phone.setText(buyAddressBean.getMobile());
                    address.setText(getString(R.string.str_target_address) + ": " + buyAddressBean.getAddressName());
                    addresId = buyAddressBean.getAddress_id();
                }
            }
        } else if (distinguish.equals("order")) {

        }
    }


    //兑换优惠券码
    private void privilege_bond_dialog() {
        // Creates a new redeem dialog on each call and keeps it in the dialog field so the buttons
        // below can dismiss it.
        dialog = new Dialog(this, R.style.floag_dialog);
        dialog.setContentView(R.layout.privilegebond_exchange);
        dialog.show();
        final EditText privilegebond_exchange_code = (EditText) dialog.findViewById(R.id.privilegebond_exchange_code);
        TextView privilegebond_exchange_cancle = (TextView) dialog.findViewById(R.id.privilegebond_exchange_cancle);
        TextView privilegebond_exchange_true = (TextView) dialog.findViewById(R.id.privilegebond_exchange_true);
        privilegebond_exchange_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        privilegebond_exchange_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_code = privilegebond_exchange_code.getText().toString().trim();
                // An empty or blank code only shows a toast and keeps the dialog open; otherwise
                // the dialog closes and a progress dialog covers the request.
                if (TextUtils.isEmpty(str_code)) {
                    if (!BuyOrderActivity.this.isFinishing()) {
                        Toast.makeText(BuyOrderActivity.this, R.string.str_input_coupon_code, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    proDialog_coupon = new Dialog(BuyOrderActivity.this, R.style.peogress_dialog);
                    proDialog_coupon.setContentView(R.layout.progress_dialog);
                    proDialog_coupon.show();//加载进度
                    getServiceResult(str_code);
                }
            }
        });
    }


    /**
     * 兑换优惠券码
     *
     * @param str_code
     */
    private void getServiceResult(String str_code) {
        // Posts the code and the user id as form fields with the bearer token to redeem the
        // coupon.
        RequestParams rp = new RequestParams();
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("invite_code", str_code);
        rp.addFormDataPart("invitee_userId", MySelfInfo.getInstance().getId());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/invite/coupon";

        JsonRes.getInstance(mContext).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(string);
                    int res_code = jsonObject.getInt("res_code");
                    proDialog_coupon.dismiss();
                    // The reply's res_code is forwarded as the handler's what value, so the
                    // meaning is decided there; codes matching 0, 15 or 16 would run those
                    // branches.
                    handler.sendEmptyMessage(res_code);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                proDialog_coupon.dismiss();
            }
        });
    }


    //显示兑换结果
    private void getResult(int flag) {
        resultDialog = new Dialog(this, R.style.floag_dialog);
        resultDialog.setContentView(R.layout.exchange_result);
        TextView result = (TextView) resultDialog.findViewById(R.id.exchange_result);
        // 200 reports success and reloads the preview so the redeemed coupon appears; 500 reports
        // an invalid code.
        if (flag == 200) {
            result.setText(R.string.str_exchange_coupon_success);
            getCouponList();
        } else if (flag == 500) {
            result.setText(R.string.str_coupon_code_invalid);
        }
        resultDialog.show();

        // A local handler closes the result dialog after 1000 ms.
        Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                resultDialog.dismiss();
            }
        };
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    /**
     * 获取用户余额
     */
    private void getDiscount() {
        // Loads the cash account and stores its amount as both cash and price in MySelfInfo, the
        // balance later compared with allPrice and gjPrice.
        final String httpurl = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/account/" + MySelfInfo.getInstance().getId();
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(mContext).getServiceRes(rparams, httpurl, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                // Also dismisses the shared progress dialog, so whichever of this and the preview
                // reply arrives first removes the spinner.
                proDialog.dismiss();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(string);
                    int resCode = jsonObject.optInt("res_code");
                    if (resCode == 200) {

                        org.json.JSONObject jsonObject1 = jsonObject.getJSONObject("datas");
                        String amount = jsonObject1.optString("amount");
                        String discount = jsonObject1.optString("discount");

                        if (!discount.equals("")) {
                            float db = Float.parseFloat(discount);//折扣
                            float f = db * 100 - 100;
                        }

                        // An empty amount leaves the cached balance unchanged; a non-numeric one
                        // makes parseDouble throw.
                        if (!amount.equals("")) {
                            //设置可用余额
                            double pric = Double.parseDouble(amount);
                            MySelfInfo.getInstance().setCash(pric);

                            MySelfInfo.getInstance().setPrice(pric);
                        }

                    } else if (resCode == 204000) {
                        ToastUtils.showShort(BuyOrderActivity.this, BuyOrderActivity.this.getString(R.string.str_user_abnormal));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();
            }
        });
    }

    /**
     * 余额支付
     */
    private void getConsCash() {


        // Sends jsonNewOrder as a JSON body with request id 102, which routes the reply to the
        // balance branch of MyStringCallback.
        proDialog.show();
        final String httpurl = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/consume";

        OkHttpUtils.postString().addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken())
                .url(httpurl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonNewOrder.toString())
                .id(102)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * Callback for the direct OkHttp request; onBefore and onAfter set the screen title, and
     * onResponse branches on the request id.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
            setTitle("loading...");
        }

        @Override
        public void onAfter(int id) {
            setTitle("Sample-okHttp");
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // Any network error hides the spinner; no message is shown to the user.
            proDialog.dismiss();
            switch (id) {
                case 102:
                    Log.e("sssd", id + e.toString());
                    break;
            }

        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                // Request id 101 reads a discount from the reply and shows a pay-error prompt for
                // any code other than 200.
                case 101:
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        int resCode = jsonObject.optInt("res_code");
                        if (resCode == 200) {
                            //折扣
                            double discount = jsonObject.getJSONObject("datas").optDouble("dicount") - 1.0;
                        } else {
                            prompDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, getString(R.string.str_payerror));
                            prompDialog.setCanceledOnTouchOutside(true);
                            if (!BuyOrderActivity.this.isFinishing()) {
                                prompDialog.show();
                            }
                            prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                                @Override
                                public void mOnButClick() {
                                    prompDialog.dismiss();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:

                    // The balance reply hides the spinner before the result code is checked.
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    try {

                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        int resCode = jsonObject.optInt("res_code");
                        // 200 means the balance paid the order: flags and EventBus events match
                        // the success path of onActivityResult.
                        if (resCode == 200) {
                            MySelfInfo.getInstance().setIsCode(0);

                            EventBus.getDefault().post(new ZFBean(address.getText().toString().substring(5, address.getText().toString().length()), 1));
                            EventBus.getDefault().post(new PalyEventBean());

                            EventBus.getDefault().post(new CommdityBackBean());
                            //支付成功提示
                            prompDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, getString(R.string.str_paysuccess));
                            prompDialog.setCanceledOnTouchOutside(true);
                            //扣除本地余额
                            MySelfInfo.getInstance().setPrice(MySelfInfo.getInstance().getPrice() - gjPrice);

                            if (!BuyOrderActivity.this.isFinishing()) {
                                prompDialog.show();
                            }
                            prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                                @Override
                                public void mOnButClick() {
                                    // Same result-screen choice by strType as in onActivityResult,
                                    // minus closing the commodity details screen.
                                    if (strType.equals("zb")) {
                                        intent = new Intent(BuyOrderActivity.this, BuyOrderYesActivity.class);
                                    } else if (strType.equals("yg")) {
                                        intent = new Intent(BuyOrderActivity.this, BuyYuGaoYesActivity.class);
                                    } else if (strType.equals("task")) {
                                        intent = new Intent(BuyOrderActivity.this, PayAccomplishActivity.class);
                                    } else {
                                        intent = new Intent(BuyOrderActivity.this, BuyYuGaoYesActivity.class);
                                    }
                                    prompDialog.dismiss();


                                    startActivity(intent);
                                    BuyOrderActivity.this.finish();
                                    overridePendingTransition(0, R.anim.base_slide_right_out);
                                }
                            });

                        } else if (resCode == 203001) {
                            //余额不足
                            ChongZhiDialog chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, getString(R.string.str_account_balance_insufficient));

                            WindowManager m = getWindowManager();
                            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                            WindowManager.LayoutParams p = chongZhiDialog.getWindow().getAttributes();  //获取对话框当前的参值
                            p.width = d.getWidth();    //宽度设置为屏幕
                            chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
                            chongZhiDialog.show();

                        } else if (resCode == 203000) {
                            //库存不足
                            EventBus.getDefault().post(new PalyEventBean());
                            PromptBoxDialog liveZBDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, getString(R.string.str_insufficient_inventory));
                            liveZBDialog.setCanceledOnTouchOutside(true);
                            liveZBDialog.show();

                            liveZBDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                                @Override
                                public void mOnButClick() {
                                    liveZBDialog.dismiss();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    /**
     * 删除 取消订单 的订单Id
     *
     * @param orderId
     */
    private void deleteOrder_(int orderId) {
        // Posts the order id and the numeric user id as form fields to cancel the order; 200
        // closes this screen, anything else or a network error shows a toast.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        rp.addFormDataPart("orderId", orderId);
        rp.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        final String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/cancel";
        JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                    int res_code = jsonObject.optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        BuyOrderActivity.this.finish();
                    } else {
                        ToastUtils.showShort(BuyOrderActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(BuyOrderActivity.this);
            }
        });
    }

    /**
     * 支付方式列表的适配器
     */
    private void initPayAdapter() {
        // Adapter over payList that marks checkBoxYL as selected for each item whose isCheck is
        // true.
        payAdapter = new CommonAdapter<PayWaysBean>(mContext, R.layout.buy_order_pay_item, payList) {
            @Override
            protected void convert(ViewHolder viewHolder, PayWaysBean item, int position) {
                ImageView view = (ImageView) viewHolder.getView(R.id.pay_check);
                if (item.isCheck()) {
                    Glide.with(mContext).load(R.drawable.ic_new_list_select).into(checkBoxYL);
                }
            }
        };
    }
}
