/*
 * Signs a user in through a chain of asynchronous requests. tlsLogin posts the credentials to the
 * OAuth token endpoint, and getUserInfo fetches the user by login name with that bearer token and
 * fills the MySelfInfo singleton. requestSig then fetches an IM user signature, and imLogin logs
 * into the Tencent IM SDK with it. getIMSig enters the chain at requestSig for an already saved
 * user, and only that path may swap a rejected token through refreshToken once before asking
 * again. Failures go to onLogError during an interactive login or to onSigError otherwise; these
 * differ in whether a LoginEventBean is posted and the saved login is cleared.
 */
package com.tencent.qcloud.suixinbo.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.mirerex.zzht.bean.LoginEventBean;
import com.mirerex.zzht.utils.HttpResCode;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录/登出：向服务器换取 token、取用户信息和 IM 签名，再登录 IM。
 * 成功后保存 MySelfInfo，回调 LoginView.LoginSucc 并发出 LoginEventBean(200)。
 * LogError：1 获取token登录失败（token 已取到，之后的步骤失败），2 手机号或密码错误，
 * 3 网络异常（无响应），4 网络异常（服务器出错）。
 */
public class LoginHelper {

    private static final String TAG = "LoginHelper";
    /**
     * Result code given to LoginView.LoginSucc and carried by the LoginEventBean posted on
     * success.
     */
    public static final int LOGIN_OK = 200;
    private static final String CLIENT_ID = "YOUR_OAUTH_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_OAUTH_CLIENT_SECRET";

    /**
     * Used to write and clear the cached login, and to read the saved user name and password when
     * the token is refreshed.
     */
    private Context mContext;
    /**
     * Null when built with the one-argument constructor; results then go out only through EventBus
     * posts, and interactive-login errors are not reported at all.
     */
    private LoginView mLoginView;

    public LoginHelper(Context context) {
        mContext = context;
    }

    public LoginHelper(Context context, LoginView loginView) {
        mContext = context;
        mLoginView = loginView;
    }

    /**
     * 旧版登录入口，按登录类型 "1" 登录
     */
    public void tlsLogin(String id, String password) {
        tlsLogin(id, password, "1");
    }

