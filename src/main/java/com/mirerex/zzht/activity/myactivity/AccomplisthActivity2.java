/*
 * Shows the details of a completed shop order. onCreate reads an order id from the intent, or
 * takes it from a serialized order when isReceiver is 11, shows a progress dialog and starts two
 * HTTPS requests: one for the order and one for an evaluation coupon. When the order request
 * succeeds, the parsed MyOrderAllBean2 replaces bean, its JSON address is flattened into one line,
 * and message 200 on the handler runs initData and then initEvent, so views are filled and
 * data-dependent listeners are attached only after data arrives. EventBus events mark a goods row
 * as refunded or the order as evaluated. Taps copy numbers, open chat, evaluation or logistics
 * screens, or start a per-goods refund check whose result comes back through the BaseCallback
 * methods at the end.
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.preview.activity.EvaluateActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.AccomplishAdapter2;
import com.mirerex.zzht.bean.EvaluateEventBusBean;
import com.mirerex.zzht.bean.IsRefundBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.RegDiaCouBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.EvaluateShareDialog;
import com.mirerex.zzht.zzhtpresenters.ZZMethodHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views and as the BaseCallback handed to ZZMethodHelper,
 * which reports the refund check back through the onSuccess and onError overloads below.
 */
public class AccomplisthActivity2 extends BaseActivity implements View.OnClickListener, BaseCallback {
    private Context mContext;
    private MyOrderAllBean2 bean;
    private Button iv_back, butGoEvluate, accomplish_fuzhi, butDemesCopy,butInterCopy;
    private TextView accomplish_tv_name,textGoIM,textDemesName,textInterName,textDemesCode,textInterCode;
    private TextView accomplish_tv_phone;
    private TextView accomplish_tv_idno;
    private TextView accomplish_tv_postcode;
    private TextView accomplish_tv_address;
    private TextView accomplish_tv_daigou;
    private TextView accomplish_tv_yunfei;
    private TextView accomplish_tv_goodsCount;
    private TextView accomplish_tv_amount;
    private TextView accomplish_tv_orderid;
    private TextView accomplish_tv_order_time;
    private TextView accomplish_tv_order_deliveryTime;
    private TextView accomplish_tv_order_receivingTime;
    private TextView accomplish_tv_liuyan;
    private TextView accomplish_tv_logistics_query;//查看物流

    private CircleImageView accomplish_pre_img_head;
    private TextView accomplish_pre_text_name;

    private MyListView my_list_goods_wait;
    private AccomplishAdapter2 adapter;
    private List<MyOrderAllBean2.PayGoodsInfoBean> list_goods = new ArrayList<>();

    private LinearLayout liuyan_ll,linInter,linDomestic;
    private Intent intent;

    /**
     * num starts at 100000 and isCKPos at 10000; each is replaced by a goods row index, num by a
     * refund event and isCKPos by a tap on a row's refund control.
     */
    private boolean isRefund=false;
    private int num=100000,intPrice=0,isCKPos=10000;
    /**
     * strEvaluate is filled from the evaluation event, and strUrl from the goods_share entry in
     * pzList; both feed the share dialog built in initShare.
     */
    private String strEvaluate="",strUrl="";
    private EvaluateShareDialog shareDialog;
    /**
     * Read once in onCreate and searched by name in initShare.
     */
    private List<WLPZBean> pzList = null;
    /**
     * Stays null until the coupon request succeeds and is passed unchanged into the share dialog.
     */
    RegDiaCouBean regisBean = null;
    private int order_id = 0; // 订单id
    /**
     * Set from the CustomType extra; the chat, evaluate and logistics actions in onClick only act
     * when it is 0.
     */
    private int isCustom;

    private Dialog proDialog;
    private ZZMethodHelper zzMethodHelper;

