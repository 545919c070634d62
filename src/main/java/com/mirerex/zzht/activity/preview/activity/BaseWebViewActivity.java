/*
 * Shows a web page in its own screen: onCreate reads the url, title and token extras, then
 * initView wires the back button, the title and the web view and loads the url. The chrome client
 * sends every page file-upload request, in the old single-Uri form or the newer Uri-array form, to
 * one system content chooser. The pending callback waits in uploadFile or uploadFiles until
 * onActivityResult passes back the picked Uri and clears it. onDestroy detaches the web view and
 * tears it down.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.mirerex.zzht.zzhtpresenters.viewinface.WebViewJavaScriptFunction;

/**
 * H5页面
 */
public class BaseWebViewActivity extends BaseActivity {

	private Button ad_back;

	private X5WebView webview;
	private ProgressBar mProBar;

	private Intent intent;

	private TextView ad_tv_title;

	private String token = "";

	private String src = "", title = "";

	/**
	 * Request code that links the chooser started in openFileChooseProcess to its branch in
	 * onActivityResult.
	 */
	private final static int FILE_SELECT_CODE = 0;

	/**
	 * Pending callback from the single-Uri chooser hooks; it is held until a result or cancel
	 * arrives, then set to null so it is answered only once.
	 */
	private ValueCallback<Uri> uploadFile;

	/**
	 * Pending callback from onShowFileChooser, which expects an array of Uris.
	 */
	private ValueCallback<Uri[]> uploadFiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_web_view);
		src = getIntent().getStringExtra("url");
		// A missing url becomes empty so that the contains check and loadUrl in initView never see
		// null.
		if (src == null) {
			src = "";
		}
		title = getIntent().getStringExtra("title");
		token = getIntent().getStringExtra("token");
		initView();

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initView() {
		ad_back = (Button) findViewById(R.id.ad_back);
		ad_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back steps through the page history first; only when no history is left does it
				// close the activity with the slide-out animation.
				if (webview != null) {

					if (webview.canGoBack()) {

						webview.goBack();

					} else {

						finish();
						overridePendingTransition(0, R.anim.base_slide_right_out);

					}

				} else {
					finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				}

			}
		});

		mProBar = (ProgressBar) findViewById(R.id.ad_progress);

		ad_tv_title = (TextView) findViewById(R.id.ad_tv_title);
		// Concatenating with an empty string turns a missing title extra into the literal text
		// null.
		ad_tv_title.setText(title + "");

		webview = (X5WebView) findViewById(R.id.ad_webview);

		// Turning off the cache makes each load fetch the page again.
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// When the url contains userId=, the current user's id is added at the very end of the
		// string, so the key only gets this value if it is the last part; e.g. page?userId= with
		// id 42 becomes page?userId=42.
		if (src.contains("userId=")) {
			src = src + MySelfInfo.getInstance().getId();
			Log.e("sssd", src + "");
		}

		webview.setWebChromeClient(new WebChromeClient() {

			// These three openFileChooser overloads carry no override annotation; they match the
			// older single-Uri upload hooks by signature. Each stores the callback and opens the
			// same chooser.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				Log.i("test", "openFileChooser 1");
				BaseWebViewActivity.this.uploadFile = uploadMsg;
				openFileChooseProcess();
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				Log.i("test", "openFileChooser 2");
				BaseWebViewActivity.this.uploadFile = uploadMsg;
				openFileChooseProcess();
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				Log.i("test", "openFileChooser 3");
				BaseWebViewActivity.this.uploadFile = uploadMsg;
				openFileChooseProcess();
			}

			// Returning true takes over the request, so the stored callback must later be answered
			// in onActivityResult.
			@Override
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {

				Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
				BaseWebViewActivity.this.uploadFiles = filePathCallback;
				openFileChooseProcess();
				return true;
			}
		});

		webview.loadUrl(src);
		webview.addJavascriptInterface("testObjcCallback", String.valueOf(new WebViewJavaScriptFunction() {

			@Override
			public void onJsFunctionCalled(String str) {
			}
		}));

	}

	/**
	 * Any openable content of any MIME type may be picked, and the chooser title is fixed.
	 */
	private void openFileChooseProcess() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, "test"), FILE_SELECT_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result code other than OK or CANCELED leaves the pending callbacks untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FILE_SELECT_CODE:
				if (uploadFile != null) {
					Uri result = data == null || resultCode != RESULT_OK ? null
							: data.getData();
					uploadFile.onReceiveValue(result);
					uploadFile = null;
				}
				if (uploadFiles != null) {
					Uri result = data == null || resultCode != RESULT_OK ? null
							: data.getData();
					// The array form always receives exactly one element, which is null when no
					// data came back.
					uploadFiles.onReceiveValue(new Uri[] { result });
					uploadFiles = null;
				}
				break;
			default:
				break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			if (uploadFile != null) {
				// Answering null on cancel ends the pending request, and clearing the fields keeps
				// a later result from reaching a stale callback.
				uploadFile.onReceiveValue(null);
				uploadFile = null;
			}
			if (uploadFiles != null) {
				uploadFiles.onReceiveValue(null);
				uploadFiles = null;
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (webview != null) {
			// The view is removed from its parent before destroy, so the layout no longer holds
			// it.
			ViewParent parent = webview.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webview);
			}
			webview.stopLoading();
			webview.clearHistory();
			webview.clearCache(true);
			webview.removeAllViews();
			webview.destroy();
		}

	}

}
