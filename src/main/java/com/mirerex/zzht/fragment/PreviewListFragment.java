/*
 * Shows a paged list of upcoming broadcast previews with pull-to-refresh and load-more, and lets
 * the user open a host's page, open a preview's details, or toggle a subscription. A worker thread
 * runs `runnable`, which requests one page sized by `startNum` and `amountNum` and parses the
 * server's "datas" array into the staging list `previewList2`. It then posts message 0 (first
 * page, replaces rows) or 2 (later page, appends rows) to `handler`, which copies the batch into
 * the static `previewList` that backs the adapter and ends the refresh animation. Every tap first
 * re-reads the stored user name and shows a bottom login dialog while it is the string "null".
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.adapter.MyPreViewAdapter;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.utils.MyOrderBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewListFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{
    private View view;
    private SharedPreferences ZzShare;
    private String UserName;
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private boolean isFirstIn = true;
    private String url;
    /**
     * Staging list for the most recent page; the network callback fills it and the handler copies
     * it into `previewList`.
     */
    private List<PreviewBean> previewList2 = new ArrayList<>();
    /**
     * Offset of the page to request: a refresh resets it to 0 and each load-more adds 5, giving 0,
     * 5, 10 and so on.
     */
    private int startNum =0;
    private int amountNum = 5;
    private Intent intent;
    private PreviewBean previewBean = new PreviewBean();
    private Dialog logDialog;
    private Dialog logweixinDialog;
    private Dialog proDialog;
    private LinearLayout linListNo;
    /**
     * Busy flag: `onRefresh` and `onLoadMore` set it to true, and `onLoadMore` does nothing while
     * it is true; the handler and the fetch failure path set it back to false.
     */
    private boolean isTF = false;
    /**
     * Set when a details screen is opened so that `onResume` redraws the list afterwards.
     */
    private boolean isOnclick = false;
    private MyPreViewAdapter adapter;

    private UMShareAPI mShareAPI;

    private String unionid;
    private String name;// 用户名称
    private String openid;// 微信id
    private String headimgurl;// 用户头像
    private String nickname;
    private LoginHelper mLoginHeloper;
    private boolean isfirst = false;

    /**
     * The adapter's backing list; being static, its rows outlive any one instance of this fragment
     * and can be reached through the class name.
     */
    public static List<PreviewBean> previewList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_preview_list, container, false);
        initView();
        // A missing "ZzUserName" reads as the literal "null", which the rest of the class treats
        // as logged out.
        ZzShare = getActivity().getSharedPreferences("ZzhtShare",Context.MODE_PRIVATE);
        UserName= ZzShare.getString("ZzUserName","null");
        // First page load, run with the default `startNum` 0 and `amountNum` 5.
        new Thread(runnable).start();
        // Builds `logDialog`, which the tap listeners set up in `initView` show, so it must exist
        // before the user can tap a row.
        initPhotoDialog();
        return view;
    }

    private void initView() {
        ptrl = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(this);
        // 得到第一个子view，这个子view就是显示内容的view
        listView = (PullableListView) view.findViewById(R.id.content_view);
        linListNo = (LinearLayout) view.findViewById(R.id.preview_list_no);
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-list placeholder hides it and starts a refresh, which ends in
                // `onRefresh`.
                linListNo.setVisibility(View.GONE);
                ptrl.autoRefresh();
            }
        });
        // The adapter holds the same list object that the handler and `butYY` change, so those
        // changes become visible after `notifyDataSetChanged`.
        adapter = new MyPreViewAdapter(getActivity(),previewList);
// 为ListView绑定适配器
        listView.setAdapter(adapter);
        //item子控件的点击监听
        adapter.setOnItempreClickLitener(new MyPreViewAdapter.OnItempreClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Re-read on every tap because the login screens opened from `logDialog` can
                // change the stored name.
                UserName= ZzShare.getString("ZzUserName","null");
                if(UserName.equals("null")){
                    logDialog.show();
                }else {
                    Intent intent = new Intent(getActivity(), MyZbAllLivePerActivity.class);
                    // Copies the host's id, name and avatar into `CurLiveInfo` before the host's
                    // page is opened.
                    CurLiveInfo.setHostID(previewList.get(position).getUserDTO().getUserId()+"");
                    CurLiveInfo.setHostName(previewList.get(position).getUserDTO().getNickname());
                    if(previewList.get(position).getUserDTO().getIcon().indexOf("http://")==-1){
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+previewList.get(position).getUserDTO().getIcon());
                    }else{
                        CurLiveInfo.setHostAvator(previewList.get(position).getUserDTO().getIcon());
                    }
                    intent.putExtra("strZBType","yk");
                    getActivity().startActivity(intent);
                }
            }
        });

