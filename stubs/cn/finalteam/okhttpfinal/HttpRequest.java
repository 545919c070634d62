// Stand-in for OkHttpFinal's (cn.finalteam:okhttpfinal) HttpRequest: GET, POST, PUT and DELETE
// handed on to okhttp 3.12.13, which does the real request on its own threads; the callback
// is called on the main looper. Each call is kept under its url (HttpTaskHandler), so
// cancel(url) stops it and its callback is not called.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import com.mirerex.zzht.server.StandInScheme;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    /** No response (no network, refused, timed out): the app's HttpResCode.LOCAL_NET_ERROR. */
    private static final int ERROR_NET = -3;
    /** A url okhttp can't read, or a body that isn't the callback's type: the app's HttpResCode.LOCAL_PARAMS_ERROR. */
    private static final int ERROR_PARAMS = -2;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new StandInScheme())
            .build();

    private HttpRequest() {
    }

    public static void get(String url, RequestParams params, BaseHttpRequestCallback callback) {
        execute("GET", url, params, callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback callback) {
        execute("POST", url, params, callback);
    }

    public static void put(String url, RequestParams params, BaseHttpRequestCallback callback) {
        execute("PUT", url, params, callback);
    }

    public static void delete(String url, RequestParams params, BaseHttpRequestCallback callback) {
        execute("DELETE", url, params, callback);
    }

    /** Cancels the calls running for this url. */
    public static void cancel(String url) {
        HttpTaskHandler.getInstance().removeTask(url);
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static void execute(String method, final String url, RequestParams params,
                                final BaseHttpRequestCallback callback) {
        if (params == null) {
            params = new RequestParams();
        }
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverFailure(callback, ERROR_PARAMS, "bad url: " + url);
            return;
        }
        Request.Builder builder = new Request.Builder().headers(params.headers());
        if ("GET".equals(method) || "DELETE".equals(method)) {
            builder.url(params.urlWithQuery(httpUrl)).method(method, null);
        } else {
            RequestBody body = params.body();
            builder.url(httpUrl).method(method, body);
        }
        final Call call = CLIENT.newCall(builder.build());
        HttpTaskHandler.getInstance().addTask(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                HttpTaskHandler.getInstance().finishTask(url, call);
                if (!call.isCanceled()) {
                    deliverFailure(callback, ERROR_NET, e.getMessage() == null ? e.toString() : e.getMessage());
                }
            }

            @Override
            public void onResponse(Call c, final Response response) {
                final String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                } finally {
                    response.close();
                }
                HttpTaskHandler.getInstance().finishTask(url, call);
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled() || callback == null) {
                            return;
                        }
                        deliverResponse(callback, response, body);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliverResponse(BaseHttpRequestCallback callback, Response response, String body) {
        Headers headers = response.headers();
        callback.onResponse(response, body, headers);
        if (response.isSuccessful()) {
            Object result;
            try {
                result = callback.parse(body);
            } catch (RuntimeException e) {
                callback.onFailure(ERROR_PARAMS, "bad response: " + e.getMessage());
                return;
            }
            callback.onSuccess(headers, result);
            callback.onSuccess(result);
        } else {
            callback.onFailure(response.code(), body.isEmpty() ? response.message() : body);
        }
    }

    private static void deliverFailure(final BaseHttpRequestCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }
}
