// Stand-in for Tencent X5/TBS's com.tencent.smtt.sdk.WebChromeClient (SDK not served): the
// browser-chrome callbacks (progress, title, file chooser), called by the stand-in
// com.tencent.smtt.sdk.WebView from the system WebView's.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient {

    /** What a page's file input asks for; wraps the system WebView's parameters. */
    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams params;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }

        public String[] getAcceptTypes() {
            return params == null ? new String[0] : params.getAcceptTypes();
        }

        public boolean isCaptureEnabled() {
            return params != null && params.isCaptureEnabled();
        }

        public Intent createIntent() {
            if (params != null) {
                return params.createIntent();
            }
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            return i;
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** false: the page's file chooser is cancelled. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    /** The older form of the file chooser; cancelled unless overridden. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
