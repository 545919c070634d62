/*
 * Shows the seller's withdrawable balance and decides whether the withdraw button may be used.
 * onCreate shows the balance cached in MySelfInfo, then getDeposit starts three requests that do
 * not wait for each other: the seller check (deposit status and server time), the withdraw time
 * window, and the cash permission. initData loads the withdrawal channels separately. dealCash can
 * run from either the seller-check or the permission callback, because they may answer in any
 * order. isOneClick is shared by every navigation path to block double launches and is cleared in
 * onResume.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.BankCardWithdrawActivity;
import com.mirerex.zzht.bean.SellerCheckBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.WithdrawChecktimeBean;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ListDialog;
import com.mirerex.zzht.utils.TimeUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.UtilDialogTBtn;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	/**
	 * Set when a navigation starts so repeated taps open nothing more; onResume clears it when the
	 * user comes back.
	 */
	private boolean isOneClick = false;
	private TemplateTitle top_title_back;
	private Button apply_price;
	private TextView count_text_price;
	private Intent intent;
	/**
	 * Balance at creation time; onResume compares the current balance against it to decide whether
	 * to refresh.
	 */
	private String amount1 = "0.00";
	private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<>();
	private ListDialog listDialog;
	private UtilDialogTBtn depositDialog;
	private SellerCheckBean checkBean;
	private TextView tv_cash_tip;
	/**
	 * True only when the permission endpoint returned 1; dealCash branches on it.
	 */
	private boolean mCanCash;
	/**
	 * Taken from the remote config entry named "is-withdraw-only-monday"; keeps its last value if
	 * that entry is absent.
	 */
	private boolean mOnlyMondayCash;
	private TextView tv_withdraw_checktime;
	private WithdrawChecktimeBean withdrawChecktimeBean;
	/**
	 * Filled by the check-time response and handed to WithdrawalPageActivity, which gets "2000"
	 * when it is empty.
	 */
	private String maxWithdrawalAmount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_income);
		amount1 = MySelfInfo.getInstance().getSeller_withdrawals();
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		initView();
		// Starts the seller-check, check-time and permission requests; the channel list is
		// requested after them, in initData.
		getDeposit();
		initData();
	}
	private void initData(){
		String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/withdraw/channels";
		RequestParams params = new RequestParams();
		JsonRes.getServiceData(params, strUrl, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				withdrawalsList = JSON.parseArray(string,WithdrawalsChannelBean.class);
				// Dropping the dialog makes the next onWithdrawals construct a new ListDialog with
				// the newly parsed list instead of reusing one built from the old list.
				listDialog = null;
			}
			@Override
			public void onError(int code, String string) {
				ToastUtils.showShort(MyIncomeActivity.this, "提现渠道获取失败，请重试");
			}
		});
	}
	private void initView() {
		tv_cash_tip = (TextView) findViewById(R.id.tv_tixian_tip);
		top_title_back = (TemplateTitle) findViewById(R.id.top_title_back);
		top_title_back.setTitle(getString(R.string.str_myshouru_g));
		top_title_back.setReturnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOneClick == false) {
					isOneClick = true;
					MyIncomeActivity.this.finish();
					MyIncomeActivity.this.overridePendingTransition(0,
							R.anim.base_slide_right_out);
				}
			}
		});
		top_title_back.setMoreText(getString(R.string.str_sz_details_g));
		top_title_back.setMoreListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOneClick == false) {
					isOneClick = true;
					intent = new Intent(MyIncomeActivity.this,
							BudgetParticularsActivity.class);
					MyIncomeActivity.this.startActivity(intent);
					MyIncomeActivity.this.overridePendingTransition(
							R.anim.base_slide_right_in, R.anim.base_slide_remain);
				}
			}
		});
		apply_price = (Button) findViewById(R.id.apply_price);
		apply_price.setOnClickListener(this);
		count_text_price = (TextView) findViewById(R.id.count_text_price);
		tv_withdraw_checktime = (TextView) findViewById(R.id.tv_withdraw_checktime);
		count_text_price
				.setText(getString(R.string.str_qian)
						+ MySelfInfo.getInstance().getSeller_withdrawals());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_price:
			// Taps do nothing until the seller check has answered. A positive getIsCreateGoods
			// opens the channel list; otherwise the deposit prompt is shown.
			if(checkBean != null) {
				if (checkBean.getIsCreateGoods() > 0) {
					onWithdrawals();
				} else {
					onIsCreateNo();
				}
			}
			break;
		}
	}

	private void onIsCreateNo() {
		depositDialog = new UtilDialogTBtn(this, R.style.floag_dialog,
				"您需要缴纳" + checkBean.getPendingPayMagin() + "元保证金，服务费" + checkBean.getPendingPayService() + "元",
				"现在缴纳", "取消", R.color.tabhost_text_color,
				new DialogCallBack() {
					@Override
					public void onSure() {
						depositDialog.dismiss();
						Intent intent = new Intent(MyIncomeActivity.this, DepositPaymentActivity.class);
						// The value 1 under "types" is the only extra DepositPaymentActivity
						// receives from here.
						intent.putExtra("types", 1);
						startActivity(intent);
					}
					@Override
					public void onCancel() {
						depositDialog.dismiss();
					}
				});
		depositDialog.show();
	}

	private void onWithdrawals() {
		// Built on first use and reused on later taps until a channel refresh clears it. If the
		// channels have not loaded yet, it is built from the empty initial list.
		if (listDialog == null) {
			listDialog = new ListDialog(this, R.style.floag_dialog,
					withdrawalsList, 0);
		}
		listDialog.show();
		// The listener is set again on every show, replacing the earlier one.
		listDialog.setOnDiaBackItemClickLitener(new ListDialog.OnDiaBackItemClickLitener() {
			@Override
			public void onClickListener(int postion) {
				// Channel 10000 opens bank-card withdrawal and 10001 opens the withdrawal page;
				// any other id does nothing and leaves the dialog open.
				switch (withdrawalsList.get(postion).getChannelId()) {
				case 10000: // 提现至银行卡
					listDialog.dismiss();
					if (isOneClick == false) {
						isOneClick = true;
						intent = new Intent(MyIncomeActivity.this, BankCardWithdrawActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
					}
					break;
				case 10001:
					listDialog.dismiss();
					if (isOneClick == false) {
						isOneClick = true;
						intent = new Intent(MyIncomeActivity.this, WithdrawalPageActivity.class);
						// An empty or null limit is sent as "2000"; a loaded value such as "5000"
						// is passed unchanged.
						intent.putExtra("maxWithdrawalAmount", TextUtils.isEmpty(maxWithdrawalAmount)?"2000":maxWithdrawalAmount);
						MyIncomeActivity.this.startActivity(intent);
						MyIncomeActivity.this.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
					}
					break;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isOneClick == true) {
			isOneClick = false;
		}
		// Refreshes only when both balances are non-empty and differ. For example, if amount1 is
		// "100.00" and the current balance is "80.00", the text and server checks are redone.
		// amount1 is not updated, so each later resume with "80.00" also refreshes.
		if (MySelfInfo.getInstance().getSeller_withdrawals() != null && amount1 != null 
				&& !MySelfInfo.getInstance().getSeller_withdrawals().equals("") && !amount1.equals("") 
				&&!MySelfInfo.getInstance().getSeller_withdrawals().equals(amount1)) {
			String leijifei = MySelfInfo.getInstance().getSeller_withdrawals();
			count_text_price.setText(getString(R.string.str_qian) + leijifei);
			getDeposit();
		}
	}

	private void getDeposit() {
		// Either the seller-check or the check-time callback dismisses this dialog; the permission
		// request does not.
		onShowProdialog();
		RequestParams rparams = new RequestParams();
		rparams.addHeader("Authorization", "Bearer "
				+ MySelfInfo.getInstance().getToken());
		String url = "https://" + ZzhtConstants.ZZHTWAI
				+ "/zzht/v1/api/users/new/sellercheck/"
				+ MySelfInfo.getInstance().getId();
		JsonRes.getServiceData(rparams, url, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				onDismisProDialog();
				checkBean = JSON.parseObject(string,
						SellerCheckBean.class);
				// Runs dealCash here only if the permission answer already arrived and allowed
				// cash; otherwise the permission callback runs it.
				if (mCanCash) {
					dealCash();
				}
			}
			@Override
			public void onError(int code, String string) {
				onDismisProDialog();
			}
		});
		// Both requests start immediately without waiting for the seller check, so their answers
		// can arrive before or after it.
		getWithdrawCheckTime();
		checkCashPermission();
	}
	private void getWithdrawCheckTime() {
		String url = ZzhtConstants.WITHDRAW_CHECKTIME + MySelfInfo.getInstance().getId();
		RequestParams rparams = new RequestParams();
		rparams.addHeader("Authorization", "Bearer "
				+ MySelfInfo.getInstance().getToken());
		JsonRes.getServiceData(rparams, url, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				onDismisProDialog();
				WithdrawChecktimeBean.DatasBean datas = JSON.parseObject(string,WithdrawChecktimeBean.DatasBean.class);
				// Only a non-null response makes the time-window text visible and updates the
				// limit.
				if(datas!=null){
					String endTime = datas.getEndTime();
					String startTime = datas.getStartTime();
					int isWithdrawal = datas.getIsWithdrawal();
					maxWithdrawalAmount = datas.getMaxWithdrawalAmount();
					String week = datas.getWeek();
					String maxWithdrawalCount = datas.getMaxWithdrawalCount();
					tv_withdraw_checktime.setVisibility(View.VISIBLE);
					tv_withdraw_checktime.setText(getString(R.string.withdraw_checktime,week,startTime,endTime,maxWithdrawalCount,maxWithdrawalAmount));
					// isWithdrawal 1 greys out and disables the button. In this class, only the
					// day-1 branch of dealCash enables it again.
					if(isWithdrawal == 1) {
						apply_price.setBackgroundColor(getResources().getColor(R.color.colorGray8));
						apply_price.setEnabled(false);
					}
				}
			}

			@Override
			public void onError(int code, String string) {
				onDismisProDialog();
			}
		});
	}
	private void dealCash() {
		// A zero or negative balance leaves the button and tip as they are.
		if (Double.valueOf(MySelfInfo.getInstance().getSeller_withdrawals()) <= 0) { // 可提现金额不大于0
			return;
		}
		List<WLPZBean> wlpzList = JsonRes.getInstance(mActivity).getWLPZ();
		// The scan stops at the first entry with the Monday-only name.
		if (wlpzList != null && wlpzList.size() > 0) {
			for (WLPZBean bean : wlpzList) {
				if (bean.getName().equals("is-withdraw-only-monday")) {
					if (bean.getOnOff().equals("1")) {
						mOnlyMondayCash = true;
					} else {
						mOnlyMondayCash = false;
					}
					break;
				}
			}
		}
		if (mCanCash) {
			if (mOnlyMondayCash) {
				// The day check needs the server time from the seller check. If that has not
				// arrived, this call stops, and the seller-check callback calls dealCash again
				// because mCanCash is already true.
				if (checkBean == null) {
					return;
				}
				int dayOfWeek = TimeUtils.getDayOfWeek(checkBean.getServerTime());
				// Only a day value of 1 enables the button; any other value shows the Monday-only
				// tip and disables it.
				if (dayOfWeek == 1) {
					apply_price.setEnabled(true);
					apply_price.setBackgroundResource(R.drawable.textview_biankuang_fen_fang);
				} else {
					tv_cash_tip.setText("注：只有周一可以申请提现");
					apply_price.setEnabled(false);
					apply_price.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
				}
			} else {
				tv_cash_tip.setText(R.string.str_shenqing_tixian_tip_txt);
			}
		} else {
			tv_cash_tip.setText("注：当前时间无法提现，或超出提现次数");
			apply_price.setEnabled(false);
			apply_price.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
		}
	}

	private void checkCashPermission() {
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
		String url;
		// Role 4 asks the agent permission endpoint; every other role uses the general one.
		if (MySelfInfo.getInstance().getRole() == 4) { // 角色4使用agent提现权限接口
			url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agent/permission/" + MySelfInfo.getInstance().getId();
		} else {
			url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/permission/" + MySelfInfo.getInstance().getId();
		}
		JsonRes.getServiceData(params, url, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				// The body is read as a bare integer; 1 allows withdrawal, any other number does
				// not.
				Integer value = Integer.valueOf(string);
				mCanCash = value == 1 ? true : false;
				dealCash();
			}
			@Override
			public void onError(int code, String string) {
			}
		});
	}
}
