/*
 * Hosts a web page in a JavaScript bridge WebView and turns the page's bridge messages into
 * navigation to native screens. The launch intent supplies the URL, title, token, share image, a
 * share flag and an optional order source; onCreate tidies the URL, and initView builds the views
 * and loads it. The page calls the "testObjcCallback" handler with JSON, which toSkip matches by
 * name against a fixed list of routes. Web file inputs and the result that comes back share two
 * pending-callback fields between the chrome client and onActivityResult. Back presses walk the
 * WebView history before closing the screen.
 */
package com.mirerex.zzht.activity.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class SpecialActivity extends BaseActivity{

    private ProgressBar mProBar;
    private BridgeWebView webview;
    private Context mContext;
    private String src;
    /**
     * Pending single-file callback from the older openFileChooser path; onActivityResult delivers
     * to it and then nulls it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by every chooser launch, so onActivityResult tells file picks apart only
     * by this value.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Destination screen chosen by toSkip or toGridOrLayout; null after toGridOrLayout finds no
     * route, which stops toSkip from launching anything.
     */
    private Intent intent;
    private TextView tvTitle;
    private String title="";
    private String token="";
    private FrameLayout mFlTitle;
    private ImageView imgShare;
    private String strImgUrl="";

    /**
     * When true, the title bar starts fully transparent.
     */
    private boolean isAlphaTitle = false;
    private Button adBack;
    /**
     * Pending multi-file callback from onShowFileChooser (Lollipop and later), filled and cleared
     * like mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private boolean isShare=true;

    /**
     * Order source read from the intent; -1 means none was passed, which skips source tagging in
     * toSkip and onResume.
     */
    private int mOderSourceType;
    private int mOderSourceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);

        mContext = this;

        src = getIntent().getStringExtra("url");

        title=getIntent().getStringExtra("title");
        token=getIntent().getStringExtra("token");
        strImgUrl=getIntent().getStringExtra("imgurl");

        isShare = getIntent().getBooleanExtra("is_share",true);

        // Trim only a non-empty URL, so stray whitespace from the caller is dropped before the
        // suffix check and the host check.
        if (!TextUtils.isEmpty(src)) {
            src = src.trim();
        }

        mOderSourceType = getIntent().getIntExtra("source_type", -1);
        mOderSourceId = getIntent().getIntExtra("source_id", -1);
        if(!StringUtils.isEmpty(src)){
            // A URL that ends in an empty userId parameter gets the current user's id appended,
            // e.g. ".../page?userId=" becomes ".../page?userId=" plus the id.
            if(src.contains("userId=") &&src.endsWith("userId=")){
                src += MySelfInfo.getInstance().getId();
            }
        }
        initView();

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {

        imgShare=(ImageView) findViewById(R.id.special_share);

        adBack=(Button) findViewById(R.id.ad_back);
        mFlTitle=(FrameLayout)findViewById(R.id.fl_title_area);
        // Back in the title bar goes back one page in the WebView history; with no history, or no
        // WebView yet, it closes the screen with a slide-out.
        adBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        imgShare = (ImageView) findViewById(R.id.special_share);

        //进度条
        mProBar = (ProgressBar) findViewById(R.id.ad_progress);
        //标题
        tvTitle = (TextView) findViewById(R.id.ad_tv_title);
        tvTitle.setText(String.valueOf(title));

        if(isAlphaTitle){
            mFlTitle.setAlpha(0f);
        }

        if(!isShare){
            imgShare.setVisibility(View.INVISIBLE);
        }

        //实例化自定义webview
        webview = (BridgeWebView) findViewById(R.id.ad_webview);
        //设置支持JavaScript脚本
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setDomStorageEnabled(true);
        //关闭缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不显示右边滚动条
        webview.setVerticalScrollBarEnabled(false);

        webview.getSettings().setAllowFileAccess(true);

        // File access is on, but pages from file URLs may not read other files or any other
        // origin.
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new CustomWebViewClient(webview));
        webview.setBackgroundColor(getResources().getColor(R.color.white));

        if (isShopHost(src)) {
            if (src.contains("?")) {
                src = src + "&access=" + token;
            } else {
                src = src + "?access=" + token;
            }
        }
        webview.loadUrl(src);
        // Runs when the page sends a message through the bridge. Only a "detailData" object whose
        // linkType contains "app-inner" is routed; a missing object or another link type shows the
        // not-supported toast, and JSON that fails to parse is only logged.
        webview.registerHandler("testObjcCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj_type=new JSONObject(data);
                    JSONObject obj_data=obj_type.optJSONObject("detailData");
                    if(obj_data!=null&&!obj_data.equals("")){

                        String bannerImg=obj_data.optString("bannerImg");
                        int height=obj_data.optInt("height");
                        String layout=obj_data.optString("layout");
                        String link=obj_data.optString("link");
                        String linkType=obj_data.optString("linkType");
                        String name=obj_data.optString("name");
                        String position=obj_data.optString("position");
                        String title=obj_data.optString("title");
                        String type=obj_data.optString("type");
                        String url=obj_data.optString("url");
                        int width=obj_data.optInt("width");

                        if(linkType.contains("app-inner")){
                            toSkip(bannerImg, height, layout, link, linkType, name, position, title, type, url, width);
                        }else{
                            ToastUtils.showShort(mContext, R.string.str_not_support);
                        }

                    }else{
                        ToastUtils.showShort(mContext, R.string.str_not_support);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share title is the page title with a "ShopApp-" prefix, and the shared link
                // is the final src, including any appended token or user id.
                ShareWithCancelDialog shareDialog = new ShareWithCancelDialog(mContext,
                        R.style.floag_dialog,
                        SpecialActivity.this,
                        "ShopApp-"+title,
                        getString(R.string.str_h5),
                        src,
                        "",
                        strImgUrl,0);

                WindowManager windowManager = getWindowManager();

                Display display = windowManager.getDefaultDisplay();
                Window dlgwin = shareDialog.getWindow();
                //获得对话框的布局参数
                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                // Shows the share sheet at the bottom of the screen with its own window animation.
                dlgwin.setGravity(Gravity.BOTTOM);
                //Set the width
                lp.width = display.getWidth();
                dlgwin.setWindowAnimations(R.style.mystyle);
                shareDialog.show();
            }
        });
    }

    private static boolean isShopHost(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("shop-host.example") || host.endsWith(".shop-host.example");
    }

    /**
     * Matches the substrings in a fixed order, and the first match wins, so a name containing both
     * "new" and "goods" takes the grid/list branch. Branches that build an intent fall through to
     * the common start call at the end; the authentication and unmatched branches return early.
     */
    private void toSkip(String bannerImg,int height,String layout,String link,String linkType,String name,String position,String title,String type,String url,int width){

        //广告跳转
        if(name.contains("popular")||
                name.contains("new")||
                name.contains("favorable")||
                name.contains("berserk")||
                name.contains("timelimit")){

            toGridOrLayout(bannerImg, title, type, layout);

        }else if(name.contains("hot")){

            intent = new Intent(mContext, RecommendActivity.class);
            intent.putExtra("url",""+bannerImg);
            intent.putExtra("title",""+title);

        }else if(name.contains("task")){

            intent = new Intent(mContext, FriendSendGiftActivity.class);
            intent.putExtra("title", title);

        }else if(name.contains("fc")){

            intent = new Intent(mContext,NewForShowActivity.class);

        }else if(name.contains("goods")){

            // The goods id is the third underscore-separated part, e.g. "x_goods_42" splits into
            // ["x","goods","42"] and gives "42".
            String[] nameParts = name.split("_");

            intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
            intent.putExtra("type_way","noyulan");
            intent.putExtra("liveId",0);
            intent.putExtra("goodsId",nameParts[2]);
            intent.putExtra("strType","yg");
            // When an order source came with this screen, it is passed on to the product screen
            // with the H5 client type.
            if (mOderSourceType != -1) {
                dealOrderSource(intent, mOderSourceType, mOderSourceId, true);
            }
        }else if(name.contains("forecast")){

            intent = new Intent(mContext, PreViewDetailsActivity.class);
            String strGoodsId = name;
            // Everything after the first twelve characters is taken as the preview id; a
            // 15-character name gives its last three characters.
            strGoodsId = strGoodsId.substring(12,strGoodsId.length());
            intent.putExtra("typeYG","yg");
            intent.putExtra("ygId",strGoodsId);
        }else if(name.contains("home")){

            intent = new Intent(mContext,MainActivity.class);
            intent.putExtra("logType", "sunlog");

        }else if(name.contains("live")){

            intent = new Intent(mContext, PlayBackActivity.class);
            intent.putExtra("ways","banner");
            String strLiveId = name;
            // Everything after the first eight characters is taken as the live id.
            strLiveId = strLiveId.substring(8,strLiveId.length());
            intent.putExtra("liveId",strLiveId);

        }else if(name.equals("invite")){

            intent = new Intent(mContext, NewGiftShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }else if(name.contains("to_authentnate_")){

            // Clears the stored agreement flag, then hands result code 2000 back to the caller and
            // closes. The intent is only the result payload and is never started.
            SPUtils.getInstance("ZzhtShare_other").put("agree_examin", false);

            intent = new Intent(mContext, BuyNewOrderAcitvity.class);
            setResult(2000,intent);
            finish();
            return;
        }else{

            ToastUtils.showShort(mContext, R.string.str_not_support);
            return;
        }

        if(intent!=null){
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }


    }

    /**
     * Only a type containing "goods" has a route: a layout containing "grid" opens the grid
     * screen, and any other layout opens the timed-buy screen. Otherwise intent is cleared so
     * toSkip launches nothing, and a toast is shown.
     */
    private void toGridOrLayout(String bannerImgs,String titles,String totype,String layouts){
        if(totype.contains("goods")){
            if(layouts.contains("grid")){
                intent = new Intent(mContext,PopularActivity.class);
            }else{
                intent = new Intent(mContext,TimeBuyActivity.class);
            }
            intent.putExtra("url", ""+bannerImgs);
            intent.putExtra("type", ""+totype);
            intent.putExtra("title", ""+titles);
        }else{
            intent = null;
            ToastUtils.showShort(mContext, R.string.str_not_support);
        }
    }

    /**
     * Adds the source type and id to the intent and tags client_type 400 for H5 or 300 otherwise.
     * It also stores the pair through ToolFunUtil, so the stored source always matches the last
     * screen launched with one.
     */
    private void dealOrderSource(Intent intent,int type,int id,boolean isH5){
        intent.putExtra("source_type", type);
        intent.putExtra("source_id", id);
        if(isH5){
            intent.putExtra("client_type", 400);
        }else{
            intent.putExtra("client_type", 300);
        }

        ToolFunUtil.saveSourceData(mContext,type,id);
    }

    /**
     * 上传图片之后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode,resultCode,data);
        // Forwards every result to the share SDK first, so share flows started from the dialog
        // finish no matter which request produced the result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    // Lollipop and later use the array callback from onShowFileChooser; older
                    // versions use the single-URI callback from openFileChooser. The result goes
                    // to whichever one the running version filled.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Uri uri = data.getData();
                        Uri[] uris = new Uri[]{uri};
                        mUploadCallbackAboveL.onReceiveValue(uris);
                        mUploadCallbackAboveL = null;
                    } else {
                        Uri uri = data.getData();
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // On cancel or failure the pending callback gets null and is cleared. Without this,
            // the page's file input stays blocked and will not open the chooser again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Saves the order source again whenever the screen returns to the foreground, so it wins
        // over any source another screen stored in the meantime.
        if (mOderSourceType != -1) {
            ToolFunUtil.saveSourceData(mContext, mOderSourceType, mOderSourceId);
        }
    }

    /**
     * 添加图片选择选项
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * The openFileChooser overloads are not framework overrides; older WebView versions look
         * them up by signature. Each stores the callback and opens a system chooser with the
         * shared request code.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        //更新加载进度条
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

                // The bar is hidden once loading reaches 100 and shown again as soon as a new load
                // reports less.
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

        /**
         * Unlike the other two overloads, this one ignores acceptType and offers any file type.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_SELECT_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_SELECT_CODE);
            return true;
        }
    }
    @Override
    protected void onDestroy() {

        // The WebView is detached from its parent before its cache and history are cleared and it
        // is destroyed. If it has no parent, none of this runs.
        ViewParent parent = webview.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webview);
            webview.clearCache(true);
            webview.clearHistory();
            webview.destroy();

        }
        super.onDestroy();


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only while the WebView has history to go back through;
        // otherwise the activity handles it as usual.
        if (webview != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }
    /**
     * Extends the bridge client so bridge URLs still reach the base handling, and adds a hand-off
     * to other apps for some shop-host links.
     */
    public class CustomWebViewClient extends BridgeWebViewClient {
        public CustomWebViewClient(BridgeWebView webView) {
            super(webView);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("shop-host.example")) {
                if (url.contains("yy://")) {
                    final WebView.HitTestResult hit = view.getHitTestResult();
                    if (hit == null) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        try {
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
