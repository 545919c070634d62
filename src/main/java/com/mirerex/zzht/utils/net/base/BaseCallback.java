/*
 * Adapts okhttpfinal's callback to EventBus: whatever happens to the request, the constructor's
 * event is filled by setEvent and the result is posted on the default bus.
 */
package com.mirerex.zzht.utils.net.base;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import okhttp3.Headers;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BaseCallback<T> extends BaseHttpRequestCallback {
    BaseEvent<T> event;

    public <Event extends BaseEvent<T>> BaseCallback(Event event) {
        this.event = event;
    }

    @Override
    public void onResponse(Response httpResponse, String content, Headers headers) {
        super.onResponse(httpResponse, content, headers);
        // A non-2xx reply posts null content with its status code, e.g. a 404 gives setEvent(null,
        // 404).
        if(httpResponse.isSuccessful()){
            EventBus.getDefault().post(event.setEvent(content,httpResponse.code()));
        }else {
            EventBus.getDefault().post(event.setEvent(null,httpResponse.code()));
        }


    }

    @Override
    public void onFailure(int errorCode, String msg) {
            EventBus.getDefault().post(event.setEvent(msg,errorCode));
    }
}