    /**
     * 登录
     *
     * @param account  手机号；第三方平台名（wechat、qq、sina_weibo）；或 "phoneCode##验证码##手机号##ip"
     * @param password 密码；第三方的 openid；或短信验证码
     * @param type     "1" 登录，"8" 验证码注册
     */
    public void tlsLogin(final String account, final String password, String type) {
        RequestParams rp = new RequestParams();
        rp.addFormDataPart("grant_type", "password");
        rp.addFormDataPart("client_id", CLIENT_ID);
        rp.addFormDataPart("client_secret", CLIENT_SECRET);
        rp.addFormDataPart("username", account);
        rp.addFormDataPart("password", password);
        rp.addFormDataPart("login_type", type);
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/oauth/token", rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    String token = json.optString("access_token");
                    // An answer without access_token is treated as wrong credentials (error 2),
                    // the same as a 400 or 401 below.
                    if (TextUtils.isEmpty(token)) {
                        onLogError(2);
                        return;
                    }
                    // The raw account and password travel on so getUserInfo can cache them; the
                    // lookup itself uses the derived login name.
                    getUserInfo(account, password, loginName(account, password), token, json.optString("refresh_token"));
                } catch (JSONException e) {
                    onLogError(4);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i(TAG, "token: " + errorCode + " " + msg);
                // Negative codes mean no HTTP status came back, so they are reported as a network
                // problem (3); any other status that is not 400 or 401 is a server error (4).
                if (errorCode == HttpResCode.HTTP_CODE_400 || errorCode == HttpResCode.HTTP_CODE_401) {
                    onLogError(2);
                } else if (errorCode < 0) {
                    onLogError(3);
                } else {
                    onLogError(4);
                }
            }
        });
    }

    /**
     * 用户信息按登录名查询：验证码登录取其中的手机号，第三方登录取 openid
     */
    private String loginName(String account, String password) {
        // Example: "phoneCode##code##phone##ip" splits into four parts and parts[2], the phone, is
        // returned; with fewer than three parts the name is empty.
        if (account.startsWith("phoneCode##")) {
            String[] parts = account.split("##");
            return parts.length > 2 ? parts[2] : "";
        }
        // For the three third-party platforms the account is only the platform name, so the openid
        // sent as password identifies the user.
        if ("wechat".equals(account) || "qq".equals(account) || "sina_weibo".equals(account)) {
            return password;
        }
        return account;
    }

    private void getUserInfo(final String account, final String password, String loginName,
                             final String token, final String refreshToken) {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + token);
        rp.addFormDataPart("loginName", loginName);
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/getUserByLoginName", rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    // Only ret_code 20001 counts as found; anything else, including a missing code
                    // read as 0, fails with error 1 because the token was already issued.
                    if (json.optInt("ret_code") != 20001) {
                        onLogError(1);
                        return;
                    }
                    JSONObject user = json.getJSONObject("user");
                    MySelfInfo info = MySelfInfo.getInstance();
                    // getInt throws when userId is missing or not numeric, which lands in the
                    // catch as error 1, while the optional fields just default to empty or 0.
                    info.setId(String.valueOf(user.getInt("userId")));
                    info.setToken(token);
                    info.setRefrToken(refreshToken);
                    info.setNickName(user.optString("nickname"));
                    info.setPhone(user.optString("mobile"));
                    info.setIcon(user.optString("icon"));
                    info.setRole(user.optInt("role"));
                    // The cache is written before the IM signature is fetched, so a failure in the
                    // later steps leaves the user saved with token and profile.
                    info.writeToCache(mContext, account, password);
                    // fromLogin true sends later failures to LoginView.LogError; canRefresh false,
                    // so a 401 here is not answered with a refresh.
                    requestSig(info.getId(), token, true, false);
                } catch (JSONException e) {
                    onLogError(1);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i(TAG, "user: " + errorCode + " " + msg);
                onLogError(errorCode < 0 ? 3 : 1);
            }
        });
    }

    /**
     * 已登录用户（冷启动时）取 IM 签名并登录 IM，完成后发出 LoginEventBean
     */
    public void getIMSig(String userId, String token) {
        // Cold-start path: errors end in LoginFail and an EventBus post, and a 401 may trigger one
        // token refresh.
        requestSig(userId, token, false, true);
    }

    private void requestSig(final String userId, final String token, final boolean fromLogin, final boolean canRefresh) {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + token);
        rp.addFormDataPart("userId", userId);
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/im/usersig", rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optInt("res_code") != HttpResCode.HTTP_SUCCESS) {
                        onSigError(fromLogin, 1);
                        return;
                    }
                    JSONObject datas = json.getJSONObject("datas");
                    // Falls back to the numeric user id when the server sends no identifier.
                    String identifier = datas.optString("identifier", userId);
                    String sig = datas.optString("userSig");
                    // Stored before the IM login, so it stays set even if that login fails.
                    MySelfInfo.getInstance().setUserSig(sig);
                    imLogin(identifier, sig, fromLogin);
                } catch (JSONException e) {
                    onSigError(fromLogin, 1);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i(TAG, "sig: " + errorCode + " " + msg);
                // A refresh happens only on a 401, only when allowed, and only with a usable
                // refresh token; the text "null" counts as absent just like an empty one.
                if (canRefresh && errorCode == HttpResCode.HTTP_CODE_401
                        && !TextUtils.isEmpty(MySelfInfo.getInstance().getRefrToken())
                        && !"null".equals(MySelfInfo.getInstance().getRefrToken())) {
                    // refreshToken calls requestSig again with canRefresh false, so a second 401
                    // ends in an error instead of looping.
                    refreshToken(userId);
                } else {
                    onSigError(fromLogin, errorCode < 0 ? 3 : 1);
                }
            }
        });
    }

    /**
     * token 过期时用 refresh_token 换一个新的，再取 IM 签名
     */
    private void refreshToken(final String userId) {
        RequestParams rp = new RequestParams();
        rp.addFormDataPart("grant_type", "refresh_token");
        rp.addFormDataPart("client_id", CLIENT_ID);
        rp.addFormDataPart("client_secret", CLIENT_SECRET);
        rp.addFormDataPart("refresh_token", MySelfInfo.getInstance().getRefrToken());
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/oauth/token", rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    // getString, unlike the optString in tlsLogin, throws when access_token is
                    // missing; that reports error 1, which also clears the cached login.
                    String token = json.getString("access_token");
                    MySelfInfo info = MySelfInfo.getInstance();
                    info.setToken(token);
                    info.setRefrToken(json.optString("refresh_token"));
                    // Rewrites the cache with the new tokens, reusing the user name and password
                    // saved under ZzhtShare, or the text "null" where none is saved.
                    info.writeToCache(mContext, mContext.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE).getString("ZzUserName", "null"),
                            mContext.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE).getString("ZzUserPassWord", "null"));
                    // fromLogin false because a refresh only happens on the cold-start path.
                    requestSig(userId, token, false, false);
                } catch (JSONException e) {
                    onSigError(false, 1);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                onSigError(false, errorCode < 0 ? 3 : 1);
            }
        });
    }

    private void imLogin(String identifier, String sig, final boolean fromLogin) {
        TIMManager.getInstance().login(identifier, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "im login: " + code + " " + desc);
                // Every IM login failure counts as type 1, so on the cold-start path it also
                // clears the saved login.
                onSigError(fromLogin, 1);
            }

            @Override
            public void onSuccess() {
                //IM 资料：会话列表里别人看到的昵称和头像（没有头像时用默认头像）
                MySelfInfo info = MySelfInfo.getInstance();
                // The IM profile calls pass null callbacks, so their outcome does not hold up the
                // success report below.
                TIMFriendshipManager.getInstance().setNickName(info.getNickName(), null);
                TIMFriendshipManager.getInstance().setFaceUrl(TextUtils.isEmpty(info.getIcon()) || "null".equals(info.getIcon())
                        ? ZzhtConstants.DEFAULT_ICON : info.getIcon(), null);
                if (mLoginView != null) {
                    mLoginView.LoginSucc(LOGIN_OK);
                }
                // Success is reported both to the view, if there is one, and to every EventBus
                // subscriber.
                EventBus.getDefault().post(new LoginEventBean(LOGIN_OK));
            }
        });
    }

    /**
     * 登录过程中出错交给界面；冷启动时出错发出带错误码的 LoginEventBean，等待的界面不再等待，
     * 服务器不认这个登录（而不是没有网络）时先退出登录
     */
    private void onSigError(boolean fromLogin, int type) {
        if (fromLogin) {
            onLogError(type);
        } else {
            // Type 1 means the server or IM refused the login and the saved login is dropped; type
            // 3, no response, keeps it so a later start can try again.
            if (type == 1) {
                MySelfInfo.getInstance().clearCache(mContext);
            }
            if (mLoginView != null) {
                mLoginView.LoginFail();
            }
            // The event carries the error type, 1 or 3, which listeners can tell apart from
            // LOGIN_OK, 200.
            EventBus.getDefault().post(new LoginEventBean(type));
        }
    }

    private void onLogError(int type) {
        if (mLoginView != null) {
            mLoginView.LogError(type);
        }
    }

    /**
     * 退出登录：退出 IM，清除保存的登录信息
     */
    public void loginOut() {
        // The cache is cleared at once, before the asynchronous IM logout answers; a logout error
        // is only logged.
        MySelfInfo.getInstance().clearCache(mContext);
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "im logout: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
