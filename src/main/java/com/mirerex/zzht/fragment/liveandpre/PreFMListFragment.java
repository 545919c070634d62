/*
 * Shows a paged, pull-to-refresh list of upcoming live broadcasts for one country, lets a
 * logged-in user toggle a reminder on each, and opens the host's page or the broadcast details on
 * tap. The "type" argument is an index into ForeShowActivity.precountryList, and the shared
 * runnable uses it to name the country in the request URL. Each fetch starts that runnable on a
 * new thread with the current startNum offset and a page size of 5. Its callback stores the page
 * in previewList2 and posts message 0 (first page) or 2 (later page) to the handler, which copies
 * the rows into the adapter's list and the static staPreviewList. The flags isPrepared, isEnd and
 * reloadTF are shared by the scroll listener, pull-to-refresh and the handler, so only one fetch
 * runs at a time and paging stops after a short page.
 */
package com.mirerex.zzht.fragment.liveandpre;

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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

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
import com.mirerex.zzht.activity.ForeShowActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.adapter.MyPreViewAdapter;
import com.mirerex.zzht.bean.EventPreviewBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyScrollView;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PreFMListFragment extends BaseFragment  implements PullToRefreshLayout.OnRefreshListener {
    private View view;
    /**
     * Static, so it is shared by every instance of this fragment; the handler appends each fetched
     * page here as well as to preFmviewList.
     */
    public static List<PreviewBean> staPreviewList = new ArrayList<>();
    private PullableListView listView;
    private LinearLayout  proLin;
    private LinearLayout linSize;
    private PullToRefreshLayout refreshableView;
    private ProgressBar progressBar;
    private View footView;
    private  LinearLayout linFootView;
    private TextView textBomVG;
    private MyPreViewAdapter adapter;
    private String url;
    public  static boolean isOnclick=false;
    private MyScrollView my_scroll,pullablescrollview;
    private String userId;
    private String unionid;
    private String openid;
    private String headimgurl;
    private String nickname;
    private String name;
    private Intent intent;
    private Dialog logweixinDialog;
    /**
     * Holds only the most recently fetched page; the scroll listener treats a size of exactly 5 as
     * a sign that more pages may follow.
     */
    private List<PreviewBean> previewList2 = new ArrayList<>();
    /**
     * Offset of the next page request: 0 for the first page, then 5, 10, … as the list scrolls,
     * and reset to 0 by a refresh or a retry.
     */
    private int startNum=0;
    private int amountNum=5;
    /**
     * Starts at 1 and becomes 2 after the first page arrives; onResume uses the value 2 to redraw
     * the list once.
     */
    private int num=1;
    private PreviewBean previewBean = new PreviewBean();
    /**
     * In-flight guard: set before a paging or refresh fetch starts, and cleared by the handler or
     * by the error callback, so overlapping requests are not started.
     */
    private boolean isPrepared = false;
    private boolean reloadTF = false;
    /*国家列表index*/
    private int index;
    private List<PreviewBean> preFmviewList = new ArrayList<>();
    private UMShareAPI mShareAPI;
    private  int isToPreNum;
    private boolean isfirst = false;
    private LoginHelper mLoginHeloper;
    private Dialog logDialog;
    private SharedPreferences ZzShare;
    private String UserName;
    private boolean isEnd = false;
    private Dialog proDialog;
    /**
     * Stores the country position under "type"; onCreate reads it back into index.
     */
    public static PreFMListFragment newInstance(int type) {
        PreFMListFragment tabFragment = new PreFMListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("type");
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPreList(EventPreviewBean bean){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pre_fmlist, container, false);
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        // "null" is the default for a missing name, so the string "null" stands for "not logged
        // in" in the reminder click handler.
        UserName = ZzShare.getString("ZzUserName", "null");
        userId = MySelfInfo.getInstance().getId();
        initView();
        initPhotoDialog();
        // The first page is requested right after the views exist, because the handler writes to
        // them.
        new Thread(runnable).start();
        return view;
    }

    private void initView() {

        listView = (PullableListView) view.findViewById(R.id.pre_fmlist_listview);
        proLin=(LinearLayout)view.findViewById(R.id.pre_fmlist_lin);
        linSize=(LinearLayout)view.findViewById(R.id.pre_fmlist_no);
        refreshableView=(PullToRefreshLayout)view.findViewById(R.id.pre_refreshable_view);
        refreshableView.setOnRefreshListener(this);
        footView= LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview,null);
        textBomVG=(TextView)footView.findViewById(R.id.live_bom_vg_text);
        progressBar=(ProgressBar)footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView=(LinearLayout)footView.findViewById(R.id.listview_foot_lin);
        linSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry path from the empty or error layout: shows the progress layout again and
                // refetches from the first page.
                linSize.setVisibility(View.GONE);
                proLin.setVisibility(View.VISIBLE);
                startNum = 0;
                amountNum = 5;
                new Thread(runnable).start();
            }
        });
        listView.addFooterView(footView);
        adapter=new MyPreViewAdapter(getActivity(),preFmviewList);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setOnItempreClickLitener(new MyPreViewAdapter.OnItempreClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getActivity(), "shop_btn");
                Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);

                // Host id, name and avatar are also pushed into the global CurLiveInfo before the
                // host's page opens.
                intent.putExtra("lookUserId", String.valueOf(preFmviewList.get(position).getUserDTO().getUserId()));
                CurLiveInfo.setHostID(""+preFmviewList.get(position).getUserDTO().getUserId());
                CurLiveInfo.setHostName(preFmviewList.get(position).getUserDTO().getNickname());
                if(StringUtils.isBlank(preFmviewList.get(position).getUserDTO().getIcon())){
                    // A blank icon falls back to a fixed default image.
                    CurLiveInfo.setHostAvator("http://images.example/default_icon.png");
                }else{
                    // Icons without the "http:/wx" marker are treated as server-relative and
                    // prefixed with ZZHT_URL_TEST; any others are used as they are.
                    if (preFmviewList.get(position).getUserDTO().getIcon().indexOf("http:/wx")==-1){
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+preFmviewList.get(position).getUserDTO().getIcon());
                    }else{
                        CurLiveInfo.setHostAvator(preFmviewList.get(position).getUserDTO().getIcon());
                    }
                }
                intent.putExtra("strZBType","ygzb");
                getActivity().startActivity(intent);
            }
        });
        adapter.setOnItemClickLitener(new MyPreViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                MobclickAgent.onEvent(getActivity(), "remind_btn");
                // The name is read again on each tap, so a login made after the view was created
                // is seen. With no stored name, the tap does nothing.
                UserName = ZzShare.getString("ZzUserName", "null");
                if (!UserName.equals("null")) {
                    proDialog=new Dialog(getActivity(),R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    butYY(position);
                }
        }
        });


        adapter.setOnItemIVClickListener(new MyPreViewAdapter.onItemIVClickListener() {
            @Override
            public void onItemIVClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PreViewDetailsActivity.class);
                intent.putExtra("preId", position);
                intent.putExtra("typeYG", "yg");
                intent.putExtra("ygId", ""+preFmviewList.get(position).getLiveId());
                startActivity(intent);
            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within 3 of the end. For example, with 11
                // rows (10 items plus the footer), first visible 5 and 3 visible: 5+3=8 >= 11-3,
                // so it triggers.
                if (visibleItemCount+firstVisibleItem>=totalItemCount-3){
                    // Only pages further when the previous page was full and no short page has
                    // ended the list. isPrepared then blocks repeat triggers while this fetch is
                    // running.
                    if(previewList2.size()==5&&!isEnd){
                        if (!isPrepared){
                            isPrepared = true;
                            reloadTF = true;
                            startNum = startNum+5;
                            new Thread(runnable).start();
                        }
                    }
                }


            }
        });
    }

    /*预约/取消预约点击事件*/
    public void butYY(final int pos ) {
        final RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("liveId", preFmviewList.get(pos).getLiveId());
        requestParams.addFormDataPart("userIcon", "");
        requestParams.addFormDataPart("deviceId", SplaActivity.strImei);
        requestParams.addFormDataPart("phoneNumber", MySelfInfo.getInstance().getPhone());
        String url ="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/subscribers";

        HttpRequest.post(url, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(final String s) {
                super.onSuccess(s);

                try {
                    // The body is parsed first, so a response that is not a JSON object throws
                    // here. That skips both the dialog dismissal and the local toggle.
                    new JSONObject(s);
                    /*改变 订阅状态和人数*/
                    proDialog.dismiss();
                    // Toggles the row state. With isSubscribe 1 and subsNumber 12, it becomes 0
                    // and 11; with 0 and 12, it becomes 1 and 13. Any other value leaves the row
                    // unchanged.
                    if (preFmviewList.get(pos).getIsSubscribe() == 1) {
                        preFmviewList.get(pos).setIsSubscribe(0);
                        preFmviewList.get(pos).setSubsNumber(preFmviewList.get(pos).getSubsNumber() - 1);
                    } else if (preFmviewList.get(pos).getIsSubscribe() == 0) {
                        preFmviewList.get(pos).setIsSubscribe(1);
                        preFmviewList.get(pos).setSubsNumber(preFmviewList.get(pos).getSubsNumber() + 1);
                    }
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (proDialog!=null) {
                    proDialog.dismiss();
                }
                // proDialog is null-checked here because failure can be reported without the
                // success path having run.
                Toast.makeText(getActivity(), "网络不给力哦", Toast.LENGTH_SHORT).show();
                Log.i("sssd", msg + "这是预约返回");
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
               proLin.setVisibility(View.GONE);
                // Message 0 is a first page (initial load, retry or refresh), so the visible list
                // is replaced instead of extended.
                preFmviewList.clear();
                num++;
                for (int i = 0; i < previewList2.size(); i++) {
                    preFmviewList.add(previewList2.get(i));
                    // Unlike preFmviewList, staPreviewList is not cleared here, so a refresh
                    // appends the first page again to what it already holds.
                    staPreviewList.add(previewList2.get(i));
                }

                    // Three outcomes by page size: 0 shows the empty layout; 1 to 4 shows "no
                    // more" and ends paging; 5 keeps the footer with its progress spinner for the
                    // next page.
                    if (preFmviewList.size() == 0) {
                        /*没有数据*/
                        isEnd=true;
                        adapter.notifyDataSetChanged();
                        linSize.setVisibility(View.VISIBLE);
                    } else if (preFmviewList.size() < 5 && preFmviewList.size() >= 1){
                        /*有数据但是小于5*/
                       textBomVG.setText(R.string.str_no_more);
                        progressBar.setVisibility(View.GONE);
                        footView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                        isEnd=true;
                    } else {
                        footView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                    }


                isPrepared = false;
                // Only a fetch started by the scroll listener or by pull-to-refresh sets reloadTF,
                // and only then is the refresh indicator finished.
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }else if (msg.what==2){
                // Message 2 is a later page. A page shorter than 5 ends paging and swaps the
                // footer spinner for "no more" before the rows are appended.
                if (previewList2.size() == 0 || previewList2.size() < 5) {
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd=true;
                    progressBar.setVisibility(View.GONE);
                }
                /*把新拿到的数据加进列表*/
                for (int i = 0; i < previewList2.size(); i++) {
                    preFmviewList.add(previewList2.get(i));
                    staPreviewList.add(previewList2.get(i));
                }
                isPrepared = false;
                adapter.notifyDataSetChanged();
            }else if (msg.what==5){
                // Message 5 starts a TLS login through mLoginHeloper with the stored WeChat openid
                // and marks isfirst.
                if (!(openid.equals("")||openid==null)) {
                    isfirst = true;
                    mLoginHeloper.tlsLogin("wechat", openid, "1");
                }
            }
        }
    };


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RequestParams rp = new RequestParams();
            // The request uses the current startNum and amountNum, so callers must set those
            // before starting the thread. The country name comes from
            // ForeShowActivity.precountryList at this fragment's index.
            url ="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/forecasts?userId="+userId+"&start="+startNum+"&amount="+amountNum+"&country="+ForeShowActivity.precountryList.get(index).getName()+"&"+SplaActivity.URL_DEVICE_INFO;
            JsonRes.getServiceData(rp, url, new JsonCallback() {
                @Override
                public void onSuccess(String s) {

                    previewList2.clear();
                    // The field is replaced by a new list rather than filled, and the handler
                    // reads previewList2 when it processes the message.
                    previewList2 = JSON.parseArray(s, PreviewBean.class);
                        // startNum decides the mode: 0 means replace the list (message 0), and
                        // anything else means append (message 2).
                        if(startNum==0){
                            handler.sendEmptyMessage(0);
                        }else{
                            handler.sendEmptyMessage(2);
                        }


                }

                @Override
                public void onError(int errorCode, String msg) {
                    isPrepared = false;
                    // Rolls the offset back one page, so the next scroll or retry asks for the
                    // same page again. For example, a failure at offset 10 returns it to 5.
                    if (startNum > 0) {
                        startNum -= 5;
                    }
                    // A failure shows the empty/retry layout, whose click handler restarts from
                    // offset 0.
                    linSize.setVisibility(View.VISIBLE);
                    proLin.setVisibility(View.GONE);
                    if (reloadTF) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the login choice dialog: it is anchored to the bottom and stretched to the full
     * display width, with WeChat, register, phone-login and cancel actions.
     */
    private void initPhotoDialog() {
        logDialog = new Dialog(getActivity(), R.style.floag_dialog);
        logDialog.setContentView(R.layout.log_phone_layout);

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        Window dlgwin = logDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);

        lp.width = display.getWidth();
        logDialog.getWindow().setAttributes(lp);
        TextView register = (TextView) logDialog.findViewById(R.id.log_phone_register);
        TextView login = (TextView) logDialog.findViewById(R.id.log_phone_loging);
        Button cancel = (Button) logDialog.findViewById(R.id.no_log_diass);
        LinearLayout weixinlog = (LinearLayout) logDialog.findViewById(R.id.weixin_log);

        weixinlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "wxlogin_btn");

                // The choice dialog is closed and replaced by a progress dialog, which onResume
                // dismisses when the user comes back to this screen.
                logDialog.dismiss();
                logweixinDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                logweixinDialog.setContentView(R.layout.progress_dialog);
                logweixinDialog.show();
                logWeiXin();
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent = new Intent(getActivity(), GetAuthCodeActivity.class);
                startActivity(intent);
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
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
        // mShareAPI is set only here, and onActivityResult forwards results to it.
        mShareAPI = UMShareAPI.get(getActivity());
        SHARE_MEDIA platform= SHARE_MEDIA.WEIXIN;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Depends on logWeiXin having set mShareAPI first.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (logweixinDialog!=null){
            logweixinDialog.dismiss();
        }
        if (isOnclick){
            isOnclick=false;
        }
        // Runs once, after the first page has loaded (num == 2), then moves num to 3 so later
        // resumes skip the redraw.
        if (num==2){
            num++;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh is ignored while another fetch is running. Otherwise it resets paging to the
        // first page, clears the end flag and removes the footer before refetching.
        if (!isPrepared) {
            Log.i("sssd", "这是下拉");
            isPrepared = true;
            reloadTF = true;
            startNum = 0;
            amountNum = 5;
            isEnd=false;
            listView.removeFooterView(footView);
            new Thread(runnable).start();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
