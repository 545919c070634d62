// Stand-in for hongyang's okhttputils (com.zhy:okhttputils, not served): a POST whose body is one
// string of the given media type (plain text unless set).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(mediaType == null ? TEXT_PLAIN : mediaType, content == null ? "" : content);
        Request request = new Request.Builder().url(url).headers(headers.build()).tag(tag).post(body).build();
        return new RequestCall(request, id);
    }
}
