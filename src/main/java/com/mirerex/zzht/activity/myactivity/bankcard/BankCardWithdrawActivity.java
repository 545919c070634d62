/*
 * Runs the withdrawal screen: it loads the user's bank cards, picks the card to pay into, checks
 * whether a withdrawal is currently allowed, validates the typed amount and posts the withdrawal
 * request. Control starts in onCreate, which calls initView and then getBankData. The card-list
 * result goes to the handler as message 205; that case calls getIncome, whose permission result
 * comes back as 200, 400 or 500. A button tap runs applywithdrawal, whose success (206) triggers
 * getSellerprice, and its result (202 or 404) refreshes the stored amounts. Network callbacks
 * never touch views directly; they hand results to the handler, which runs on the main thread.
 * Fields such as list_old, index, old_index, bank_id, isCanTi and isClick carry state between
 * these steps.
 */
package com.mirerex.zzht.activity.myactivity.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.PermissionAmountActivity;
import com.mirerex.zzht.bean.BankCardListBean;
import com.mirerex.zzht.bean.WithdrawEventBusBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardWithdrawActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Title bar whose return and "more" actions are wired in initView.
     */
    private TemplateTitle top_title_back;

    /**
     * Container for the chosen card; case 205 shows it only when at least one card exists.
     */
    private LinearLayout ll_ti;
    private Button btn_bank_card_ti;
    /**
     * Progress dialog created and shown in initView, shown again before a withdrawal post, and
     * dismissed by the handler cases and the error callbacks.
     */
    private Dialog proDialog;
    //获取银行卡列表
    private BankCardListBean list_old;
    /**
     * Card icon; tapping it opens the card chooser built in showSimpleDialog.
     */
    private ImageView civ;
    private TextView bank_card_title, bank_card_tail_number;
    private RelativeLayout bank_card_add;
    private EditText et_tixian_price;
    /**
     * Chooser dialog, rebuilt on every showSimpleDialog call.
     */
    private Dialog cardListDialog1;
    private BankCardListBean.BankMessageBean tixian_bean;
    //是否可以提现
    private boolean isCanTi = false;
    /**
     * Double-tap guard for actions that open a screen or dialog; it is cleared in onResume and
     * when the chooser closes.
     */
    private boolean isClick = false;
    /**
     * Id of the chosen card, sent as the bank_id form field; it stays "" until case 205 or 555
     * picks a card.
     */
    private String bank_id = "";
    /**
     * Chooser position of the highlighted row; a value equal to the card count means the extra
     * "use new card" row.
     */
    private int index = 0;
    /**
     * Last confirmed chooser position; the cancel button copies it back into index.
     */
    private int old_index = 0;
    /**
     * Intent extra "isProxy": 0 selects the seller endpoints and the "seller" detail type, any
     * other value selects the agent endpoints.
     */
    private int isProxy = 0;
    /**
     * Shared by every request method; each one overwrites it just before its own call.
     */
    private String url = "";
    private ChongZhiDialog chongZhiDialog;
    //当日可提现金额
    private float yu = 0;
    /**
     * Today's withdrawable amount, read again in case 404 to adjust the stored figures locally.
     */
    private float price_yuan = 0;
    /**
     * Collects results on the main thread. Codes: 200 = permission result, 400/500 = permission
     * query failed, 205 = card list loaded, 555 = chooser confirmed, 206 = withdrawal accepted,
     * 202 = fresh balances, 404 = balance refresh failed.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //是否可提现
                case 200:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // arg1 holds the integer "datas" from getIncome; only the value 1 allows
                    // withdrawals, and any other value blocks them.
                    int permission = msg.arg1;
                    if (permission==1){
                        isCanTi = true;
                    } else {
                        isCanTi = false;
                    }
                    break;
                case 202:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // Balances from getSellerprice: "amount" is the total withdrawable and
                    // "today_amount" is today's remaining limit.
                    JSONObject datas = (JSONObject) msg.obj;
                    String amount=datas.optString("amount");
                    String today_amount=datas.optString("today_amount");
                    // Role 4 stores the values in the proxy fields; every other role stores them
                    // in the seller fields. onClick later reads the same split to check the
                    // amount.
                    if (MySelfInfo.getInstance().getRole() == 4){
                        MySelfInfo.getInstance().setProxy_amount(amount+"");
                        MySelfInfo.getInstance().setProxy_today_amount(today_amount);
                    }else {
                        MySelfInfo.getInstance().setSeller_withdrawals(amount+"");
                        MySelfInfo.getInstance().setSeller_today_amount(today_amount+"");
                    }
                    // Example: today_amount "6200" gives a hint that adds the ￥5000
                    // single-withdrawal note, while "300" gives only "当日可提现￥300".
                    Double todayAmount = Double.valueOf(today_amount);
                    if (todayAmount > 5000) {
                        et_tixian_price.setHint("当日可提现￥" + today_amount+",单次最高可提现￥5000");
                    } else {
                        et_tixian_price.setHint("当日可提现￥" + today_amount);
                    }
                    // Confirms the submitted request and leaves the button unclickable with the
                    // alternate background until it is re-enabled.
                    onCZReq("您的提现申请已提交，我们会尽快给您答复~");
                    btn_bank_card_ti.setFocusable(false);
                    btn_bank_card_ti.setClickable(false);
                    btn_bank_card_ti.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
                    break;

                //提现申请成功，刷新可提现金额
                case 206:
                    getSellerprice();
                    break;
                //查询是否可提现请求出错
                case 400:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    isCanTi=false;
                    break;
                //查询是否可提现失败
                case 500:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    isCanTi=false;
                    break;
                //银行卡信息获取成功，更新UI
                case 205:
                    // list_old is null only when no card list has been parsed yet. In that case
                    // the add-card entry is shown instead of the card row.
                    if (list_old != null) {
                        //未设置默认提现银行卡，或没有银行卡
                        if (list_old.getWds() == null || list_old.getBankMessage() == null || list_old.getBankMessage().isEmpty()) {
                            //没有银行卡
                            if (list_old.getBankMessage() == null || list_old.getBankMessage().isEmpty()) {
                                // With no cards, only the add-card entry is shown; the card row
                                // and the submit button are hidden.
                                bank_card_add.setVisibility(View.VISIBLE);
                                ll_ti.setVisibility(View.GONE);
                                btn_bank_card_ti.setVisibility(View.GONE);
                            } else {
                                //使用第一张银行卡
                                bank_card_add.setVisibility(View.GONE);
                                ll_ti.setVisibility(View.VISIBLE);
                                btn_bank_card_ti.setVisibility(View.VISIBLE);
                                // A default card is missing but cards exist, so the first card is
                                // shown and selected.
                                Glide.with(BankCardWithdrawActivity.this).load(list_old.getBankMessage().get(0).getBankIcon()).into(civ);
                                bank_card_title.setText(list_old.getBankMessage().get(0).getBankName() + "");
                                // Takes the last four characters of the card number, so "12345678"
                                // shows "5678"; this needs a number at least four characters long.
                                String s = list_old.getBankMessage().get(0).getBankCard().substring(list_old.getBankMessage().get(0).getBankCard().length() - 4, list_old.getBankMessage().get(0).getBankCard().length());
                                bank_card_tail_number.setText("尾号： " + s);
                                bank_id = list_old.getBankMessage().get(0).getBankId() + "";
                                index = 0;
                                old_index = 0;
                            }
                        } else {
                            //当存在默认提现银行卡时
                            bank_card_add.setVisibility(View.GONE);
                            ll_ti.setVisibility(View.VISIBLE);
                            btn_bank_card_ti.setVisibility(View.VISIBLE);
                            // Matches the default card to the list by card number. If several
                            // cards match, the last match sets the display, bank_id, index and
                            // old_index.
                            for (int i = 0; i < list_old.getBankMessage().size(); i++) {
                                if (list_old.getWds().getBankCard().equals(list_old.getBankMessage().get(i).getBankCard())) {
                                    Glide.with(BankCardWithdrawActivity.this).load(list_old.getBankMessage().get(i).getBankIcon()).into(civ);
                                    bank_card_title.setText(list_old.getBankMessage().get(i).getBankName() + "");
                                    String s = list_old.getBankMessage().get(i).getBankCard().substring(list_old.getBankMessage().get(i).getBankCard().length() - 4, list_old.getBankMessage().get(i).getBankCard().length());
                                    bank_card_tail_number.setText("尾号： " + s);
                                    bank_id = list_old.getBankMessage().get(i).getBankId() + "";
                                    index = i;
                                    old_index = i;
                                }
                            }
                            // The fallback to the first card runs only when the title text is
                            // still empty, which happens when the loop found no match.
                            if (bank_card_title.getText().toString().equals("")) {
                                Glide.with(BankCardWithdrawActivity.this).load(list_old.getBankMessage().get(0).getBankIcon()).into(civ);
                                bank_card_title.setText(list_old.getBankMessage().get(0).getBankName() + "");
                                String s = list_old.getBankMessage().get(0).getBankCard().substring(list_old.getBankMessage().get(0).getBankCard().length() - 4, list_old.getBankMessage().get(0).getBankCard().length());
                                bank_card_tail_number.setText("尾号： " + s);
                                bank_id = list_old.getBankMessage().get(0).getBankId() + "";
                                index = 0;
                                old_index = 0;
                            }
                        }
                    } else {
                        bank_card_add.setVisibility(View.VISIBLE);
                        ll_ti.setVisibility(View.GONE);
                        btn_bank_card_ti.setVisibility(View.GONE);
                    }
                    // Permission is checked only after the card list has been handled, so isCanTi
                    // stays false until that reply arrives.
                    getIncome();
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    break;

                //用户选择银行卡
                case 555:
                        // Commits the chooser position, so a later cancel returns to this choice.
                        old_index = index;
                        //选中了添加按钮
                        if (index==list_old.getBankMessage().size()){
                            Intent intent = new Intent(BankCardWithdrawActivity.this, AddBankCardActivity.class);
                            BankCardWithdrawActivity.this.startActivity(intent);
                            BankCardWithdrawActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }else{
                            // For a real card, updates the icon, name, tail number and bank_id
                            // from that list entry.
                            BankCardListBean.BankMessageBean be=list_old.getBankMessage().get(index);
                            Glide.with(BankCardWithdrawActivity.this).load(be.getBankIcon()).into(civ);
                            bank_card_title.setText(be.getBankName() + "");
                            String s = be.getBankCard().substring(be.getBankCard().length() - 4, be.getBankCard().length());
                            bank_card_tail_number.setText("尾号： " + s);
                            bank_id = be.getBankId() + "";
                        }
                    break;
                // Fallback when the balance refresh fails: it subtracts the typed amount from the
                // stored figures locally instead of using server values.
                case 404:
                    // Re-reads the typed amount that was just submitted; onClick already required
                    // it to parse as a positive number.
                    float price_ti=Float.parseFloat(et_tixian_price.getText().toString());
                    if (MySelfInfo.getInstance().getRole() == 4){
                        price_yuan = Float.parseFloat(MySelfInfo.getInstance().getProxy_today_amount());
                    }else {
                        price_yuan = Float.parseFloat(MySelfInfo.getInstance().getSeller_today_amount());
                    }
                    // The figures are scaled by 100 before subtracting. Example: today's 300 and
                    // typed 120.5 give (30000 − 12050) / 100 = 179.5.
                    float price_yue= (100*price_yuan-100*price_ti)/100;
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // The new total and today's figure are both written to the seller fields,
                    // whichever role the today's figure was read from.
                    float price_zong=Float.parseFloat(MySelfInfo.getInstance().getSeller_withdrawals());
                    float price_zy= (100*price_zong-100*price_ti)/100;
                    MySelfInfo.getInstance().setSeller_withdrawals(price_zy+"");
                    MySelfInfo.getInstance().setSeller_today_amount(price_yue+"");
                    onCZReq("您的提现申请已提交，我们会尽快给您答复~");
                    btn_bank_card_ti.setFocusable(false);
                    btn_bank_card_ti.setClickable(false);
                    btn_bank_card_ti.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
                    break;
            }
        }
    };

    /**
     * Registers on the bus before loading so a card-added event can trigger a reload. initView
     * must run before getBankData because the handler cases use its views and progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定布局文件
        setContentView(R.layout.activity_bank_card_withdraw);
        mContext = this;
        EventBus.getDefault().register(this);
        //判断是否为代理提现
        isProxy = getIntent().getIntExtra("isProxy", 0);
        initView();
        getBankData();
    }

    /**
     * Unregisters from the bus to pair with the register call in onCreate; it also resets index.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        index=0;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the progress dialog at once; it stays up until case 205 finishes or the card request
     * fails. It then binds the views, sets the amount hint and attaches the listeners.
     */
    private void initView() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        if (proDialog != null) {
            proDialog.show();
        }
        top_title_back = (TemplateTitle) findViewById(R.id.top_title_back);
        top_title_back.setTitle("提现");
        top_title_back.setMoreText("提现明细");
        top_title_back.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClick stops a second tap from opening the detail screen twice; onResume clears
                // it on return.
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(BankCardWithdrawActivity.this, PermissionAmountActivity.class);
                    if (isProxy == 0) {
                        intent.putExtra("types", "seller");
                    } else {
                        intent.putExtra("types", "proxy");
                    }
                    BankCardWithdrawActivity.this.startActivity(intent);
                    BankCardWithdrawActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }
            }
        });
        top_title_back.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard covers the back action, so rapid taps call finish only once.
                if (!isClick) {
                    isClick = true;
                    finish();
                    BankCardWithdrawActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });

        ll_ti = (LinearLayout) findViewById(R.id.ll_ti);
        btn_bank_card_ti = (Button) findViewById(R.id.btn_bank_card_ti);
        btn_bank_card_ti.setOnClickListener(this);
        //银行卡图标
        civ = (ImageView) findViewById(R.id.civ);
        civ.setOnClickListener(this);
        //银行卡名称
        bank_card_title = (TextView) findViewById(R.id.bank_card_title);
        //银行卡尾号
        bank_card_tail_number = (TextView) findViewById(R.id.bank_card_tail_number);
        et_tixian_price = (EditText) findViewById(R.id.et_tixian_price);
        // Numeric keyboard with a decimal point, so amounts such as 12.5 can be typed.
        et_tixian_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        String sellerTodayAmount = MySelfInfo.getInstance().getSeller_today_amount();
        String proxyTodayAmount = MySelfInfo.getInstance().getProxy_today_amount();
        // Empty stored amounts become "0" so Double.valueOf below does not throw on an empty
        // string.
        if (TextUtils.isEmpty(sellerTodayAmount)){
            sellerTodayAmount = "0";
        }
        if (TextUtils.isEmpty(proxyTodayAmount)){
            proxyTodayAmount = "0";
        }
        Double sellerAmount = Double.valueOf(sellerTodayAmount);
        Double proxyAmount = Double.valueOf(proxyTodayAmount);
        // Role 3 builds the hint from the seller amount and adds the ￥5000 note only when that
        // amount is 5000 or less. Every other role uses the proxy amount and adds the note only
        // above 5000.
        if (MySelfInfo.getInstance().getRole() == 3) {
            if (sellerAmount > 5000) {
                et_tixian_price.setHint("当日可提现￥" + sellerAmount);
            } else {
                et_tixian_price.setHint("当日可提现￥" + sellerAmount+",单次最高可提现￥5000");
            }
        } else {
            if (proxyAmount > 5000){
                et_tixian_price.setHint("当日可提现￥" + proxyAmount+",单次最高可提现￥5000");
            }else {
                et_tixian_price.setHint("当日可提现￥" + proxyAmount);
            }
        }
        // The watcher is attached after the hint is set; afterTextChanged controls whether the
        // submit button is enabled.
        et_tixian_price.addTextChangedListener(this);
        // 添加银行卡入口，点击跳至“添加银行卡”界面
        bank_card_add = (RelativeLayout) findViewById(R.id.bank_card_add);
        bank_card_add.setOnClickListener(this);
    }

    //获取银行卡信息
    private void getBankData() {
        RequestParams rp = new RequestParams();
        //添加token
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/bank/message";
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    if (obj.optInt("res_code") == 200) {
                        JSONObject obj_=obj.optJSONObject("datas");
                        list_old = JSON.parseObject(obj_.toString(), BankCardListBean.class);
                        handler.sendEmptyMessage(205);
                    } else {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(BankCardWithdrawActivity.this, "获取银行卡信息失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(BankCardWithdrawActivity.this);
            }
        });
    }

    /**
     * Asks whether a withdrawal may be made now. Role 4 uses the agent permission endpoint and
     * every other role uses the seller one, both keyed by the user id. The method chooses by role,
     * not by isProxy.
     */
    private void getIncome() {
        RequestParams params = new RequestParams();
        //添加token
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        if (MySelfInfo.getInstance().getRole() == 4) {
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agent/permission/" + MySelfInfo.getInstance().getId();
        } else {
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/permission/" + MySelfInfo.getInstance().getId();
        }
        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code=obj.optInt("res_code");
                    JsonLogUtils.e("sssd","查看是否可以提现"+s);
                    // res_code 200 sends the integer "datas" as arg1 of message 200; any other
                    // code sends 500, and a request error sends 400. Both failure codes set
                    // isCanTi to false.
                    if (res_code==200){
                        int datas=obj.optInt("datas");
                        android.os.Message msg = new android.os.Message();
                        msg.what = 200;
                        msg.arg1=datas;
                        handler.sendMessage(msg);
                    }else {
                        handler.sendEmptyMessage(500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                handler.sendEmptyMessage(400);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择银行卡
            case R.id.civ:
                if (!isClick) {
                    isClick = true;
                    showSimpleDialog();
                    break;
                }
                break;
            //提现
            case R.id.btn_bank_card_ti:
                float ti;
                try {
                    // Empty or non-numeric text becomes 0, which leads to the "请填写提现金额" toast.
                    ti = Float.parseFloat(et_tixian_price.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ti = 0;
                }
                if (ti > 0) {
                    //当日可提现金额
                    if (MySelfInfo.getInstance().getRole() == 4){
                        yu = TextUtils.isEmpty(MySelfInfo.getInstance().getProxy_today_amount()) ? 0 : Float.parseFloat(MySelfInfo.getInstance().getProxy_today_amount());
                    }else {
                        yu = TextUtils.isEmpty(MySelfInfo.getInstance().getSeller_today_amount()) ? 0 : Float.parseFloat(MySelfInfo.getInstance().getSeller_today_amount());
                    }
                    if (ti <= yu) {
                        if (isCanTi){
                            // Recreates the progress dialog if it is missing, so show() below
                            // never runs on null.
                            if (proDialog == null) {
                                proDialog = new Dialog(this, R.style.peogress_dialog);
                                proDialog.setContentView(R.layout.progress_dialog);
                            }
                            proDialog.show();
                            applywithdrawal(ti);
                        }else{
                            onCZReq("您已有提现正在审核中，暂不能提现");
                        }
                    } else {//账户余额不足
                        ToastUtils.showShort(this, "账户余额不足");
                    }
                } else {
                    ToastUtils.showShort(this, "请填写提现金额");
                }
                break;
            //添加银行卡
            case R.id.bank_card_add:
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, AddBankCardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }

    //添加银行卡后回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBankList(WithdrawEventBusBean busBean) {
        getBankData();
    }

    /**
     * Clears the double-tap guard when the screen comes back, so screens opened from here can be
     * opened again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //回到界面时重置点击状态
        if (isClick){
            isClick=false;
        }
    }

    /**
     * Builds a new ChongZhiDialog with the given message for each call and centres it. It skips
     * show() while the activity is finishing, because showing a dialog on a finishing activity can
     * fail.
     */
    private void onCZReq(String strCZ) {
        chongZhiDialog = new ChongZhiDialog(this, R.style.zbdialog, strCZ);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        lp.width = display.getWidth();//设置宽度
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        if (isFinishing() != true) {
            chongZhiDialog.show();
        }
    }

    /**
     * Form-encoded POST with the bearer token. seller_id is parsed from the user id, so the id
     * must be an integer string. withdrawal_type is always 2, and bank_id is the card chosen
     * earlier. isProxy chooses between the seller and agent endpoints.
     */
    private void applywithdrawal(float price_ti) {
        RequestParams params = new RequestParams();
        //添加token
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addFormDataPart("seller_id", Integer.parseInt(MySelfInfo.getInstance().getId()));
        params.addFormDataPart("withdrawal_amount", price_ti);
        params.addFormDataPart("withdrawal_type", 2);
        params.addFormDataPart("bank_id", bank_id);
        if (isProxy == 0) {
            //个人申请提现
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw";
        } else {
            //代理申请提现
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agent";
        }
        JsonRes.getInstance(this).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    JSONObject obj = new JSONObject(string);
                    int res_code=obj.optInt("res_code");
                    // 200 leads to a balance refresh via 206; 500 shows a failure toast; 21500
                    // shows the pending-review dialog. Other codes only dismiss the progress
                    // dialog.
                    if (res_code == 200) {
                        handler.sendEmptyMessage(206);
                    } else if (res_code==500){
                        ToastUtils.showShort(BankCardWithdrawActivity.this, "提现失败");
                    }else if (res_code==21500){
                        onCZReq("您已有提现正在审核中，暂不能提现");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(BankCardWithdrawActivity.this);
            }
        });
    }

    //获取可提现余额
    private void getSellerprice() {
        if (isProxy == 0) {
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw?seller_id="+MySelfInfo.getInstance().getId();
        } else {
            //代理获取可提现余额
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agentWithdraw?seller_id="+MySelfInfo.getInstance().getId();
        }
        RequestParams params = new RequestParams();
        //添加token
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.optInt("res_code") == 200) {
                        JSONObject datas = obj.optJSONObject("datas");
                        android.os.Message msg = new android.os.Message();
                        msg.what = 202;
                        msg.obj = datas;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(404);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int errorCode, String msg) {
                handler.sendEmptyMessage(404);
            }
        });
    }

    /**
     * Needs list_old to be loaded, since the adapter is built from its card list. Tapping a row
     * only moves index and redraws the checkmarks. Confirm commits through message 555, and the
     * cancel button restores old_index.
     */
    private void showSimpleDialog() {
        cardListDialog1 = new Dialog(this, R.style.dialog);
        cardListDialog1.setContentView(R.layout.card_list_dialog);
        // Back or an outside tap only clears isClick, so index keeps whatever row was last touched
        // until it is confirmed or cancelled.
        cardListDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isClick = false;
            }
        });
        if (cardListDialog1 != null) {
            cardListDialog1.show();
        }
        ListView card_list_view = (ListView) cardListDialog1.getWindow().findViewById(R.id.card_list_view);
        MyCardListAdapter adapter = new MyCardListAdapter(list_old.getBankMessage(), this);
        card_list_view.setAdapter(adapter);
        Button que = (Button) cardListDialog1.getWindow().findViewById(R.id.dig_back_left);
        Button cancel = (Button) cardListDialog1.getWindow().findViewById(R.id.dig_back_right1);
        que.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardListDialog1.dismiss();
                isClick = false;
                // The dialog is dismissed before 555 is posted, so the handler's add-card screen
                // or view update runs after the chooser closes.
                handler.sendEmptyMessage(555);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardListDialog1.dismiss();
                isClick = false;
                //取消时，还原选中状态
                index = old_index;
            }
        });
        card_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the highlight changes here; bank_id and the card row update when confirm
                // posts 555.
                index = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Lists the cards plus one trailing "use new card" row. The checkmark follows the enclosing
     * activity's index field, not a state of its own.
     */
    private class MyCardListAdapter extends BaseAdapter {
        private List<BankCardListBean.BankMessageBean> mList = null;

        private Context mContext = null;

        MyCardListAdapter(List<BankCardListBean.BankMessageBean> mList, Context mContext) {
            this.mList = mList;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            //银行卡数量 + 1（即“使用新卡提现”栏）
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            // Rows are recycled. A new row caches its views in a ViewHolder tag, and a reused row
            // reads them back instead of searching again.
            if (convertView == null) {
                //获得ViewHolder对象
                viewHolder = new ViewHolder();
                //导入布局并赋值給convertview
                convertView = LayoutInflater.from(mContext).inflate(R.layout.card_list_dialog_g, null);
                viewHolder.card_list_add_select = (ImageView) convertView.findViewById(R.id.card_list_add_select);
                viewHolder.card_list_add_name = (TextView) convertView.findViewById(R.id.card_list_add_name);
                viewHolder.card_list_ll = (LinearLayout) convertView.findViewById(R.id.card_list_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //给文本设置内容
            if (position == mList.size()) {
                viewHolder.card_list_add_select.setVisibility(View.INVISIBLE);
                viewHolder.card_list_add_name.setText("使用新卡提现");
            } else {
                viewHolder.card_list_add_select.setVisibility(View.INVISIBLE);
                // Card rows show the bank name with the last four characters of the card number,
                // for example "name (5678)".
                String s = mList.get(position).getBankCard().substring(mList.get(position).getBankCard().length() - 4, mList.get(position).getBankCard().length());
                viewHolder.card_list_add_name.setText(mList.get(position).getBankName() + " (" + s + ")");
            }
            //已选银行的状态
            if (index == position) {
                viewHolder.card_list_add_select.setVisibility(View.VISIBLE);
            }
            //未选银行的状态
            else {
                viewHolder.card_list_add_select.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        public class ViewHolder {
            ImageView card_list_add_select;
            TextView card_list_add_name;
            LinearLayout card_list_ll;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    /**
     * Counts entries over 5000; the limit toast is shown only for the first three, for the life of
     * the activity.
     */
    private int requestIndex = 0;
    private Context mContext;
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            Double value;
            try {
                value = Double.valueOf(s.toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (value > 5000) {
                requestIndex++;
                btn_bank_card_ti.setEnabled(false);
                btn_bank_card_ti.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
                if (requestIndex <= 3) {
                    ToastUtils.showShort(mContext, R.string.str_tixian_limit_tip);
                }
            } else {
                btn_bank_card_ti.setEnabled(true);
                btn_bank_card_ti.setBackgroundResource(R.drawable.textview_biankuang_fen_fang);
            }
        }
    }
}
