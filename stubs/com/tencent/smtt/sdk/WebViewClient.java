// Stand-in for Tencent X5/TBS's com.tencent.smtt.sdk.WebViewClient (SDK not served): the page
// callbacks, called by the stand-in com.tencent.smtt.sdk.WebView from the system WebView's.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /** false: the web view loads the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
