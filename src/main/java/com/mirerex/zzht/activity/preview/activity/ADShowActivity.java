/*
 * Shows a web page given by the url and title extras in a BridgeWebView and turns page requests
 * sent over the JavaScript bridge into native screens. Before loading, an http(s) URL on the shop
 * host gets the token extra appended as an access parameter. The bridge handler reads a detailData
 * object. For app-inner links, toSkip picks a target activity from the name field, using
 * toGridOrLayout for grid or list pages and dealOrderSource to carry and save the order source.
 * MyWebChromeClient starts a system file picker and stores the page's callback, which
 * onActivityResult later completes with the chosen file or null.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class ADShowActivity extends BaseActivity {
	private BridgeWebView webview;
	private Button ad_back;
	private ProgressBar mProBar;
	private TextView ad_tv_title;
	private String token="";
	private String src="";
	private String title="";
	/**
	 * -1 in either extra means no order source was passed; onResume and the goods branch of toSkip
	 * check the type for this value.
	 */
	private int mOrderSourceType, mOrderSourceId;//订单来源
	/**
	 * Request code shared by every file chooser launch and matched in onActivityResult.
	 */
	private static final int FILE_SELECT_CODE = 0;
	/**
	 * Callback stored by the openFileChooser overloads, which take a single Uri.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Callback stored by onShowFileChooser, which takes a Uri array.
	 */
	private ValueCallback<Uri[]> mUploadCallbackAboveL;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adshow);
		src = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		token = getIntent().getStringExtra("token");
		mOrderSourceType = getIntent().getIntExtra("source_type", -1);
		mOrderSourceId = getIntent().getIntExtra("source_id", -1);
		initView();
	}
	
	private String logType;
	/**
	 * Wires the back button and WebView, rewrites the URL, loads the page and registers the bridge
	 * handler; the rewrite precedes loadUrl so the first request already carries the token.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initView() {
		ad_back=(Button) findViewById(R.id.ad_back);
		ad_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back steps through the page history first and closes the screen only when there
				// is none, the same rule onKeyDown applies to the hardware key.
				if(webview!=null){
					if(webview.canGoBack()){
						webview.goBack();
					}else{
						finish();
						overridePendingTransition(0, R.anim.base_slide_right_out);
					}
				}else{
					finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				}
			}
		});
		mProBar = (ProgressBar) findViewById(R.id.ad_progress);
		
		ad_tv_title=(TextView) findViewById(R.id.ad_tv_title);
		ad_tv_title.setText(""+title);
		webview = (BridgeWebView) findViewById(R.id.ad_webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webview.setVerticalScrollBarEnabled(false);
		// Local file access is on, but the next two settings stop pages loaded from file URLs from
		// reading other files or other origins.
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webview.setWebChromeClient(new MyWebChromeClient());
		webview.setWebViewClient(new CustomWebViewClient(webview));
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小
		 webSettings.setUseWideViewPort(true);
		 webSettings.setLoadWithOverviewMode(true);
		webview.setBackgroundColor(getResources().getColor(R.color.white));
		if (isShopHost(src)) {
			if (src.contains("?")) {
				src = src + "&access=" + token;
			} else {
				src = src + "?access=" + token;
			}
		} 
		webview.loadUrl(src);
		webview.registerHandler("testObjcCallback", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					// A payload that is not valid JSON throws here; the exception is printed and
					// the tap has no effect.
					JSONObject obj_object = new JSONObject(data);
					JSONObject obj_data = obj_object.optJSONObject("detailData");
					if (obj_data != null && !obj_data.equals("")) {
						String bannerImg = obj_data.optString("bannerImg");
						int height = obj_data.optInt("height");
						String layout = obj_data.optString("layout");
						String link = obj_data.optString("link");
						String linkType = obj_data.optString("linkType");
						String name = obj_data.optString("name");
						String position = obj_data.optString("position");
						String title = obj_data.optString("title");
						String type = obj_data.optString("type");
						String url = obj_data.optString("url");
						int width = obj_data.optInt("width");
						// Only link types containing app-inner open a native screen; any other
						// link type, or a missing detailData, shows the not-supported toast.
						if (linkType.contains("app-inner")) {
							toSkip(bannerImg,height,layout,link,linkType,name,position,title,type,url,width);
						}else{
							ToastUtils.showShort(ADShowActivity.this, R.string.str_not_support);
						}
					}else{
						ToastUtils.showShort(ADShowActivity.this, R.string.str_not_support);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	private static boolean isShopHost(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (scheme == null || host == null) {
			return false;
		}
		scheme = scheme.toLowerCase(Locale.ROOT);
		if (!scheme.equals("http") && !scheme.equals("https")) {
			return false;
		}
		host = host.toLowerCase(Locale.ROOT);
		return host.equals("shop-host.example") || host.endsWith(".shop-host.example");
	}

	/**
	 * A field shared by toSkip and toGridOrLayout; the toast branch of toGridOrLayout clears it,
	 * so an Intent from an earlier tap is not started again.
	 */
	private Intent intent;
	/**
	 * 跳转到相应的页面
	 */
	private void toSkip(String bannerImg, int height, String layout, String link, String linkType, String name, String position, String title, String type, String url, int width) {
		// Branches are tried in order and the first substring match wins, so a name containing
		// both popular and goods takes the grid or list branch. Every other matching branch leaves
		// a new Intent in the field; only an unmatched name returns early after a toast.
		if (name.contains("popular")||name.contains("new")||name.contains("favorable")||name.contains("berserk")||name.contains("timelimit")) {

			toGridOrLayout(bannerImg, title, type, layout);

		} else if (name.contains("hot")) {
			intent=new Intent(this, RecommendActivity.class);
			intent.putExtra("url", ""+bannerImg);
			intent.putExtra("title", ""+title);
		} else if (name.contains("task")) {
			intent=new Intent(this, FriendSendGiftActivity.class);
			intent.putExtra("title", title);
		} else if (name.contains("fc")) {
			intent=new Intent(this, NewForShowActivity.class);
		} else if (name.contains("invite")) {
			intent=new Intent(this, NewGiftShareActivity.class);
		} else if (name.contains("goods")) {//商品详情页
			// The goods id is the third underscore-separated part, e.g. a_b_123 gives 123; a name
			// with fewer than three parts throws ArrayIndexOutOfBoundsException.
			String[] strID = name.split("_");
			intent=new Intent(this, ThreeCommodityDetailsActivity.class);
			intent.putExtra("type_way", "noyulan");
			intent.putExtra("liveId", 0);
			intent.putExtra("goodsId", strID[2]);
			intent.putExtra("strType", "yg");
			if (mOrderSourceType!=-1) {
				dealOrderSource(intent, mOrderSourceType, mOrderSourceId);
			}
		} else if (name.contains("forecast")) {
			intent=new Intent(this, PreViewDetailsActivity.class);
			// Everything from index 12 on is passed as the preview id; a shorter name throws
			// StringIndexOutOfBoundsException.
			String substring = name.substring(12, name.length());
			intent.putExtra("typeYG", "yg");
			intent.putExtra("ygId", substring);
		} else if (name.contains("home")) {
			intent=new Intent(this, MainActivity.class);
			intent.putExtra("logType", "sunlog");
		} else if (name.contains("live")) {
			intent=new Intent(this, PlayBackActivity.class);
			intent.putExtra("ways", "banner");
			// Everything from index 8 on is the live id. It must also parse as an int for the
			// order source, or Integer.valueOf throws NumberFormatException.
			String substring = name.substring(8, name.length());
			intent.putExtra("liveId", substring);
			dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_PLAY, Integer.valueOf(substring));
		}else {

			ToastUtils.showShort(this, R.string.str_not_support);
			return;
		}
		// The popular branch may have set the field to null, in which case nothing is started.
		if (intent!=null) {
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
		}
	}
	
	
	/**
	 * 跳转到网格或者列表页
	 */
	private void toGridOrLayout(String bannerImgs, String titles, String totype, String layouts) {
		
		// Goods types open PopularActivity when the layout contains grid and TimeBuyActivity
		// otherwise, with the same three extras either way.
		if (totype.contains("goods")) {
			if (layouts.contains("grid")) {
				intent=new Intent(this, PopularActivity.class);
			}else {
				intent=new Intent(this, TimeBuyActivity.class);
			}
			intent.putExtra("url", ""+bannerImgs);
			intent.putExtra("type", ""+totype);
			intent.putExtra("title", ""+titles);
		}else {
			intent = null;
			ToastUtils.showShort(this, R.string.str_not_support);
		}
	
	}

	/**
	 * Puts the source on the Intent for the next screen and also persists it through
	 * ToolFunUtil.saveSourceData.
	 */
	private void dealOrderSource(Intent intent, int sourceType, int sourceId) {
		intent.putExtra("source_type", sourceType);
		intent.putExtra("source_id", sourceId);
		ToolFunUtil.saveSourceData(this, sourceType, sourceId);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// API 21 and up answer through the Uri[] callback from onShowFileChooser, older versions
		// through the single-Uri callback. A cancelled pick still answers with null, so the page
		// is not left waiting on its callback.
		if (Build.VERSION.SDK_INT >= 21) {
			if (resultCode != Activity.RESULT_OK) {
				mUploadCallbackAboveL.onReceiveValue(null);
				return;
			}
			switch (requestCode) {
				case FILE_SELECT_CODE:
					Uri result = data.getData();
					Uri[] uris = new Uri[]{result};
					mUploadCallbackAboveL.onReceiveValue(uris);
					break;
				default:
					break;
			}
		}else{
			if (resultCode != Activity.RESULT_OK) {
				mUploadMessage.onReceiveValue(null);
				return;
			}
			switch (requestCode) {
				case FILE_SELECT_CODE:
					Uri result = data.getData();
					mUploadMessage.onReceiveValue(result);
					break;
				default:
					break;
			}
		}
	}
	private class CustomWebViewClient extends BridgeWebViewClient {
		
		
		CustomWebViewClient(BridgeWebView webView) {
			super(webView);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url.contains("shop-host.example")){
				return super.shouldOverrideUrlLoading(view, url);
			}else if(url.contains("yy://")||url.contains("jinshuju")){//对一些链接的处理
				return super.shouldOverrideUrlLoading(view, url);
			}else{
				view.getHitTestResult();
				webview.loadUrl(url);
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its parent before being destroyed, and the field is set to
		// null so onKeyDown falls through to the default handling afterwards.
		if (webview != null) {
			ViewParent parent = webview.getParent();
			ViewGroup vg = (ViewGroup) parent;
			vg.removeView(webview);
			webview.removeAllViews();
			webview.stopLoading();
			webview.destroy();
			webview = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back navigates the page history first; only with no history does the activity
		// handle the key itself.
		if (webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private class MyWebChromeClient extends WebChromeClient {
		/**
		 * The openFileChooser overloads are not overrides: older WebView versions call them by
		 * name, and each one stores its callback in mUploadMessage for onActivityResult.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult( Intent.createChooser( i, "File Chooser" ), FILE_SELECT_CODE);
		}
		
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides at 100 and reappears for any lower value, so each new navigation shows
			// it again.
			if (newProgress == 100) {
				mProBar.setVisibility(View.INVISIBLE);
			} else {
				if (View.INVISIBLE == mProBar.getVisibility()) {
					mProBar.setVisibility(View.VISIBLE);
				}
				mProBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
		
		public void openFileChooser( ValueCallback uploadMsg, String acceptType ) {
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			startActivityForResult( Intent.createChooser( i, "File Browser" ), FILE_SELECT_CODE);
		}
		
		public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType, String capture){
			mUploadMessage = uploadMsg;
			Intent i = new Intent( Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult( Intent.createChooser( i, "File Chooser" ), FILE_SELECT_CODE);
		}
		
		/**
		 * Returning true tells WebView that the app will complete filePathCallback itself, which
		 * onActivityResult does.
		 */
		public boolean onShowFileChooser( WebView webView, ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams){
			mUploadCallbackAboveL = filePathCallback;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			startActivityForResult( Intent.createChooser( intent, "File Browser" ), FILE_SELECT_CODE);

			return true;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Writes the order source again each time the screen resumes, but only when one was passed
		// in.
		if (mOrderSourceType!=-1) {
			ToolFunUtil.saveSourceData(this, mOrderSourceType, mOrderSourceId);
		}
	}
}
