// Stand-in for Tencent X5/TBS's com.tencent.smtt.sdk.WebSettings (SDK not served): hands each
// setting on to the android.webkit.WebSettings of the system WebView that the stand-in
// com.tencent.smtt.sdk.WebView wraps.
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ONLY = android.webkit.WebSettings.LOAD_CACHE_ONLY;

    public enum LayoutAlgorithm {
        NORMAL(android.webkit.WebSettings.LayoutAlgorithm.NORMAL),
        SINGLE_COLUMN(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN),
        NARROW_COLUMNS(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        final android.webkit.WebSettings.LayoutAlgorithm system;

        LayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm system) {
            this.system = system;
        }
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(algorithm.system);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

}
