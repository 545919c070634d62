/*
 * Shows the detail screen of a finished seller order. onCreate takes the order id from either a
 * serialized order bean or an int extra, shows a progress dialog, starts getOrderData and binds
 * the views in initView. The network callback parses the order into bean, turns its JSON address
 * into one line, and posts message 200 to handler, which fills the views and attaches copy
 * listeners. For an authenticated order, setdataToView also requests the appraisal address, whose
 * callback posts 400 to fill a separate address panel. onClick copies order or tracking numbers to
 * the clipboard, or opens a one-to-one chat with the buyer.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.mirerex.zzht.adapter.SellerWaitPostAdapter2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.bean.ZzAuthenticateAddressBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state: bean and order_id are set in onCreate, bean is replaced by the server copy, and
 * the views bound in initView are filled only through handler messages.
 */
public class SellerAccomplisthActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the goods rows behind the list adapter. setdataToView appends the rows without
     * clearing the list first, so each handled 200 message adds the order's goods again.
     */
    private List<SellerOrderAllBean2.PayGoodsInfoEntity> list_goods = new ArrayList<>();
    private SellerWaitPostAdapter2 adapter;
    /**
     * In the isReceiver branch this starts as the order passed in. getOrderData replaces it with
     * the parsed server response before message 200 is sent.
     */
    private SellerOrderAllBean2 bean;
    private TextView textDemesCode,textDemesName,textInterCode,textInterName;
    private MyListView my_list_goods_wait;
    private LinearLayout  ll_orinal_address;
    private TextView saaccomplish_tv_name, saaccomplish_tv_phone, saaccomplish_tv_idno, saaccomplish_tv_postcode,
            saaccomplish_tv_address, saaccomplish_pre_text_name,mIMUser;
    private TextView tv_zz_name, tv_zz_phone, tv_zz_address, tv_zz_zip;
    private CircleImageView saaccomplish_pre_img_head;
    private TextView saaccomplish_tv_daigou, saaccomplish_tv_yunfei;
    private Button saiv_back,butDemesCopy,butInterCopy;
    private LinearLayout linInter,linDomestic;
    private TextView saaccomplish_tv_goodsCount, saaccomplish_tv_amount, saaccomplish_tv_orderid, saaccomplish_tv_order_time,
            saaccomplish_tv_order_deliveryTime, saaccomplish_tv_order_receivingTime,
            saaccomplish_tv_addresss;
    private Button seller_accomplish_fuzhi,seller_accomplish_fuzhi_wuliu;
    /**
     * Stays 0 when the int extra is missing, and is then appended as-is to the order URL path.
     */
    private int order_id = 0;
    private Dialog proDialog;

    private RelativeLayout rl_zz_address;
    /**
     * Set only by the appraisal-address callback. If it is null when message 400 is handled, the
     * appraisal panel is hidden.
     */
    private ZzAuthenticateAddressBean ZzAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_accomplisth2);
        // Value 11 means the caller passed a whole order object. The serializable extra must then
        // be present, because getOrderId is called on it right away.
        if (getIntent().getIntExtra("isReceiver", 0) == 11) {
            bean = (SellerOrderAllBean2) getIntent().getSerializableExtra("selleraccomplisth");
            order_id = bean.getOrderId();
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
            // The request starts before views are bound. This works because view filling goes
            // through handler's queue and so runs only after onCreate has returned and initView
            // has run.
            getOrderData();
            initView();
        } else {
            order_id = getIntent().getIntExtra("selleraccomplisth", 0);
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
            getOrderData();
            initView();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // seller_accomplish_fuzhi_wuliu is looked up here as butInterCopy and again below as
        // seller_accomplish_fuzhi_wuliu. Both fields point to one button, so it gets the same
        // listener twice.
        mIMUser= (TextView) findViewById(R.id.seller_im_user_acc);
        mIMUser.setOnClickListener(this);
        butDemesCopy= (Button) findViewById(R.id.seller_accomplish_copy);
        butDemesCopy.setOnClickListener(this);
        butInterCopy= (Button) findViewById(R.id.seller_accomplish_fuzhi_wuliu);
        butInterCopy.setOnClickListener(this);
        ll_orinal_address= (LinearLayout) findViewById(R.id.ll_orinal_address);
        textDemesName= (TextView) findViewById(R.id.saaccomplish_tv_domestic_name);
        textDemesCode= (TextView) findViewById(R.id.saaccomplish_tvdomestic_code);
        linInter= (LinearLayout) findViewById(R.id.logostoce_inter_lin);
        linDomestic= (LinearLayout) findViewById(R.id.logostoce_domestic_lin);
        textInterName= (TextView) findViewById(R.id.saaccomplish_tv_wuliugongsi);
        textInterCode= (TextView) findViewById(R.id.saaccomplish_tv_wuliuid);

        saiv_back = (Button) findViewById(R.id.saiv_back);
        saiv_back.setOnClickListener(this);
        saaccomplish_tv_name = (TextView) findViewById(R.id.saaccomplish_tv_name);
        saaccomplish_tv_phone = (TextView) findViewById(R.id.saaccomplish_tv_phone);
        saaccomplish_tv_idno = (TextView) findViewById(R.id.saaccomplish_tv_idno);
        saaccomplish_tv_postcode = (TextView) findViewById(R.id.saaccomplish_tv_postcode);
        saaccomplish_tv_address = (TextView) findViewById(R.id.saaccomplish_tv_address);
        saaccomplish_pre_img_head = (CircleImageView) findViewById(R.id.saaccomplish_pre_img_head);
        saaccomplish_pre_text_name = (TextView) findViewById(R.id.saaccomplish_pre_text_name);
        saaccomplish_tv_daigou = (TextView) findViewById(R.id.saaccomplish_tv_daigou);
        saaccomplish_tv_yunfei = (TextView) findViewById(R.id.saaccomplish_tv_yunfei);
        saaccomplish_tv_goodsCount = (TextView) findViewById(R.id.saaccomplish_tv_goodsCount);
        saaccomplish_tv_amount = (TextView) findViewById(R.id.saaccomplish_tv_amount);
        saaccomplish_tv_orderid = (TextView) findViewById(R.id.saaccomplish_tv_orderid);
        saaccomplish_tv_order_time = (TextView) findViewById(R.id.saaccomplish_tv_order_time);
        textInterCode = (TextView) findViewById(R.id.saaccomplish_tv_wuliuid);
        textInterName = (TextView) findViewById(R.id.saaccomplish_tv_wuliugongsi);
        saaccomplish_tv_order_deliveryTime = (TextView) findViewById(R.id.saaccomplish_tv_order_deliveryTime);
        saaccomplish_tv_order_receivingTime = (TextView) findViewById(R.id.saaccomplish_tv_order_receivingTime);
        seller_accomplish_fuzhi = (Button) findViewById(R.id.seller_accomplish_fuzhi);
        seller_accomplish_fuzhi_wuliu= (Button) findViewById(R.id.seller_accomplish_fuzhi_wuliu);
        saaccomplish_tv_addresss = (TextView) findViewById(R.id.saaccomplish_tv_addresss);
        my_list_goods_wait = (MyListView) findViewById(R.id.my_list_goods_wait);

        rl_zz_address = (RelativeLayout) findViewById(R.id.rl_zz_address);
        tv_zz_name = (TextView) findViewById(R.id.tv_zz_name);
        tv_zz_phone = (TextView) findViewById(R.id.tv_zz_phone);
        tv_zz_address = (TextView) findViewById(R.id.tv_zz_address);
        tv_zz_zip = (TextView) findViewById(R.id.tv_zz_zip);
    }

    /**
     * 控件事件处理
     */
    private void initEvent() {
        // Called only after message 200, so the order-number copy button has no listener until
        // bean has been loaded from the server.
        seller_accomplish_fuzhi.setOnClickListener(this);
        seller_accomplish_fuzhi_wuliu.setOnClickListener(this);
    }

    /**
     * handler填充数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 200 means the order was parsed into bean, and 400 means ZzAddress was parsed. Any
            // other code is ignored. Both messages run on the thread that built the activity,
            // which is where the network callbacks send their UI work.
            switch (msg.what) {
                case 200:
                    SellerAccomplisthActivity2.this.setdataToView();
                    SellerAccomplisthActivity2.this.initEvent();
                    break;
                case 400:
                    setZzAddressData();
                    break;
            }

        }
    };

    /**
     * 填充数据
     */
    private void setdataToView() {
        // Copies each goods entry so the adapter works on the activity's own list rather than the
        // bean's.
        for (int ii = 0; ii < bean.getPayGoodsInfo().size(); ii++) {
            list_goods.add(bean.getPayGoodsInfo().get(ii));
        }
        /**
         * 商品信息
         */
        adapter = new SellerWaitPostAdapter2(SellerAccomplisthActivity2.this, list_goods);
        my_list_goods_wait.setAdapter(adapter);
        // Item clicks are caught but do nothing.
        my_list_goods_wait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        /**
         * 设置用户信息
         */
        if (bean.getIsAuthenticate() == 0) {
            // isAuthenticate 0 shows the buyer's own delivery address. Any other value hides it
            // and fetches the appraisal address, which arrives later through message 400.
            ll_orinal_address.setVisibility(View.VISIBLE);
            saaccomplish_tv_name.setText(getString(R.string.str_receiving_person) + bean.getConsignee());
            saaccomplish_tv_phone.setText(bean.getMobile());
            saaccomplish_tv_idno.setText(getString(R.string.str_identity) + bean.getIdno());
            saaccomplish_tv_postcode.setText(getString(R.string.str_postcode) + bean.getPostcode());
            saaccomplish_tv_address.setText(getString(R.string.str_receiving_address) + bean.getAddress());
        } else {
            ll_orinal_address.setVisibility(View.GONE);
            getZzAddaressData();
        }


        if (bean.getBuyer() != null){
            if (StringUtils.isBlank(bean.getBuyer().getIcon())) {
                Glide.with(this).load(ZzhtConstants.DEFAULT_ICON).into(saaccomplish_pre_img_head);
            } else if (bean.getBuyer().getIcon().indexOf("http://") == -1) {
                Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + bean.getBuyer().getIcon()).into(saaccomplish_pre_img_head);
            } else {
                Glide.with(this).load(bean.getBuyer().getIcon()).into(saaccomplish_pre_img_head);
            }
            saaccomplish_pre_text_name.setText(bean.getBuyer().getNickname() + "");
        }else {
            // Without buyer data, the default avatar and an empty name are shown so that no stale
            // content stays in the views.
            Glide.with(this).load(ZzhtConstants.DEFAULT_ICON).into(saaccomplish_pre_img_head);
            saaccomplish_pre_text_name.setText("");
        }

        /**
         * 设置代购费用和邮费
         */
        saaccomplish_tv_daigou.setText(getString(R.string.str_qian) + bean.getDelegateCost());
        // Shipping is the sum of express_cost × num over all goods. For example, rows (5, 2) and
        // (3, 1) give 10 + 3 = 13.0.
        float yunfei = 0;
        float yunfeis = 0;
        for (int i = 0; i < bean.getPayGoodsInfo().size(); i++) {
            yunfei = bean.getPayGoodsInfo().get(i).getExpress_cost() * bean.getPayGoodsInfo().get(i).getNum();
            yunfeis = yunfeis + yunfei;
        }
        saaccomplish_tv_yunfei.setText(getString(R.string.str_qian) + yunfeis);

        /**
         * 设置商品数量
         */
        int num = 0;
        // The item count adds num over all rows, so rows with num 2 and num 1 show a total of 3.
        for (int n = 0; n < bean.getPayGoodsInfo().size(); n++) {
            num = bean.getPayGoodsInfo().get(n).getNum() + num;
        }
        saaccomplish_tv_goodsCount.setText(getString(R.string.str_gong) + num + getString(R.string.str_shop_price));

        /**
         * 设置订单总金额
         */
        float fee = (float) ((float) (bean.getAmount() * 1.0) / 100.0);
        saaccomplish_tv_amount.setText(getString(R.string.str_qian) + fee);


        /**
         * 设置订单信息
         */
        saaccomplish_tv_orderid.setText(getString(R.string.str_order_id) + bean.getOrderId());
        // The times are epoch milliseconds. A value of 0 means the step has not happened, and its
        // row is hidden.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (bean.getCreateTime() == 0) {
            saaccomplish_tv_order_time.setVisibility(View.GONE);
        } else {
            Long time = new Long(bean.getCreateTime());
            String date = format.format(time);
            saaccomplish_tv_order_time.setText(getString(R.string.str_place_order_time) + date);
        }
        if (bean.getDeliveryTime() == 0) {
            saaccomplish_tv_order_deliveryTime.setVisibility(View.GONE);
        } else {
            Long detime = new Long(bean.getDeliveryTime());
            String dedate = format.format(detime);
            saaccomplish_tv_order_deliveryTime.setText(getString(R.string.str_fa_order_time) + dedate);
        }
        if (bean.getReceivingTime() == 0) {
            saaccomplish_tv_order_receivingTime.setVisibility(View.GONE);
            ;
        } else {
            Long retime = new Long(bean.getReceivingTime());
            String redate = format.format(retime);
            saaccomplish_tv_order_receivingTime.setText(getString(R.string.str_shou_order_time) + redate);
        }

        // A null message leaves the view in its layout state. An empty or whitespace-only message
        // hides it.
        if (bean.getMessage() != null) {
            if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                saaccomplish_tv_addresss.setVisibility(View.GONE);
            } else {
                saaccomplish_tv_addresss.setVisibility(View.VISIBLE);
                saaccomplish_tv_addresss.setText(getString(R.string.str_buyer_message) + bean.getMessage());
            }
        }

        // Type 1 shows only the international panel, 2 shows both, 3 shows only the domestic
        // panel, and any other value shows both. This switch only makes panels visible, so a
        // hidden panel depends on the layout's default visibility.
        switch (bean.getExpressType()){
            case 1://国外
                linInter.setVisibility(View.VISIBLE);
                break;
            case  2://国内+国外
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
        // The expressType of the first transport decides where it goes: 0 fills the international
        // fields and 1 fills the domestic fields. When there are exactly two transports, the
        // second fills the other panel. Any other type leaves the fields unchanged.
        if(bean.getTransports()!=null&&(!bean.getTransports().isEmpty())){
        switch ( bean.getTransports().get(0).getExpressType()){
            case 0://国外
                textInterName.setText("物流公司："+bean.getTransports().get(0).getExpressCompany()+"");
                textInterCode.setText("物流订单号："+bean.getTransports().get(0).getTrackingNumber()+"");
                if(  bean.getTransports().size()==2) {
                    textDemesName.setText("物流公司："+bean.getTransports().get(1).getExpressCompany()+"");
                    textDemesCode.setText("物流订单号："+bean.getTransports().get(1).getTrackingNumber()+"");
                }
                break;
            case 1://国内
                textDemesName.setText("物流公司："+bean.getTransports().get(0).getExpressCompany()+"");
                textDemesCode.setText("物流订单号："+bean.getTransports().get(0).getTrackingNumber()+"");
                if(  bean.getTransports().size()==2) {
                    textInterName.setText("物流公司："+bean.getTransports().get(1).getExpressCompany()+"");
                    textInterCode.setText("物流订单号："+bean.getTransports().get(1).getTrackingNumber()+"");
                }
                break;
        }}else{
            // With no transports, the order-level company and tracking number go into the
            // international fields, but only when the company is not blank.
            if (!StringUtils.isBlank(bean.getExpressCompany())) {
                textInterCode.setText(getString(R.string.str_wuliu_id) + bean.getTrackingNumber());
                textInterName.setText(getString(R.string.str_wuliu_gs) + bean.getExpressCompany());
            }
        }


    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Back closes the screen with a slide-out animation, and the other
        // cases copy text or start chat.
        switch (v.getId()) {
            case R.id.saiv_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.seller_accomplish_fuzhi://复制订单号
                ClipboardManager cm = (ClipboardManager) getSystemService(SellerAccomplisthActivity2.this.CLIPBOARD_SERVICE);
                // Copies the numeric order id as plain text and confirms with a short toast.
                cm.setText(bean.getOrderId() + "");
                ToastUtils.showShort(SellerAccomplisthActivity2.this, R.string.str_fuzhi);
                break;
            case R.id.seller_accomplish_fuzhi_wuliu://复制物流单号
                ClipboardManager cmwuliu = (ClipboardManager) getSystemService(SellerAccomplisthActivity2.this.CLIPBOARD_SERVICE);
                // Copies the whole text of the international tracking view, so any label prefix
                // set in setdataToView is copied along with the number.
                cmwuliu.setText(textInterCode.getText().toString());
                ToastUtils.showShort(SellerAccomplisthActivity2.this, R.string.str_fuzhi);
                break;
            case R.id.seller_im_user_acc:
                //聊天
                if (bean == null || bean.getBuyer() == null) {
                    break;
                }
                Intent intent = new Intent(this, ChatActivity.class);
                // The chat target is the buyer's user id as a string, with icon and nickname
                // passed for display.
                intent.putExtra("identify", bean.getBuyer().getUserId() + "");
                intent.putExtra("type", TIMConversationType.C2C);//会话类型：单聊
                intent.putExtra("leftImg",bean.getBuyer().getIcon());
                intent.putExtra("nickname", bean.getBuyer().getNickname());
                startActivity(intent);
                break;
            case R.id.seller_accomplish_copy://国内单号
                ClipboardManager cmwuliu2 = (ClipboardManager) getSystemService(SellerAccomplisthActivity2.this.CLIPBOARD_SERVICE);
                // Same as the international copy, but from the domestic tracking view, and again
                // including its label text.
                cmwuliu2.setText(textDemesCode.getText().toString());
                ToastUtils.showShort(SellerAccomplisthActivity2.this, R.string.str_fuzhi);
                break;
            default:
                break;
        }
    }


    /**
     * 按传过来的id为条件获取指定信息
     */
    private void getOrderData() {
        // Requests one order by id, sending the stored session token as a Bearer Authorization
        // header.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        final String hostaddress = ZzhtConstants.ZZHTWAI;

        String url = "https://" + hostaddress + "/zzht/v1/api/shop/order/" + order_id;
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    // The dialog closes once the response has parsed as JSON, whatever res_code it
                    // holds.
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        // An empty datas string sends no message, so the screen stays unfilled
                        // with no error shown.
                        if (datas != null && !datas.equals("")) {
                            bean = JSON.parseObject(datas, SellerOrderAllBean2.class);

                            // The address field is a JSON string. For example, province A, city B,
                            // area C and detail D become "ABC D". When city equals province, the
                            // province is dropped and the result is "BC D". Missing keys read as
                            // empty strings.
                            String addressName = bean.getAddress();
                            try {
                                JSONObject addressJson = new JSONObject(addressName);

                                String province = addressJson.optString("province");
                                String city = addressJson.optString("city");
                                String area = addressJson.optString("area");
                                String detail = addressJson.optString("detail");
                                if (!city.equals(province)) {
                                    addressName = province + city + area + " " + detail;
                                } else {
                                    addressName = city + area + " " + detail;
                                }

                                bean.setAddress(addressName);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // UI work moves to handler, because this callback only prepares bean.
                            handler.sendEmptyMessage(200);
                        }
                    } else {
                        // Any res_code other than 200 shows a generic toast and leaves the views
                        // empty.
                        ToastUtils.showShort(SellerAccomplisthActivity2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // On a transport error, the dialog is closed and a generic toast is shown. No
                // retry is made.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(SellerAccomplisthActivity2.this);
            }
        });
    }
    /**
     * 获取鉴定地址
     */
    private void getZzAddaressData() {
        // Fetches the address for authenticated orders with the same token header. No progress
        // dialog is shown for this request.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        final String hostaddress = ZzhtConstants.ZZHTWAI;

        String url = "https://" + hostaddress + "/zzht/v1/api/expressQuery/appraisal/address";
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        if (datas != null && !datas.equals("")) {
                            // ZzAddress is set before message 400 is posted, so setZzAddressData
                            // reads the parsed value.
                            ZzAddress = JSON.parseObject(datas, ZzAuthenticateAddressBean.class);
                            handler.sendEmptyMessage(400);
                        }
                    } else {
                        // A non-200 code leaves ZzAddress unchanged and the appraisal panel as it
                        // was.
                        ToastUtils.showShort(SellerAccomplisthActivity2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                ToastUtils.showShort(SellerAccomplisthActivity2.this);
            }
        });
    }

    /**
     * zz地址填充
     */
    private void setZzAddressData() {
        // Shows the panel only when an address was parsed. A null field inside it is shown as the
        // text "null" by string concatenation.
        if (ZzAddress != null) {
            rl_zz_address.setVisibility(View.VISIBLE);
            tv_zz_name.setText(String.valueOf("收件人：" + ZzAddress.consignee));
            tv_zz_phone.setText(String.valueOf("电话：" + ZzAddress.mobile));
            tv_zz_address.setText(String.valueOf(ZzAddress.address));
            tv_zz_zip.setText(String.valueOf("邮编：" + ZzAddress.postcode));
        } else {
            rl_zz_address.setVisibility(View.GONE);
        }
    }

}
