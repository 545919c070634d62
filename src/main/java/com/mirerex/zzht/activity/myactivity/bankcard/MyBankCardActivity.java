/*
 * Shows the signed-in user's bank cards in a vertical list and lets the user delete a card or open
 * the add-card screen. onCreate shows a progress dialog and fetches the list with a bearer-token
 * GET. Its success callback parses the "datas" object into list_old and posts message 205, whose
 * handler builds the adapter and wires the item and delete taps. Confirming a delete posts the
 * card number to the delete endpoint, and that callback posts 200 with the row index in arg1, or
 * 400. The isClick flag gates taps while a screen change or dialog is pending, and onResume clears
 * it and refetches when the shared refresh flag in MySelfInfo is set.
 */
package com.mirerex.zzht.activity.myactivity.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.BankCardRecyAdapter;
import com.mirerex.zzht.bean.BankCardListBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BackDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity {
    private ImageView iv_bank_card_back;
    /**
     * Set true before leaving the screen, opening the add screen or showing the delete dialog, so
     * repeated taps are ignored. It is cleared by the dialog's cancel and confirm buttons, the 200
     * and 400 messages, the delete onError and onResume; without those resets every later tap
     * would do nothing.
     */
    private boolean isClick = false;
    private RecyclerView recycler_list_view;
    /**
     * Starts empty and is replaced by the parsed list only when that list has at least one entry;
     * otherwise the adapter is built over whatever mList already holds.
     */
    private List<BankCardListBean.BankMessageBean> mList = new ArrayList<>();
    private BackDialog proxyDialog;
    private Dialog proDialog;//进度条
    private BankCardRecyAdapter adapter;
    /**
     * Filled by the getCardList success callback and read by the 205 branch, carrying the parsed
     * response over to the handler.
     */
    private BankCardListBean list_old;
    /**
     * Message codes are 205 for a fetched list, 200 for a successful delete with the row index in
     * arg1, and 400 for a failed delete.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 205:
                    if (list_old != null && list_old.getBankMessage() != null && list_old.getBankMessage().size() > 0) {
                        mList = list_old.getBankMessage();
                    }
                    // Every 205 message builds a fresh adapter and listener, so a refetch from
                    // onResume replaces the previous ones.
                    adapter = new BankCardRecyAdapter(MyBankCardActivity.this, mList);
                    recycler_list_view.setAdapter(adapter);
                    adapter.setOnItemClickLitener(new BankCardRecyAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (!isClick) {
                                isClick = true;
                                // Clears the shared refresh flag before opening the add screen, so
                                // onResume refetches only if the flag is set again while that
                                // screen is open.
                                MySelfInfo.getInstance().setRefCard(false);
                                Intent intent = new Intent(MyBankCardActivity.this, AddBankCardActivity.class);
                                startActivity(intent);
                                MyBankCardActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                            }
                        }

                        @Override
                        public void onDeleteClick(View view, final int position) {
                            if (!isClick) {
                                isClick = true;
                                // The confirm dialog is created once and reused, but both button
                                // listeners are set again on each show so they capture the current
                                // position.
                                if (proxyDialog == null) {
                                    proxyDialog = new BackDialog(MyBankCardActivity.this, R.style.dialog, 0, "是否删除绑定银行卡", getString(R.string.str_cancel), "删除");
                                }
                                proxyDialog.show();
                                TextView cancle = (TextView) proxyDialog.findViewById(R.id.dig_back_left);
                                cancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isClick = false;
                                        proxyDialog.dismiss();
                                    }
                                });
                                TextView ok = (TextView) proxyDialog.findViewById(R.id.dig_back_right);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        proxyDialog.dismiss();
                                        if (proDialog == null) {
                                            proDialog = new Dialog(MyBankCardActivity.this, R.style.peogress_dialog);
                                            proDialog.setContentView(R.layout.progress_dialog);
                                        }
                                        proDialog.show();
                                        // The position captured at tap time travels through
                                        // deleteBank into msg.arg1, so the 200 branch removes the
                                        // same index that was confirmed.
                                        deleteBank(mList.get(position).getBankCard(), position);
                                        // Cleared right after the request is sent, so taps work
                                        // again while the delete is still pending.
                                        isClick = false;
                                    }
                                });
                            }
                        }
                    });
                    break;
                case 200://删除成功
                    isClick = false;
                    int position = msg.arg1;
                    // Removes by the confirmed index; with three cards and position 1 confirmed,
                    // two remain and the former third card moves to index 1. notifyDataSetChanged
                    // then redraws every row.
                    mList.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
                case 400:
                    isClick = false;
                    ToastUtils.showShort(MyBankCardActivity.this, "删除失败");
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        initView();
        getCardList();
    }

    private void initView() {
        // This dialog stays up until a getCardList callback dismisses it.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        iv_bank_card_back = (ImageView) findViewById(R.id.iv_bank_card_back);
        iv_bank_card_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick) {
                    isClick = true;
                    MyBankCardActivity.this.finish();
                    MyBankCardActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
        recycler_list_view = (RecyclerView) findViewById(R.id.recycler_list_view);
        LinearLayoutManager evalLayoutManager = new LinearLayoutManager(this);
        //设置方向（纵向还是横向）
        evalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置管理器（默认为垂直管理器）
        recycler_list_view.setLayoutManager(evalLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the add screen or another activity re-enables taps here, since the flag
        // was left true when that screen was opened.
        if (isClick) {
            isClick = false;
        }
        if (MySelfInfo.getInstance().isRefCard()) {
            getCardList();
        }
    }

    //请求删除银行卡
    private void deleteBank(String bankCard, final int position) {
        RequestParams rp = new RequestParams();
        // Form-encoded POST carrying only bank_card, authorised with the token held in MySelfInfo.
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addFormDataPart("bank_card", bankCard);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/bank/delete/bankcard";
        JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JsonLogUtils.i("sssd", string);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(string);
                    // optInt yields 0 when res_code is absent, which falls into the failure
                    // branch. The progress dialog is closed before branching so it goes away on
                    // both outcomes.
                    int res_code = obj.optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {//200 成功
                        Message msg = new Message();
                        msg.what = 200;
                        msg.arg1 = position;
                        // The list change is routed through the handler instead of being made
                        // inside the callback.
                        handler.sendMessage(msg);
                    } else {//其他
                        handler.sendEmptyMessage(400);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // A transport error resets the tap gate itself, since no 400 message is sent on
                // this path.
                isClick = false;
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(MyBankCardActivity.this);
            }
        });
    }

    //请求我的银行卡列表
    private void getCardList() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/bank/message";
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Logs the raw list response under the same tag as the delete call.
                Log.i("sssd", "银行卡列表success：" + string);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // Only res_code 200 leads to parsing "datas"; any other code shows a toast and
                    // leaves the displayed list unchanged.
                    if (res_code == 200) {//200 成功 //将数据取出显示
                        JSONObject obj_ = obj.optJSONObject("datas");
                        // fastjson maps the datas object onto BankCardListBean, whose bank message
                        // list the 205 branch reads.
                        list_old = JSON.parseObject(obj_.toString(), BankCardListBean.class);
                        handler.sendEmptyMessage(205);
                    } else {//其他
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(MyBankCardActivity.this, "获取银行卡信息失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "银行卡列表Error: " + string.toString());
                // On a transport error the progress dialog is closed and a generic toast is shown,
                // leaving the current list as it is.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(MyBankCardActivity.this);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            //将所有的消息移除。
            handler.removeCallbacksAndMessages(null);
        }
    }
}
