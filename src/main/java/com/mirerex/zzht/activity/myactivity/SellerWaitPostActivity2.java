/*
 * Shows one order that a seller still has to ship, and sends the seller's tracking details back to
 * the server. onCreate reads an order id from the intent and fetches the full order with
 * getOrderData, which stores it in bean and posts message 200 to the handler. That message fills
 * the views, attaches the click listeners and shows the appraisal address, which getZzAddaressData
 * loads on its own and reports with message 400. The seller fills in an international pair
 * (carrier and tracking number), a domestic pair, or both. The confirm button then runs makeSure,
 * which sends orderId, an optional idnoUpload value and a transports array, and locks part of the
 * form when the server accepts it. The touch listeners, the click handler and the network
 * callbacks all act on the views by posting message codes to the one handler.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.adapter.SellerWaitPostAdapter2;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.bean.ZzAuthenticateAddressBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonStringUtils;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.SoftKeyBoardListener;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * A single onClick serves the back, copy, chat and confirm views, chosen by view id. The listeners
 * are attached only when message 200 arrives, and several onClick cases read bean.
 */
public class SellerWaitPostActivity2 extends BaseActivity implements View.OnClickListener {
    private Button back;
    private TextView mIMUser;
    private Context mContext;
    private LinearLayout ll_orinal_address;
    private TextView textUserName;
    private TextView textPhone;
    private TextView textIdno;
    private TextView seller_you;
    private TextView textAddress;
    private CircleImageView imgHead;
    private TextView textName;
    private TextView textDaiGouFei;
    private TextView textYunFei;
    private TextView textGongJi;
    private TextView textGJPrice;
    private TextView textDingDanHao;
    private TextView zb_wait_order_text_time;
    private TextView zb_wait_order_text_address_liu;
    private ImageView imgTopIcon;
    private TextView textTopTitle;
    private Button butQueRen;
    private MyListView my_list_goods_wait;
    private SellerWaitPostAdapter2 adapter;
    /**
     * International tracking number and carrier; makeSure sends this pair with expressType 0.
     */
    private EditText editInternational, editGongSi;//国际
    /**
     * Domestic carrier name and tracking code, which makeSure sends with expressType 1; editUrl
     * feeds the idnoUpload field of the request.
     */
    private EditText editDomesticName, editDomesticCode,editUrl;//国内
    /**
     * Trimmed copies of the international number and carrier, taken on each confirm click and used
     * only in that click's input check.
     */
    private String wuliuhao, wuliugongsi;
    private LinearLayout linInter, linDomestic;
    /**
     * Order being shown. On the id-only launch path it stays null until getOrderData succeeds, and
     * on both paths getOrderData replaces it with the server's copy.
     */
    private SellerOrderAllBean2 bean;
    private ScrollView scrollView;
    private Button seller_btn_fuzhi;
    /**
     * Request body parts, rebuilt from scratch on every makeSure call.
     */
    private JSONObject jsonObject ;
    private JSONObject logisticsObject;
    private JSONArray jsonArray ;
    private RelativeLayout rl_zz_address;
    private TextView tv_zz_name;
    private TextView tv_zz_phone;
    private TextView tv_zz_address;
    private TextView tv_zz_zip;
    /**
     * Appraisal address loaded by getZzAddaressData; while it is null, setZzAddressData keeps the
     * address block hidden.
     */
    private ZzAuthenticateAddressBean ZzAddress;

