/*
 * Shows a seller the details of one refund request and lets the seller agree to it. onCreate shows
 * a progress dialog, starts an authorized GET for the refund whose id came in the intent, and
 * binds the views. The reply is parsed into a SellerOrderBean2 held in bean and handed to the
 * handler as message 202, which fills the views and wires the refund-number copy and agree
 * buttons. Agreeing posts the seller and refund ids: a 200 reply greys the agree button through
 * message 200, and reply code 220000 opens SellerRefundNoPriceActivity, whose result code 1 makes
 * this screen send the same agree request again. Both requests share the progress dialog and bean.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.OrderRefundedBean;
import com.mirerex.zzht.bean.SellerOrderBean2;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DateUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家退款
 */
public class SellerRefundXiangActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Refund id read from the intent extra orderxiangqing and appended to the detail URL; a
     * missing extra leaves 0, so the request goes to the refunds path ending in 0.
     */
    private int order_id = 0;
    /**
     * One progress dialog reused by the detail load and the agree request; each callback dismisses
     * it only if it is showing, so a repeated dismiss is skipped.
     */
    private Dialog proDialog;
    /**
     * Holds the activity itself, for use as the Intent context inside anonymous callbacks, where
     * this would mean the callback object.
     */
    private Context context;
    /**
     * 国际物流公司
     */
    private TextView textInterName;
    /**
     * 国际物流单号
     */
    private TextView textInterCode;
    /**
     * 国际物流复制按钮
     */
    private Button butInterCopy;
    /**
     * 包裹一
     */
    private LinearLayout linInter;
    /**返回按钮*/
    private Button seller_refund_xiang_iv_back;

    /**
     * 国内物流公司
     */
    private TextView textDemesName;
    /**
     * 国内物流单号
     */
    private TextView textDemesCode;
    /**
     * 国内物流复制按钮
     */
    private Button butDemesCopy;
    /**
     * 包裹二
     */
    private LinearLayout linDomestic;
    //买家收货信息
    /**名字*/
    private TextView seller_refund_xiang_accomplish_tv_name;
    /**电话*/
    private TextView seller_refund_xiang_accomplish_tv_phone;
    /**身份证号*/
    private TextView seller_refund_xiang_accomplish_tv_idno;
    /**邮政编码*/
    private TextView seller_refund_xiang_accomplish_tv_postcode;
    /**收货地址*/
    private TextView seller_refund_xiang_accomplish_tv_address;
    /**头像*/
    private CircleImageView seller_refund_xiang_accomplish_pre_img_head;
    /**买家昵称*/
    private TextView seller_refund_xiang_accomplish_pre_text_name;
    /**商品图片*/
    private ImageView seller_refund_xiang_accomplish_live_righdom_img_commodity;
    /**商品标题*/
    private TextView seller_refund_xiang_accomplish_live_righdom_text_commodity_title;
    /**价格*/
    private TextView seller_refund_xiang_accomplish_tv_price;
    /**件数*/
    private TextView seller_refund_xiang_accomplish_tv_count;
    /**代购费*/
    private TextView seller_refund_xiang_accomplish_tv_daigou;
    /**运费*/
    private TextView seller_refund_xiang_accomplish_tv_yunfei;
    /**共件数*/
    private TextView seller_refund_xiang_accomplish_tv_goodsCount;
    /**总计价格*/
    private TextView seller_refund_xiang_accomplish_tv_amount;
    /**复制退货订单编号按钮*/
    private Button seller_refund_xiang_tui_fuzhi;
    /**退货状态*/
    private TextView seller_refund_refund_wait_order_text_type;
    /**商品订单id*/
    private TextView seller_refund_xiang_accomplish_tv_orderid;
    /**下单时间*/
    private TextView seller_refund_xiang_accomplish_tv_order_time;
    private Button seller_refund_xiang_tui_fuzhi_wuliu;
    /**买家留言*/
    private TextView seller_refund_xiang_accomplish_tv_address_liu;
    /**发货时间*/
    private TextView seller_refund_xiang_accomplish_tv_order_deliveryTime;
    /**收货时间*/
    private TextView seller_refund_xiang_accomplish_tv_order_receivingTime;
    /**同意按钮*/
    private Button seller_refund_tongyi;
    /**退货原因*/
    private TextView tv_refund_why;
    /**退货金额*/
    private TextView tv_refund_price;
    /**退货申请时间*/
    private TextView tv_refund_apply_time;
    /**退货申请单号*/
    private TextView tv_refund_num;
    /**
     * Refund detail parsed from the GET reply. It stays null until a reply arrives with res_code
     * 200 and non-empty datas. setdataToView, initEvent, the refund-number copy and queren all
     * dereference it, which is why those buttons only get listeners once message 202 is handled.
     */
    private SellerOrderBean2 bean;

    /**
     * The detail request starts before initView, yet the views are always bound before data is
     * shown: the reply is turned into a Handler message, and the main looper cannot process that
     * message until onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_refund_xiang);
        order_id=getIntent().getIntExtra("orderxiangqing",0);
        JsonLogUtils.e("sssd","order_id"+order_id);
        context = this;
        // The dialog uses the custom progress style and is shown at once, so it covers the screen
        // while the detail loads; both the success and error callbacks of the GET dismiss it.
        proDialog = new Dialog(SellerRefundXiangActivity.this,
                R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        getRefund_OrderData();
        initView();
    }

    /**
     * Looks up the views and makes this activity the click listener for the two logistics copy
     * buttons and the back button only. The refund-number copy and agree buttons get their
     * listeners later in initEvent, once bean exists.
     */
    private void initView() {
        //复制国内物流单号
        butDemesCopy= (Button) findViewById(R.id.seller_accomplish_copy);
        butDemesCopy.setOnClickListener(this);
        //复制国际物流单号
        butInterCopy= (Button) findViewById(R.id.seller_accomplish_fuzhi_wuliu);
        butInterCopy.setOnClickListener(this);
        //国内
        textDemesName= (TextView) findViewById(R.id.saaccomplish_tv_domestic_name);
        textDemesCode= (TextView) findViewById(R.id.saaccomplish_tvdomestic_code);
        textInterName= (TextView) findViewById(R.id.saaccomplish_tv_wuliugongsi);
        textInterCode= (TextView) findViewById(R.id.saaccomplish_tv_wuliuid);
        linInter= (LinearLayout) findViewById(R.id.logostoce_inter_lin);
        linDomestic= (LinearLayout) findViewById(R.id.logostoce_domestic_lin);
        //返回
        seller_refund_xiang_iv_back = (Button) findViewById(R.id.seller_refund_xiang_iv_back);
        seller_refund_xiang_iv_back.setOnClickListener(this);
        //名字
        seller_refund_xiang_accomplish_tv_name= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_name);
        //电话
        seller_refund_xiang_accomplish_tv_phone= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_phone);
        //身份证号
        seller_refund_xiang_accomplish_tv_idno= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_idno);
        //邮政编码
        seller_refund_xiang_accomplish_tv_postcode= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_postcode);
        //收货地址
        seller_refund_xiang_accomplish_tv_address= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_address);
        /**头像*/
         seller_refund_xiang_accomplish_pre_img_head= (CircleImageView) findViewById(R.id.seller_refund_xiang_accomplish_pre_img_head);
        /** 买家昵称*/
        seller_refund_xiang_accomplish_pre_text_name= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_pre_text_name);
       /**商品图片*/
         seller_refund_xiang_accomplish_live_righdom_img_commodity= (ImageView) findViewById(R.id.seller_refund_xiang_accomplish_live_righdom_img_commodity);
       /**商品标题*/
       seller_refund_xiang_accomplish_live_righdom_text_commodity_title= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_live_righdom_text_commodity_title);
       /**价格*/
         seller_refund_xiang_accomplish_tv_price= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_price);
        /**件数*/
        seller_refund_xiang_accomplish_tv_count= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_count);
        /**代购费*/
        seller_refund_xiang_accomplish_tv_daigou= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_daigou);
        /**运费*/
         seller_refund_xiang_accomplish_tv_yunfei= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_yunfei);
       /**共件数*/
         seller_refund_xiang_accomplish_tv_goodsCount= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_goodsCount);
       /**总计价格*/
         seller_refund_xiang_accomplish_tv_amount= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_amount);
       /**订单号*/
        seller_refund_xiang_accomplish_tv_orderid= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_orderid);
        /** 下单时间*/
         seller_refund_xiang_accomplish_tv_order_time= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_order_time);
        /** 退货状态*/
         seller_refund_refund_wait_order_text_type= (TextView) findViewById(R.id.seller_refund_wait_order_text_type);
        /** 复制退货订单编号*/
        seller_refund_xiang_tui_fuzhi= (Button) findViewById(R.id.seller_refund_xiang_tui_fuzhi);
       /** 买家留言*/
        seller_refund_xiang_accomplish_tv_address_liu= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_address_liu);
        /** 发货时间*/
         seller_refund_xiang_accomplish_tv_order_deliveryTime= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_order_deliveryTime);
        /**收货时间*/
        seller_refund_xiang_accomplish_tv_order_receivingTime= (TextView) findViewById(R.id.seller_refund_xiang_accomplish_tv_order_receivingTime);
        //同意按钮
        seller_refund_tongyi = (Button) findViewById(R.id.seller_refund_tongyi);
        //退货原因
        tv_refund_why = (TextView) findViewById(R.id.tv_refund_why);
        /**退货金额*/
        tv_refund_price = (TextView) findViewById(R.id.tv_refund_price);
        /**  退货申请时间*/
        tv_refund_apply_time = (TextView) findViewById(R.id.tv_refund_apply_time);
        /**退货申请单号*/
        tv_refund_num = (TextView) findViewById(R.id.tv_refund_num);
    }
    /**
     * Created while the activity is constructed, so its messages are handled on the main thread
     * and may touch views. Code 202 is sent after a detail reply has set bean; code 200 is sent
     * after a successful agree.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // Greys the agree button and swaps its text after the server accepted the
                    // agree request, so a further tap does not fire another request.
                    seller_refund_tongyi.setClickable(false);
                    seller_refund_tongyi.setText(R.string.str_all_agreed_refund);
                    seller_refund_tongyi.setBackgroundResource(R.drawable.textview_biankuang_hui2_yuan);
                    break;
                case 202:
                    // Views are filled before listeners are set, and both steps read the same
                    // bean.
                    setdataToView();
                    initEvent();
                    break;
            }
        }
    };
    /**
     * Only status apply leaves the agree button active, with this activity as its listener and the
     * confirm text. Every other status, whether pending, agreed, succeeded, failed or unknown,
     * makes it unclickable, disabled and grey with the already-agreed text.
     */
    private void initEvent() {

        seller_refund_xiang_tui_fuzhi.setOnClickListener(this);
        if(bean.getStatus().equals("apply")){
            seller_refund_tongyi.setOnClickListener(this);
            seller_refund_tongyi.setText(R.string.str_ok_refund);
        }else{
            seller_refund_tongyi.setClickable(false);
            seller_refund_tongyi.setEnabled(false);
            seller_refund_tongyi.setBackgroundResource(R.drawable.textview_biankuang_hui2_yuan);
            seller_refund_tongyi.setText(R.string.str_all_agreed_refund);
        }
    }

    /**设置数据*/
    private void setdataToView() {

        /**名字*/
        seller_refund_xiang_accomplish_tv_name.setText(getString(R.string.str_receiving_person)+ bean.getOrder().getConsignee());
        /**电话*/
        seller_refund_xiang_accomplish_tv_phone.setText(bean.getOrder().getMobile());
        /**身份证号*/
        seller_refund_xiang_accomplish_tv_idno.setText(getString(R.string.str_identity)+ bean.getOrder().getIdno());
        /**邮政编码*/
        seller_refund_xiang_accomplish_tv_postcode.setText(getString(R.string.str_postcode)+ bean.getOrder().getPostcode());
        /**收货地址*/
        seller_refund_xiang_accomplish_tv_address.setText(getString(R.string.str_receiving_address)+ bean.getOrder().getAddress());
        /**头像*/

        if (StringUtils.isBlank(bean.getBuyer().getIcon())){
            // A blank buyer icon loads a fixed default icon address. In all three branches the
            // placeholder is shown while loading and on error, and dontAnimate turns off Glide's
            // transition on the circular view.
            Glide.with(SellerRefundXiangActivity.this).load("http://images.example/default_icon.png")
                    .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(seller_refund_xiang_accomplish_pre_img_head);
        }else{
            if(bean.getBuyer().getIcon().indexOf("http://")==-1){
                Glide.with(SellerRefundXiangActivity.this).load(ZzhtConstants.ZZHT_URL_TEST+bean.getBuyer().getIcon())
                        .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(seller_refund_xiang_accomplish_pre_img_head);

            }else{
                Glide.with(SellerRefundXiangActivity.this).load(bean.getBuyer().getIcon())
                        .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(seller_refund_xiang_accomplish_pre_img_head);
            }

        }
        /**买家昵称*/
        seller_refund_xiang_accomplish_pre_text_name.setText(bean.getBuyer().getNickname());
        /**商品图片*/
        if(StringUtils.isBlank(bean.getRefundGoodsInfo().getImage())){
            seller_refund_xiang_accomplish_live_righdom_img_commodity.setImageResource(R.drawable.zhanweitu);
        }else{
            if(bean.getRefundGoodsInfo().getImage().indexOf("http://")==-1){
                Glide.with(SellerRefundXiangActivity.this).load(ZzhtConstants.ZZHT_URL_TEST+bean.getRefundGoodsInfo().getImage())
                        .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(seller_refund_xiang_accomplish_live_righdom_img_commodity);

            }else{
                Glide.with(SellerRefundXiangActivity.this).load(bean.getRefundGoodsInfo().getImage())
                        .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(seller_refund_xiang_accomplish_live_righdom_img_commodity);
            }

        }
        /**商品标题*/
        seller_refund_xiang_accomplish_live_righdom_text_commodity_title.setText(bean.getRefundGoodsInfo().getName());
        /**价格*/
        float p=bean.getRefundGoodsInfo().getPrice()+bean.getRefundGoodsInfo().getDelegate_cost();

        // The unit price shown is price plus delegate_cost, added as floats with no scaling. For
        // example, price 90 and delegate_cost 10 display str_qian followed by 100.0. The total
        // amount further down is instead divided by 100f, so 12345 shows as 123.45.
        seller_refund_xiang_accomplish_tv_price.setText(getString(R.string.str_qian)+p);
        /**件数*/
        seller_refund_xiang_accomplish_tv_count.setText(getString(R.string.str_goods_num_x)+ bean.getRefundGoodsInfo().getNum());
        /**代购费*/
        seller_refund_xiang_accomplish_tv_daigou.setText(getString(R.string.str_qian)+ bean.getRefundGoodsInfo().getDelegate_cost());
        /**运费*/
        float ecost=bean.getRefundGoodsInfo().getExpress_cost() * bean.getRefundGoodsInfo().getNum();
        // Freight is the per-item express_cost times num. For example, 5.0 per item and 3 items
        // give 15.0.
        seller_refund_xiang_accomplish_tv_yunfei.setText(getString(R.string.str_qian)+ecost);
        /**共件数*/
        seller_refund_xiang_accomplish_tv_goodsCount.setText( getString(R.string.str_gong)+ bean.getRefundGoodsInfo().getNum() +getString(R.string.str_shop_price));
        /**总计价格*/
        seller_refund_xiang_accomplish_tv_amount.setText( getString(R.string.str_qian)+ bean.getAmount()/100f);
        /**订单号*/
        seller_refund_xiang_accomplish_tv_orderid.setText( getString(R.string.str_order_id) + bean.getRefundGoodsInfo().getOrderId());
        // One pattern is shared by the three order timestamps. Each value is boxed to Long because
        // DateFormat.format accepts a Number as milliseconds since the epoch. The result is
        // rendered in the device's default time zone.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       /**下单时间*/
        if(bean.getCreateTime()==0){
            // A value of 0 hides the row instead of formatting it; the delivery and receiving
            // times below follow the same rule.
            seller_refund_xiang_accomplish_tv_order_time.setVisibility(View.GONE);
        }else{
            Long time=new Long(bean.getCreateTime());
            String date=format.format(time);
            seller_refund_xiang_accomplish_tv_order_time.setText(getString(R.string.str_place_order_time)+date);
        }
        /**发货时间*/
        if(bean.getOrder().getDeliveryTime()==0){
            seller_refund_xiang_accomplish_tv_order_deliveryTime.setVisibility(View.GONE);
        }else{
            Long detime=new Long(bean.getOrder().getDeliveryTime());
            String dedate=format.format(detime);
            seller_refund_xiang_accomplish_tv_order_deliveryTime.setText(getString(R.string.str_fa_order_time)+dedate);
        }
        /**收货时间*/
        if(bean.getOrder().getReceivingTime()==0){
            seller_refund_xiang_accomplish_tv_order_receivingTime.setVisibility(View.GONE);
        }else{
            Long retime=new Long(bean.getOrder().getReceivingTime());
            String redate=format.format(retime);
            seller_refund_xiang_accomplish_tv_order_receivingTime.setText(getString(R.string.str_shou_order_time)+redate);
        }
        // Maps the refund status string to its label; any status outside the five known ones falls
        // back to the buyer-applied label, the same as apply.
        if(bean.getStatus().equals("apply")){
            seller_refund_refund_wait_order_text_type.setText(getString(R.string.str_buyer_apply));
        }else if(bean.getStatus().equals("pending")){
            seller_refund_refund_wait_order_text_type.setText(R.string.str_seller_pending);
        }else if(bean.getStatus().equals("agreed")){
            seller_refund_refund_wait_order_text_type.setText(R.string.str_seller_agreed);
        }else if(bean.getStatus().equals("succeeded")){
            seller_refund_refund_wait_order_text_type.setText(R.string.str_refund_successed);
        }else if(bean.getStatus().equals("failed")){
            seller_refund_refund_wait_order_text_type.setText(R.string.str_refund_failed);
        }else{
            seller_refund_refund_wait_order_text_type.setText(R.string.str_buyer_apply);
        }
        // The buyer message row is shown, prefixed with its label, only when the message has
        // non-whitespace text; a blank or missing message hides it.
        if(StringUtils.isBlank(bean.getOrder().getMessage())){
            seller_refund_xiang_accomplish_tv_address_liu.setVisibility(View.GONE);
        }else{
            if(bean.getOrder().getMessage().length()==0 || bean.getOrder().getMessage().trim().equals("")){
                seller_refund_xiang_accomplish_tv_address_liu.setVisibility(View.GONE);
            }else{
                seller_refund_xiang_accomplish_tv_address_liu.setVisibility(View.VISIBLE);
                seller_refund_xiang_accomplish_tv_address_liu.setText(getString(R.string.str_buyer_message)+bean.getOrder().getMessage());
            }

        }
        /**
         * 按发货的运输方式显示物流包裹
         */
        switch (bean.getOrder().getExpressType()){
            // The order's expressType picks which package blocks are made visible: 1 shows the
            // international block, 3 the domestic one, and 2 or any other value shows both. In
            // this class the blocks are only ever set VISIBLE, so a hidden block keeps whatever
            // visibility the layout gave it.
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

        //退货金额
        tv_refund_price.setText(String.valueOf(getString(R.string.str_qian)+bean.getAmount()/100f));
        // The refund amount line above uses the same hundredths scaling as the total. The apply
        // time below reuses createTime, the same value shown as the order time, but it is
        // formatted through DateUtil instead of the local pattern.
        tv_refund_why.setText(String.valueOf(bean.getReason()));
        //退货单号
        tv_refund_num.setText(String.valueOf(bean.getRefundId()));
        //退货申请时间
        tv_refund_apply_time.setText(DateUtil.timeToYMDString(bean.getCreateTime()));
        // With a non-empty transport list, the first entry's own expressType decides where it
        // goes. Type 0 fills the international fields from entry 0, and type 1 fills the domestic
        // ones. Any other type leaves all four fields untouched.
        if(bean.getOrder().getTransports()!=null&&!bean.getOrder().getTransports().isEmpty()) {
            switch (bean.getOrder().getTransports().get(0).getExpressType()){
                case 0:

                    // These labels are literal strings, while the fallback branch below takes its
                    // labels from string resources.
                    textInterName.setText("物流公司："+bean.getOrder().getTransports().get(0).getExpressCompany());
                    textInterCode.setText("物流订单号："+bean.getOrder().getTransports().get(0).getTrackingNumber());
                    // Only a list of exactly two entries fills the other pair from entry 1; with
                    // three or more entries, that pair is left untouched.
                    if(bean.getOrder().getTransports().size()==2){
                        textDemesName.setText("物流公司："+bean.getOrder().getTransports().get(1).getExpressCompany());
                        textDemesCode.setText("物流订单号："+bean.getOrder().getTransports().get(1).getTrackingNumber());
                    }
                    break;
                // Mirror of case 0: entry 0 fills the domestic fields and entry 1, when there are
                // exactly two entries, fills the international ones.
                case 1:

                    textDemesName.setText("物流公司："+bean.getOrder().getTransports().get(0).getExpressCompany());
                    textDemesCode.setText("物流订单号："+bean.getOrder().getTransports().get(0).getTrackingNumber());

                    if(bean.getOrder().getTransports().size()==2){
                        textInterName.setText("物流公司："+bean.getOrder().getTransports().get(1).getExpressCompany());
                        textInterCode.setText("物流订单号："+bean.getOrder().getTransports().get(1).getTrackingNumber());
                    }
                    break;
            }
        }else {
            // Without transports, the order-level company and tracking number go into the
            // international fields only, and only when the company is non-blank; the domestic
            // fields are left untouched.
            if (!StringUtils.isBlank(bean.getOrder().getExpressCompany())) {
                textInterCode.setText(getString(R.string.str_wuliu_id) + bean.getOrder().getTrackingNumber());
                textInterName.setText(getString(R.string.str_wuliu_gs) + bean.getOrder().getExpressCompany());
            }

        }

    }

    /**
     * Dispatches on view id. The refund-number copy and agree cases can only fire after initEvent
     * has registered them, so bean is set whenever they run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //复制国际物流单号
            case R.id.seller_accomplish_fuzhi_wuliu:
                // Copies the text view's current text, which includes the label prefix set in
                // setdataToView, then confirms with a short toast.
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmwuliu.setText(textInterCode.getText().toString());
                ToastUtils.showShort(SellerRefundXiangActivity.this, R.string.str_fuzhi);
                break;
            //返回
            case R.id.seller_refund_xiang_iv_back:
                finish();
                // Sets no enter animation and a slide out to the right for leaving this screen; it
                // is called right after finish so that it applies to this exit.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            //复制退货订单编号
            case R.id.seller_refund_xiang_tui_fuzhi:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order id of the refunded goods, the value shown as the order number.
                // Appending an empty string converts it to text for the clipboard.
                cm.setText(bean.getRefundGoodsInfo().getOrderId()+"");
                ToastUtils.showShort(SellerRefundXiangActivity.this, R.string.str_fuzhi);
                break;
              //同意退款
            case R.id.seller_refund_tongyi:
                // The dialog is rebuilt only if the field is null. It is shown before the request,
                // so it covers the screen until a queren callback dismisses it.
                if (proDialog == null) {
                    proDialog = new Dialog(SellerRefundXiangActivity.this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                }
                proDialog.show();
                queren();

                break;
            //复制国内物流单号
            case R.id.seller_accomplish_copy:
                ClipboardManager cmwuliu2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Same as the international copy, but reads the domestic tracking text view.
                cmwuliu2.setText(textDemesCode.getText().toString());
                ToastUtils.showShort(SellerRefundXiangActivity.this, R.string.str_fuzhi);
                break;

        }
    }
    /**
     * 确定同意退款
     * */
    private void queren() {
        // Posts the form fields userId, taken from the refund's sellerId, and refundId, with the
        // signed-in user's bearer token. It reads bean, so it can only run after the detail has
        // loaded.
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("userId", bean.getSellerId());
        rparams.addFormDataPart("refundId", bean.getRefundId());
        String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/order/refunded";
        JsonRes.getInstance(SellerRefundXiangActivity.this).postServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(final String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    // optInt yields 0 when res_code is missing, and 0 falls through to the failure
                    // toast. The dialog is dismissed before branching, so every parsed reply hides
                    // it.
                    int code = obj.optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (code == 200) {
                        ToastUtils.showShort(SellerRefundXiangActivity.this, R.string.str_make_sure_success);
                        // The button update is not done here; message 200 moves it to the handler,
                        // which runs on the main thread.
                        handler.sendEmptyMessage(200);
                    } else if(code==220000) {
                        String data = obj.getString("datas");
                        OrderRefundedBean refundedBean=JSON.parseObject(data,OrderRefundedBean.class);
                        Intent intent = new Intent(context, com.mirerex.zzht.activity.myactivity.SellerRefundNoPriceActivity.class);
                        intent.putExtra("refundedBean",refundedBean);
                        startActivityForResult(intent,1);
                    } else {
                        ToastUtils.showShort(SellerRefundXiangActivity.this, R.string.str_make_sure_refund_fail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed request dismisses the dialog and shows the failure toast; the agree
                // button is left as it was, so the seller can tap it again.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(SellerRefundXiangActivity.this, R.string.str_make_sure_refund_fail);
            }
        });
    }
    /**
     * 获取退款订单详情
     * */
    private void getRefund_OrderData() {
        // GETs the refund detail for order_id, authorized with the signed-in user's bearer token.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        String url ="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/order/refunds/"+order_id;
        JsonRes.getInstance(SellerRefundXiangActivity.this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.optInt("res_code");
                    // The dialog is dismissed whatever the reply code, before any branching.
                    if(proDialog != null && proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    if (res_code == 200){
                        // optString returns an empty string for a missing key, so a missing or
                        // empty datas leaves bean null and sends no message. The screen then keeps
                        // its layout defaults and shows no toast.
                        String datas = obj.optString("datas");
                        if(datas!=null&&!datas.equals("")){
                            bean = JSON.parseObject(datas.toString(), SellerOrderBean2.class);

                             handler.sendEmptyMessage(202);
                        }
                    }else{
                        // A non-200 code shows the context-only toast, with no message text passed
                        // in.
                        ToastUtils.showShort(SellerRefundXiangActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String string) {
                // A network or server failure also dismisses the dialog and shows the same
                // context-only toast; bean stays null and no listeners are wired.
                if(proDialog != null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(SellerRefundXiangActivity.this);
            }
        });
    }


    /**
     * Result code 1 re-runs queren, whatever the requestCode, which sends the agree request again
     * for the same bean; any other result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String payType = data != null ? data.getStringExtra("payType") : null;
        if (resultCode == 1) {
           queren();
        }
    }
}
