/*
 * Runs the checkout screen: it reads the selected goods from intent extras, draws one row per
 * checked good, then asks BuyHelper for the saved addresses (typeCode 1) and a price preview
 * (typeCode 2) through the BaseNewCallback overloads. The preview fills preBean, which the
 * freight, total, coupon dialog and pay button all read, and its goods list replaces
 * jsonArrayGood. Coupon choices, chosen addresses, refresh requests and close requests arrive as
 * EventBus events on the main thread and update the shared fields couponBean, adressBean, userARId
 * and allPrice. Pressing pay builds the order JSON from this state and submits it; a typeCode 4
 * result with code 200 opens PayListActivity with the returned order id and closes this page.
 * Because pay is ignored until preBean exists, the preview response must arrive before an order
 * can be placed.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.BuyPreViewBean;
import com.mirerex.zzht.bean.CohereBean;
import com.mirerex.zzht.bean.CommdityBackBean;
import com.mirerex.zzht.bean.EffectiveCouponBean;
import com.mirerex.zzht.bean.ExchangeCPEvent;
import com.mirerex.zzht.bean.PayGoodsInfos;
import com.mirerex.zzht.utils.BuyCouponDialog;
import com.mirerex.zzht.utils.ContentUtil;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.UtilDialogTBtn;
import com.mirerex.zzht.utils.ZZSharePreferencesUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.autotextviewutils.AutofitTextView;
import com.mirerex.zzht.utils.ui.AddressDialog;
import com.mirerex.zzht.utils.ui.ToastDialog;
import com.mirerex.zzht.zzhtpresenters.BuyHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Acts as its own BuyHelper callback, so every network result comes back through onSuccess or
 * onError and is routed by typeCode. It also acts as the click listener for the coupon row, the
 * address row and the pay button.
 */
public class BuyNewOrderAcitvity extends BaseActivity implements BaseNewCallback, View.OnClickListener {
    /**
     * Request code for the agreement page opened by toHtml. onActivityResult sets isAuthenticate
     * back to 1 on any return with this code, whatever the result code.
     */
    public static final int HTML_REQUEST_CODE = 1000;                   //h5跳转页码

    private BuyHelper buyHelper;
    private ToastDialog toastDialog;
    private TextView textGoAddress;
    private TextView textBuyName, textBuyPhone, textBuyAddress;
    private TextView textCPName, textFreight, textDistribution, textGoodsNum, textBomCPPrice;
    private EditText editRemarks;
    private Button btnPay;
    private Intent intent;