    /**
     * Each touch on an input field asks the handler to move focus to that field 300 ms later.
     * Returning false lets the EditText still take the touch normally. The international carrier,
     * international number and URL listeners skip the request while editUrl already has focus; the
     * two domestic listeners always post it. This method must run after initView, because it reads
     * the EditText fields.
     */
    public void requestFocus() {
        editGongSi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!editUrl.hasFocus()) {
                    Message msg = Message.obtain();
                    msg.what = 100;
                    // The request is posted with a delay, so the focus change runs after the
                    // current touch event has been dispatched.
                    handler.sendMessageDelayed(msg, 300);
                }
                return false;
            }
        });
        editInternational.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!editUrl.hasFocus()) {
                    Message msg = Message.obtain();
                    msg.what = 104;
                    handler.sendMessageDelayed(msg, 300);
                }
                return false;
            }
        });
        editDomesticCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Message msg = Message.obtain();
                msg.what = 101;
                handler.sendMessageDelayed(msg, 300);
                return false;
            }
        });
        editUrl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!editUrl.hasFocus()) {

                    Message msg = Message.obtain();
                    msg.what = 102;
                    handler.sendMessageDelayed(msg, 300);
                }
                return false;
            }
        });
        editDomesticName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Message msg = Message.obtain();
                msg.what = 103;
                handler.sendMessageDelayed(msg, 300);
                return false;
            }
        });
    }

    /**
     * Goods rows behind the list adapter; setDateToView appends to this list and never clears it.
     */
    private List<SellerOrderAllBean2.PayGoodsInfoEntity> list_goods = new ArrayList<SellerOrderAllBean2.PayGoodsInfoEntity>();
    /**
     * A value of 0 means no order id; the confirm click sends nothing while the id is 0.
     */
    private int order_id = 0;
    /**
     * Built with the looper of the thread that creates the activity, so every view change posted
     * here runs on that thread. Codes used: 200 order loaded, 400 appraisal address loaded, 0
     * shipping saved, 1 scroll to bottom, 10 toast after the server's 203002 reply, and 100 to 104
     * to focus one field each.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // The order is ready, so fill the views and only now attach the click listeners.
                // Before this point the buttons react to nothing, which keeps onClick from running
                // on an empty bean.
                case 200:
                    setDateToView();
                    initEvent();
                    // 继续执行 400，刷新鉴定地址
                case 400:
                    // Also reached by falling through from 200. At that point the address request
                    // started in setDateToView may not have answered yet; ZzAddress is then null
                    // and the block stays hidden until message 400 arrives.
                    setZzAddressData();
                    break;
                case 0:
                    // Sent after the server accepts the shipment. Only the international carrier
                    // and number fields stop taking focus. The confirm button switches to the
                    // finished text, turns grey and is disabled, so this screen cannot submit
                    // again.
                    editInternational.setFocusable(false);
                    editGongSi.setFocusable(false);
                    butQueRen.setText(R.string.str_make_sure_sh);
                    butQueRen.setBackgroundResource(R.drawable.textview_biankuang_hui);
                    butQueRen.setEnabled(false);
                    butQueRen.setFocusable(false);
                    break;
                case 1:
                    // Posted by the keyboard-show callback, so the input fields near the bottom of
                    // the page come into view.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    break;

                // Posted by makeSure when the server answers with res_code 203002.
                case 10:
                    ToastUtils.showShort(SellerWaitPostActivity2.this,R.string.str_goods_apply_refund);
                    break;

                case 100:
                    editGongSi.requestFocus();
                    break;
                case 101:
                    editDomesticCode.requestFocus();
                    break;
                case 102:
                    editUrl.requestFocus();
                    break;
                case 103:
                    editDomesticName.requestFocus();
                    break;
                case 104:
                    editInternational.requestFocus();
                    break;

            }
        }
    };
    /**
     * Created only on the id-only launch path; each caller checks it for null before dismissing
     * it.
     */
    private Dialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_wait_post2);
        // Launch mode. The value 11 means the "sellerwaitorder" extra holds a whole serialized
        // order; any other value means the same key holds only an int order id.
        int isReceiver = getIntent().getIntExtra("isReceiver", 0);

        // The keyboard callback reads bean.getExpressType(). On the id-only path bean stays null
        // until the order loads, and the callback skips scrolling until then.
        softKeyboardListnenr();
        mContext = this;
        if (isReceiver == 11) {
            bean = (SellerOrderAllBean2) getIntent().getSerializableExtra("sellerwaitorder");
            // The serialized order supplies only the id here. getOrderData fetches the order again
            // and overwrites bean before anything is drawn.
            order_id = bean.getOrderId();
            // It is fine to call this before initView. The result reaches the views only through
            // handler message 200, and the handler processes that message only after onCreate has
            // returned.
            getOrderData();
            initView();
        } else {
            order_id = getIntent().getIntExtra("sellerwaitorder", 0);
            // Progress dialog shown only on this path; both getOrderData callbacks dismiss it.
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
            getOrderData();
            initView();
        }
        // Must come after initView, because it attaches listeners to the EditText fields that
        // initView looks up.
        requestFocus();
        JsonLogUtils.e("sssd", order_id + "订单ID");
    }

    /**
     * Only looks up views. Nothing here reads bean, and the listeners are added later by initEvent
     * and requestFocus.
     */
    private void initView() {


        mIMUser = (TextView) findViewById(R.id.seller_im_user_wait);
        imgTopIcon = (ImageView) findViewById(R.id.zb_wait_order_img_type);
        textTopTitle = (TextView) findViewById(R.id.zb_wait_order_text_type);
        linInter = (LinearLayout) findViewById(R.id.wait_international_lin);
        linDomestic = (LinearLayout) findViewById(R.id.wait_domestic_lin);
        editInternational = (EditText) findViewById(R.id.zb_wait_order_edit_wuliudanhao);
        editGongSi = (EditText) findViewById(R.id.zb_wait_order_edit_gongsi);
        editUrl = (EditText) findViewById(R.id.zb_wait_order_edit_url);
        editDomesticCode = (EditText) findViewById(R.id.zb_wait_order_edit_domestic_code);
        editDomesticName = (EditText) findViewById(R.id.zb_wait_order_edit_domestic);
        scrollView = (ScrollView) findViewById(R.id.seller_scrollview);
        back = (Button) findViewById(R.id.zb_wait_order_back);
        butQueRen = (Button) findViewById(R.id.zb_wait_order_but_queren);
        seller_btn_fuzhi = (Button) findViewById(R.id.seller_btn_fuzhi);
        ll_orinal_address = (LinearLayout) findViewById(R.id.ll_orinal_address);
        textUserName = (TextView) findViewById(R.id.zb_wait_order_text_username);
        textPhone = (TextView) findViewById(R.id.zb_wait_order_text_phone);
        textIdno = (TextView) findViewById(R.id.zb_wait_order_text_idno);
        seller_you = (TextView) findViewById(R.id.seller_you);
        textAddress = (TextView) findViewById(R.id.zb_wait_order_text_address);
        imgHead = (CircleImageView) findViewById(R.id.zb_wait_order_img_head);
        textName = (TextView) findViewById(R.id.zb_wait_order_text_name);
        textDaiGouFei = (TextView) findViewById(R.id.zb_wait_order_text_daigoufei);
        textYunFei = (TextView) findViewById(R.id.zb_wait_order_text_yunfei);
        textGongJi = (TextView) findViewById(R.id.zb_wait_order_text_gongji);
        textGJPrice = (TextView) findViewById(R.id.zb_wait_order_text_gongjiprice);
        textDingDanHao = (TextView) findViewById(R.id.zb_wait_order_text_dingdanhao);
        zb_wait_order_text_time = (TextView) findViewById(R.id.zb_wait_order_text_time);
        zb_wait_order_text_address_liu = (TextView) findViewById(R.id.zb_wait_order_text_address_liu);
        my_list_goods_wait = (MyListView) findViewById(R.id.my_list_goods_wait);
        rl_zz_address = (RelativeLayout) findViewById(R.id.rl_zz_address);
        tv_zz_name = (TextView) findViewById(R.id.tv_zz_name);
        tv_zz_phone = (TextView) findViewById(R.id.tv_zz_phone);
        tv_zz_address = (TextView) findViewById(R.id.tv_zz_address);
        tv_zz_zip = (TextView) findViewById(R.id.tv_zz_zip);

    }

    /**
     * Runs once per message 200. It is held back until then because the handlers behind these
     * views read bean.
     */
    private void initEvent() {

        butQueRen.setOnClickListener(this);
        seller_btn_fuzhi.setOnClickListener(this);
        back.setOnClickListener(this);
        mIMUser.setOnClickListener(this);
    }

    /**
     * Copies the loaded order into the views. This covers the goods list, either the buyer's
     * address or the appraisal address, buyer details, fees and totals, order time and message,
     * which tracking sections are shown, and any tracking data already saved. It does nothing when
     * bean is null.
     */
    private void setDateToView() {
        if (bean != null) {
            // Every goods entry is appended to list_goods; that list then backs a new adapter.
            for (int ii = 0; ii < bean.getPayGoodsInfo().size(); ii++) {

                list_goods.add(bean.getPayGoodsInfo().get(ii));
            }

            adapter = new SellerWaitPostAdapter2(this, list_goods);
            my_list_goods_wait.setAdapter(adapter);
            my_list_goods_wait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            // When isAuthenticate is 0, the buyer's own address is shown. Any other value hides it
            // and fetches the appraisal address, which shows up later through message 400.
            if (bean.getIsAuthenticate() == 0) {
                ll_orinal_address.setVisibility(View.VISIBLE);
                textUserName.setText(getString(R.string.str_receiving_person) + bean.getConsignee());
                textPhone.setText(bean.getMobile());
                textIdno.setText(getString(R.string.str_identity) + bean.getIdno());
                seller_you.setText(getString(R.string.str_postcode) + bean.getPostcode());
                textAddress.setText(getString(R.string.str_receiving_address) + bean.getAddress());
            } else {
                ll_orinal_address.setVisibility(View.GONE);
                getZzAddaressData();
            }

            // Without buyer data, the default icon is loaded and the name is left empty.
            if (bean.getBuyer() != null) {
                GlideUtils.loadHeadImage(this, bean.getBuyer().getIcon(), imgHead);
                textName.setText("" + bean.getBuyer().getNickname());
            } else {
                Glide.with(this).load(ZzhtConstants.DEFAULT_ICON).into(imgHead);
                textName.setText("");
            }
            textDaiGouFei.setText(getString(R.string.str_qian) + bean.getDelegateCost());

            // Shipping is the sum of express cost times quantity for each item. For example, items
            // at 5 × 2 and 3 × 1 give 13.0. This total is shown without the division by 100 that
            // is applied to amount below.
            float yunfeis = 0.0f;
            int size = bean.getPayGoodsInfo().size();
            for (int i = 0; i < size; i++) {
                float yunfei = bean.getPayGoodsInfo().get(i).getExpress_cost() * bean.getPayGoodsInfo().get(i).getNum();
                yunfeis += yunfei;
            }

            textYunFei.setText((getString(R.string.str_qian) + yunfeis));
            // The item count adds up quantities, not rows: two rows with quantities 2 and 1 show
            // 3.
            int num = 0;
            for (int n = 0; n < bean.getPayGoodsInfo().size(); n++) {
                num += bean.getPayGoodsInfo().get(n).getNum();
            }
            textGongJi.setText(getString(R.string.str_gong) + num + getString(R.string.str_shop_price));
            // The amount is divided by 100 for display, so an amount of 12345 is shown as 123.45.
            float i = bean.getAmount();
            float t = (float) (i * 1.0);
            float amount = (float) (t / 100.0);
            textGJPrice.setText(getString(R.string.str_qian) + (amount));
            textDingDanHao.setText(getString(R.string.str_order_id) + bean.getOrderId());
            // The pattern uses the device's default locale and time zone, and format treats the
            // long createTime as epoch milliseconds.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date;
            // A createTime of 0 means there is no time to show, so the line is hidden.
            if (bean.getCreateTime() == 0L) {
                zb_wait_order_text_time.setVisibility(View.GONE);
            } else {
                long time = bean.getCreateTime();
                date = format.format(time);
                zb_wait_order_text_time.setText(getString(R.string.str_place_order_time) + date);
            }

            // A null message leaves the view's visibility as the layout set it. An empty or
            // whitespace-only message hides the view.
            if (bean.getMessage() != null) {
                if (bean.getMessage().length() == 0 || bean.getMessage().trim().equals("")) {
                    zb_wait_order_text_address_liu.setVisibility(View.GONE);
                } else {
                    // 买家留言，如果没有留言，则隐藏此留言view
                    zb_wait_order_text_address_liu.setVisibility(View.VISIBLE);
                    zb_wait_order_text_address_liu.setText(getString(R.string.str_buyer_message) + bean.getMessage());
                }
            }

            // expressType decides which tracking sections appear. 1 shows only the international
            // section, 3 shows only the domestic one, and 2 or any other value shows both. Nothing
            // here hides a section, so the layout sets the starting state.
            switch (bean.getExpressType()) {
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

            // Saved shipment records fill the inputs. The expressType of record 0 (0 for
            // international, 1 for domestic) picks which pair it fills. When there are exactly two
            // records, record 1 fills the other pair without its own type being checked. An
            // unknown type fills nothing but still sets the header to the shipped state.
            if (bean.getTransports() != null && !bean.getTransports().isEmpty()) {
                switch (bean.getTransports().get(0).getExpressType()) {
                    case 0:
                        editGongSi.setText(bean.getTransports().get(0).getExpressCompany() + "");
                        editInternational.setText(bean.getTransports().get(0).getTrackingNumber() + "");
                        // Records beyond a count of exactly two are not shown.
                        if (bean.getTransports().size() == 2) {
                            editDomesticName.setText(bean.getTransports().get(1).getExpressCompany() + "");
                            editDomesticCode.setText(bean.getTransports().get(1).getTrackingNumber() + "");
                        }
                        break;
                    case 1:
                        editDomesticName.setText(bean.getTransports().get(0).getExpressCompany() + "");
                        editDomesticCode.setText(bean.getTransports().get(0).getTrackingNumber() + "");
                        if (bean.getTransports().size() == 2) {
                            editGongSi.setText(bean.getTransports().get(1).getExpressCompany() + "");
                            editInternational.setText(bean.getTransports().get(1).getTrackingNumber() + "");
                        }
                        break;
                }

                butQueRen.setText(R.string.str_qrfh);
                textTopTitle.setText(R.string.str_wait_buyer_qr);
                imgTopIcon.setImageResource(R.drawable.yifahuoimg);
            } else if (!StringUtils.isBlank(bean.getExpressCompany())) {
                editGongSi.setText(bean.getExpressCompany() + "");
                editInternational.setText(bean.getTrackingNumber() + "");
                butQueRen.setText(R.string.str_qrfh);
                textTopTitle.setText(R.string.str_wait_buyer_qr);
                imgTopIcon.setImageResource(R.drawable.yifahuoimg);
            } else {
                butQueRen.setText(R.string.str_qrfh);
                textTopTitle.setText(R.string.str_dsh);
                imgTopIcon.setImageResource(R.drawable.daifahuoimg);
            }
            // Fills the URL field with the saved value; makeSure later compares the field against
            // that same value.
            if (!StringUtils.isBlank(bean.getIdnoUpload())) {
                editUrl.setText(bean.getIdnoUpload());
            }
        }
    }
//从服务器获取地址填充

    private void setZzAddressData() {
        // The block is shown only once ZzAddress is set. The field labels here are literal
        // strings, not resources.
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

    // 软键盘监听
    private void softKeyboardListnenr() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Scrolls to the bottom through message 1 when the keyboard opens. This is skipped
                // for expressType 2 or 0, and while bean is still null.
                if (bean == null || bean.getExpressType() == 2 || bean.getExpressType() == 0) {

                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * Dispatches by view id. The back, copy, chat and confirm ids get listeners in initEvent; the
     * edit-field cases post the same delayed focus messages as the touch listeners in
     * requestFocus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zb_wait_order_back:
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.seller_btn_fuzhi:
                // android.content.ClipboardManager.setText replaces the clipboard contents with
                // the order id as plain text.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(bean.getOrderId() + "");
                ToastUtils.showShort(SellerWaitPostActivity2.this, R.string.str_fuzhi);
                break;
            // Focuses the international number field 300 ms later, using the same code 104 as its
            // touch listener.
            case R.id.zb_wait_order_edit_wuliudanhao:
                Message msg4 = Message.obtain();
                msg4.what = 104;
                handler.sendMessageDelayed(msg4, 300);
                break;
            case R.id.zb_wait_order_edit_gongsi:
                Message msg = Message.obtain();
                msg.what = 100;
                handler.sendMessageDelayed(msg, 300);
                break;
            case R.id.zb_wait_order_but_queren:
                // Needs at least one full pair: an international carrier and number that are both
                // non-blank, or a domestic name and code that are both non-blank. If one pair is
                // full and the other only half filled, the check passes and makeSure leaves out
                // the half-filled pair.
                wuliuhao = editInternational.getText().toString().trim();
                wuliugongsi = editGongSi.getText().toString().trim();
                if ((!wuliugongsi.equals("") && !wuliuhao.equals("")) || (!"".equals(editDomesticCode.getText().toString().trim()) && !"".equals(editDomesticName.getText().toString().trim()))) {
                    // With an order id of 0, the click does nothing and shows no message.
                    if (order_id != 0) {
                        onShowProdialog();
                        makeSure();
                    }
                } else {
                    ToastUtils.showShort(SellerWaitPostActivity2.this, R.string.str_please_write_wuliu_xx);
                }
                break;
            case R.id.seller_im_user_wait:
                // Opens a one-to-one chat with the buyer, passing the buyer's id, icon and
                // nickname. Nothing happens when the order has no buyer.
                if (bean.getBuyer() != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("identify", "" + bean.getBuyer().getUserId());
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("leftImg", bean.getBuyer().getIcon());
                    intent.putExtra("nickname", bean.getBuyer().getNickname());
                    startActivity(intent);
                }
                break;
            case R.id.zb_wait_order_edit_domestic:

                Message msg3 = Message.obtain();
                msg3.what = 103;
                handler.sendMessageDelayed(msg3, 300);
                break;
            case R.id.zb_wait_order_edit_domestic_code:

                Message msg1 = Message.obtain();
                msg1.what = 101;
                handler.sendMessageDelayed(msg1, 300);
                break;
            case R.id.zb_wait_order_edit_url:

                Message msg2 = Message.obtain();
                msg2.what = 102;
                handler.sendMessageDelayed(msg2, 300);
                break;
        }
    }

    /**
     * matches() must cover the whole string with this one-character class. It returns true only
     * for a single character that is not an ASCII letter or digit: "-" gives true, while "AB12"
     * and "--" give false.
     */
    private boolean checkedHao(String str) {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
        Matcher matcher = pattern.matcher(str);

        return matcher.matches();
    }

    /**
     * Builds the request body: orderId, idnoUpload when one of the two conditions below holds, and
     * a transports array with one entry per complete pair. It then sends the body with the user's
     * bearer token. The caller shows the progress dialog before this call, and both callbacks
     * dismiss it.
     */
    private void makeSure() {

        RequestParams rp = new RequestParams();
        jsonObject = new JSONObject();
        jsonArray = new JSONArray();

        jsonObject.put("orderId", order_id);
        // idnoUpload is sent when the field is non-empty and the order had no saved value, or when
        // a saved value equals the trimmed field. A field that was edited away from a saved value
        // sends no idnoUpload key.
        if ((!"".equals(JsonStringUtils.getRemoveSpace(editUrl.getText().toString()))) && StringUtils.isBlank(bean.getIdnoUpload())) {
            jsonObject.put("idnoUpload", JsonStringUtils.getRemoveSpace(editUrl.getText().toString()).trim());
        } else if (!StringUtils.isBlank(bean.getIdnoUpload()) && editUrl.getText().toString().trim().equals(bean.getIdnoUpload())) {
            jsonObject.put("idnoUpload", JsonStringUtils.getRemoveSpace(editUrl.getText().toString().trim()));
        }


        // The domestic entry, when complete, is added first with expressType 1; the international
        // entry follows with expressType 0.
        if (!"".equals(JsonStringUtils.getRemoveSpace(editDomesticCode.getText().toString())) && !"".equals(JsonStringUtils.getRemoveSpace(editDomesticName.getText().toString()))) {
            logisticsObject = new JSONObject();
            logisticsObject.put("trackingNumber", JsonStringUtils.getRemoveSpace(editDomesticCode.getText().toString()));
            logisticsObject.put("expressCompany", JsonStringUtils.getRemoveSpace(editDomesticName.getText().toString()));
            logisticsObject.put("expressType", 1);
            jsonArray.add(logisticsObject);
        }
        if (!"".equals(JsonStringUtils.getRemoveSpace(editInternational.getText().toString())) && !"".equals(JsonStringUtils.getRemoveSpace(editGongSi.getText().toString()))) {
            logisticsObject = new JSONObject();
            logisticsObject.put("trackingNumber", JsonStringUtils.getRemoveSpace(editInternational.getText().toString()));
            logisticsObject.put("expressCompany", JsonStringUtils.getRemoveSpace(editGongSi.getText().toString()));
            logisticsObject.put("expressType", 0);
            jsonArray.add(logisticsObject);
        }
        // The transports key is always present, even when the array is empty.
        jsonObject.put("transports", jsonArray);
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.applicationJson(jsonObject);
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/order/express";
        JsonRes.getInstance(SellerWaitPostActivity2.this).putServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                onDismisProDialog();

                BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                // A code of 200 locks the form through message 0. A code of 203002 shows the
                // str_goods_apply_refund toast through message 10. Any other code shows the
                // delivery-failure toast.
                if (baseBean.getRes_code() == 200) {
                    handler.sendEmptyMessage(0);
                } else if (baseBean.getRes_code() == 203002) {
                    handler.sendEmptyMessage(10);
                } else {
                    ToastUtils.showShort(SellerWaitPostActivity2.this, R.string.str_make_deliver_fail);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                onDismisProDialog();
                ToastUtils.showShort(SellerWaitPostActivity2.this, R.string.str_make_deliver_fail);
            }
        });


    }

    /**
     * Gets the order by order_id and dismisses the progress dialog if it is showing. On res_code
     * 200 with a non-empty datas, it parses datas into bean, flattens the address and posts 200.
     * Any other res_code shows a generic toast, while an empty datas changes nothing on screen.
     */
    private void getOrderData() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + order_id;
        JsonRes.getInstance(mContext).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                org.json.JSONObject obj = null;
                try {
                    obj = new org.json.JSONObject(s);
                    int res_code = obj.optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        if (datas != null && !datas.equals("")) {
                            bean = JSON.parseObject(datas, SellerOrderAllBean2.class);
                            // The address arrives as a JSON object string and is rewritten as
                            // province, city and area, then a space, then detail. The province is
                            // dropped when it equals the city, so {province:"A", city:"A",
                            // area:"B", detail:"C"} becomes "AB C". If the string does not parse
                            // as JSON, the raw string is kept.
                            String addressName = bean.getAddress();
                            try {
                                org.json.JSONObject addr = new org.json.JSONObject(addressName);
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
                            // Posted only after bean has been replaced and its address rewritten.
                            handler.sendEmptyMessage(200);
                        }
                    } else {
                        ToastUtils.showShort(SellerWaitPostActivity2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(SellerWaitPostActivity2.this);
            }
        });
    }

    //获取填写的地址
    private void getZzAddaressData() {
        // Called from setDateToView for orders whose isAuthenticate is not 0. On res_code 200 with
        // non-empty datas, it stores ZzAddress and posts 400. Any other code, or a network error,
        // shows a generic toast and leaves the address block hidden.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/expressQuery/appraisal/address";
        JsonRes.getInstance(mContext).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                org.json.JSONObject obj = null;
                try {
                    obj = new org.json.JSONObject(s);
                    int res_code = obj.optInt("res_code");
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        if (datas != null && !datas.equals("")) {
                            ZzAddress = JSON.parseObject(datas, ZzAuthenticateAddressBean.class);
                            handler.sendEmptyMessage(400);
                        }
                    } else {
                        ToastUtils.showShort(SellerWaitPostActivity2.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort(SellerWaitPostActivity2.this);
            }
        });
    }
    /**
     * Clears every queued message, including delayed focus requests and pending load results, so
     * the handler does not act on the views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