    /**
     * Created during field initialization with the no-argument constructor, so it uses the main
     * thread's looper and runs initData and initEvent on the UI thread, whatever thread the
     * network callback ran on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent only by getOrderDesign after bean has been parsed, so initData can rely on
                // bean not being null.
                case 200:
                    initData();
                    initEvent();
                    break;
            }

        }
    };

    /**
     * Runs on the main thread. Acts only when the event flag is "11" and the adapter exists,
     * meaning initData has already run. The event's index is used directly into the goods list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void heoEventBus(IsRefundBean event){
        if(event.getIsRefund().equals("11")){
            if(adapter!=null){
                isRefund=true;
                if(bean!=null){
                    // initData copied the same entry objects into list_goods, so setting the flag
                    // on bean's entry also changes what the adapter shows after the refresh.
                    bean.getPayGoodsInfo().get(event.getNum()).setIsRefund(1);
                    num=event.getNum();
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }
    /**
     * Marks the order as commented so the evaluate branch in onClick no longer opens
     * EvaluateActivity. It then opens the share dialog with the returned evaluation text and greys
     * the button exactly as initData does for an already evaluated order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  retEvaluate(EvaluateEventBusBean eventBusBean){
        bean.setIsComment(1);
        strEvaluate=eventBusBean.getStrEvaluate();
        initShare();
        butGoEvluate.setText(R.string.str_yet_evaluate);
        butGoEvluate.setTextColor(getResources().getColor(R.color.liujiu));
        butGoEvluate.setBackgroundResource(R.drawable.textview_biankuang_hui_fang);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accomplisth2);

        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        zzMethodHelper = new ZZMethodHelper(mContext, AccomplisthActivity2.this);

        // When isReceiver is 11 the caller passed a whole order and its id is taken from it.
        // Otherwise the extra under the same key is an int id, defaulting to 0. In both cases
        // getOrderDesign fetches the order again, and bean is replaced on success.
        int isReceiver = getIntent().getIntExtra("isReceiver", 0);
        isCustom= getIntent().getIntExtra("CustomType",0);
        if (isReceiver == 11) {
            bean = (MyOrderAllBean2) getIntent().getSerializableExtra("accomplisth");
            order_id = bean.getOrderId();
        } else {
            order_id = getIntent().getIntExtra("accomplisth", 0);
        }
        // Dismissed by both callbacks of getOrderDesign.
        proDialog = new Dialog(AccomplisthActivity2.this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        // Message 200 is processed on the main looper only after onCreate returns, so initView
        // below has already found the views before initData writes to them.
        getOrderDesign();

        // Must be set before initShare can run, since initShare only reads this list.
        pzList= MySelfInfo.getInstance().getWlpzBeanList();
        onReqEvaluate();
        initView();
    }

    /**
     * Only finds views and wires the listeners that do not need order data; the evaluate,
     * order-copy, logistics and list listeners wait for initEvent because they read bean or the
     * adapter.
     */
    private void initView(){
        butDemesCopy=(Button)findViewById(R.id.seller_accomplish_copy);
        butDemesCopy.setOnClickListener(this);
        butInterCopy=(Button)findViewById(R.id.seller_accomplish_fuzhi_wuliu);
        butInterCopy.setOnClickListener(this);
        textDemesName=(TextView)findViewById(R.id.saaccomplish_tv_domestic_name);
        textDemesCode=(TextView)findViewById(R.id.saaccomplish_tvdomestic_code);
        linInter=(LinearLayout)findViewById(R.id.logostoce_inter_lin);
        linDomestic=(LinearLayout)findViewById(R.id.logostoce_domestic_lin);
        textInterName=(TextView)findViewById(R.id.saaccomplish_tv_wuliugongsi);
        textInterCode=(TextView)findViewById(R.id.saaccomplish_tv_wuliuid);
        //初始化控件
        iv_back = (Button) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        accomplish_tv_name = (TextView) findViewById(R.id.accomplish_tv_name);//姓名
        accomplish_tv_phone = (TextView) findViewById(R.id.accomplish_tv_phone);//电话
        accomplish_tv_idno = (TextView) findViewById(R.id.accomplish_tv_idno);//身份证号
        accomplish_tv_postcode = (TextView)findViewById(R.id.accomplish_tv_postcode);
        accomplish_tv_address = (TextView)findViewById(R.id.accomplish_tv_address);
        //留言
        accomplish_tv_liuyan = (TextView)findViewById(R.id.accomplish_tv_liuyan);
        //买手头像姓名
        accomplish_pre_img_head = (CircleImageView) findViewById(R.id.accomplish_pre_img_head);
        accomplish_pre_text_name = (TextView) findViewById(R.id.accomplish_pre_text_name);
        //钱
        accomplish_tv_daigou = (TextView) findViewById(R.id.accomplish_tv_daigou);
        accomplish_tv_yunfei =(TextView) findViewById(R.id.accomplish_tv_yunfei);
        accomplish_tv_goodsCount = (TextView) findViewById(R.id.accomplish_tv_goodsCount);
        accomplish_tv_amount = (TextView) findViewById(R.id.accomplish_tv_amount);
        //订单号
        accomplish_tv_orderid = (TextView) findViewById(R.id.accomplish_tv_orderid);
        //时间
        accomplish_tv_order_time = (TextView) findViewById(R.id.accomplish_tv_order_time);

        //去评价
        butGoEvluate = (Button) findViewById(R.id.acc_go_evaluate);
        //复制
        accomplish_fuzhi = (Button)findViewById(R.id.accomplish_fuzhi);
        //物流追踪
        accomplish_tv_logistics_query = (TextView) findViewById(R.id.accomplish_tv_logistics_query);

        accomplish_tv_order_deliveryTime =(TextView) findViewById(R.id.accomplish_tv_order_deliveryTime);
        accomplish_tv_order_receivingTime=(TextView) findViewById(R.id.accomplish_tv_order_receivingTime);

        my_list_goods_wait = (MyListView) findViewById(R.id.my_list_goods_accomplish);
        textGoIM=(TextView)findViewById(R.id.accomplish_pre_text_im);
        textGoIM.setOnClickListener(this);
    }

