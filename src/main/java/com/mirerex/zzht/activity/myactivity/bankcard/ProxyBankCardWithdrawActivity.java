/*
 * Runs the withdrawal screen for the proxy role. It loads the user's bank cards, shows the
 * last-used or first card, asks the server whether a withdrawal is allowed, and submits one.
 * Network callbacks post numbered messages to the handler, and each state change happens there.
 * Code 205 binds the card and starts the permission check, which sends 200, 500 or 400. A
 * submitted withdrawal sends 206, then 202 or 404 to refresh the cached balances. The fields index
 * and old_index are shared by the card-picker dialog, its adapter and message 555. The isClick
 * flag blocks repeated navigation until onResume clears it.
 */
package com.mirerex.zzht.activity.myactivity.bankcard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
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
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.PermissionAmountActivity;
import com.mirerex.zzht.bean.BankCardListBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyBankCardWithdrawActivity extends BaseActivity implements View.OnClickListener {
    private TemplateTitle top_title_back;
    private CircleImageView civ;
    private TextView bank_card_title;
    private TextView bank_card_tail_number;
    private EditText et_tixian_price;
    private RelativeLayout bank_card_add;
    private Dialog proDialog;
    private ChongZhiDialog chongZhiDialog;
    private LinearLayout ll_ti;
    private Button btn_bank_card_ti;
    /**
     * Only the handler sets this, on codes 200, 500 and 400. It stays false until the permission
     * request answers, so a tap before then shows the "withdrawal under review" dialog.
     */
    private boolean isCanTi = false;
    /**
     * Holds the parsed bank data and is null until getBankData succeeds. The card picker and
     * message 555 read its card list, so they expect this to be loaded first.
     */
    private BankCardListBean list_old;
    private Dialog cardListDialog1;
    /**
     * Guards screen changes and the card picker against repeated taps. It is set before acting and
     * cleared in onResume, by dialog cancel, and by the picker's buttons.
     */
    private boolean isClick = false;
    /**
     * Identifies the card sent with the withdrawal. It stays empty until message 205 or 555 binds
     * a card.
     */
    private String bank_id = "";
    /**
     * Marks the row currently checked in the card picker. A value equal to the card count means
     * the extra "use a new card" row.
     */
    private int index = 0;
    /**
     * Holds the last confirmed picker row, which is restored when the picker is cancelled.
     */
    private int old_index = 0;
    private BankCardListBean.BankMessageBean tixian_bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_bank_card_withdraw);
        // The progress dialog is created before the request starts, so that both request callbacks
        // can dismiss it.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();//正在加载进度条
        // Views are bound only in the handler's case 205, which runs from the message queue after
        // onCreate returns. By then initView has looked up every view it touches.
        getBankData();
    
        initView();
    }

    //初始化控件
    private void initView() {
        top_title_back = (TemplateTitle) findViewById(R.id.top_title_back);
        top_title_back.setTitle("提现");
        top_title_back.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap acts; isClick stays true until onResume.
                if (!isClick) {
                    isClick = true;
                    //提现额度
                    Intent intent = new Intent(ProxyBankCardWithdrawActivity.this, PermissionAmountActivity.class);
                    // Passes "proxy" under "types" to the next screen.
                    intent.putExtra("types", "proxy");
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }
            }
        });
        top_title_back.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClick) {
                    isClick = true;
                    finish();
                    // A zero enter animation means only the exit slide plays while the screen
                    // closes.
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
        ll_ti = (LinearLayout) findViewById(R.id.ll_ti);
        btn_bank_card_ti = (Button) findViewById(R.id.btn_bank_card_ti);
        btn_bank_card_ti.setOnClickListener(this);
        civ = (CircleImageView) findViewById(R.id.civ);
        civ.setOnClickListener(this);
        bank_card_title = (TextView) findViewById(R.id.bank_card_title);
        bank_card_tail_number = (TextView) findViewById(R.id.bank_card_tail_number);
        et_tixian_price = (EditText) findViewById(R.id.et_tixian_price);
        // Decimals are allowed but no sign. Input such as "." still fails Float.parseFloat, which
        // onClick catches.
        et_tixian_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//可以输入小数
        // The hint shows the cached daily limit at creation and is not refreshed after a
        // withdrawal on this screen.
        et_tixian_price.setHint("当日可提现￥" + MySelfInfo.getInstance().getProxy_today_amount());
        bank_card_add = (RelativeLayout) findViewById(R.id.bank_card_add);
        bank_card_add.setOnClickListener(this);
    }

    //获取银行卡数据
    private void getBankData() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // A GET with the bearer token returns the user's bank cards. On res_code 200, "datas" is
        // parsed with fastjson and handed to the handler.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/bank/message";
        JsonRes.getInstance(ProxyBankCardWithdrawActivity.this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    if (obj.optInt("res_code") == 200) {
                        JSONObject obj_ = obj.optJSONObject("datas");
                        list_old = JSON.parseObject(obj_.toString(), BankCardListBean.class);
                        // Binding is deferred to the handler, and case 205 also starts the
                        // permission check.
                        handler.sendEmptyMessage(205);//获取成功后，绑定数据
                    } else {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(ProxyBankCardWithdrawActivity.this, "获取银行卡信息失败");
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
                ToastUtils.showShort(ProxyBankCardWithdrawActivity.this);
            }
        });
    }

    /**
     * Asks whether this user may withdraw now. The result reaches the handler as 200 with arg1,
     * 500 for a non-200 code, or 400 for a request error.
     */
    private void getIncome() {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agent/permission/" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(ProxyBankCardWithdrawActivity.this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject obj = new JSONObject(body);
                    int res_code = obj.optInt("res_code");
                    if (res_code == 200) {
                        // optInt gives 0 when "datas" is missing, which the handler treats as not
                        // allowed.
                        int datas = obj.optInt("datas");
                        //1等于可提现，0等于不能提现
                        Message msg = new Message();
                        msg.what = 200;
                        msg.arg1 = datas;
                        handler.sendMessage(msg);
                    } else {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ:
                if (!isClick) {
                    isClick = true;
                    showSimpleDialog();
                }
                break;
            case R.id.btn_bank_card_ti://提现
                // The amount must be non-empty and parse as a float. Otherwise the same "enter an
                // amount" toast is shown.
                if (et_tixian_price.getText().length() > 0) {
                    float ti;
                    try {
                        ti = Float.parseFloat(et_tixian_price.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(this, "请填写提现金额");
                        break;
                    }
                    float yu;
                    // Role 4 is checked against the proxy daily limit and any other role against
                    // the seller daily limit. For example, with a limit of "500.00", input "500"
                    // passes and "500.01" gets the insufficient-balance toast.
                    if (MySelfInfo.getInstance().getRole() == 4) {
                        yu = Float.parseFloat(MySelfInfo.getInstance().getProxy_today_amount());
                    } else {
                        yu = Float.parseFloat(MySelfInfo.getInstance().getSeller_today_amount());
                    }
                    if (ti <= yu) {
                        // Even a valid amount is submitted only when the permission check returned
                        // 1.
                        if (isCanTi) {
                            // The progress dialog is reused across requests and rebuilt only if
                            // the field is null.
                            if (proDialog == null) {
                                proDialog = new Dialog(this, R.style.peogress_dialog);
                                proDialog.setContentView(R.layout.progress_dialog);
                            }
                            proDialog.show();//正在加载进度条
                            applywithdrawal(ti);
                        } else {
                            //不能提现
                            onCZReq("您已有提现正在审核中，暂不能提现");
                        }
                    } else {
                        ToastUtils.showShort(this, "账户余额不足");
                    }
                } else {
                    ToastUtils.showShort(this, "请填写提现金额");
                }
                break;
            case R.id.bank_card_add://添加银行卡
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, AddBankCardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }

    /**
     * Created in a field initializer on the main thread, so every message is handled on the UI
     * thread. That makes it safe to touch views here from network callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // An arg1 of 1 means withdrawal is allowed; any other value blocks it.
                    int permission = msg.arg1;
                    if (permission == 1) {
                        isCanTi = true;
                    } else {
                        isCanTi = false;
                    }
                    break;
                // The withdrawal was accepted and the server returned fresh balances. They are
                // cached in MySelfInfo as strings; optString gives "" for a missing key.
                case 202:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    JSONObject datas = (JSONObject) msg.obj;
                    String amount = datas.optString("amount");//账户总金额
                    String today_amount = datas.optString("today_amount");//本日可提现金额
                    MySelfInfo.getInstance().setProxy_amount(amount + "");//账户余额
                    MySelfInfo.getInstance().setProxy_today_amount(today_amount + "");//当日可提现余额
                    onCZReq("您的提现申请已提交，我们会尽快给您答复~");
                    // Disables the withdraw button for the rest of this screen's life to stop a
                    // second submission of the same request.
                    btn_bank_card_ti.setFocusable(false);
                    btn_bank_card_ti.setClickable(false);
                    btn_bank_card_ti.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
                    break;
                // Reached when the balance query fails after an accepted withdrawal. The cached
                // balances are reduced locally by the amount still in the input box. For example,
                // today 500 and input 120.5 gives (50000 - 12050) / 100 = 379.5, stored as
                // "379.5".
                case 404:
                    float price_ti_ = Float.parseFloat(et_tixian_price.getText().toString());
                    float price_yuan = Float.parseFloat(MySelfInfo.getInstance().getProxy_today_amount());
                    float price_yue = (price_yuan * 100 - price_ti_ * 100) / 100;

                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // The account total is reduced the same way, always from the proxy amount
                    // whatever the role.
                    float price_zong = Float.parseFloat(MySelfInfo.getInstance().getProxy_amount());
                    float price_zy = (price_zong * 100 - price_ti_ * 100) / 100;
                    MySelfInfo.getInstance().setProxy_amount(price_zy + "");//账户余额
                    MySelfInfo.getInstance().setProxy_today_amount(price_yue + "");//当日可提现余额
                    onCZReq("您的提现申请已提交，我们会尽快给您答复~");
                    btn_bank_card_ti.setFocusable(false);
                    btn_bank_card_ti.setClickable(false);
                    btn_bank_card_ti.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
                    break;
                // If the server reports a previously used card (wds), the entry whose card number
                // equals it is bound; the last match wins, and with no match nothing is bound and
                // bank_id stays empty. Without wds the first card is bound. With no cards, only
                // the add-card row is shown.
                case 205:
                    if (list_old != null) {
                        if (list_old.getWds() != null) {
                            bank_card_add.setVisibility(View.GONE);
                            ll_ti.setVisibility(View.VISIBLE);
                            btn_bank_card_ti.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list_old.getBankMessage().size(); i++) {
                                //绑定显示之前选择选择的银行卡
                                if (list_old.getWds().getBankCard().equals(list_old.getBankMessage().get(i).getBankCard())) {
                                    Glide.with(ProxyBankCardWithdrawActivity.this).load(list_old.getBankMessage().get(i).getBankIcon()).into(civ);
                                    bank_card_title.setText(list_old.getBankMessage().get(i).getBankName() + "");
                                    // Keeps the last four characters, so "6222020200112233" shows
                                    // "2233". Card numbers need at least four characters here.
                                    String tail = list_old.getBankMessage().get(i).getBankCard().substring(list_old.getBankMessage().get(i).getBankCard().length() - 4, list_old.getBankMessage().get(i).getBankCard().length());
                                    bank_card_tail_number.setText("尾号： " + tail);
                                    bank_id = list_old.getBankMessage().get(i).getBankId() + "";
                                    index = i;
                                    old_index = i;
                                }
                            }
                        } else {
                            if (list_old.getBankMessage() != null && list_old.getBankMessage().size() > 0) {
                                bank_card_add.setVisibility(View.GONE);
                                ll_ti.setVisibility(View.VISIBLE);
                                btn_bank_card_ti.setVisibility(View.VISIBLE);
                                //绑定显示
                                Glide.with(ProxyBankCardWithdrawActivity.this).load(list_old.getBankMessage().get(0).getBankIcon()).into(civ);
                                bank_card_title.setText(list_old.getBankMessage().get(0).getBankName() + "");
                                String tail = list_old.getBankMessage().get(0).getBankCard().substring(list_old.getBankMessage().get(0).getBankCard().length() - 4, list_old.getBankMessage().get(0).getBankCard().length());
                                bank_card_tail_number.setText("尾号： " + tail);
                                bank_id = list_old.getBankMessage().get(0).getBankId() + "";
                                index = 0;
                                old_index = 0;
                            } else {
                                bank_card_add.setVisibility(View.VISIBLE);
                                ll_ti.setVisibility(View.GONE);
                                btn_bank_card_ti.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        bank_card_add.setVisibility(View.VISIBLE);
                        ll_ti.setVisibility(View.GONE);
                        btn_bank_card_ti.setVisibility(View.GONE);
                    }
                    // The permission check runs whether or not a card was found.
                    getIncome();
                    break;
                case 555:
                    // Commits the picker selection, even when it is the add-card row, so reopening
                    // the picker shows that row checked.
                    old_index = index;
                    int num = list_old.getBankMessage().size();
                    // Index equal to the card count is the extra adapter row, so it opens the
                    // add-card screen instead of binding a card. The return skips the rest of the
                    // switch just as break would.
                    if (index == list_old.getBankMessage().size()) {
                        //去添加银行卡的界面
                        Intent intent = new Intent(ProxyBankCardWithdrawActivity.this, AddBankCardActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        return;
                    } else {
                        BankCardListBean.BankMessageBean be = list_old.getBankMessage().get(index);
                        Glide.with(ProxyBankCardWithdrawActivity.this)
                                .load(be.getBankIcon())
                                .into(civ);
                        bank_card_title.setText(be.getBankName() + "");
                        String tail = be.getBankCard().substring(be.getBankCard().length() - 4, be.getBankCard().length());
                        bank_card_tail_number.setText("尾号： " + tail);
                        // bank_id changes only here and in case 205, so the next withdrawal uses
                        // the confirmed card.
                        bank_id = be.getBankId() + "";
                    }
                    break;
                // A non-200 permission response blocks withdrawal.
                case 500://不能提现
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    isCanTi = false;
                    break;
                // A failed permission request also blocks withdrawal.
                case 400://不能提现
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    isCanTi = false;
                    break;
                // Sent only after the withdrawal POST returned res_code 200.
                case 206://调用获取剩余提现金额接口
                    getSellerprice();
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the tap guard when the screen comes back into view, so navigation and the picker
        // work again.
        if (isClick) {
            isClick = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        index = 0;
    }

    /**
     * Shows a message in a ChongZhiDialog centred on the screen, with its layout width set to the
     * display width. The isFinishing check keeps the dialog from being shown while the activity is
     * closing.
     */
    private void onCZReq(String strCZ) {
        chongZhiDialog = new ChongZhiDialog(this, R.style.zbdialog, strCZ);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        if (!isFinishing()) {
            chongZhiDialog.show();
        }
    }
    //提现申请
    private void applywithdrawal(float price_ti) {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addFormDataPart("seller_id",Integer.parseInt(MySelfInfo.getInstance().getId()));
        params.addFormDataPart("withdrawal_amount", price_ti);
        params.addFormDataPart("withdrawal_type", 2);
        params.addFormDataPart("bank_id", bank_id);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agent";
        JsonRes.getInstance(ProxyBankCardWithdrawActivity.this).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    if (res_code == 200) {
                        handler.sendEmptyMessage(206);//调用获取剩余提现金额接口
                    } else if (res_code == 500) {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(ProxyBankCardWithdrawActivity.this, "提现失败");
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
                ToastUtils.showShort(ProxyBankCardWithdrawActivity.this);
            }
        });

    }
    //提现后获取剩余提现金额
    private void getSellerprice() {
        // The query adds SplaActivity.URL_DEVICE_INFO after seller_id. A non-200 response and a
        // request error both send 404, so the balances are then updated locally.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agentWithdraw?seller_id="+ MySelfInfo.getInstance().getId() +"&" + SplaActivity.URL_DEVICE_INFO;
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject obj = new JSONObject(body);
                    if (obj.optInt("res_code") == 200) {
                        JSONObject datas = obj.optJSONObject("datas");
                        Message msg = new Message();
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
                Log.i("sssd", errorCode + "获取买手我的账户失败"+msg);
                handler.sendEmptyMessage(404);
            }
        });
    }

    /**
     * Builds a fresh picker dialog on each open. Its adapter reads the activity's index to mark
     * the checked row.
     */
    private void showSimpleDialog() {
        cardListDialog1 = new Dialog(this, R.style.dialog);
        cardListDialog1.setContentView(R.layout.card_list_dialog);
        // Back press or an outside tap only clears isClick. A row tapped before cancelling stays
        // in index and shows checked on the next open, but it is not bound.
        cardListDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isClick = false;
            }
        });
        cardListDialog1.show();
        ListView card_list_view = (ListView) cardListDialog1.getWindow().findViewById(R.id.card_list_view);
        final MyCardListAdapter adapter = new MyCardListAdapter(list_old.getBankMessage(), this);
        card_list_view.setAdapter(adapter);
        Button que = (Button) cardListDialog1.getWindow().findViewById(R.id.dig_back_left);
        Button cancel = (Button) cardListDialog1.getWindow().findViewById(R.id.dig_back_right1);
        // Confirm dismisses the dialog and lets message 555 bind the selected row.
        que.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardListDialog1.dismiss();
                isClick = false;
                handler.sendEmptyMessage(555);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardListDialog1.dismiss();
                isClick = false;
                // Cancel restores the last confirmed row, so the next open and any later 555 start
                // from the bound card.
                index = old_index;//如果取消，则点击civ，显示以前的数据
            }
        });
        card_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击item，切换选择的银行卡
                index = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    //自定义适配器
    private class MyCardListAdapter extends BaseAdapter {
        private List<BankCardListBean.BankMessageBean> mList;
        private Context mContext;

        public MyCardListAdapter(List<BankCardListBean.BankMessageBean> mList, Context mContext) {
            this.mList = mList;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Rows are recycled through a ViewHolder stored as the view tag. The last position gets
         * the new-card label, and the others show the bank name with the last four digits.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.card_list_dialog_g, null);
                viewHolder.card_list_add_select = (ImageView) view.findViewById(R.id.card_list_add_select);
                viewHolder.card_list_add_name = (TextView) view.findViewById(R.id.card_list_add_name);
                viewHolder.card_list_ll = (LinearLayout) view.findViewById(R.id.card_list_ll);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            if (position == mList.size()) {
                viewHolder.card_list_add_select.setVisibility(View.INVISIBLE);
                viewHolder.card_list_add_name.setText("使用新卡提现");
            } else {
                viewHolder.card_list_add_select.setVisibility(View.INVISIBLE);
                String tail = mList.get(position).getBankCard().substring(mList.get(position).getBankCard().length() - 4, mList.get(position).getBankCard().length());
                viewHolder.card_list_add_name.setText(mList.get(position).getBankName() + " (" + tail + ")");
            }
            // This decides the check mark after the branches above, showing it only on the row
            // equal to index.
            if (index == position) {
                viewHolder.card_list_add_select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.card_list_add_select.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        public class ViewHolder {
            TextView card_list_add_name;
            ImageView card_list_add_select;
            LinearLayout card_list_ll;
        }
    }
}
