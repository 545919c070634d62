/*
 * Opens the web page named by the "url" extra under the "title" extra and connects it to the app
 * through a JS bridge. The page calls the "testObjcCallback" handler with JSON: a non-empty
 * good_id opens ThreeCommodityDetailsActivity for that goods id, dothis "gotohome" opens
 * MainActivity, and anything else shows a not-supported toast. File inputs on the page start a
 * system content picker, and onActivityResult hands the chosen URI to whichever WebView callback
 * the chooser stored. Links with non-web schemes go to other apps, while bridge and web URLs go
 * through the bridge client.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从广告条跳转的页面
 */
public class BannerIntentWebView extends BaseActivity {
    private BridgeWebView webview;
    private Button back;
    private TextView title;
    private Intent intent;

    /**
     * Callback stored by onShowFileChooser on API 21 and above; onActivityResult answers it on
     * those versions.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Callback stored by the older openFileChooser overloads and answered below API 21.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for every picker started here, so onActivityResult can recognise the picker's
     * result.
     */
    private static final int FILE_SELECT_CODE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_intent_web_view);
        intent = getIntent();
        initView();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        back = (Button) findViewById(R.id.berint__back);
        webview = (BridgeWebView) findViewById(R.id.berint__webview);
        title = (TextView) findViewById(R.id.berint_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        title.setText(intent.getStringExtra("title"));
        // JavaScript must be on for the bridge script to run; file access is allowed, but file
        // URLs may not read other files or other origins.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);//打开本地缓存提供JS调用
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new CustomWebViewClient(webview));
        //设置背景颜色
        webview.setBackgroundColor(getResources().getColor(R.color.white));
        //加载需要显示的网页
        webview.loadUrl(intent.getStringExtra("url"));
        webview.registerHandler("testObjcCallback", new BridgeHandler() {//注册js给java及回调的方法
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("sssd", "从JS获取的数据" + data);
                    try {
                        JSONObject obj = new JSONObject(data);
                        String good_id = obj.optString("good_id");
                        String dothis = obj.optString("dothis");
                        // good_id takes priority over dothis; optString returns an empty string
                        // for a missing key, so a missing good_id falls through to the dothis
                        // check.
                        if (!good_id.equals("")){
                            // 跳转到详情
                            Intent intent = new Intent(BannerIntentWebView.this, ThreeCommodityDetailsActivity.class);
                            intent.putExtra("type_way", "noyulan");
                            intent.putExtra("liveId", 0);
                            intent.putExtra("goodsId", good_id);
                            intent.putExtra("strType", "yg");
                            startActivity(intent);
                        }else {
                            if (dothis.equals("gotohome")){
                                Intent intent = new Intent(BannerIntentWebView.this, MainActivity.class);
                                intent.putExtra("logType", "sunlog");
                                startActivity(intent);
                            }
                            else {
                                ToastUtils.showShort(BannerIntentWebView.this,"暂不支持此功能");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK answers the pending callback with null, so the WebView
        // gets a reply even when the picker is cancelled; the SDK check picks the callback that
        // matches the chooser API that was called.
        if (resultCode == RESULT_OK) {

        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                mUploadCallbackAboveL.onReceiveValue(null);
            } else {
                mUploadMessage.onReceiveValue(null);
            }
            return;
        }
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (Build.VERSION.SDK_INT >= 21) {
                    // Only the single picked URI is returned, wrapped in a one-element array for
                    // the API 21+ callback.
                    Uri uri = data.getData();
                    Uri[] uris = new Uri[]{uri};
                    mUploadCallbackAboveL.onReceiveValue(uris);
                } else {
                    Uri uri = data.getData();
                    mUploadMessage.onReceiveValue(uri);
                }
                break;
            default:
                break;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg){
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i,"File Chooser"),FILE_SELECT_CODE);
        }
        /**
         * This variant accepts any file type, while the other two limit the picker to images; all
         * three store their callback in mUploadMessage.
         */
        public void openFileChooser( ValueCallback uploadMsg, String acceptType){
            Log.i("sssd","==========================回调22222");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i,"File Browser"),FILE_SELECT_CODE);
        }
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
            Log.i("sssd","==========================回调33333");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        //For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams){
            // Returning true tells the WebView that this app will answer filePathCallback, which
            // onActivityResult does.
            mUploadCallbackAboveL = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i,"File Browser"),FILE_SELECT_CODE);
            return true;
        }
    }

    public class CustomWebViewClient extends BridgeWebViewClient {


        public CustomWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("sssd", "url:" + url.toString());
            boolean handled;
            if (url.indexOf("yy://") == -1) {
                final WebView.HitTestResult hit = view.getHitTestResult();
                if (hit != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Returning true stops the WebView from loading the scheme itself, even when
                    // no app could open it.
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                handled = super.shouldOverrideUrlLoading(view, url);
            }
            return handled;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
