// Stand-in for OkHttpFinal's (cn.finalteam:okhttpfinal) BaseHttpRequestCallback<T>: what a request
// reports, always on the main looper. A response calls onResponse first; a 2xx one then
// onSuccess(headers, t) and onSuccess(t), any other one onFailure(status, body or message).
// A request that gets no response calls onFailure with a negative (local) code.
package cn.finalteam.okhttpfinal;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.Response;

public class BaseHttpRequestCallback<T> {

    public BaseHttpRequestCallback() {
    }

    public void onResponse(Response httpResponse, String response, Headers headers) {
    }

    protected void onSuccess(Headers headers, T t) {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    /** The body as T: text for String (or an unparameterized callback), else parsed from JSON. */
    @SuppressWarnings("unchecked")
    T parse(String body) {
        Type type = Object.class;
        for (Class<?> c = getClass(); c != BaseHttpRequestCallback.class; c = c.getSuperclass()) {
            if (c.getSuperclass() == BaseHttpRequestCallback.class) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    type = ((ParameterizedType) superType).getActualTypeArguments()[0];
                }
            }
        }
        if (type == String.class || type == Object.class || !(type instanceof Class || type instanceof ParameterizedType)) {
            return (T) body;
        }
        return JSON.parseObject(body, type);
    }
}