    private void initData() {

        // list_goods is appended to rather than replaced, and it holds the same entry objects as
        // bean's goods list.
        for (int ii = 0; ii < bean.getPayGoodsInfo().size(); ii++) {
            list_goods.add(bean.getPayGoodsInfo().get(ii));
        }
        adapter = new AccomplishAdapter2(AccomplisthActivity2.this, list_goods);
        my_list_goods_wait.setAdapter(adapter);

        //姓名
        accomplish_tv_name.setText(getResources().getString(R.string.str_receiving_person) + bean.getConsignee());
        //电话
        accomplish_tv_phone.setText("" + bean.getMobile());
        //身份证
        accomplish_tv_idno.setText(getString(R.string.str_identity) + bean.getIdno());
        //邮编
        accomplish_tv_postcode.setText(getString(R.string.str_postcode) + bean.getPostcode());
        //地址
        accomplish_tv_address.setText(getString(R.string.str_receiving_address) +bean.getAddress());
        // Empty or whitespace-only messages hide the row. A null message leaves the row at its
        // layout visibility.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                //留言
                accomplish_tv_liuyan.setVisibility(View.GONE);
            } else {
                //留言
                accomplish_tv_liuyan.setVisibility(View.VISIBLE);
                accomplish_tv_liuyan.setText(getString(R.string.str_buyer_message) + bean.getMessage());
            }
        }


        //卖手
        if (bean.getSeller() != null) {
            // A blank seller icon falls back to ZzhtConstants.DEFAULT_ICON. A missing seller falls
            // back to the same icon with an empty name.
            if (StringUtils.isBlank(bean.getSeller().getIcon())) {
                setImg(ZzhtConstants.DEFAULT_ICON,accomplish_pre_img_head);
            } else {
                setImg(bean.getSeller().getIcon(),accomplish_pre_img_head);
            }
            if (StringUtils.isBlank(bean.getSeller().getNickname())) {
                accomplish_pre_text_name.setText("");
            } else {
                accomplish_pre_text_name.setText("" + bean.getSeller().getNickname());
            }
        }else{
            setImg(ZzhtConstants.DEFAULT_ICON,accomplish_pre_img_head);
            accomplish_pre_text_name.setText("");
        }

        // Any non-zero comment flag shows the greyed "already evaluated" style.
        if(bean.getIsComment()!=0){
            butGoEvluate.setText(R.string.str_yet_evaluate);
            butGoEvluate.setTextColor(getResources().getColor(R.color.liujiu));
            butGoEvluate.setBackgroundResource(R.drawable.textview_biankuang_hui_fang);
        }
        //代购费
        accomplish_tv_daigou.setText(getString(R.string.str_qian) + bean.getDelegateCost());
        //运费
        if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().size() > 0) {
            // Freight is the sum of express_cost times quantity for each goods entry, and the
            // count is the sum of quantities. For example, two entries costing 5 with quantities 2
            // and 1 give 5*2+5*1 = 15.0 and a count of 3.
            float yunfeis = 0,yunfei;
            int num = 0;
            for (int i = 0; i < bean.getPayGoodsInfo().size(); i++) {

                yunfei =bean.getPayGoodsInfo().get(i).getExpress_cost()*bean.getPayGoodsInfo().get(i).getNum();
                yunfeis = yunfeis + yunfei;

                num += bean.getPayGoodsInfo().get(i).getNum();
            }
            accomplish_tv_yunfei.setText(getString(R.string.str_qian) + yunfeis + "");
            accomplish_tv_goodsCount.setText(getString(R.string.str_gong) + num + getString(R.string.str_shop_price)+"");
        } else {
            accomplish_tv_yunfei.setText("");
            accomplish_tv_goodsCount.setText(R.string.str_gong_shop_price);
        }
        //金额
        float t = (float) (bean.getAmount()*1.0);
        float amount = (float) (t / 100.0);
        accomplish_tv_amount.setText(getString(R.string.str_qian) + amount + "");
        //订单id
        accomplish_tv_orderid.setText(getString(R.string.str_order_id) + bean.getOrderId());
        //时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (bean.getCreateTime() == 0) {
            accomplish_tv_order_time.setVisibility(View.GONE);
        } else {
            Long time = new Long(bean.getCreateTime());
            String date = format.format(time);
            accomplish_tv_order_time.setText(getString(R.string.str_place_order_time) + date + "");
        }
        //发货时间
        if (bean.getDeliveryTime() == 0) {
            accomplish_tv_order_deliveryTime.setVisibility(View.GONE);
        } else {

            Long deliveryTime = new Long(bean.getDeliveryTime());
            String deliveryDate = format.format(deliveryTime);
            accomplish_tv_order_deliveryTime.setText(getString(R.string.str_fa_order_time) +deliveryDate + "");

        }
        //收货时间
        if (bean.getReceivingTime() == 0) {
            accomplish_tv_order_receivingTime.setVisibility(View.GONE);
        } else {

            Long ReceivingTime = new Long(bean.getReceivingTime());
            String receivingDate = format.format(ReceivingTime);
            accomplish_tv_order_receivingTime.setText(getString(R.string.str_shou_order_time) +receivingDate + "");
        }

        // Builds a message with MsgType "22" describing the seller, the first goods entry and the
        // order with status "3", and stores it in MySelfInfo. The "data" object is attached only
        // when there is at least one goods entry, so an order without goods stores just the type.
        JSONObject jsonMsg = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonMsg.put("MsgType", "22");

            jsonData.put("userId", "" + bean.getSellerId());
            if (bean.getSeller() != null) {
                jsonData.put("userIcon", GlideUtils.inspectImgUrl(bean.getSeller().getIcon()));
                jsonData.put("userName", "" + bean.getSeller().getNickname());
            }
            if (bean.getPayGoodsInfo() == null || bean.getPayGoodsInfo().size() == 0) {
            } else {
                jsonData.put("goodId", bean.getPayGoodsInfo().get(0).getGoodsId());
                if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().get(0).getImage() != null) {
                    jsonData.put("goodIcon", GlideUtils.inspectImgUrl(bean.getPayGoodsInfo().get(0).getImage()));
                }
                jsonData.put("goodTitle", bean.getPayGoodsInfo().get(0).getName());
                jsonData.put("orderId", "" + bean.getOrderId());
                jsonData.put("orderStatus", "3");
                jsonMsg.put("data", jsonData);
            }
            MySelfInfo.getInstance().setStrData(jsonMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // expressType decides which logistics blocks appear: 1 shows only linInter, 3 only
        // linDomestic, and 2 or any other value shows both.
        switch (bean.getExpressType()){
            case 1:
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
        // The first transport's expressType decides which block it fills: 0 fills the textInter
        // views and 1 fills the textDemes views. A second transport, read only when there are
        // exactly two, fills the other block. Any other type leaves both blocks unset.
        if(bean.getTransports()!=null&&(!bean.getTransports().isEmpty())){
            switch (bean.getTransports().get(0).getExpressType()){
                case 0:
                    textInterName.setText("物流公司："+bean.getTransports().get(0).getExpressCompany()+"");
                    textInterCode.setText("物流订单号："+bean.getTransports().get(0).getTrackingNumber()+"");
                    if(bean.getTransports().size()==2){
                        textDemesName.setText("物流公司："+bean.getTransports().get(1).getExpressCompany()+"");
                        textDemesCode.setText("物流订单号："+bean.getTransports().get(1).getTrackingNumber()+"");
                    }
                    break;
                case 1:
                    textDemesName.setText("物流公司："+bean.getTransports().get(0).getExpressCompany()+"");
                    textDemesCode.setText("物流订单号："+bean.getTransports().get(0).getTrackingNumber()+"");
                    if(bean.getTransports().size()==2){
                        textInterName.setText("物流公司："+bean.getTransports().get(1).getExpressCompany()+"");
                        textInterCode.setText("物流订单号："+bean.getTransports().get(1).getTrackingNumber()+"");
                    }
                    break;
            }
        }else{
            // Without transports, the order-level company and tracking number go into the
            // textInter views, but only when the company is not blank.
            if (!StringUtils.isBlank(bean.getExpressCompany())) {
                //物流单号
                textInterCode.setText(getString(R.string.str_wuliu_id) + bean.getTrackingNumber());
                //物流公司
                textInterName.setText(getString(R.string.str_wuliu_gs) + bean.getExpressCompany());
            }
        }
    }

    /**
     * Must run after initData because it uses the adapter created there and reads list_goods and
     * bean in its callbacks.
     */
    private void initEvent() {

        butGoEvluate.setOnClickListener(this);
        accomplish_fuzhi.setOnClickListener(this);
        accomplish_tv_logistics_query.setOnClickListener(this);


        my_list_goods_wait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens goods details for the tapped row using the goods id taken from list_goods
                // at the same index.
                intent = new Intent(AccomplisthActivity2.this, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "yg");
                intent.putExtra("goodsId", "" + list_goods.get(i).getGoodsId());
                startActivity(intent);
            }
        });


        adapter.setOnItemClickLitener(new AccomplishAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row index is saved before the refund check starts, because the BaseCallback
                // onSuccess reads isCKPos to find which goods to refund.
                onShowProdialog();
                isCKPos=position;
                zzMethodHelper.getIsRefund(bean.getOrderId(),bean.getPayGoodsInfo().get(position).getGoodsId());
            }
        });


    }


    private void setImg(String url,ImageView iv){
        if(url.indexOf("http://")==-1){
            Glide.with(this)
                    .load(ZzhtConstants.ZZHT_URL_TEST+url)
                    .error(R.drawable.zhanweitu)
                    .placeholder(R.drawable.zhanweitu)
                    .dontAnimate()
                    .into(iv);
        }else{
            Glide.with(this)
                    .load(url)
                    .error(R.drawable.zhanweitu)
                    .placeholder(R.drawable.zhanweitu)
                    .dontAnimate()
                    .into(iv);
        }

    }

    /**
     * The order-copy, evaluate and logistics cases read bean; their listeners are attached in
     * initEvent, after bean is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.accomplish_fuzhi:
                //系统剪切版
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //将需要复制的内容添加到剪切版中
                cm.setText("" + bean.getOrderId());
                ToastUtils.showShort(AccomplisthActivity2.this, R.string.str_fuzhi);
                break;
            case R.id.accomplish_pre_text_im:
                // Chat needs isCustom 0 and a loaded seller. The seller id, icon and nickname are
                // turned into strings, so a null icon or name becomes "null".
                if(isCustom==0 && bean!=null && bean.getSeller()!=null){
                    String zbIdTemp=String.valueOf(bean.getSeller().getUserId());
                    String zbImgUrlStrTemp=String.valueOf(bean.getSeller().getIcon());
                    String zbNameStrTemp=String.valueOf(bean.getSeller().getNickname());
                    // When own_store_off is "1" and own_store contains the seller id, the chat
                    // goes to service_Id instead. The service image and a fixed name are used only
                    // if mServiceBean exists; otherwise the seller's icon and name are kept.
                    if("1".equals(MySelfInfo.getInstance().own_store_off)){
                        if(MySelfInfo.getInstance().own_store.contains(zbIdTemp)){
                            zbIdTemp=MySelfInfo.getInstance().service_Id;
                            CustomerServiceBean mServiceBean=MySelfInfo.getInstance().mServiceBean;
                            if(mServiceBean!=null){
                                zbImgUrlStrTemp=mServiceBean.getServiceImgUrl();
                                zbNameStrTemp= "示例官方";
                            }
                        }
                    }
                    // Chatting with one's own id shows a toast instead of opening ChatActivity.
                    if(!MySelfInfo.getInstance().getId().equals(zbIdTemp)){
                        intent = new Intent(mContext,ChatActivity.class);
                        intent.putExtra("intType", "22");
                        intent.putExtra("type", TIMConversationType.C2C);
                        intent.putExtra("identify", zbIdTemp);
                        intent.putExtra("leftImg",zbImgUrlStrTemp );
                        intent.putExtra("nickname", zbNameStrTemp);
                        startActivity(intent);
                    }else{
                        ToastUtils.showShort(mContext,getString(R.string.str_mytome));
                    }
                }

                break;

            case R.id.acc_go_evaluate:
                //去评价
                if(isCustom==0){
                    // Opens evaluation only while the order is uncommented. The seller id is
                    // stored as the host id before the screen starts, and the goods list is passed
                    // as a Serializable.
                    if(bean.getIsComment()==0){
                        intent = new Intent(AccomplisthActivity2.this, EvaluateActivity.class);
                        intent.putExtra("goodsList", (Serializable) list_goods);
                        CurLiveInfo.setHostID(""+bean.getSellerId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.accomplish_tv_logistics_query:
                //物流查询
                if(isCustom==0){
                    // Null tracking number or company is sent as an empty string, so the logistics
                    // screen always receives both extras.
                    intent = new Intent(AccomplisthActivity2.this, LogisticsQueryActivity.class);
                    intent.putExtra("orderId", "" + bean.getOrderId());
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
            case R.id.seller_accomplish_fuzhi_wuliu:
                // Copies the text currently shown in textInterCode, not a field of bean.
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //将需要复制的内容添加到剪切版中
                cmwuliu.setText(textInterCode.getText().toString());
                ToastUtils.showShort(AccomplisthActivity2.this, R.string.str_fuzhi);
                break;
            case R.id.seller_accomplish_copy:
                ClipboardManager cmwuliu2 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //将需要复制的内容添加到剪切版中
                cmwuliu2.setText(textDemesCode.getText().toString());
                ToastUtils.showShort(AccomplisthActivity2.this, R.string.str_fuzhi);
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Removing pending messages keeps a late message 200 from running initData on a destroyed
        // activity.
        if(handler!=null)handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Takes the first URL of the first config entry named goods_share. If no entry matches, strUrl
     * keeps its previous value, which starts empty.
     */
    private void initShare(){
        if(pzList!=null&&pzList.size()!=0){
            int size=pzList.size();
            for(int i=0;i<size;i++){
                if(pzList.get(i).getName().equals("goods_share")){
                    strUrl=pzList.get(i).getUrls().get(0);
                    break;
                }
            }
        }

        // Each call builds a new dialog with the coupon amount, evaluation text, share URL, first
        // goods image and id, coupon bean and order id.
        shareDialog=null;
        shareDialog = new EvaluateShareDialog(
                this,
                R.style.floag_dialog,
                ""+intPrice,
                this.getString(R.string.str_share_baby),
                ""+strEvaluate,
                strUrl,
                ""+list_goods.get(0).getImage(),
                ""+list_goods.get(0).getGoodsId(),
                regisBean,
                "comment",
                ""+bean.getOrderId()
        );
        // The window is centered and its width is set to the screen width through lp before the
        // dialog is shown.
        Window dlgwin = shareDialog.getWindow();
        if (dlgwin != null) {
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.CENTER);
            lp.width = JsonScreenUtils.getScreenWidth(this);
        }
        shareDialog.show();

    }
    /**
     * Requests the coupon for the comment action with the bearer token from MySelfInfo.
     */
    private void onReqEvaluate(){

        RequestParams rpOrder = new RequestParams();
        rpOrder.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon?get_way=comment";

        JsonRes.getInstance(this).getServiceRes(rpOrder, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String strData;
                    // With res_code 200, blank datas yields an empty RegDiaCouBean and leaves
                    // intPrice at 0. Otherwise intPrice takes the parsed amount. Other codes and
                    // errors change nothing, and errors are only logged.
                    if (jsonObject.optInt("res_code") == 200) {
                        strData = jsonObject.optString("datas");
                        if(StringUtils.isBlank(strData)){
                            regisBean=new RegDiaCouBean();
                        }else{
                            regisBean = JSON.parseObject(strData, RegDiaCouBean.class);
                            intPrice=regisBean.getAmount();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i("sssd", errorCode+"--AccomplisthActivity2 fail--" + msg);
            }
        });

    }
    /**
     * Fetches the order by order_id with the bearer token. On success the result reaches the UI
     * only through the handler.
     */
    private void getOrderDesign() {

        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + order_id;
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("sssd", "已完成订单详情页数据：" + string);
                JSONObject obj;
                try {
                    obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");

                    // 关闭加载框
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }

                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        if (datas == null || datas.equals("")) {
                            // 结果为空
                        } else {
                            bean = JSON.parseObject(datas, MyOrderAllBean2.class);
                            String addressName = bean.getAddress();
                            try {
                                // The address field holds a JSON object with province, city, area
                                // and detail. When city equals province, the province is dropped:
                                // province A, city A, area B and detail C give "AB C", while
                                // province P, city C, area B and detail D give "PCB D". An address
                                // that is not JSON keeps its raw value.
                                JSONObject addr=new JSONObject(addressName);
                                String province=addr.optString("province");
                                String city=addr.optString("city");
                                String area=addr.optString("area");
                                String detail=addr.optString("detail");
                                if(!city.equals(province)){
                                    addressName=province+city+area+" "+detail;
                                }else{
                                    addressName=city+area+" "+detail;
                                }
                                bean.setAddress(addressName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Hands control to the handler, which fills the views and attaches
                            // listeners.
                            handler.sendEmptyMessage(200);
                        }
                    } else {
                        // Any non-200 code shows the default toast and leaves the views unfilled.
                        ToastUtils.showShort(AccomplisthActivity2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "已完成订单详情页数据请求失败" + string);
                // 关闭加载框
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(AccomplisthActivity2.this);
            }
        });
    }

    /**
     * Reports the result of getIsRefund started from initEvent.
     */
    @Override
    public void onSuccess(int typeCode,Object string) {
        onDismisProDialog();
        // Code 219000 opens RefundErrorActivity. RES_CODE_OK opens the refund form only if the
        // tapped row is not refunded yet, passing that goods entry, the whole order and the row
        // index. Code 203010 reports that a refund was already requested.
        if (typeCode == 219000) {
            intent = new Intent(this, RefundErrorActivity.class);
            startActivity(intent);
        } else if (typeCode == ZzhtConstants.RES_CODE_OK) {
            if(bean.getPayGoodsInfo().get(isCKPos).getIsRefund()==0){
                intent = new Intent(AccomplisthActivity2.this, RefundSQActivity2.class);
                intent.putExtra("order_way", "accomplish");
                intent.putExtra("refund", list_goods.get(isCKPos));
                intent.putExtra("goodsBean", bean);
                intent.putExtra("num", isCKPos);
                startActivity(intent);
            }
        }else if(typeCode == 203010){
            ToastUtils.showShort(mContext,"已申请过一次退款");
        }
    }

    /**
     * Only closes the progress dialog; the result object is not used.
     */
    @Override
    public void onSuccess(Object bean) {
        onDismisProDialog();
    }

    /**
     * Only closes the progress dialog; the error code and message are not shown.
     */
    @Override
    public void onError(int errCode,String string) {
        onDismisProDialog();

    }

}
