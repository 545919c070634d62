// Stand-in for lzyzsd's JsBridge (com.github.lzyzsd:jsbridge, not served): the WebViewClient of a
// BridgeWebView. It gives each loaded page the bridge, and keeps the bridge's own "yy://" urls
// from being loaded as pages; every other url loads in the view.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    static final String BRIDGE_SCHEME = "yy://";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && url.startsWith(BRIDGE_SCHEME);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
