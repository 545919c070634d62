/*
 * A WebView that, once setWebview is called, drives up to two progress bars and a reload button
 * from page events. It stops loading any URL the page tries to navigate to, and applies a fixed
 * set of WebSettings. It then hands those settings to a TextSizeListener. The mInstance field
 * points at this view and is used by setWebview and webViewSettings. Because the clients and
 * settings are installed only by setWebview, it should run before a page is loaded.
 */
package com.mirerex.zzht.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class MyWebview extends WebView {
    /**
     * Holds this view. It is assigned only in the three-argument constructor and in setWebview,
     * and webViewSettings reads it only after setWebview has set it.
     */
    private MyWebview mInstance;
    /**
     * Set to true the first time the first bar receives progress, and never reset afterwards, so
     * the second bar stays hidden from then on.
     */
    private boolean process2 = false;
    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInstance = this;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The bars and the button may be null, and each use of them checks for that. The listener may
     * not be null, because webViewSettings calls it unconditionally.
     */
    public void setWebview(final ProgressBar mViewProgress,
                           final ProgressBar mViewProgress2, final ImageView btnReload, TextSizeListener listener) {
        mInstance = this;
        mInstance.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Trace with both bars present: the first callback fills the first bar and sets
                // process2, then hides the second bar at once. The second bar shows progress only
                // when the first bar is null.
                if (mViewProgress != null) {
                    mViewProgress.setProgress(newProgress);
                    process2 = true;
                }
                if (mViewProgress2 != null) {
                    if (process2) {
                        mViewProgress2.setVisibility(View.GONE);
                    } else {
                        mViewProgress2.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String titleName) {
                super.onReceivedTitle(view, titleName);
                if (titleName != null) {
                    // The cleaned-up title is computed but not used
                    String trim = titleName.replaceAll("一点资讯", "").replaceAll("【", "").replaceAll("】", "");
                    trim.replaceAll("-.*", "");
                }
            }
        });
        webViewSettings(listener);
        mInstance.setBackgroundColor(Color.WHITE);
        mInstance.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels loading of the new URL in this view, so links the page
                // opens do not navigate. Child views are removed first.
                view.removeAllViews();

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mViewProgress != null) {
                    mViewProgress.setVisibility(View.VISIBLE);
                }
                if (mViewProgress2 != null) {
                    mViewProgress2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error callback only shows the reload button; it never hides it.
                if (btnReload != null) {
                    btnReload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mViewProgress != null) {
                    mViewProgress.setVisibility(View.GONE);
                }
                if (mViewProgress2 != null) {
                    mViewProgress2.setVisibility(View.GONE);
                }
                // While the reload button is visible after an error, the finished page is kept
                // invisible; otherwise the view is shown.
                if (btnReload != null && btnReload.getVisibility() == View.VISIBLE) {
                    mInstance.setVisibility(View.INVISIBLE);
                } else {
                    mInstance.setVisibility(View.VISIBLE);
                }
                view.getSettings().setJavaScriptEnabled(true);
                // Below API 19, images start off (see webViewSettings) and are switched on here
                // once the page has finished, so they load after the page.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                view.performClick();
                super.onPageFinished(view, url);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSettings(TextSizeListener listener) {
        WebSettings webSettings = mInstance.getSettings();
        // From API 19 images load together with the page. Earlier versions defer them to
        // onPageFinished.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        mInstance.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Called last, after every fixed setting, so the listener sees and may change the
        // configured WebSettings.
        listener.changeTextSize(webSettings);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the view after it resumes.
        invalidate();
    }

    /**
     * Lets the caller set text size or other options on the same WebSettings object.
     */
    public interface TextSizeListener {
        public void changeTextSize(WebSettings webSettings);
    }
}
