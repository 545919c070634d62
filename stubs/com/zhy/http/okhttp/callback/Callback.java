// Stand-in for hongyang's okhttputils (com.zhy:okhttputils, not served): the callback of a
// request. parseNetworkResponse turns the answer into T on okhttp's thread; the other methods are
// called on the main looper (onBefore on the calling thread).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Called before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Called after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Download progress: progress in 0..1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Whether the answer counts as a success; by default an HTTP 2xx status. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** The callback used when none is given: it ignores the answer. */
    public static final Callback<Object> NONE = new Callback<Object>() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
