// Stand-in for hongyang's okhttputils (com.zhy:okhttputils, not served): a built request, ready
// to run with execute(callback).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {
    private final Request mRequest;
    private final int mId;
    private Call mCall;

    public RequestCall(Request request, int id) {
        mRequest = request;
        mId = id;
    }

    public Request getRequest() {
        return mRequest;
    }

    public int getId() {
        return mId;
    }

    public Call getCall() {
        if (mCall == null) {
            mCall = OkHttpUtils.getInstance().getOkHttpClient().newCall(mRequest);
        }
        return mCall;
    }

    @SuppressWarnings("rawtypes")
    public void execute(Callback callback) {
        if (callback != null) {
            callback.onBefore(mRequest, mId);
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
