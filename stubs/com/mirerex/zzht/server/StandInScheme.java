// Part of the stand-in for the app's own server (see StubServer), used by the HTTP-layer
// stand-ins (okhttpfinal, okhttputils): the server stand-in speaks plain HTTP only. Some of the
// app's requests are written "https://" + ZzhtConstants.ZZHTWAI; when the zzht.server setting
// points the app's hosts at the stand-in, such a request to the stand-in's own host and port goes
// over http, with the header X-Forwarded-Proto: https (as a TLS front would pass it on), so that
// the server stand-in knows the scheme that the app wrote. Requests to any other host, and every
// request without the setting, are unchanged.
package com.mirerex.zzht.server;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class StandInScheme implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("zzht.server");
        HttpUrl standIn = server == null ? null : HttpUrl.parse(server);
        HttpUrl url = request.url();
        if (standIn != null && url.isHttps() && url.host().equals(standIn.host()) && url.port() == standIn.port()) {
            request = request.newBuilder().url(url.newBuilder().scheme("http").port(standIn.port()).build())
                    .header("X-Forwarded-Proto", "https").build();
        }
        return chain.proceed(request);
    }
}
