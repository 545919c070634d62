/*
 * ARouter interceptor that blocks navigation to paths listed by ARouterUtils.onData() while no
 * login token exists, opening the login screen instead. A token that is blank or the literal text
 * "null" counts as logged out; any unlisted path, or any path with a token, continues.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.mirerex.zzht.activity.MainActivity;

@Interceptor(priority = 7)
public class Test1Interceptor implements IInterceptor {

    Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        boolean isEqu = false;
        // A path matches only by exact string equality with an entry.
        int size = ARouterUtils.onData().size();
        for (int i = 0; i < size; i++) {
            if (ARouterUtils.onData().get(i).equals(postcard.getPath())) {
                isEqu = true;
                break;
            }
        }
        if (isEqu) {
            if (StringUtils.isBlank(MySelfInfo.getInstance().getToken()) ||
                    MySelfInfo.getInstance().getToken().equals("null")) {
                // The login screen is started on the UI thread from MainActivity.getThis(), since
                // ARouter runs interceptors off the main thread.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.getThis(), LoginActivity.class);

                        MainActivity.getThis().startActivity(intent);
                    }
                });
                // Each branch ends in exactly one callback call, which ARouter needs to either
                // stop or resume the route.
                callback.onInterrupt(new RuntimeException("Login required"));

            } else callback.onContinue(postcard);
        } else callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        mContext = context;
        Log.e("testService", Test1Interceptor.class.getName() + " has init.");
    }
}
