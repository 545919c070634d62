/*
 * Shows the live-streaming agreement in a web view, using a base address found in the domain
 * configuration list. onCreate takes the app version and the cached list from the MySelfInfo
 * singleton; initView loads the page directly when that list exists, and otherwise calls
 * initShowGift to request it. A successful response replaces pzList, caches it in the singleton
 * and sends message 200, so handler searches the new list and loads the page. The back button
 * finishes the activity with a slide-out animation.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.MyWebview;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 真真直播协议
 */
public class ZZZBxieYiActivity extends BaseActivity {
    private MyWebview webview;
    private Button back;
    /**
     * Configuration list read by initView and handler and replaced by the request callback; null
     * when nothing has been cached yet.
     */
    private List<WLPZBean> pzList = null;
    /**
     * Set from the first URL of the "static-server" entry; remains empty when no entry qualifies.
     */
    private String url_top = "";
    private String versionName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzzbxie_yi);
        // Used only in the query string of the domain request.
        versionName= GetAppVersionAndCode.getVersionName(this);
        // When this is non-null, initView skips the request entirely.
        pzList= MySelfInfo.getInstance().getWlpzBeanList();
        initView();
    }

    private void initView() {
        back=(Button)findViewById(R.id.zbzzxy_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        webview=(MyWebview)findViewById(R.id.zbfwxy_webview);
        webview.setBackgroundColor(getResources().getColor(R.color.white));
        // Without a cached list the page cannot be built yet, so loading waits for the handler
        // message.
        if (pzList==null){
            initShowGift();
        }else {
            // An entry counts only if its name is non-blank, equals "static-server" and has at
            // least one URL; later matches overwrite earlier ones.
            for (int i=0;i<pzList.size();i++){
                if (!StringUtils.isBlank(pzList.get(i).getName())){
                    if (pzList.get(i).getName().equals("static-server")&&pzList.get(i).getUrls()!=null&&pzList.get(i).getUrls().size()>0){
                        url_top=pzList.get(i).getUrls().get(0);
                    }
                }

            }
            webview.loadUrl(url_top+"/live-agreement.html");
        }

    }

    /**
     * Runs on the looper of the thread that built the activity; the network callback loads the
     * page only by sending it a message.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Reached only after initShowGift has parsed and cached a new list.
                case 200:
                    for (int i=0;i<pzList.size();i++){
                        if (!StringUtils.isBlank(pzList.get(i).getName())){
                            if (pzList.get(i).getName().equals("static-server")&&pzList.get(i).getUrls()!=null&&pzList.get(i).getUrls().size()>0){
                                url_top=pzList.get(i).getUrls().get(0);
                            }
                        }
                    }
                    webview.loadUrl(url_top+"/live-agreement.html");
                    break;
            }
        }
    };
    /**
     * 从服务器获取域名配置
     */
    private void initShowGift() {
        RequestParams requestParams = new RequestParams();
        // Authorization uses the bearer token held in the MySelfInfo singleton.
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The query sends the app version and the device id from SplaActivity.strImei to the
        // domain lookup endpoint.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI +"/zzht/v1/api/domain/get_domains?app_version="+versionName+"&deviceId="+SplaActivity.strImei, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing res_code makes getInt throw; the catch only prints the stack
                    // trace.
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        String data = jsonObject.optString("datas");
                        // Storing the list in the singleton lets other screens skip this request.
                        pzList = JSON.parseArray(data, WLPZBean.class);
                        MySelfInfo.getInstance().setWlpzBeanList(pzList);
                        handler.sendEmptyMessage(200);
                    } else {
                        Toast.makeText(ZZZBxieYiActivity.this, "网络数据请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On failure only the toast appears and no page is loaded.
                Toast.makeText(ZZZBxieYiActivity.this, "网络数据请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
