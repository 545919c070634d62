/*
 * Start-up settles three values from the intent, with fallbacks, and initView then wires the back
 * button, title and progress bar and loads the page in an X5 WebView. When the page asks for a
 * file, one of two chooser hooks stores the page's callback and opens the system picker.
 * onActivityResult hands the picked image, or null, back to whichever callback is waiting. Back
 * navigation walks the web history before leaving, and onDestroy detaches and destroys the
 * WebView.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.X5WebView;
import com.mirerex.zzht.utils.ZzhtConstants;

/**
 * 申请认证（买手 / 商家入驻）的 H5 页面。
 * 调用方传入 url、title、token；没有传 url 时打开买手认证入口 ZzhtConstants.SELLERURL。
 * 地址以 "userId=" 结尾时补上当前用户的 id。页面里的文件上传（证件照片）交给系统的文件选择。
 */
public class ApplyActivity extends BaseActivity {

    /**
     * Request code that onActivityResult uses to recognise the picker's answer.
     */
    private final static int FILE_SELECT_CODE = 0;

    private X5WebView webview;
    private ProgressBar mProBar;
    private String src = "", title = "", token = "";

    /**
     * Callback of the single-file hook, held only between opening the picker and receiving its
     * result.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Callback of onShowFileChooser; it has the same lifetime but takes an array.
     */
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        Intent intent = getIntent();
        src = intent.getStringExtra("url");
        if (TextUtils.isEmpty(src)) {
            src = ZzhtConstants.SELLERURL;
        }
        title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.str_zzms_renzheng);
        }
        token = intent.getStringExtra("token");
        // Only a missing token falls back to the current user's token; an empty token passed by
        // the caller is kept.
        if (token == null) {
            token = MySelfInfo.getInstance().getToken();
        }
        initView();
    }

    private void initView() {
        Button back = (Button) findViewById(R.id.apply_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button first steps back through the web history and finishes the
                // activity only when there is none.
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
        mProBar = (ProgressBar) findViewById(R.id.apply_progress);
        TextView tvTitle = (TextView) findViewById(R.id.apply_tv_title);
        tvTitle.setText(title);

        webview = (X5WebView) findViewById(R.id.apply_webview);
        // Pages are loaded without the cache, so each visit fetches the page again.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A url ending in "?userId=" gets the current user id appended; urls that already carry a
        // value after it are left alone.
        if (src.endsWith("userId=")) {
            src = src + MySelfInfo.getInstance().getId();
        }
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100 and shown again for any lower value.
                mProBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            // Single-file hook; it leads to the same picker as onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                ApplyActivity.this.uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                ApplyActivity.this.uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true tells the web view that this activity will answer
                // filePathCallback, which onActivityResult does, with null when nothing was
                // picked.
                return true;
            }
        });
        webview.loadUrl(src);
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, and the chooser uses the page title as its heading.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, title), FILE_SELECT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_SELECT_CODE) {
            return;
        }
        // A cancelled pick or missing data gives null, which the callbacks receive as no file
        // chosen.
        Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
        if (uploadFile != null) {
            // Each callback is answered once and then cleared, so a later pick cannot reach a
            // stale callback.
            uploadFile.onReceiveValue(result);
            uploadFile = null;
        }
        if (uploadFiles != null) {
            // The array hook gets null, not an empty array, when nothing was picked.
            uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadFiles = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the header back button.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            ViewParent parent = webview.getParent();
            // The WebView is removed from its parent before it is destroyed; loading is then
            // stopped and its child views are cleared.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.stopLoading();
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }
}
