// Stand-in for hongyang's okhttputils (com.zhy:okhttputils, not served): a GET; its parameters
// go into the url's query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder b = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(b.build()).headers(headers.build()).tag(tag).get().build();
        return new RequestCall(request, id);
    }
}