//预约按钮点击监听
        adapter.setOnItemClickLitener(new MyPreViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                UserName= ZzShare.getString("ZzUserName","null");
                if(UserName.equals("null")){
                    logDialog.show();
                }else {
                    // A new progress dialog is made for each tap; the success path of `butYY`
                    // dismisses it.
                    proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    butYY(position);
                }
            }
        });
        //listview  item 条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserName= ZzShare.getString("ZzUserName","null");
                if(UserName.equals("null")){
                    logDialog.show();
                }else {
                    // The chosen bean and its position go to the details screen. The live id,
                    // seller id and title are also put in the `MyOrderBean` singleton.
                    previewBean = previewList.get(position);
                    intent = new Intent(getActivity(),
                            PreViewDetailsActivity.class);
                    isOnclick = true;
                    intent.putExtra("preBean", previewBean);
                    intent.putExtra("preId",position);
                    MyOrderBean.getInstance().setOrderIiveId(previewBean.getLiveId());
                    MyOrderBean.getInstance().setOrderMaiJiaId(previewBean.getUserDTO().getUserId());
                    MyOrderBean.getInstance().setOrderTitle(previewBean.getSubject());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);

                }
            }
        });
    }


    /**
     * Posts a subscription request for row `pos` with the user's token, id, phone and device id.
     * On success it only checks that the reply parses as JSON and then flips the row locally. For
     * example, isSubscribe 0 with subsNumber 12 becomes 1 with 13, and 1 with 13 becomes 0 with
     * 12. Any other isSubscribe value leaves the row unchanged.
     */
    public void butYY(final int pos){
        String url;
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("liveId", previewList.get(pos).getLiveId());
        requestParams.addFormDataPart("userIcon", "");
        requestParams.addFormDataPart("deviceId", SplaActivity.strImei);
        requestParams.addFormDataPart("phoneNumber", MySelfInfo.getInstance().getPhone());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/subscribers";
        HttpRequest.post(url, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // 校验返回数据是否为JSON
                    new JSONObject(s);
                    Log.i("sssd",s);
                    proDialog.dismiss();
                    if(previewList.get(pos).getIsSubscribe() == 1){
                        previewList.get(pos).setIsSubscribe(0);
                        previewList.get(pos).setSubsNumber(previewList.get(pos).getSubsNumber() - 1);
                    }else if(previewList.get(pos).getIsSubscribe() == 0){
                        previewList.get(pos).setIsSubscribe(1);
                        previewList.get(pos).setSubsNumber(previewList.get(pos).getSubsNumber() + 1);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failed request only shows a toast; the row keeps its old subscription state.
                Toast.makeText(getActivity(),"网络数据请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
                Log.i("sssd",msg+"这是预约返回");
            }
        });


    }

    /**
     * Builds the page URL from `startNum` and `amountNum`. A logged-out user is sent with the
     * fixed userId 00001, and a logged-in user with their own id.
     */
    Runnable runnable = new Runnable() {
        public void run() {

            RequestParams rp = new RequestParams();
            if(UserName.equals("null")){
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/forecasts?userId=00001&start="+ startNum  +"&amount="+amountNum +"&" +SplaActivity.URL_DEVICE_INFO;
            }else{
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/forecasts?userId="+ MySelfInfo.getInstance().getId()  +"&start="+ startNum  +"&amount="+amountNum +"&" +SplaActivity.URL_DEVICE_INFO;
            }
            HttpRequest.get(url, rp, new StringHttpRequestCallback(
            ) {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        previewList2.clear();
                        JSONObject jsonObject = new JSONObject(s);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        // 数据返回之后刷新
                        previewList2 = JSON.parseArray(jsonArray.toString(), PreviewBean.class);
                        Log.i("sssd","这是预告"+previewList2.size());
                        // An empty page ends the refresh without touching `previewList`, so the
                        // rows already shown stay on screen.
                        if(previewList2.size()==0){
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }else{
                            // Offset 0 means a refresh, so the handler replaces the rows (message
                            // 0); any other offset appends them (message 2).
                            if(startNum == 0){
                                handler.sendEmptyMessage(0);
                            }else{
                                if(previewList2.size()!=0){
                                    // A page of fewer than 5 rows sets the busy flag before
                                    // message 2 is sent, for example 3 rows at offset 10.
                                    if(previewList2.size()<5){
                                        isTF = true;
                                    }
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    //返回数据错误时执行的方法
                    isTF = false;
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            });
        }
    };

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * fragment. The list and views are therefore changed there, not on the request's worker
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                // Message 0: the whole list is replaced by the fresh first page.
                previewList.clear();
                Log.i("sssd",previewList2.toString()+"预告-----");
                for(int i = 0;i < previewList2.size();i++){
                    previewList.add(previewList2.get(i));
                }
                if(previewList.size()==0){
                    linListNo.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                isTF = false;
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else if(msg.what == 2){
                // Message 2: the new page is appended after the rows already shown.
                for(int i = 0;i < previewList2.size();i++){
                    previewList.add(previewList2.get(i));
                }
                isTF = false;
                adapter.notifyDataSetChanged();
                // Scrolls to just past the previous offset: after loading at offset 5, row 6 is
                // selected.
                listView.setSelection(startNum+1);
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else  if (msg.what == 5){
                Log.i("sssd",unionid+"----===");
                if(openid!=null && !openid.equals("")){
                    isfirst = true;
                    mLoginHeloper.tlsLogin("wechat",openid,"1");
                }
            }

        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always reloads from offset 0 with page size 5. It marks the fragment busy so
        // that `onLoadMore` ignores scrolls until the handler clears the flag.
        isTF = true;
        startNum = 0;
        amountNum = 5;
        new Thread(runnable).start();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances the offset by one page only when no request is marked busy. Otherwise it just
        // ends the load-more animation.
        if(!isTF){
            isTF = true;
            startNum += 5;
            amountNum = 5;
            new Thread(runnable).start();
        }else{
           pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

    }


    /**
     * Builds the login choice dialog, pinned to the bottom of the screen and as wide as the
     * display.
     */
    private void initPhotoDialog(){
        logDialog = new Dialog(getActivity(), R.style.floag_dialog);
        logDialog.setContentView(R.layout.log_phone_layout);
        //“底部弹出框样式”
        WindowManager windowManager = getActivity().getWindowManager();//得到屏幕信息
        Display display= windowManager.getDefaultDisplay();
        Window dlgwin =logDialog.getWindow();//得到当前窗口
        WindowManager.LayoutParams lp= dlgwin.getAttributes();
        //在底部
        dlgwin.setGravity(Gravity.BOTTOM);
        //全屏
        lp.width=display.getWidth();
        logDialog.getWindow().setAttributes(lp);
        TextView register = (TextView)logDialog.findViewById(R.id.log_phone_register);//注册
        TextView login = (TextView)logDialog.findViewById(R.id.log_phone_loging);//登陆
        Button cancel = (Button) logDialog.findViewById(R.id.no_log_diass);
        LinearLayout weixinlog = (LinearLayout) logDialog.findViewById(R.id.weixin_log);
        // The third-party login choice logs an analytics event, swaps the choice dialog for a
        // progress dialog and calls `logWeiXin`. That progress dialog is dismissed in `onResume`.
        weixinlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "wxlogin_btn");
                logDialog.dismiss();
                logweixinDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                logweixinDialog.setContentView(R.layout.progress_dialog);
                logweixinDialog.show();
                logWeiXin();
            }
        });
        // Register and login each close the dialog and open their own screen. On return, the next
        // tap re-reads the stored name.
        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent=new Intent(getActivity(),GetAuthCodeActivity.class);
                startActivity(intent);
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent=new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logDialog.dismiss();
            }
        });
    }

    private void logWeiXin() {
        // Stores the share API instance that `onActivityResult` passes activity results to.
        mShareAPI = UMShareAPI.get(getActivity());
        final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the login progress dialog when the user comes back. It also redraws the list once
     * after a details screen opened from a row tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(logweixinDialog!=null){
            logweixinDialog.dismiss();
        }
        if(isOnclick){
            isOnclick = false;
            adapter.notifyDataSetChanged();
        }
    }
}