    private LinearLayout linCP, linAddGoods, linGoAddress, linBomCP;
    private UtilDialogTBtn callDialog;
    private ListView payListView;
    private List<AdressBean> arList = new ArrayList<>();
    private BuyPreViewBean preBean;
    private BaseBean baseBean;
    private EffectiveCouponBean couponBean;
    //结算需要参数
    private float allPrice;             //订单所需总支付金额
    /**
     * Sum of num over the checked goods, added up in setGoods and shown by initData. It is only
     * ever added to, never reset.
     */
    private int allGoodsNum;
    /**
     * Sent as liveId in the order and stays 0 when the intent has no "liveId" extra.
     */
    private int liveId = 0;
    /**
     * Read from the "zbId" extra, either as an int or as a numeric string.
     */
    private int sellerId = 0;           //卖家id
    /**
     * Read once from the "vip" flag in the "ZzhtShare" preferences. When true, setGoods shows a
     * membership price greater than 0 in place of the normal price.
     */
    private boolean isVip;
    /**
     * When true, setGoods shows the time-limited buy price. The flag is also passed to both
     * getPreview and getOrder, and forwarded to PayListActivity.
     */
    private boolean isTime;
    /**
     * Address id sent as addressId. It stays 0 until setAddRess or getAdressBean runs.
     */
    private int userARId;
    /**
     * Index into preBean.getPayWays() whose type is handed to initOrderJson. It keeps its default
     * of 0 here, so the first pay way in the preview is used.
     */
    private int payPos;                 //支付方式
    private String strType;             //是否是任务
    /**
     * Only the value "other" makes setGoods build the preview and start any requests.
     */
    private String intentType;
    private CommonAdapter payAdapter;
    //优惠券Dialog
    private BuyCouponDialog cpDialog;
    private Context mContext;
    /**
     * Body of the preview request. It is built once in setGoods and sent again unchanged when an
     * ExchangeCPEvent asks for a refresh.
     */
    private JSONObject preOrderJsonObject;
    /**
     * Goods of the preview request, holding one object per checked good under payGoodsInfos.
     */
    private JSONArray preGoodsInfoConponList;
    private JSONObject jsonOrGood;
    /**
     * Outer submit body that wraps jsonOrder under "order". initOrderJson rebuilds it on every pay
     * click.
     */
    private JSONObject jsonNewOrder;
    private JSONObject jsonOrder;
    /**
     * Goods sent with the order. setGoods fills it from the intent, and reInitGoodsParams then
     * overwrites it with the goods returned by each preview.
     */
    private JSONArray jsonArrayGood;
    private AutofitTextView textAllPrice;
    private List<BuyListBean> goodsList = new ArrayList<>();
    /**
     * Value of the "ispt" extra, 0 by default. A value of 1 makes setGoods show the cohere price,
     * and the value is sent as isCohere in both the preview and the order.
     */
    private int mIsPt;
    /**
     * Preferences file "order_source_name", which supplies source_type and source_id to setGoods
     * and client_type to initOrderJson.
     */
    SharedPreferences mSp;
    /**
     * 鉴定参数
     **/
    /*1  需要   0  不需要*/
    private int isAuthenticate = 1;
    private RadioGroup rd_need;
    private TextView tv_appraisal_desc;
    /**
     * Preferences file "ZzhtShare_other", whose agree_examin flag decides whether the appraisal
     * prompt appears.
     */
    SPUtils sp;
    SPUtils spVip;
    private RelativeLayout rl_appraisal;
    /**
     * Optional "cohereId" extra. Its cohereId goes into the order only when this is non-null.
     */
    private CohereBean mCohereBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_buy_new_order_acitvity);
        mContext = this;
        buyHelper = new BuyHelper(this, this);
        // Registered before initView, so events posted while the first requests are in flight
        // reach this page. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        mSp = ZZSharePreferencesUtils.getSP(mContext, "order_source_name");
        sp = SPUtils.getInstance("ZzhtShare_other");
        spVip = SPUtils.getInstance("ZzhtShare");
        isVip = spVip.getBoolean("vip", false);
        // initView binds the views and then, through setGoods, starts the address and preview
        // requests, so it has to run after buyHelper and the preferences are set up.
        initView();
    }

    private void initView() {
        intentType = getIntent().getStringExtra("distinguish");
        strType = getIntent().getStringExtra("strType");
        // This is null when the extra is absent. setGoods checks for null before reading the first
        // item, but its loop reads size() directly.
        goodsList = (List<BuyListBean>) getIntent().getSerializableExtra("goodsList");
        liveId = getIntent().getIntExtra("liveId", 0);
        sellerId = getIntent().getIntExtra("zbId", 0);

        // getIntExtra returns 0 when the caller put "zbId" as a String, so the string form is
        // parsed here. For example, "42" becomes 42, while a non-numeric string is caught and
        // leaves sellerId at 0.
        if (sellerId == 0) {
            String zbId = getIntent().getStringExtra("zbId");
            if (!TextUtils.isEmpty(zbId)) {
                try {
                    sellerId = Integer.valueOf(zbId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mIsPt = getIntent().getIntExtra("ispt", 0);
        isTime = getIntent().getBooleanExtra("isTime", false);
        mCohereBean = (CohereBean) getIntent().getSerializableExtra("cohereId");
        // Both arrays have to exist before setGoods appends the checked goods to them.
        jsonArrayGood = new JSONArray();
        preGoodsInfoConponList = new JSONArray();
        textGoAddress = (TextView) findViewById(R.id.buy_no_address);
        textBuyName = (TextView) findViewById(R.id.buy_user_name);
        textBuyPhone = (TextView) findViewById(R.id.buy_user_phone);
        textBuyAddress = (TextView) findViewById(R.id.buy_user_address);

        textCPName = (TextView) findViewById(R.id.buy_coupon_text);
        textFreight = (TextView) findViewById(R.id.buy_order_freight);
        textDistribution = (TextView) findViewById(R.id.buy_order_text_distribution);
        textGoodsNum = (TextView) findViewById(R.id.buy_order_goods_num);
        textAllPrice = (AutofitTextView) findViewById(R.id.buy_order_all_price);
        textBomCPPrice = (TextView) findViewById(R.id.buy_order_text_cp_price);
        editRemarks = (EditText) findViewById(R.id.buy_edit_remarks);
        linCP = (LinearLayout) findViewById(R.id.buy_coupon_lin);
        linAddGoods = (LinearLayout) findViewById(R.id.buy_add_goods_lin);
        linBomCP = (LinearLayout) findViewById(R.id.buy_order_bom_cp_lin);
        linGoAddress = (LinearLayout) findViewById(R.id.buy_go_address);
        payListView = (ListView) findViewById(R.id.buy_order_pay_listview);
        btnPay = (Button) findViewById(R.id.buy_order_but_pay);
        rl_appraisal = (RelativeLayout) findViewById(R.id.rl_appraisal);
        tv_appraisal_desc = (TextView) findViewById(R.id.tv_appraisal_desc);
        rd_need = (RadioGroup) findViewById(R.id.rd_need);
        // String.valueOf turns the Spanned result back into plain text, so no HTML styling reaches
        // the TextView.
        tv_appraisal_desc.setText(String.valueOf(Html.fromHtml("您的商品会先邮至优品官方平台专业鉴定,鉴定合格后平台将商品再邮至您的地址，若不合格商品将销毁或退回商家。")));
        // initEvent runs first so the listeners are attached before setGoods starts the requests.
        initEvent();
        setGoods();
    }

    private void initEvent() {
        linCP.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        linGoAddress.setOnClickListener(this);

        // Checking rb_need gives 1, and any other id gives 0, including the -1 passed when the
        // group is cleared.
        rd_need.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.rb_need) {
                    isAuthenticate = 1;
                } else {
                    isAuthenticate = 0;
                }
            }
        });
        // agree_examin defaults to true and is not written anywhere in this class, so while it
        // stays true the prompt shows on every visit.
        showAppraisalDialog();
    }

    /**
     * 跳转到H5页面
     */
    private void toHtml(String token, String title, String url) {
        Intent intent = new Intent(this, SpecialActivity.class);
        // Appending "" turns a null argument into the text "null" rather than leaving the extra
        // null.
        intent.putExtra("token", token + "");
        intent.putExtra("title", title + "");
        intent.putExtra("url", url + "");
        // The result is handled in onActivityResult under HTML_REQUEST_CODE.
        startActivityForResult(intent, HTML_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == HTML_REQUEST_CODE) {
            isAuthenticate = 1;
        } else if (requestCode == ADDRESS && resultCode == 23331){
            onShowProdialog();
            buyHelper.getUserAddress();
        }

    }

    @Override
    public void onSuccess(int typeCode, Object msg) {

        // The progress dialog is dismissed first for every typeCode, including ones the switch
        // does not handle.
        this.onDismisProDialog();
        switch (typeCode) {
            case 2:             //购买界面预览
                preBean = (BuyPreViewBean) msg;
                // If the coupon dialog already exists, for example after a coupon exchange
                // triggered a new preview, its list is refreshed in place instead of the dialog
                // being rebuilt.
                if (this.cpDialog != null && preBean.getCouponList() != null) {
                    cpDialog.onNotfiy(preBean.getCouponList());

                }
                // initData reads preBean, so it must only run after the assignment above.
                initData();
                break;
            case 3:
                String string = (String) msg;
                // The result is parsed into baseBean but changes nothing on screen.
                baseBean = JSON.parseObject(string, BaseBean.class);
                break;
            case 4:
                string = (String) msg;
                baseBean = JSON.parseObject(string, BaseBean.class);
                // typeCode 4 is the reply to buyHelper.getOrder from the pay button.
                if (baseBean != null) {

                    if (baseBean.getRes_code() == 200) {      //请求成功
                        // The order id is taken from the response's datas field as text.
                        String orderId = baseBean.getDatas().toString();
                        intent = new Intent(mContext, PayListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payList", (Serializable) preBean.getPayWays());
                        // allPrice was computed by initOrderJson just before the order was
                        // submitted, so the payment page gets the same amount the order carried.
                        intent.putExtra("goodsPrice",allPrice);
                        intent.putExtra("ispt",mIsPt);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("strType", strType);
                        intent.putExtra("strAddress", textBuyAddress.getText().toString());
                        intent.putExtra("isTime", isTime);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing here means Back from the payment page does not come back to
                        // this checkout page.
                        finish();
                    } else if (baseBean.getRes_code() == 203012){
                        ToastUtils.showShort(this,"该商品需身份证入境申报，填写后可下单");
                        // Opens the address editor on the current address, passing the response
                        // code 203012 as the editor's adType.
                        showEditDailog(adressBean,203012);
                    } else if (baseBean.getRes_code() == 203014){
                        ToastUtils.showShort(this,"地址格式错误，请从新设置");
                        // The same editor opens with adType 0 for this address-format error.
                        showEditDailog(adressBean,0);
                    } else if (baseBean.getRes_code() == 203000){
                        ToastUtils.showShort(this,"该商品售罄，请选择其他商品");
                    } else {
                        // Any other response code shows the server's message in a ToastDialog.
                        setToastDialog(baseBean.getRes_msg());
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        this.onDismisProDialog();
        switch (typeCode) {
            case 1:                       //收件地址列表
                // typeCode 1 is the address list from getUserAddress.
                arList = list;
                if (arList.isEmpty()) {
                    // An empty list shows the "no address" prompt. Because of that, a click on the
                    // address row opens the add dialog instead of the address list.
                    textGoAddress.setVisibility(View.VISIBLE);
                } else {
                    textGoAddress.setVisibility(View.GONE);
                    for (int i = 0; i < arList.size(); i++) {
                        AdressBean bean = arList.get(i);
                        String addval = bean.getAddressName();
                        try {
                            // The address name is stored as a JSON object holding province, city,
                            // area and detail. It is split into the bean's fields and then
                            // replaced with a display string.
                            org.json.JSONObject obj = new org.json.JSONObject(addval);
                            String pro = obj.optString("province");
                            String city = obj.optString("city");
                            String area = obj.optString("area");
                            String detail = obj.optString("detail");

                            // For example, province "Guangdong", city "Shenzhen", area "Nanshan"
                            // and detail "1 Road" give "GuangdongShenzhenNanshan 1 Road". When
                            // city equals province, as with "Shanghai"/"Shanghai", area "Pudong",
                            // the province is dropped: "ShanghaiPudong 1 Road".
                            if (!city.equals(pro)) {
                                addval = pro + city + area + " " + detail;
                            } else {
                                addval = city + area + " " + detail;
                            }
                            bean.setProvince(pro);
                            bean.setCity(city);
                            bean.setArea(area);
                            bean.setDetail(detail);
                            bean.setAddressName(addval);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Every default entry is applied in order, so with several defaults the
                        // last one wins. With none, no address is filled in and pay stays blocked
                        // by the empty address text.
                        if (arList.get(i).getIsDefault() == 1) {
                            setAddRess(arList.get(i));
                        }
                    }

                }
                break;
        }
    }


    @Override
    public void onError(int errCode, String string) {
        // The only reaction to an error is closing the progress dialog; no message is shown.
        this.onDismisProDialog();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Amounts in the preview are in cents and are divided by 100 for display. For example,
        // 12345 is passed to getPrice as 123.45.
        textFreight.setText(getString(R.string.str_freight) + " " + JsonRes.getPrice(preBean.getOrderExpressAmount() / 100f));
        // allGoodsNum was already added up in setGoods, before this preview result arrived.
        textGoodsNum.setText(getString(R.string.str_total) + allGoodsNum + getString(R.string.str_numorder));
        textAllPrice.setText("¥  " + JsonRes.getPrice(preBean.getOrderAmount() / 100f));
        // Replaces the goods sent with the order by the server-confirmed list from this preview.
        reInitGoodsParams();

        // Any express type other than 1, 2 or 3 leaves the distribution text unchanged.
        switch (preBean.getExpressType()) {
            case 1:
                textDistribution.setText("直邮");
                break;
            case 2:
                textDistribution.setText("拼邮");
                break;
            case 3:
                textDistribution.setText("国内现货");
                break;
        }

    }

    private void setAddRess(AdressBean adBean) {
        this.adressBean = adBean;
        // Recolouring the pay button signals that an address is now set.
        btnPay.setBackgroundColor(getResources().getColor(R.color.tabhost_text_color));
        textBuyName.setText(getString(R.string.str_target) + ": " + adBean.getContacts());
        // Hides the middle four digits, so "13812345678" becomes "138****5678". The mobile number
        // needs at least 7 characters, or substring throws.
        textBuyPhone.setText(adBean.getMobile().substring(0, 3) + "****" + adBean.getMobile().substring(7, adBean.getMobile().length()));
        textBuyAddress.setText(getString(R.string.str_target_address) + ": " + adBean.getAddressName());
        userARId = adBean.getAddress_id();
    }

    private void reInitGoodsParams() {
        List<PayGoodsInfos> payGoodsInfos = preBean.getPayGoodsInfos();
        int size = payGoodsInfos.size();

        // Clearing first stops goods from being duplicated when several previews arrive, such as a
        // later refresh after a coupon exchange.
        if (jsonArrayGood != null) {
            jsonArrayGood.clear();
        }
        for (int i = 0; i < size; i++) {
            PayGoodsInfos payGoodsInfoBean = payGoodsInfos.get(i);
            JSONObject jsonGoods = new JSONObject();
            jsonGoods.put("goodsId", payGoodsInfoBean.getGoodsId());
            jsonGoods.put("num", payGoodsInfoBean.getNum());
            jsonGoods.put("sizeId", payGoodsInfoBean.getSizeId());
            jsonGoods.put("wantId", payGoodsInfoBean.getWantId());
            jsonGoods.put("wantPriceId", payGoodsInfoBean.getWantPriceId());
            jsonGoods.put("sourceType", payGoodsInfoBean.getSourceType());
            jsonGoods.put("sourceId", payGoodsInfoBean.getSourceId());
            jsonGoods.put("searchWord", payGoodsInfoBean.getSearchWord());
            jsonArrayGood.add(jsonGoods);
        }
    }

    /**
     * 将商品列表设置到页面
     */
    private void setGoods() {

        // For any other distinguish value nothing is built or requested, so preBean stays null and
        // pay does nothing.
        if (intentType.equals("other")) {

            preOrderJsonObject = new JSONObject();
            preOrderJsonObject.put("buyerId", MySelfInfo.getInstance().getId());
            // For a task purchase the first good's task_id goes into the preview. initOrderJson
            // later reads the task price and id from the same first good.
            if (strType.equals("task")) {

                if (goodsList != null && !goodsList.isEmpty()) {
                    preOrderJsonObject.put("task_id", goodsList.get(0).getTask_id());
                }

            }

            // The first good alone decides isWantBuy: a non-zero wantId gives 1. initOrderJson
            // repeats the same rule for the order.
            if (goodsList != null && !goodsList.isEmpty() && goodsList.get(0).getWantId() != 0) {
                preOrderJsonObject.put("isWantBuy", 1);
            } else {
                preOrderJsonObject.put("isWantBuy", 0);
            }

            preOrderJsonObject.put("isCohere", mIsPt);
            // The order source comes from shared preferences, falling back to the home-page
            // constant and an empty id.
            int sourceType = mSp.getInt("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE);
            String sourceId = mSp.getString("source_id", "");
            int size = goodsList.size();
            // Only checked goods go into the request, get a row on screen and count toward
            // allGoodsNum.
            for (int i = 0; i < size; i++) {
                if (goodsList.get(i).ischeck()) {
                    jsonOrGood = new JSONObject();
                    jsonOrGood.put("goodsId", goodsList.get(i).getGoodsid());
                    jsonOrGood.put("num", goodsList.get(i).getNum());
                    jsonOrGood.put("sizeId", goodsList.get(i).getChecksizeid());
                    jsonOrGood.put("wantId", goodsList.get(i).getWantId());
                    jsonOrGood.put("wantPriceId", goodsList.get(i).getWantPriceId());
                    jsonOrGood.put("sourceType", sourceType);
                    // An empty source id is sent as "0", which the digits test below then accepts.
                    if (TextUtils.isEmpty(sourceId)) {
                        sourceId = "0";
                    }
                    // A digits-only source is sent as sourceId and anything else as searchWord.
                    // For example, "123" becomes sourceId and "shoes" becomes searchWord.
                    if (TextUtils.isDigitsOnly(sourceId)) {
                        jsonOrGood.put("sourceId", sourceId);
                    } else {
                        jsonOrGood.put("searchWord", sourceId);
                    }
                    jsonArrayGood.add(jsonOrGood);
                    // The same object is added to both arrays, so the order goods and the preview
                    // goods start out identical.
                    preGoodsInfoConponList.add(jsonOrGood);
                    // The same array is put again on each pass, so the key always points at the
                    // growing list.
                    preOrderJsonObject.put("payGoodsInfos", preGoodsInfoConponList);
                    allGoodsNum = allGoodsNum + goodsList.get(i).getNum();
                    Log.e("sssd",goodsList.get(i).getChecksizeid()+"商品规格id");
                    // The row is inflated against linAddGoods for its layout params but not
                    // attached; addView below attaches it.
                    final View itemView = getLayoutInflater().inflate(R.layout.buy_order_list_adapter, linAddGoods, false);
                    ImageView imgPhoto = (ImageView) itemView.findViewById(R.id.buy_order_commodity_img);
                    AlignTextView textTitle = (AlignTextView) itemView.findViewById(R.id.buy_order_text_commodity_title);
                    TextView textPrice = (TextView) itemView.findViewById(R.id.buy_order_text_commodity_price);
                    TextView textNum = (TextView) itemView.findViewById(R.id.buy_order_text_commodity_num);
                    GlideUtils.loadImage(mContext, goodsList.get(i).getImgurl(), imgPhoto);
                    // Removes U+FFFC object-replacement characters from the title before it is
                    // shown.
                    String str = goodsList.get(i).getName().replaceAll("\ufffc", "");
                    textTitle.setText(str);
                    // Display price priority: time-limited price first, then the cohere price when
                    // mIsPt is 1, then the VIP membership price when it is above 0, then the size
                    // price, and finally the goods price. getChecknum indexes the size or buy-time
                    // list.
                    if (isTime) {
                        if (goodsList.get(i).getGoodsBuytime() != null) {
                            textPrice.setText("¥" + JsonRes.getPrice(goodsList.get(i).getGoodsBuytime().get(goodsList.get(i).getChecknum()).getGoodsBuytimeMoney()));
                        } else {
                            textPrice.setText("¥" + JsonRes.getPrice(goodsList.get(i).getGoodsPrice()));//原价
                        }
                    } else {
                        if (mIsPt == 1) {   // 拼购币价格
                            if (goodsList.get(i).getGoodsSizesEntities() != null) {
                                textPrice.setText("¥" + JsonRes.getPrice(goodsList.get(i).getGoodsSizesEntities().get(goodsList.get(i).getChecknum()).getCoherePrice()));
                            } else {
                                textPrice.setText("¥" + JsonRes.getPrice(goodsList.get(i).getGoodsPrice()));//原价
                            }
                        } else {        // 非拼购币
                            if (goodsList.get(i).getGoodsSizesEntities() != null) {

                                float membershipPrice = goodsList.get(i).getGoodsSizesEntities().get(goodsList.get(i).getChecknum()).getMembershipPrice();
                                if (isVip && membershipPrice > 0) {
                                    textPrice.setText("¥" + JsonRes.getPrice(membershipPrice));
                                } else {
                                    textPrice.setText("¥" + JsonRes.getPrice(goodsList.get(i).getGoodsSizesEntities().get(goodsList.get(i).getChecknum()).getPrice()));
                                }
                            } else {
                                float membershipPrice = goodsList.get(i).getMembershipPrice();
                                if (isVip && membershipPrice > 0) {
                                    textPrice.setText("¥" + JsonRes.getPrice(membershipPrice));
                                } else {
                                    textPrice.setText("¥" + JsonRes.getPrice(goodsList.get(i).getGoodsPrice()));//原价
                                }
                            }

                        }
                    }

                    textNum.setText("× " + goodsList.get(i).getNum());
                    linAddGoods.addView(itemView);

                }
            }
            // One progress dialog covers both requests. The address reply (typeCode 1) and the
            // preview reply (typeCode 2) each dismiss it in onSuccess.
            this.onShowProdialog();
            buyHelper.getUserAddress();
            buyHelper.getPreview(preOrderJsonObject, isTime);
        }
    }

    /**
     * Address last applied by setAddRess. It is passed to the edit dialog when the server rejects
     * the address.
     */
    private AdressBean adressBean;
    /**
     * Request code used for AddressActivity and passed to AddressDialog. A result code of 23331
     * with it triggers an address reload.
     */
    public static final int ADDRESS = 100;

    /**
     * 单选地址对话框
     */
    public void showSingleDailog() {
        // Used when there is no saved address. After the user picks one, the list is reloaded so
        // the default address gets applied.
        Dialog dialogAddress = new AddressDialog(ADDRESS,this, this, new AddressDialog.OnSelectedAddressListener() {
            @Override
            public void onSelectedAddress() {
                buyHelper.getUserAddress();
            }
        });
        dialogAddress.show();
    }

    /**
     * 编辑地址对话框
     */
    public void showEditDailog(AdressBean bean,int adType) {
        // adType is the value chosen in onSuccess: 203012 for the ID-declaration case, 0 for a bad
        // address format.
        Dialog dialogAddress = new AddressDialog(ADDRESS,adType,bean,this, this, new AddressDialog.OnSelectedAddressListener() {
            @Override
            public void onSelectedAddress() {
                buyHelper.getUserAddress();
            }
        });
        dialogAddress.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_go_address:

                // The visible "no address" prompt means the list was empty, so the add dialog
                // opens. Otherwise the address list opens for a result.
                if (textGoAddress.getVisibility() == View.VISIBLE) {
                    showSingleDailog();
                } else {
                    intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("address_edit", true);
                    intent.putExtra("addnum", 10);
                    startActivityForResult(intent, ADDRESS);
                }

                break;
            case R.id.buy_coupon_lin: //点击优惠券
                initCouPonDialog();
                break;
            case R.id.buy_order_but_pay:
                // Pay is ignored until the preview has arrived, since the order needs its pay ways
                // and amount.
                if (preBean != null) {
                    // The text carries a label prefix once an address is applied, so it is empty
                    // only when no address was ever set.
                    String address = textBuyAddress.getText().toString().trim();
                    if (TextUtils.isEmpty(address)){
                        ToastUtils.showShort(mContext,"请添加地址");
                        return;
                    }
                    // The order JSON must be built before getOrder, which sends jsonNewOrder. The
                    // reply arrives as typeCode 4.
                    initOrderJson(preBean.getPayWays().get(payPos).getType());
                    onShowProdialog();
                    buyHelper.getOrder(jsonNewOrder, isTime);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化优惠券dailog
     */
    private void initCouPonDialog() {
        // The dialog is created once, only after a preview with a coupon list exists. Later clicks
        // show the same instance.
        if (cpDialog == null && preBean != null && preBean.getCouponList() != null) {
            cpDialog = new BuyCouponDialog(mContext, R.style.floag_dialog, preBean.getCouponList());
            WindowManager.LayoutParams lp = cpDialog.getWindow().getAttributes();
            lp.width = JsonScreenUtils.getScreenWidth(mContext);
            Window dialogWindow = cpDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.mystyle);
            cpDialog.show();
        } else if (cpDialog != null) {
            cpDialog.show();
        }
        // The dismiss listener is set again on each click, replacing the previous one.
        if (cpDialog != null) {
            cpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog without a chosen coupon resets vorg to 0 on every coupon
                    // in the preview list.
                    if (couponBean == null || couponBean.getCoupon() == null) {
                        for (EffectiveCouponBean bean : preBean.getCouponList()) {
                            bean.setVorg(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * 接收优惠券的实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCouponBean(EffectiveCouponBean mCouponBean) {
        // The coupon event is delivered on the main thread, so the dialog can be dismissed
        // directly here.
        if (cpDialog != null) {
            cpDialog.dismiss();
        }
        couponBean = mCouponBean;
        // A null coupon means "no coupon". The label and the hidden discount row are restored, and
        // the full order amount is shown.
        if (couponBean.getCoupon() == null) {
            textCPName.setText(getString(R.string.str_choice_coupon));
            linBomCP.setVisibility(View.GONE);
            String price = JsonRes.getPrice(preBean.getOrderAmount() / 100f);
            allPrice = preBean.getOrderAmount();
            textAllPrice.setText("¥  " + price);
        } else {

            textCPName.setText(couponBean.getCoupon().getName());
            linBomCP.setVisibility(View.VISIBLE);
            textBomCPPrice.setText(JsonRes.getPrice(couponBean.getCoupon().getMoney()));
            // The coupon money is in yuan while the order amount is in cents, so the amount is
            // divided by 100 before comparing. For example, an order of 5000 (50.00) with a 20
            // coupon shows 30.00, and with a 60 coupon it shows 0.01.
            float cpMoney = couponBean.getCoupon().getMoney();
            float prePayPrice = preBean.getOrderAmount() / 100f;
            if (cpMoney >= prePayPrice) {
                textAllPrice.setText("¥  " + JsonRes.getPrice(0.01f));
            } else {
                float j = prePayPrice - cpMoney;
                // The shown total never goes below 0.01, even when rounding leaves a tiny positive
                // remainder.
                if (prePayPrice - cpMoney <= 0.01) {
                    j = 0.01f;
                }
                textAllPrice.setText("¥  " + JsonRes.getPrice(j));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFinish(CommdityBackBean backBean) {
        finish();
    }

    /**
     * 接收重新兑换时的优惠券列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCoupponList(ExchangeCPEvent bean) {
        // Re-sends the original preview body. The resulting typeCode 2 refreshes the open coupon
        // dialog and the totals, and no progress dialog is shown for it.
        buyHelper.getPreview(preOrderJsonObject, isTime);
    }

    /**
     * 接收从地址列表中选择要使用的地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAdressBean(AdressBean addRessBean) {
        // setAddRess already updates adressBean, the labels and userARId. Hiding the prompt
        // switches the address row to open the list.
        setAddRess(addRessBean);
        userARId = addRessBean.getAddress_id();
        textGoAddress.setVisibility(View.GONE);
    }

    /**
     * 实体化提交订单的json数据
     */
    private void initOrderJson(String jsonType) {
        // The local IP is read at submit time, so each order carries the current one.
        final String strIP = JsonRes.getLocalIpAddress(mContext);
        jsonNewOrder = new JSONObject();
        jsonOrder = new JSONObject();
        // The user id is parsed as an int, so a non-numeric id throws NumberFormatException here.
        jsonOrder.put("buyerId", Integer.parseInt(MySelfInfo.getInstance().getId()));//录入
        jsonOrder.put("sellerId", sellerId);                                            //录入
        jsonOrder.put("liveId", liveId);
        jsonOrder.put("isAuthenticate", String.valueOf(isAuthenticate));        //是否鉴定
        jsonOrder.put("isCohere", mIsPt);
        if (mCohereBean != null) {
            jsonOrder.put("cohereId", mCohereBean.cohereId);          //录入
        }

        // The client type comes from preferences and falls back to 300.
        int clientType = mSp.getInt("client_type", 300);
        jsonOrder.put("clientType", clientType + "");

        if (goodsList != null && !goodsList.isEmpty() && goodsList.get(0).getWantId() != 0) {
            jsonOrder.put("isWantBuy", 1);
        } else {
            jsonOrder.put("isWantBuy", 0);
        }


        if (strType.equals("task")) {
            if (goodsList.size() > 0) {
                // The task price is cast to int, so a fractional part is dropped. For example,
                // 19.9 becomes 19.
                allPrice = (int) goodsList.get(0).getTask_price();
            } else {
                allPrice = 1;
            }
            jsonOrder.put("task_id", goodsList.get(0).getTask_id());
        } else {
            if (couponBean != null && couponBean.getCoupon() != null) {
                if (couponBean.getCoupon().getMoney() > preBean.getOrderAmount()) {
                    allPrice = 1;
                }else {
                    // The discount is converted to cents before subtracting, and the result never
                    // goes below 1. For example, 5000 − 20×100 = 3000, while 5000 − 49.999×100 ≈
                    // 0.1 becomes 1.
                    allPrice = preBean.getOrderAmount() - couponBean.getCoupon().getMoney()*100f;
                    if (allPrice< 1){
                        allPrice = 1;
                    }
                }
            } else {
                // With no coupon, the server's order amount is sent unchanged, in cents.
                allPrice = preBean.getOrderAmount();
            }
        }

        jsonOrder.put("appVersion", JsonRes.getVersionName(mContext));

        // In the task branch, allPrice holds the task price, so "amount" carries it.
        jsonOrder.put("amount", allPrice);                                          //录入
        jsonOrder.put("currency", "cny");                                           //录入
        jsonOrder.put("channel", "");                                               //录入
        jsonOrder.put("message", editRemarks.getText().toString());                 //备注
        if (strIP != "") {
            jsonOrder.put("clientIp", strIP);                                           //录入
        } else {
            jsonOrder.put("clientIp", "null");
        }

        // This is 0 only when no address was applied, which the pay click already blocks through
        // the empty address text.
        jsonOrder.put("addressId", userARId);
        //如果优惠券是空的则设置默认值0
        if (couponBean != null && couponBean.getCoupon() != null) {
            // The id comes from the coupon event bean, not from the nested coupon object.
            jsonOrder.put("user_coupon_id", couponBean.getUser_coupon_id());
        } else {
            jsonOrder.put("user_coupon_id", 0);
        }

        // The goods are sent as a JSON string rather than as a nested array.
        jsonOrder.put("payGoodsInfo", jsonArrayGood.toString());
        jsonNewOrder.put("order", jsonOrder);
        Log.e("sssd", jsonNewOrder.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed page receives no more bus
        // events.
        EventBus.getDefault().unregister(this);
    }

    private void setToastDialog(String strMsg) {
        // A new dialog is built on each call, and both of its callbacks only dismiss it.
        toastDialog = new ToastDialog(mContext, R.style.toastDialog, strMsg, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                toastDialog.dismiss();
            }

            @Override
            public void onError(int code, String string) {
                toastDialog.dismiss();
            }
        });
        toastDialog.show();
    }


    /**
     * 商品鉴定
     */
    private void showAppraisalDialog() {
        // The flag defaults to true when missing, so first-time users always see the prompt.
        if (sp.getBoolean("agree_examin", true)) {
            callDialog = new UtilDialogTBtn(mContext, R.style.floag_dialog, "平台新增商品鉴定功能，如您的商品需要鉴定，请选定需要！",
                    "去了解", "我知道了", R.color.tabhost_text_color, new DialogCallBack() {
                @Override
                public void onSure() {
                    // "去了解" opens the agreement page for a result, and returning from it sets
                    // isAuthenticate to 1.
                    toHtml(MySelfInfo.getInstance().getToken(), "商品委托鉴定协议书", ContentUtil.AGREE_EXAMIN_URL);
                    if (callDialog != null) {
                        callDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    if (callDialog != null) {
                        callDialog.dismiss();
                    }
                }
            });
            // Touching outside cannot close the prompt, so the user must press one of its two
            // buttons.
            callDialog.setCanceledOnTouchOutside(false);
            callDialog.show();
        }
    }



}
