/*
 * Networking and device helpers for the app: a singleton built on the application context sends
 * requests through okhttpfinal's HttpRequest and reports results through small callback
 * interfaces, next to static helpers for prices, dates, screen sizes and installed packages.
 * getWLPZ downloads the domain list and rewrites host fields in ZzhtConstants, and the request
 * builders below read those fields each time they build a URL. Responses pass either through
 * getServiceRes, postServiceRes, putServiceRes and deleteServiceRes, which send a 401 to
 * inInttentLogin instead of the caller's callback, or through getServiceData, which unwraps
 * res_code and datas. Methods that return a value (getWLPZ, NewOrderRes, ImmediatePayment,
 * getRegRes, getIntUserStatus) return a field as it stands when the method returns, and their
 * callbacks update that field when the response is handled. Authorization headers take their
 * bearer token from MySelfInfo.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.QavsdkApplication;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.pingplusplus.android.Pingpp;
import com.qiniu.android.storage.UpProgressHandler;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.RegDiaCouBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.bean.imbean.IMListNewBean;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored", "unused"})
public class JsonRes {
    // Static, so any code can read it; getWLPZ overwrites it with the package versionName before
    // building the domain-list URL.
    public static String versionName = "";
    // Holds the raw body of the latest order or payment response; NewOrderRes and ImmediatePayment
    // return whatever it holds at the moment they return.
    private String strOrderRes = null;
    // The single shared instance; getInstance creates it lazily, and it then lives for the whole
    // process.
    private static JsonRes instance;
    // Domain entries from the latest successful getWLPZ response; stays null until the first one
    // is parsed.
    List<WLPZBean> mList = null;
    // Coupon bean from the latest getRegRes response; it is set to an empty bean when datas is
    // blank.
    private RegDiaCouBean regisBean = null;
    // Always the application context, because getInstance passes getApplicationContext() into the
    // constructor, so keeping it in a static singleton holds no Activity.
    private Context mContext;
    // Created lazily by inInttentLogin on its first use and reused after that.
    private LoginHelper mLoginHelper;
    // An optional leading minus followed by one or more digits; changeF2Y checks amounts in fen
    // against it before converting to yuan.
    private static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";
    SharedPreferences ZzShare;
    Intent intent;
    // The progress dialog of the latest ImmediatePayment call; the response callbacks read this
    // field when they run, so they dismiss the most recently created dialog.
    private Dialog dialog_fu;

    // Private so that getInstance is the only way to build one; opens the ZzhtShare preferences
    // file once, in private mode.
    private JsonRes(Context context) {
        mContext = context;
        ZzShare = context.getSharedPreferences("ZzhtShare", context.MODE_PRIVATE);
    }

    // The first caller's context decides the stored context; later calls ignore their argument and
    // return the same instance.
    public static JsonRes getInstance(Context context) {
        if (instance == null) {
            instance = new JsonRes(context.getApplicationContext());
        }

        return instance;
    }

    //获取网络配置
    public List<WLPZBean> getWLPZ() {
        // Sends a GET to the ZZHTWAI2 host with the app version and device id. The returned value
        // is mList as it stands when the method returns, and the callback assigns mList only when
        // the response is handled.
        RequestParams params = new RequestParams();
        versionName = getVersionName(mContext);
        HttpRequest.get("http://" + ZzhtConstants.ZZHTWAI2 + "/zzht/v1/api/domain/get_domains?app_version=" + versionName + "&deviceId=" + SplaActivity.strImei, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // Only res_code 200 is handled; any other code, a body that fails to parse, or
                    // a failure callback leaves mList and the ZzhtConstants hosts unchanged.
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("res_code");
                    if (code == 200) {
                        String strDa = jsonObject.optString("datas");
                        mList = JSON.parseArray(strDa, WLPZBean.class);
                        if (!mList.isEmpty()) {
                            int size = mList.size();

                            // Each entry is matched by name, and only the first URL of a matching
                            // entry is used; when an entry name appears twice, the later one wins.
                            for (int i = 0; i < size; i++) {
                                String urlZZHT = "";
                                if (mList.get(i).getName().equals("zzht_server")) {
                                    if (!mList.get(i).getUrls().isEmpty()) {
                                        urlZZHT += mList.get(i).getUrls().get(0);
                                        ZzhtConstants.ZZHTWAI = urlZZHT.substring(7, urlZZHT.length());
                                    }
                                } else if (mList.get(i).getName().equals("img-server")) {
                                    if (!mList.get(i).getUrls().isEmpty()) {
                                        urlZZHT += mList.get(i).getUrls().get(0);
                                        ZzhtConstants.ZZHT_URL_TEST = urlZZHT;
                                    }
                                } else if (mList.get(i).getName().equals("https-server")) {
                                    if (!mList.get(i).getUrls().isEmpty()) {
                                        urlZZHT += mList.get(i).getUrls().get(0);
                                        // With DEBUG set, ZZHTHTTPS keeps its existing value even
                                        // when the server sends an https-server entry.
                                        if (!ZzhtConstants.DEBUG) {
                                            ZzhtConstants.ZZHTHTTPS = urlZZHT;
                                        }
                                    }
                                }
                            }
                            // Runs only when the list is non-empty, so MySelfInfo keeps its
                            // earlier list when the server returns an empty array.
                            MySelfInfo.getInstance().setWlpzBeanList(mList);
                            // the switches the config carries (the live room's gift switch, zb_currency)
                            ZZMainUtils.getADUrl(mList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
        return mList;
    }

    // Asks the seller-check endpoint for the current user id. getServiceData passes the
    // re-serialized datas here, and listener receives its isCreateGoods integer; it receives -1
    // when that key is missing, when datas is not a JSON object, or when the request fails.
    public void supportEditProduct(EditProductListener listener) {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/new/sellercheck/" + MySelfInfo.getInstance().getId();
        JsonRes.getServiceData(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject dataObj = new JSONObject(s);
                    listener.onResult(dataObj.getInt("isCreateGoods"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResult(-1);
                }
            }

            @Override
            public void onError(int code, String string) {
                listener.onResult(-1);
            }
        });
    }

    /**
     * 验证当前用户是否有发布视频商品权限
     */
    public static void checkVideoPermission(PermissionCheckListener listener, final int index) {
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/video/hasPermission?userId="
                + MySelfInfo.getInstance().getId();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer "
                + MySelfInfo.getInstance().getToken());
        JsonRes.getServiceData(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (!TextUtils.isEmpty(string) && TextUtils.isDigitsOnly(string)) {
                    listener.onResult(index, Integer.valueOf(string));
                } else {
                    listener.onResult(index, 100);
                }
            }

            @Override
            public void onError(int code, String string) {
                listener.onResult(index, 0);
            }
        });
    }

    /**
     * 创建订单
     */
    public String NewOrderRes(com.alibaba.fastjson.JSONObject jsonObject, final OrderDialogListener listener) {
        // onShow(0) fires before the request is sent. onShow(203000) fires again for that response
        // code. onHide runs after any body that parses as JSON and after a transport failure; a
        // body that fails to parse skips onHide.
        listener.onShow(0);
        RequestParams rpOrder = new RequestParams();
        // The order JSON is sent as an application/json body.
        rpOrder.applicationJson(jsonObject);
        rpOrder.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order", rpOrder, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.optInt("res_code");
                    if (resCode == 200) {
                        String data = jsonObject.getString("datas");
                        // The payment data in datas is passed to Pingpp.createPayment on the
                        // topmost Activity; if there is no top Activity, the payment is skipped
                        // and onHide still runs.
                        Activity topActivity = QavsdkApplication.getTopActivity();
                        if (topActivity != null) {
                            Pingpp.createPayment(topActivity, data);
                        }
                    } else if (resCode == 203000) {
                        listener.onShow(resCode);
                    }
                    listener.onHide();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                strOrderRes = s;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                listener.onHide();
            }
        });
        return strOrderRes;
    }

    /**
     * 立即付款
     */
    public String ImmediatePayment(int orderId) {
        // The progress dialog is created only when a top Activity exists, because a Dialog needs
        // an Activity context. Every later dismiss therefore checks for null.
        Activity dialogActivity = QavsdkApplication.getTopActivity();
        dialog_fu = dialogActivity != null ? new Dialog(dialogActivity, R.style.peogress_dialog) : null;
        if (dialog_fu != null) {
            dialog_fu.setContentView(R.layout.progress_dialog);
            dialog_fu.show();
        }

        RequestParams rpOrder = new RequestParams();
        rpOrder.addFormDataPart("orderId", orderId);
        // The user id is sent as an int, so an id that does not parse throws NumberFormatException
        // before any request is made.
        rpOrder.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        rpOrder.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // postServiceRes hands back the raw body, so res_code is checked here. A 401 goes to
        // inInttentLogin and neither callback runs, which leaves the progress dialog showing.
        postServiceRes(rpOrder, "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/toPay", new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.optInt("res_code");
                    if (resCode == 200) {
                        String data = jsonObject.getString("datas");
                        Activity topActivity = QavsdkApplication.getTopActivity();
                        if (topActivity != null) {
                            Pingpp.createPayment(topActivity, data);
                        }
                    } else if (resCode == 203000) {
                        // Code 203000 shows a prompt with a fixed message that can be closed by
                        // its button or by touching outside it.
                        final PromptBoxDialog liveZBDialog = new PromptBoxDialog(QavsdkApplication.getTopActivity(), R.style.host_info_dlg, "库存不足，请等待买手补货");
                        liveZBDialog.setCanceledOnTouchOutside(true);
                        liveZBDialog.show();

                        liveZBDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                            @Override
                            public void mOnButClick() {
                                liveZBDialog.dismiss();
                            }
                        });
                    }

                    // Dismissal happens after both result branches, but a JSONException thrown
                    // earlier skips it.
                    if (dialog_fu != null && dialog_fu.isShowing()) {
                        dialog_fu.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                strOrderRes = s;
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (dialog_fu != null && dialog_fu.isShowing()) {
                    dialog_fu.dismiss();
                }
            }
        });
        return strOrderRes;
    }


    // strway is sent as get_way and echoed back to listener.showDialog. The listener is called
    // only when datas is non-blank, and the method returns regisBean as it stands at return time,
    // not the result of this request.
    public RegDiaCouBean getRegRes(final String strway, final RedPacketListener listener) {
        final RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon?get_way=" + strway, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("res_code") == 200) {
                        String strData = jsonObject.getString("datas");
                        if (StringUtils.isBlank(strData)) {
                            regisBean = new RegDiaCouBean();
                        } else {
                            regisBean = JSON.parseObject(strData, RegDiaCouBean.class);
                            listener.showDialog(strway, regisBean);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
        return regisBean;
    }

    /**
     * 获取相差天数
     */
    public long getDay(long outTime, long dayTime) {
        // Whole days between the two millisecond timestamps, truncated toward zero, plus one. For
        // example, a 36-hour gap gives 1 + 1 = 2, a 12-hour gap gives 0 + 1 = 1, and dayTime 36
        // hours after outTime gives -1 + 1 = 0.
        long day = (outTime - dayTime) / (3600 * 24 * 1000);
        return day + 1;
    }

    // Uses the same day formula as getDay, so its result is counted in days plus one as well.
    public long getHour(long outTime, long dayTime) {
        long day = (outTime - dayTime) / (3600 * 24 * 1000);
        return day + 1;
    }

    /**
     * 制作时间格式的显示规则
     */
    public String getTimes2(String date, String strTime) {
        // Both strings are parsed with minute precision. A string that does not parse gives a null
        // Date, and the resulting exception is caught, so the method returns the empty string.
        String intIime = "";
        try {
            SimpleDateFormat formatter;
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            ParsePosition pos = new ParsePosition(0);
            ParsePosition pos1 = new ParsePosition(0);
            Date dt1 = formatter.parse(date, pos);
            Date dt2 = formatter.parse(strTime, pos1);
            long l = dt1.getTime() - dt2.getTime();
            // Only the largest non-zero unit is reported. A 90-minute gap gives days 0 and hours
            // 1, so the hour text with 1 is returned; a 2-day gap gives the day text with 2.
            // Because both times are whole minutes, the seconds branch is reached only for a zero
            // gap, and a negative gap gives negative counts.
            long days = l / (1000 * 60 * 60 * 24);
            long hours = l / (1000 * 60 * 60);
            long minutes = l / (1000 * 60);
            long seconds = l / (1000);
            if (0 == days) {
                if (0 == hours) {
                    if (0 == minutes) {
                        intIime = seconds + "秒以前";
                    } else {
                        intIime = minutes + "分以前";
                    }
                } else {
                    intIime = hours + "时以前";
                }
            } else {
                intIime = days + "天以前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intIime;
    }

    /**
     * 网络连接判断
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Returns true at the first entry whose state is CONNECTED, and false when the
        // ConnectivityManager is missing, the array is null or empty, or no entry is connected.
        // Every entry checked is printed to standard output first.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /***************************************************
     * 请求当前用户的可提现余额接口
     ***************************************************/
    public static void reqCurBalance(Context mContext, final RequestListener listener) {
        // Sent through getServiceRes, which checks ret_code rather than res_code. A 401 in either
        // place opens the login screen and calls neither listener method; every other response
        // body is passed through unparsed.
        String httpurl = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/account/" + MySelfInfo.getInstance().getId();
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(mContext).getServiceRes(rparams, httpurl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (listener != null) {
                    listener.onSuccess(string);
                }
            }

            @Override
            public void onError(int code, String string) {
                if (listener != null) {
                    listener.onFail(code, string);
                }
            }
        });
    }

    /***************************************************
     * 数字保留0.00格式
     ***************************************************/
    public static String getPrice(float flPrice) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's separator, so 3f gives
        // "3.00". Because a float is inexact, values near a half cent can round either way.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(flPrice);
    }

    // Same format for a double; for example 12.5 gives "12.50".
    public static String getDoublePrice(double flPrice) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(flPrice);
    }

    // Going through BigDecimal keeps the decimal string exact before rounding HALF_EVEN, so
    // "2.345" gives "2.34" and "2.355" gives "2.36". A string that is not numeric throws
    // NumberFormatException.
    public static String getStringPrice(String flPrice) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(new BigDecimal(flPrice));
    }

    // Cached display size, filled on demand by getDeviceSize.
    private Point deviceSize;

    // Measures again only when there is no cached size or when either dimension is zero, so the
    // first non-zero reading is kept even if the display later rotates.
    public Point getDeviceSize(Context context) {
        if (deviceSize == null || deviceSize.x == 0 || deviceSize.y == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            deviceSize = new Point();
            display.getSize(deviceSize);

        }

        return deviceSize;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    // Returns null when the package lookup throws, after printing the stack trace.
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    //收藏
    public void getCollection(String goodsId, final JsonCallback jsonCallback) {
        // The body carries the user id, nickname, goods id, a fixed "goods" type and the device
        // id, and is posted as JSON.
        com.alibaba.fastjson.JSONObject jsonSC2 = new com.alibaba.fastjson.JSONObject();
        jsonSC2.put("userId", MySelfInfo.getInstance().getId());
        jsonSC2.put("nickName", MySelfInfo.getInstance().getNickName());
        jsonSC2.put("resourceId", goodsId);
        jsonSC2.put("type", "goods");
        jsonSC2.put("deviceId", SplaActivity.strImei);
        RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jsonSC2);
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        postServiceRes(requestParams, "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite", new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // res_code 200 passes the raw body on. Code 22008 shows a toast and then calls
                    // onSuccess with a fixed word instead of JSON, so callbacks must not parse
                    // that value. Any other code, or a body that does not parse, calls neither
                    // callback.
                    JSONObject js = new JSONObject(s);
                    int resCode = js.getInt("res_code");
                    if (resCode == 200) {
                        jsonCallback.onSuccess(s);
                    } else if (resCode == 22008) {
                        Toast.makeText(mContext, "已经收藏过了", Toast.LENGTH_SHORT).show();
                        jsonCallback.onSuccess("收藏");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // A transport failure (other than 401, which postServiceRes handles itself) shows
                // a toast before the error is forwarded.
                ToastUtils.showShort(mContext);
                jsonCallback.onError(code, string);
            }
        });
    }

    // Sends the user id, type and goods id as form fields on a DELETE to the favorite endpoint.
    // Only res_code 200 reaches jsonCallback.onSuccess; any other code is dropped silently.
    public void getDeleteCollection(String goodsId, final JsonCallback jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId() + "");
        requestParams.addFormDataPart("type", "goods");
        requestParams.addFormDataPart("resourceId", goodsId + "");
        deleteServiceRes(requestParams, "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite", new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject js = new JSONObject(s);
                    int resCode = js.getInt("res_code");
                    if (resCode == 200) {
                        jsonCallback.onSuccess(s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                jsonCallback.onError(errorCode, msg);
            }
        });
    }

    /**
     * 转换为元
     *
     * @param amount 金额(分)
     */
    public static String changeF2Y(String amount) throws Exception {
        // The amount must match CURRENCY_FEN_REGEX, and a null amount throws before the check.
        // Dividing by 100 always terminates, so BigDecimal never needs rounding: "12345" gives
        // "123.45", "-5" gives "-0.05", "150" gives "1.5" and "100" gives "1". More than 19 digits
        // overflow Long.valueOf and throw NumberFormatException.
        if (!amount.matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        return BigDecimal.valueOf(Long.valueOf(amount)).divide(new BigDecimal(100)).toString();
    }


    /**
     * 获取Get请求string
     */
    public void getServiceRes(RequestParams params, final String httpUrl, final JsonCallback jsonCallback) {
        // A jsonCallback of null is allowed here: the request still runs and its result is
        // dropped.
        HttpRequest.get(httpUrl, params, new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt returns 0 when ret_code is missing. Every value except 401 reaches
                    // onSuccess with the raw body, so callers must check the body's own code; a
                    // body that is not JSON reaches no callback.
                    int nResCode = jsonObject.optInt("ret_code");
                    if (jsonCallback != null) {
                        if (nResCode == 200) {
                            jsonCallback.onSuccess(s);
                        } else if (nResCode == 401) {
                            inInttentLogin();
                        } else {
                            jsonCallback.onSuccess(s);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (jsonCallback != null) {
                    if (errorCode == 401) {
                        inInttentLogin();
                    } else {
                        jsonCallback.onError(errorCode, msg);
                    }
                }
            }
        });
    }

    // Passes the raw body to onSuccess without looking at it. There is no null check, so
    // jsonCallback is required, and only an HTTP 401 is diverted to the login flow.
    public void postServiceRes(RequestParams params, final String httpUrl, final JsonCallback jsonCallback) {
        HttpRequest.post(httpUrl, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                jsonCallback.onSuccess(s);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                JsonLogUtils.e("sssd", httpUrl + errorCode + "Error" + msg);
                if (errorCode == 401) {
                    inInttentLogin();
                } else {
                    jsonCallback.onError(errorCode, msg);
                }

            }
        });
    }

    // Same handling as postServiceRes for a PUT, without the failure log line.
    public void putServiceRes(RequestParams params, String httpUrl, final JsonCallback jsonCallback) {
        HttpRequest.put(httpUrl, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                jsonCallback.onSuccess(s);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (errorCode == 401) {
                    inInttentLogin();
                } else {
                    jsonCallback.onError(errorCode, msg);
                }
            }
        });
    }

    // Same handling as postServiceRes for a DELETE; getDeleteCollection relies on it.
    public void deleteServiceRes(RequestParams params, String httpUrl, final JsonCallback jsonCallback) {
        HttpRequest.delete(httpUrl, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                jsonCallback.onSuccess(s);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (errorCode == 401) {
                    inInttentLogin();
                } else {
                    jsonCallback.onError(errorCode, msg);
                }
            }
        });
    }

    // Both strings must be in "yyyy-MM-dd HH:mm:ss" form; on a parse failure the exception is
    // swallowed and 0 is returned. Only the whole-day count, truncated toward zero, is returned: a
    // gap of 1 day 23 hours gives 1.
    public long dataNum(String outTime, String dataTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long days = 0;
        try {
            Date d1 = df.parse(outTime);
            Date d2 = df.parse(dataTime);
            long diff = d1.getTime() - d2.getTime();
            days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        } catch (Exception e) {
        }
        return days;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics, so the width is the current orientation's width in
        // pixels.
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 is 27.5 + 0.5, which gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /***************
     * 封装一个以后项目通用spring根据返回码进行处理的数据
     ***************/
    public static void getServiceData(RequestParams params, final String httpUrl, final JsonCallback jsonCallback) {
        // Static and without the 401 handling of the instance methods. A body with res_code 200
        // and non-null datas passes datas, re-serialized by JSON.toJSONString, to onSuccess; a
        // numeric datas arrives as its digits, for example "1". A null bean, null datas, or any
        // exception gives onError(500, "Error"), and another res_code gives onError with that
        // code.
        HttpRequest.get(httpUrl, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(final String string) {
                super.onSuccess(string);
                // The try also surrounds jsonCallback.onSuccess, so an exception thrown by a
                // caller's onSuccess is turned into onError(500, "Error") on the same callback.
                try {
                    BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                    if (baseBean != null) {
                        if (baseBean.getRes_code() == 200) {
                            if (baseBean.getDatas() != null) {
                                String strDa = JSON.toJSONString(baseBean.getDatas());
                                jsonCallback.onSuccess(strDa);
                            } else {
                                jsonCallback.onError(500, "Error");
                            }
                        } else {
                            jsonCallback.onError(baseBean.getRes_code(), "Error");
                        }
                    } else {
                        jsonCallback.onError(500, "Error");
                    }
                } catch (Exception e) {
                    jsonCallback.onError(500, "Error");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                JsonLogUtils.e("sssd", httpUrl + errorCode + "Error" + msg);
                jsonCallback.onError(errorCode, "Error" + msg);
            }
        });
    }

    /**
     * 获取随机数
     */
    public static int setRandom(int maxSize) {
        // Returns a value from 1 to maxSize inclusive: with maxSize 3, d lies in [1, 4) and
        // truncates to 1, 2 or 3. A maxSize of 0 or less still returns 1.
        double d = 1 + Math.random() * (maxSize - 1 + 1);
        return (int) d;
    }

    /**
     * 获取用户申请状态，角色
     */
    public static void getUserStatus(final JsonCallback jsonCallback) {
        // Stores the integer datas as the user's role. Callers get only the fixed string "succ",
        // not the role; a datas that is not an integer throws inside getServiceData's try and
        // reaches onError with code 500.
        RequestParams requestParams = new RequestParams();
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/live/applyfor/status/" + MySelfInfo.getInstance().getId();
        getServiceData(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                MySelfInfo.getInstance().setRole(Integer.parseInt(string));
                jsonCallback.onSuccess("succ");
            }

            @Override
            public void onError(int code, String string) {
                jsonCallback.onError(code, string);
            }
        });
    }

    /**
     * 跳转系统权限界面
     */
    public static void getAppDetailSettingIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. The package name is
        // a literal, not context.getPackageName(). The first branch covers API level 9 and above,
        // the second level 8 and below.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", "com.lorvitro.zhenzhenhaitao", null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", "com.lorvitro.zhenzhenhaitao");
        }
        context.startActivity(intent);
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package and returns true on the first exact match of the literal
        // package name.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    // Same exact-name scan over installed packages, for a different literal package name.
    public static boolean isQQClientAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 高亮显示
     */
    public static SpannableStringBuilder highlight(String text, String target) {
        // Pattern.quote makes the target match as literal text, not as a regex, and matching is
        // case-sensitive. Each non-overlapping match gets its own red span: text "abcab" with
        // target "ab" colours [0, 2) and [3, 5). A null target throws.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        CharacterStyle span = null;

        Pattern p = Pattern.compile(Pattern.quote(target));
        Matcher m = p.matcher(text);
        while (m.find()) {
            span = new ForegroundColorSpan(Color.RED);
            spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    // Returns the role MySelfInfo holds at return time. The request started here changes the role
    // only when its callback runs, and errors leave the role unchanged.
    public static int getIntUserStatus() {
        RequestParams requestParams = new RequestParams();
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/live/applyfor/status/" + MySelfInfo.getInstance().getId();
        getServiceData(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                MySelfInfo.getInstance().setRole(Integer.parseInt(string));
            }

            @Override
            public void onError(int code, String string) {

            }
        });

        return MySelfInfo.getInstance().getRole();
    }

    //获取可用服务客服信息
    public static void getServiceInfo() {
        // On success the whole list is stored in MySelfInfo. One customer-service entry is then
        // picked at random: setRandom gives 1 to size, and subtracting 1 makes it a list index.
        // Its user id is kept in MySelfInfo and also saved to shared preferences under
        // CUSTOMER_SERVICE_ID. Errors are ignored.
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getServiceData(params, AllURL.mUrl185, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                IMListNewBean imListNewBean = JSON.parseObject(string, IMListNewBean.class);
                if (imListNewBean != null) {
                    MySelfInfo.getInstance().mIMListNewBean = imListNewBean;
                    if (imListNewBean.getCustomerService() != null && imListNewBean.getCustomerService().size() > 0) {
                        int ranDom = JsonRes.setRandom(imListNewBean.getCustomerService().size());
                        CustomerServiceBean customerServiceBean = imListNewBean.getCustomerService().get(ranDom - 1);
                        if (customerServiceBean != null) {
                            MySelfInfo.getInstance().mServiceBean = customerServiceBean;
                            String userIdTemp = String.valueOf(customerServiceBean.getUserId());
                            if (!TextUtils.isEmpty(userIdTemp)) {
                                MySelfInfo.getInstance().service_Id = userIdTemp;
                                ZZSharePreferencesUtils.setStringSPData(QavsdkApplication.getContext(), ZzhtConstants.CUSTOMER_SERVICE_ID, userIdTemp);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * 上报分享
     */
    public void shareService(String channel, int shareType) {
        // Posts {"share": {"userId", "channel", "source"}} as JSON. The user id must parse as an
        // int, and the response code is read but not acted on.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addHeader("Content-Type", "application/json");
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject content = new com.alibaba.fastjson.JSONObject();
        content.put("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        content.put("channel", channel);
        content.put("source", shareType);
        obj.put("share", content);
        rp.applicationJson(obj);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/share/add";
        postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int res_code = jsonObject.optInt("res_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * 删除文件或  文件夹
     */
    public static void deleteFile(File file) {
        // File.delete removes a directory only when it is empty, and the boolean result is not
        // checked.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 当用户在我要买列表点击时  用行为统计
     */
    public void onUserWantBuy(int wantId, int page, int action) {
        // Posts a behaviour record as form fields with a fixed deviceType of 1 and the device id.
        // The response is only logged, and errors are ignored.
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        params.addFormDataPart("wantId", wantId);
        params.addFormDataPart("page", page);
        params.addFormDataPart("action", action);
        params.addFormDataPart("deviceType", 1);
        params.addFormDataPart("deviceId", SplaActivity.strImei);
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/wantbuy/action";
        postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.e("sssd", string + "这是行为统计");
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    //当用户被强制下线时，进入到登录界面
    private void inInttentLogin() {
        // Called from the 401 branches above in place of the caller's callback, so the caller
        // hears nothing. With no top Activity, nothing happens. Otherwise it logs out through
        // LoginHelper, sets the un_loign flag in the ZzhtShare_other preferences, and starts
        // LoginActivity with a slide-up transition.
        Activity topActivity = QavsdkApplication.getTopActivity();
        if (topActivity != null) {
            if (mLoginHelper == null) mLoginHelper = new LoginHelper(mContext);
            mLoginHelper.loginOut();
            SPUtils.getInstance("ZzhtShare_other").put("un_loign", true);
            intent = new Intent(QavsdkApplication.getTopActivity(), LoginActivity.class);
            topActivity.startActivity(intent);
            topActivity.overridePendingTransition(R.anim.slide_in_up, 0);
        }
    }

    /**
     * 获取本地ip
     */
    public static String getLocalIpAddress(Context mContext) {
        // WifiInfo gives the IPv4 address as an int with its lowest byte first, so the shifts
        // print the low byte as the first dotted field; when there is no Wi-Fi connection, the int
        // is 0 and every field prints as 0.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        return String.format(Locale.ENGLISH, "%d.%d.%d.%d"
                , (ip & 0xff)
                , (ip >> 8 & 0xff)
                , (ip >> 16 & 0xff)
                , (ip >> 24 & 0xff));
    }

    /**
     * 保存 获取七牛token并上传
     *
     * @param type
     * @param videoPath
     * @param upHandler
     * @param listener
     */
    public void uploadQiNiuWithPro(int type, final String videoPath, final UpProgressHandler upHandler, final RequestListener listener) {
        // Does nothing unless the user id, token and file name are all non-empty. It posts for an
        // upload token, then passes the datas string and the original path to
        // FileUtil.uploadQiNWithPro. Errors are only logged, so listener is never told about a
        // failed token request.
        final String userId = MySelfInfo.getInstance().getId();
        final String token = MySelfInfo.getInstance().getToken();
        final String fileName = FileUtil.getFileName(videoPath);
        if (!TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(fileName)) {
            final String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/video/uploadToken";
            RequestParams params = new RequestParams();
            params.addFormDataPart("userId", userId);
            params.addFormDataPart("type", type);
            params.addFormDataPart("filename", fileName);
            params.addHeader("Authorization", "Bearer " + token);
            postServiceRes(params, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    JsonLogUtils.i("success ----", string);
                    JSONObject resultObj = JsonHelper.loadJSON(string);
                    if (resultObj != null) {
                        String datas = JsonHelper.getString(resultObj, "datas");
                        FileUtil.uploadQiNWithPro(videoPath, datas, fileName, upHandler, listener);
                    }
                }

                @Override
                public void onError(int code, String string) {
                    JsonLogUtils.i("error---" + code, string);
                }
            });
        }
    }

    /**
     * 获取七牛token并上传
     *
     * @param type
     * @param file
     * @param upHandler
     * @param listener
     */
    public void uploadQiNiuWithPro(int type, final File file, final UpProgressHandler upHandler, final RequestListener listener) {
        // Same flow as the path overload, except the file name comes from File.getName() and the
        // File itself is handed to the upload call.
        final String userId = MySelfInfo.getInstance().getId();
        final String token = MySelfInfo.getInstance().getToken();
        final String fileName = file.getName();
        if (!TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(fileName)) {
            final String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/video/uploadToken";
            RequestParams params = new RequestParams();
            params.addFormDataPart("userId", userId);
            params.addFormDataPart("type", type);
            params.addFormDataPart("filename", fileName);
            params.addHeader("Authorization", "Bearer " + token);
            postServiceRes(params, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    JsonLogUtils.i("success ----", string);
                    JSONObject resultObj = JsonHelper.loadJSON(string);
                    if (resultObj != null) {
                        String datas = JsonHelper.getString(resultObj, "datas");
                        FileUtil.uploadQiNWithPro(file, datas, fileName, upHandler, listener);
                    }
                }

                @Override
                public void onError(int code, String string) {
                    JsonLogUtils.i("error---" + code, string);
                }
            });
        }
    }

    /**
     * 发红包接口
     */
    public interface RedPacketListener {
        /**
         * Receives the get_way value passed to getRegRes together with the parsed coupon bean; it
         * is called only when datas is non-blank.
         */
        void showDialog(String s, RegDiaCouBean regDiaCouBean);
    }

    /**
     * 是否创建订单
     */
    public interface OrderDialogListener {
        /**
         * onShow gets 0 before the order request is sent and 203000 when the server returns that
         * code; onHide follows any parsed response or transport failure.
         */
        void onShow(int code);

        void onHide();
    }

    // result is the server's isCreateGoods value, or -1 on any error or missing field.
    public interface EditProductListener {
        void onResult(int result);
    }

    // index echoes the caller's argument; value is the server's number, 100 for a non-numeric
    // success payload, or 0 on error.
    public interface PermissionCheckListener {
        void onResult(int index, int value);
    }
}
