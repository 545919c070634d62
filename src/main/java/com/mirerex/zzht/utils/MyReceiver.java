/*
 * Turns JPush broadcasts into screens of the app. Custom messages whose pushType is "order" become
 * a local notification that opens an order screen picked by role and status. A tapped notification
 * has its extras JSON copied into the string fields, then a screen is chosen from the second
 * underscore-separated segment of href, unless no running task is found or ZZMainUtils.onIsLog()
 * returns true. Order links first fetch the order over HTTP, and the Handler later opens the
 * screen matching the order's status; live links are sent through the same Handler. Parsing must
 * finish before routing, because routing and setTo read only the fields it fills.
 */
package com.mirerex.zzht.utils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.QavsdkApplication;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.NotificationMessagePageActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.imactivity.ChatListActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.myactivity.SellerAccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.SellerDeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.SellerRefundXiangActivity;
import com.mirerex.zzht.activity.myactivity.SellerWaitPostActivity2;
import com.mirerex.zzht.activity.myactivity.TuiKuanOrderXiangqing2;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.activity.mybuy.SellerGrobOrederListActivity;
import com.mirerex.zzht.activity.mybuy.SellerOfferDemandActivity;
import com.mirerex.zzht.activity.mybuy.WantBuyActivity;
import com.mirerex.zzht.activity.preview.activity.ADShowActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.bean.BuyerRefundBean;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.bean.SellerOrderBean2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	/**
	 * Filled only when the extras JSON has a "type" key; an absent key leaves the previous value,
	 * and an empty value means a tapped notification opens nothing.
	 */
	private String type = "";

	private LiveBean bean;
	private Context con;
	/**
	 * Route string split on "_". For example "x_goods_42" gives the segments [x, goods, 42]:
	 * segment 1 picks the screen and later segments hold ids or subtypes.
	 */
	private String href;
	private String dataSrc = "";
	private String layout = "";
	private String name = "";
	private String bannerImg = "";
	private String id;
	/**
	 * Holds the intent for order screens, built in the Handler and in processCustomMessage;
	 * intenttwo holds the intent for every other route.
	 */
	private Intent intent;
	private Intent intenttwo;
	private SellerOrderAllBean2 bean_seller;
	private SellerOrderBean2 refund_seller_bean;// 卖家获取退款单
	private MyOrderAllBean2 bean_buy;
	private BuyerRefundBean refund_buyer_bean;// 买家获取退款单
	/**
	 * Set by dealWithIntent to 1 or 0 and then passed to CurLiveInfo.setIsIntent. It must be
	 * recomputed before each use because the field keeps the last value.
	 */
	private int isBack;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Kept in a field because the Handler and the HTTP callbacks start activities later, after
		// onReceive has returned, and they have no other context.
		con = context;
		Bundle bundle = intent.getExtras();
		// 获取Id
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.e("aaaa", "自定义消息");
			// Custom messages are not shown by JPush itself, so processCustomMessage decides
			// whether a notification is posted.
			processCustomMessage(context, bundle);

			// 自定义消息不会展示在通知栏，完全要开发者写代码去处理
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.e("aaaa", "通知");
			// 通知
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.e("aaaa", "点击通知");
			StringBuilder sb = new StringBuilder();
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// An empty extras string only logs. Because all routing below sits in the else branch,
			// such a tap opens no screen at all.
			if (extras.isEmpty()) {
				Log.i(TAG, "This message has no Extra data");
			} else {
				try {
					// A JSONException is dropped silently; the fields keep their defaults or
					// earlier values, and routing below still runs with them.
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

					Iterator<String> it = json.keys();

					// Of all the keys, only the six known ones are copied into fields; any other
					// key is ignored for routing.
					while (it.hasNext()) {
						String myKey = it.next().toString();
						if (myKey.equals("type")) {
							type = json.optString(myKey);
						} else if (myKey.equals("href")) {
							href = json.optString("href");
						} else if (myKey.equals("dataSrc")) {
							dataSrc = json.optString("dataSrc");
						} else if (myKey.equals("layout")) {
							layout = json.optString("layout");
						} else if (myKey.equals("name")) {
							name = json.optString("name");
						} else if (myKey.equals("bannerImg")) {
							bannerImg = json.optString("bannerImg");
						}
						sb.append(json.optString(myKey) + ",");

					}

				} catch (JSONException e) {

				}

			// A return value of 3 means getRunningTasks(1) returned no task. The main screen then
			// opens with logType "JPUSH", whatever type and href say.
			if (isBackground(context) == 3) {
				intenttwo = new Intent(context, MainActivity.class);
				intenttwo.putExtra("logType", "JPUSH");
				intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intenttwo);
			} else {
				// When onIsLog() returns true, the else branch below opens LoginActivity and
				// stores un_loign = true in the "ZzhtShare_other" preferences instead of routing.
				if (!ZZMainUtils.onIsLog()) {
					if (!type.equals("")) {

						// For "webview", href is used as a full URL for ADShowActivity. An absent
						// token or name becomes an empty string extra, never null.
						if (type.equals("webview")) {
							intenttwo = new Intent(context, ADShowActivity.class);
							if (MySelfInfo.getInstance().getToken() != null) {//判断是否登录

								intenttwo.putExtra("token", "" + MySelfInfo.getInstance().getToken());
							} else {
								intenttwo.putExtra("token", "");
							}
							intenttwo.putExtra("logType", "JPUSH");
							intenttwo.putExtra("url", href);

							if (name.equals("")) {
								intenttwo.putExtra("title", "");
							} else {
								intenttwo.putExtra("title", "" + name);
							}
							intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intenttwo);

						} else {

							// Cases that read href_type[2], [3] or [4] need that many segments;
							// fewer throw ArrayIndexOutOfBoundsException, and non-numeric ids
							// passed to parseInt throw NumberFormatException. Neither exception is
							// caught here.
							String[] href_type = href.split("_");

							// Segment 1 is compared exactly and case-sensitively; any value not
							// listed falls to the default branch, which opens the main screen.
							switch (href_type[1]) {
								case "home":
									intenttwo = new Intent(context, MainActivity.class);
									intenttwo.putExtra("logType", "JPUSH");
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intenttwo);
									break;
								case "goods":
									intenttwo = new Intent(context, ThreeCommodityDetailsActivity.class);
									intenttwo.putExtra("type_way", "noyulan");
									intenttwo.putExtra("goodsId", href_type[2]);
									intenttwo.putExtra("strType", "JPUSH");
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intenttwo);
									break;
								case "live":
									// The live id goes to the Handler as what = 55 with arg1 set
									// to the id, and the Handler opens PlayBackActivity. No detail
									// fetch is done on this path.
									Message msg = new Message();
									msg.what = 55;
									msg.arg1 = Integer.parseInt(href_type[2]);
									handler.sendMessage(msg);
									break;
								case "forecast":
									intenttwo = new Intent(context, PreViewDetailsActivity.class);

									intenttwo.putExtra("logType", "JPUSH");
									intenttwo.putExtra("ygId", href_type[2]);
									intenttwo.putExtra("typeYG", "JPUSH");
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intenttwo);
									break;
								case "hot":
									// The recommend screen needs both bannerImg and name; if
									// either is empty, the main screen opens instead.
									if (bannerImg.equals("") || name.equals("")) {
										intenttwo = new Intent(context, MainActivity.class);
										intenttwo.putExtra("logType", "JPUSH");
										intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
										context.startActivity(intenttwo);
									} else {
										intenttwo = new Intent(context, RecommendActivity.class);
										intenttwo.putExtra("url", "" + bannerImg);
										intenttwo.putExtra("title", "" + name);
										intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
										context.startActivity(intenttwo);
									}
									break;
								case "active":
									intenttwo = new Intent(context, MainActivity.class);
									intenttwo.putExtra("logType", "JPUSH");
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intenttwo);

									break;
								// All five list routes share setTo, which chooses the screen from
								// dataSrc and layout instead of from href.
								case "popular":
									setTo(context);
									break;
								case "new":
									setTo(context);
									break;
								case "favorable":
									setTo(context);
									break;
								case "berserk":
									setTo(context);
									break;
								case "timelimit":
									setTo(context);
									break;
								case "inform":
									intenttwo = new Intent(context, ChatListActivity.class);
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									// dealWithIntent must run before setIsIntent, since it is what
									// sets isBack from the current task list.
									dealWithIntent();
									CurLiveInfo.setIsIntent(isBack);
									context.startActivity(intenttwo);
									break;
								case "want":

									// Segment 2 is the subtype. For example "x_want_type4_7_9"
									// opens SellerOfferDemandActivity with wantId "7" and
									// strPriceId "9", while type1 and type2 pass segment 3 as an
									// int demandId. Any other subtype opens nothing.
									if (href_type[2].equals("type1") || href_type[2].equals("type2")) {
										Intent intent1 = new Intent(context, WantBuyActivity.class);
										intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
										intent1.putExtra("demandId", Integer.parseInt(href_type[3]));
										context.startActivity(intent1);
									}

									if (href_type[2].equals("type3")) {
										Intent intent1 = new Intent(context, SellerGrobOrederListActivity.class);
										intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
										context.startActivity(intent1);
									}

									if (href_type[2].equals("type4") || href_type[2].equals("type5")) {
										Intent intent1 = new Intent(context, SellerOfferDemandActivity.class);
										intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
										intent1.putExtra("wantId", href_type[3]);
										intent1.putExtra("strPriceId", href_type[4]);
										context.startActivity(intent1);
									}

									break;
								case "refunds":
									// The id is parsed before the role is checked, so both roles
									// need a numeric segment 3. Only "seller" picks the seller
									// screen; any other value of segment 2 gets the buyer refund
									// screen.
									int refund_id = Integer.parseInt(href_type[3]);

									if (href_type[2].equals("seller")) {

										intenttwo = new Intent(con, SellerRefundXiangActivity.class);
										intenttwo.putExtra("orderxiangqing", refund_id);
										intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
										con.startActivity(intenttwo);
									} else {
										intenttwo = new Intent(con, TuiKuanOrderXiangqing2.class);
										intenttwo.putExtra("xiangqing", refund_id);

										intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
										con.startActivity(intenttwo);

									}
									break;
								case "invite":
									intenttwo = new Intent(context, NewGiftShareActivity.class);
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									dealWithIntent();
									CurLiveInfo.setIsIntent(isBack);
									context.startActivity(intenttwo);
									break;
								case "task":
									intenttwo = new Intent(context, FriendSendGiftActivity.class);
									intenttwo.putExtra("title", "");
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									dealWithIntent();
									CurLiveInfo.setIsIntent(isBack);
									context.startActivity(intenttwo);
									break;
								case "order":
									// Nothing opens here: getordertype fetches the order, and the
									// Handler opens the screen once the response arrives. A failed
									// fetch opens nothing.
									int order_id = Integer.parseInt(href_type[3]);
									if (href_type[2].equals("seller")) {
										getordertype(order_id, "seller");

									} else {
										getordertype(order_id, "buy");
									}
									break;
								case "corner":
									intenttwo = new Intent(context, NotificationMessagePageActivity.class);
									intenttwo.putExtra("logType", "JPUSH");
									dealWithIntent();
									CurLiveInfo.setIsIntent(isBack);
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intenttwo);
									break;
								case "fc":

									intenttwo = new Intent(context, NewForShowActivity.class);
									dealWithIntent();
									CurLiveInfo.setIsIntent(isBack);
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intenttwo);
									break;
								default:
									intenttwo = new Intent(context, MainActivity.class);
									intenttwo.putExtra("logType", "JPUSH");
									intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intenttwo);
									break;
							}
						}
					}

				} else {
					intenttwo = new Intent(context, LoginActivity.class);
					SPUtils.getInstance("ZzhtShare_other").put("un_loign", true);
					intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intenttwo);
				}
			}
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private void setTo(Context context) {
		// All four fields must be non-empty, or the main screen opens. For example, dataSrc
		// "goods_x" with layout "grid" opens PopularActivity, while layout "list" opens
		// TimeBuyActivity. The checks are substring matches, so any dataSrc without "goods" falls
		// back to the main screen.
		if (dataSrc.equals("") || layout.equals("") || bannerImg.equals("") || name.equals("")) {
			intenttwo = new Intent(context, MainActivity.class);
			intenttwo.putExtra("logType", "JPUSH");
			intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intenttwo);
		} else {

			if (dataSrc.indexOf("goods") > -1) {
				if (layout.indexOf("grid") > -1) {
					intenttwo = new Intent(context, PopularActivity.class);
				} else {
					intenttwo = new Intent(context, TimeBuyActivity.class);
				}

				intenttwo.putExtra("url", "" + bannerImg);
				intenttwo.putExtra("type", "" + dataSrc);
				intenttwo.putExtra("title", "" + name);

				// Must come before setIsIntent so that the flag reflects the tasks running now.
				dealWithIntent();
				CurLiveInfo.setIsIntent(isBack);

				intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intenttwo);
			} else {
				intenttwo = new Intent(context, MainActivity.class);
				intenttwo.putExtra("logType", "JPUSH");
				intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intenttwo);
			}
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each key is read with the getter of its stored type: the notification id as int, the
		// connection flag as boolean, the JSON extra as one line per inner key, and everything
		// else as a string. An empty JSON extra is skipped, and JSON that cannot be parsed adds
		// nothing.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

					Iterator<String> it = json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {

				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Looks only at the most recent task returned by getRunningTasks(1). It returns true only when
	 * that task's base activity has exactly the given class name; an empty list or a null base
	 * activity gives false.
	 */
	public static boolean isActionActivtyInBase(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName baseActivity = tasks.get(0).baseActivity;
			if (baseActivity != null) {

				Log.d("Common", "isActionActivtyInBase()...in task base activity class name =" + baseActivity.getClassName() + " className=" + className);
				if (baseActivity.getClassName().equals(className)) {
					return true;
				}
			}
		}
		return false;

	}

	//获取所有户liveid对应的视频数据
	private void getLiveDe(final int id) {
		RequestParams rp = new RequestParams();
		// The live id goes into the path, and the query parameters are fixed literals that never
		// depend on the caller.
		String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + id + "?&device_id=353661060399849&app_version=3.1.3&os_version=9.1&ac=wifi";
		HttpRequest.get(url, rp, new StringHttpRequestCallback() {
			@Override
			protected void onSuccess(String s) {
				super.onSuccess(s);
				if (s != null) {
					try {
						JSONObject jsonObject = new JSONObject(s);
						// On res_code 200, "datas" is parsed into the bean field before message 55
						// is sent, so it is set first. Any other code sends 12, which no Handler
						// branch handles. A null body or bad JSON sends nothing.
						if (jsonObject.getInt("res_code") == 200) {
							JSONObject obj = jsonObject.getJSONObject("datas");
							LiveBean bean = JSON.parseObject(obj.toString(), LiveBean.class);
							MyReceiver.this.bean = bean;//赋值

							Message msg = new Message();
							msg.what = 55;
							msg.arg1 = id;
							handler.sendMessage(msg);

						} else {
							handler.sendEmptyMessage(12);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
				Log.i("ssssd", "livefmlistfragment is failure");
			}
		});

	}

	//根据不同的Order获取订单类型
	private void getordertype(final int orderid, final String types) {
		RequestParams requestParams = new RequestParams();
		// The order endpoint is called with a Bearer token from MySelfInfo; a null token is sent
		// as the text "null".
		requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
		String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + orderid;
		HttpRequest.get(url, requestParams, new StringHttpRequestCallback() {


			@Override
			protected void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.getInt("res_code") == 200) {
						JSONObject obj = jsonObject.getJSONObject("datas");
						// The bean field must be assigned before the message is sent, because the
						// Handler reads bean_seller or bean_buy directly. Only the exact string
						// "seller" uses the seller model.
						if (types.equals("seller")) {
							bean_seller = JSON.parseObject(obj.toString(), SellerOrderAllBean2.class);
							handler.sendEmptyMessage(10);
						} else {
							bean_buy = JSON.parseObject(obj.toString(), MyOrderAllBean2.class);
							handler.sendEmptyMessage(11);
						}

					} else {
						// Any non-200 res_code, and likewise onFailure, sends 12, which the
						// Handler does not handle, so nothing opens. A JSONException sends no
						// message.
						handler.sendEmptyMessage(12);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
				Log.i("ssssd", msg + errorCode + "这是获取订单状态失败");
				handler.sendEmptyMessage(12);
			}

		});
	}

	//定义handler
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 10) {
				// Status 1, 2 and 3 open the seller's wait, delivery and done screens, each with
				// isReceiver = 11 and the whole order bean as an extra. Any other status opens
				// nothing.
				if (bean_seller.getStatus() == 1) {
					intent = new Intent(con, SellerWaitPostActivity2.class);
					intent.putExtra("isReceiver", 11);
					intent.putExtra("sellerwaitorder", bean_seller);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					con.startActivity(intent);
				} else if (bean_seller.getStatus() == 2) {
					intent = new Intent(con, SellerDeliveryOrderActivity2.class);
					intent.putExtra("isReceiver", 11);
					intent.putExtra("sellerdeliveryorder", bean_seller);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					con.startActivity(intent);
				} else if (bean_seller.getStatus() == 3) {//交易成功
					intent = new Intent(con, SellerAccomplisthActivity2.class);
					intent.putExtra("isReceiver", 11);
					intent.putExtra("selleraccomplisth", bean_seller);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					con.startActivity(intent);
				}
			} else if (msg.what == 11) {
				// This is the buyer mirror of what 10, using bean_buy and buyer screens; statuses
				// outside 1–3 likewise open nothing.
				if (bean_buy.getStatus() == 1) {
					intent = new Intent(con, WaitPostActivity2.class);
					intent.putExtra("isReceiver", 11);
					intent.putExtra("waitorder", bean_buy);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					con.startActivity(intent);
				} else if (bean_buy.getStatus() == 2) {
					intent = new Intent(con, DeliveryOrderActivity2.class);
					intent.putExtra("isReceiver", 11);
					intent.putExtra("deliveryorder", bean_buy);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					con.startActivity(intent);
				} else if (bean_buy.getStatus() == 3) {//交易成功
					intent = new Intent(con, AccomplisthActivity2.class);
					intent.putExtra("isReceiver", 11);
					intent.putExtra("accomplisth", bean_buy);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					con.startActivity(intent);
				}
			} else if (msg.what == 55) {//回放数据
				// The id arrives as an int in arg1 but is passed on as a string extra, for example
				// 42 becomes "42".
				int liveId = msg.arg1;
				intenttwo = new Intent(con, PlayBackActivity.class);
				intenttwo.putExtra("ways", "receiver_back_live");
				intenttwo.putExtra("liveId", "" + liveId);
				intenttwo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				con.startActivity(intenttwo);
			}

		}
	};

	/**
	 * Checks only the top activity of the most recent task from getRunningTasks(1). It returns 3
	 * when no task is returned, 0 when the top activity's package differs from the hard-coded
	 * package name, 2 when the top class is MainActivity, and 1 for any other activity of that
	 * package. onReceive checks only for 3.
	 */
	public static int isBackground(final Context context) {

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = "com.lorvitro.zhenzhenhaitao";
		String mainActivityClassName = "com.mirerex.zzht.activity.MainActivity";
		int i;//0:后台；1.前台；2.在主页面；3.没有运行中的任务
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		if (tasksInfo.size() > 0) {
			ComponentName topConponent = tasksInfo.get(0).topActivity;
			Log.i("ssssd", "topConponent.getPackageName()..." + topConponent.getPackageName());
			if (packageName.equals(topConponent.getPackageName())) {
				if (topConponent.getClassName().equals(mainActivityClassName)) {
					Log.i("ssssd", "MainFragmentActivity在运行");
					i = 2;
				} else {
					Log.i("ssssd", "com.xy.tencent前台运行");
					i = 1;
				}
			} else {
				Log.i("ssssd", "com.xy.tencent后台运行");
				i = 0;
			}
		} else {

			i = 3;
		}
		return i;
	}

	/**
	 * Resolves the class through the application context's PackageManager; if it does not resolve,
	 * the result is false. Otherwise it scans up to 10 running tasks and returns true as soon as
	 * one has that component as its base activity.
	 */
	private boolean isExsitMianActivity(Class<?> cls) {
		boolean isExsit = false;
		Intent intent = new Intent(QavsdkApplication.getContext(), cls);
		ComponentName cmpName = intent.resolveActivity(QavsdkApplication.getContext().getPackageManager());
		if (cmpName != null) { // 说明系统中存在这个activity

			ActivityManager am = (ActivityManager) QavsdkApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
					isExsit = true;
					break;
				}
			}
		}
		return isExsit;  //返回结果
	}

	/**
	 * The result is stored in isBack rather than returned, so callers read the field right after
	 * calling it.
	 */
	public void dealWithIntent() {
		if (isExsitMianActivity(MainActivity.class)) {
			isBack = 1;
		} else {
			isBack = 0;
		}
	}

	private void processCustomMessage(Context context, Bundle bundle) {

		try {
			// Any exception in this try, whether from missing keys, bad JSON, short href or a
			// non-numeric id, is dropped by the empty catch, and no notification is shown.
			JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
			String pushType = json.getString("pushType");

			if ("order".equals(pushType)) {
				// Uses the same href format as tap routing: segment 2 is the role and segment 3
				// the numeric order id. For example "x_order_seller_15" gives role "seller" and id
				// 15.
				String[] href_type_temp = json.getString("href").split("_");
				int orderId = Integer.parseInt(href_type_temp[3]);


				int status = json.getInt("orderStatus");
				NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
				notification.setAutoCancel(true).setSmallIcon(R.mipmap.icon);
				// Plays the app's raw "order" sound, addressed through an android.resource URI
				// built from the package name and resource id.
				notification.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order));

				if (href_type_temp[2].equals("seller")) {

					// Unlike the Handler, these screens get only the int order id, not a fetched
					// order bean, and no isReceiver extra. For any status other than 1–3, intent
					// keeps whatever value the field already held.
					if (status == 1) {
						intent = new Intent(con, SellerWaitPostActivity2.class);
						intent.putExtra("sellerwaitorder", orderId);
					} else if (status == 2) {
						intent = new Intent(con, SellerDeliveryOrderActivity2.class);
						intent.putExtra("sellerdeliveryorder", orderId);
					} else if (status == 3) {//交易成功
						intent = new Intent(con, SellerAccomplisthActivity2.class);
						intent.putExtra("selleraccomplisth", orderId);
					}
				} else {
					if (status == 1) {
						intent = new Intent(con, WaitPostActivity2.class);
						intent.putExtra("waitorder", orderId);
					} else if (status == 2) {
						intent = new Intent(con, DeliveryOrderActivity2.class);
						intent.putExtra("deliveryorder", orderId);
					} else if (status == 3) {//交易成功
						intent = new Intent(con, AccomplisthActivity2.class);
						intent.putExtra("accomplisth", orderId);
					}
				}

				// NEW_TASK is needed because the activity is started from a PendingIntent outside
				// any activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 0 with FLAG_UPDATE_CURRENT updates the extras of an existing
				// matching PendingIntent rather than creating another.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setContentIntent(pendingIntent).setAutoCancel(true).setContentText(bundle.getString(JPushInterface.EXTRA_MESSAGE))
						.setContentTitle(bundle.getString(JPushInterface.EXTRA_TITLE)).setSmallIcon(R.mipmap.icon);
				int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Posted under JPush's notification id for this message, so a second post with the
				// same id replaces the first.
				notificationManager.notify(notifactionId, notification.build());
			}

		} catch (Exception e) {

		}
	}

}
