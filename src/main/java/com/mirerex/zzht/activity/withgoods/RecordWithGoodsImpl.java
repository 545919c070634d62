/*
 * Wraps the short-video SDK authorization flow and several goods-list HTTP requests behind
 * RecordWithGoodsApi. Authorization runs in two steps: a server call through KsyAuthHelper returns
 * a signature, which is handed to the SDK, whose result comes back through mKsyAuthListener and is
 * reported on the UI thread. initAuth must run before checkKsyAuth, requestSearchData or
 * requestRecommendData, because they read the helper, listener or activity that only initAuth
 * sets. Each goods request passes the raw response string, or the error code and message, to the
 * caller's listener without parsing.
 */
package com.mirerex.zzht.activity.withgoods;

import android.app.Activity;
import android.content.Context;

import cn.finalteam.okhttpfinal.RequestParams;

import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.video.KsyAuthHelper;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RecordWithGoodsImpl implements RecordWithGoodsApi {
    private Context context;
    /**
     * Shared JsonRes obtained from the constructor's context; used by the hot, bought and
     * shop-goods requests.
     */
    private final JsonRes mNetApi;
    private KsyAuthHelper mKsyAuthHelper;
    private KsyAuthResultListener mAuthResultListener;
    /**
     * Activity from initAuth, used to reach the UI thread and as the JsonRes context for search
     * and recommend.
     */
    private Activity mContext;

    public RecordWithGoodsImpl(Context ctx) {
        this.context = ctx;
        mNetApi = JsonRes.getInstance(ctx);
    }

    /**
     * Each call replaces the helper, listener and activity, so only the latest listener receives
     * auth results.
     */
    public void initAuth(Activity activity, KsyAuthResultListener listener) {
        mKsyAuthHelper = new KsyAuthHelper();
        mAuthResultListener = listener;
        mContext = activity;
    }


    @Override
    public void checkKsyAuth() {
        mKsyAuthHelper.checkAuth(mContext, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultObj = JsonHelper.loadJSON(result);
                JSONObject dataObj = JsonHelper.getJSONObject(resultObj, "datas");
                // The datas object is read before RetCode is checked; only RetCode 0 continues to
                // the SDK step, and any other code is reported with an empty message.
                int code = JsonHelper.getInt(resultObj, "RetCode");
                if (code == 0) {
                    String authinfo = JsonHelper.getString(dataObj, "Authorization");
                    String date = JsonHelper.getString(dataObj, "x-amz-date");
                    // The SDK's answer arrives asynchronously in mKsyAuthListener, not here.
                    mKsyAuthHelper.ksySdkAuth(authinfo, date, mKsyAuthListener);
                } else {
                    mAuthResultListener.onAuthFail(code, "");
                }
            }

            @Override
            public void onFail(int code, String error) {
                mAuthResultListener.onAuthFail(code, error);
            }
        });
    }

    /**
     * The int result is ignored; success is decided by AuthInfoManager's stored auth state.
     */
    private AuthInfoManager.CheckAuthResultListener mKsyAuthListener = new AuthInfoManager.CheckAuthResultListener() {

        @Override
        public void onAuthResult(int result) {
            // Unregisters itself on the first result so later results are not delivered to it.
            AuthInfoManager.getInstance().removeAuthResultListener(mKsyAuthListener);
            // Switches to mContext's UI thread before calling the result listener.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AuthInfoManager.getInstance().getAuthState()) {
                        mAuthResultListener.onAuthSuccess();
                    } else {
                        // SDK-side failure is reported with code 0 and a fixed message, which
                        // distinguishes it from server RetCode failures.
                        mAuthResultListener.onAuthFail(0, "鉴权失败,稍后再试");
                    }
                }
            });
        }
    };


    /**
     * 热门商品*/
    @Override
    public void requestHotGoods(int start, int amount, final RequestDataListener listener) {
        // Paging goes as form parts and the user token as a Bearer header.
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/goods/zzGoods";
        RequestParams params = new RequestParams();
        params.addFormDataPart("start", start);
        params.addFormDataPart("amount", amount);
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        mNetApi.getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                listener.onSuccess(string);
            }

            @Override
            public void onError(int code, String string) {
                // Concatenating with "" turns a null message into the string "null".
                listener.onFailed("" + string, code);
            }
        });
    }

    /**
     * 购物过的商品*/
    @Override
    public void requestBoughtGoods(int startPage, int count, final RequestDataListener listener) {
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/goods/myBuyGoods";
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Unlike the hot-goods request, this one also sends the current user's id.
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("start", startPage);
        params.addFormDataPart("amount", count);
        mNetApi.getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                listener.onSuccess(string);
            }

            @Override
            public void onError(int code, String string) {
                listener.onFailed(string, code);
            }
        });
    }

    /**
     * 自己店铺中的商品*/
    @Override
    public void requestShopGoods(int startPage, int count, final RequestDataListener listener) {
        // All parameters are in the query string, so null RequestParams is passed and no
        // Authorization header is sent.
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/user/goods?userId=" + MySelfInfo
                .getInstance().getId() + "&start=" + startPage + "&amount=" + count;
        mNetApi.getServiceRes(null, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                listener.onSuccess(string);
            }

            @Override
            public void onError(int code, String string) {
                listener.onFailed(string, code);
            }
        });
    }

    /**
     * 搜索商品*/
    @Override
    public void requestSearchData(int start, int amount, String key,
                                  final com.mirerex.zzht.impl.RequestDataListener listener) {
        // 对搜索关键字进行URL编码，避免特殊字符破坏查询参数
        String encodedKey = key;
        // A null key is left unencoded and becomes name=null in the URL; a key such as "a b&c"
        // becomes "a+b%26c".
        if (key != null) {
            try {
                // UTF-8 is a standard charset, so this catch is not expected to run.
                encodedKey = URLEncoder.encode(key, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String path = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/goods";
        // Sort is fixed at 3, start is sent as the page number, and the shared device-info string
        // is appended after a trailing &.
        String tail = "?name=" + encodedKey + "&sort=3&page="
                + start + "&size=" + amount + "&"
                + SplaActivity.URL_DEVICE_INFO;
        String url = path + tail;
        JsonRes.getInstance(mContext).getServiceRes(null, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Successes are tagged 0 here and 1 in requestRecommendData, so one listener can
                // tell the two responses apart.
                listener.onSuccess(0, string);
            }

            @Override
            public void onError(int code, String string) {
                listener.onFailed(code, string);
            }
        });
    }

    /**
     * 相关推荐*/
    @Override
    public void requestRecommendData(final com.mirerex.zzht.impl.RequestDataListener listener) {
        // Takes no paging arguments; only the Bearer token is sent.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotgoods";
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance()
                .getToken());
        JsonRes.getInstance(mContext).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                listener.onSuccess(1, string);
            }

            @Override
            public void onError(int code, String string) {
                listener.onFailed(code, string);
            }
        });
    }
}
