/*
 * Shows a seller's past live broadcasts as a paged list, loaded five at a time from the server.
 * onCreateView reads the stored user name, builds the login dialog and the list, then starts a
 * background thread running runnable. runnable builds the request URL and makes a GET request, and
 * its success callback parses the "datas" array into previewList2. It then posts message 0 for the
 * first page or 2 for later pages to handler, which copies the page into the static zbpreviewList2
 * shown by the adapter. The scroll listener advances startNum and reruns runnable while isTF is
 * true and isEnd is false, and tapping an item needs a stored user name, otherwise the login
 * dialog opens.
 */
package com.mirerex.zzht.fragment.zborder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity2;
import com.mirerex.zzht.activity.myactivity.PreViewDetailsActivity2;
import com.mirerex.zzht.adapter.HomePagePerRecyAdapter;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.utils.MyOrderBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页   直播列表
 */

public class MyZbPerFragment2 extends BaseFragment {

    private View view;
    private XRecyclerView recyclerView;
    private LinearLayout myzb_pre_list_no;
    private HomePagePerRecyAdapter adapter;

    /**
     * Backing list handed to the adapter; being static it outlives this fragment instance, so the
     * first-page handler clears it before refilling.
     */
    public static List<PreviewBean> zbpreviewList2 = new ArrayList<PreviewBean>();
    /**
     * Holds only the most recently fetched page; each successful response replaces it before the
     * handler copies it into zbpreviewList2.
     */
    private List<PreviewBean> previewList2 = new ArrayList<PreviewBean>();

    private boolean isFirstIn = true;
    /**
     * Offset sent as the start parameter; it grows by 5 per extra page to match amountNum, giving
     * pages 0–4, 5–9 and so on.
     */
    private int startNum = 0; //集合开始标识
    private int amountNum = 5; //每次请求数量
    private PreviewBean previewBean = new PreviewBean();
    private ImageView imgBackTop;
    private SharedPreferences ZzShare;
    private String UserName;
    private Intent intent;
    /**
     * True when the scroll listener may start another page request; the listener clears it before
     * a load and the success paths set it back.
     */
    private boolean isTF = false;
    /**
     * Set when a details screen is opened so onResume refreshes the list once on return.
     */
    private boolean isOnclick = false;
    private boolean isEnd = false; //标识是否到达了集合的尽头
    private Dialog proDialog;
    private boolean isfirst = false; //判断是否第一次登陆成功
    private AlertDialog dialog;
    private String openid;
    private String headimgurl;
    private String nickname;
    private String name;
    private String unionid;
    private Dialog logDialog;  //弹出登陆窗
    private Dialog logweixinDialog;  //微信登陆的进度条
    public static boolean isLogTF = false;
    private LoginHelper mLoginHeloper;
    private UMShareAPI mShareAPI;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_zb_per2, container, false);
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        // The literal string "null" is the default and serves as the not-logged-in marker in every
        // check of UserName.
        UserName = ZzShare.getString("ZzUserName", "null");
        initPhotoDialog();
        // Must run before the thread starts, because the request callbacks use proDialog, adapter
        // and the empty placeholder that initView creates.
        initView();

        new Thread(runnable).start();
        return view;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RequestParams rp = new RequestParams();
            String url;
            // Re-read on every run so a login made on another screen changes the userId sent with
            // the next page.
            UserName = ZzShare.getString("ZzUserName", "null");
            // Without a login the userId parameter is sent empty; otherwise the id from
            // MyZbAllLivePerActivity2 is included.
            if (UserName.equals("null")) {
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/hislives?sellerId=" + MyZbAllLivePerActivity2.strZbId2
                        + "&userId=&type=1&" + SplaActivity.URL_DEVICE_INFO + "&start=" + startNum + "&amount=" + amountNum;

            } else {
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/hislives?sellerId=" + MyZbAllLivePerActivity2.strZbId2
                        + "&userId=" + MyZbAllLivePerActivity2.strUserId2 + "&type=1&" + SplaActivity.URL_DEVICE_INFO
                        + "&start=" + startNum + "&amount=" + amountNum;

            }
            HttpRequest.get(url, rp, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);

                    try {
                        // Cleared first, though the parse below replaces the reference with a new
                        // list anyway.
                        previewList2.clear(); //清除列表
                        JSONObject jsonObject = new JSONObject(s);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        previewList2 = JSON.parseArray(jsonArray.toString(), PreviewBean.class);
                        // startNum of 0 means the first page, so message 0 resets the display list
                        // instead of appending.
                        if (startNum == 0) {
                            isTF = true;
                            handler.sendEmptyMessage(0);
                        } else {
                            // An empty later page sets isEnd so the scroll listener stops
                            // requesting, and it re-enables isTF directly without going through
                            // the handler.
                            if (previewList2.size() != 0) {//防止多次执行,当没有更多数据了就停止
                                handler.sendEmptyMessage(2);
                            } else { //到达尽头，停止加载更多
                                isTF = true;
                                isEnd = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // On failure the progress dialog closes, and the empty placeholder appears
                    // only when nothing is displayed yet, so items already shown stay visible.
                    proDialog.dismiss();

                    if (zbpreviewList2.size() == 0) {
                        myzb_pre_list_no.setVisibility(View.VISIBLE);
                    }

                    Toast.makeText(getActivity(), "网络不给力哦", Toast.LENGTH_SHORT).show();

                }
            });

        }
    };

    /**
     * Created without an explicit looper, so it binds to the thread constructing the fragment; the
     * HTTP callback posts here so list and view updates run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every message, including the login message 5.
            proDialog.dismiss();
            if (msg.what == 0) {
                // The static list may still hold items from an earlier instance, so it is emptied
                // before the first page is copied in.
                zbpreviewList2.clear();  //首次加载时清除旧数据，防止重复叠加

                for (int i = 0; i < previewList2.size(); i++) { //复制到显示列表
                    zbpreviewList2.add(previewList2.get(i));
                }
                if (zbpreviewList2.size() == 0) {
                    myzb_pre_list_no.setVisibility(View.VISIBLE);
                }
                Log.i("sssd", previewList2.size() + "=======");
                adapter.notifyDataSetChanged();
                isTF = true;

            } else if (msg.what == 2) {

                // Later pages are appended after the items already shown, keeping adapter
                // positions aligned with zbpreviewList2.
                for (int i = 0; i < previewList2.size(); i++) { //追加到显示列表
                    zbpreviewList2.add(previewList2.get(i));
                }
                isTF = true;
                adapter.notifyDataSetChanged();

            } else if (msg.what == 5) { //微信登录

                // Message 5 starts a WeChat login with the stored openid; an empty or null openid
                // is ignored.
                if (openid != null && !openid.equals("")) {
                    isfirst = true;
                    mLoginHeloper.tlsLogin("wechat", openid, "1");
                }
            }
        }
    };

    private void initView() {

        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);

        imgBackTop = (ImageView) view.findViewById(R.id.zball2_per_backtop);
        imgBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        myzb_pre_list_no = (LinearLayout) view.findViewById(R.id.zball2_per_list_no);
        recyclerView = (XRecyclerView) view.findViewById(R.id.zball2_per_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is off, so new pages arrive only through the scroll listener or the
        // placeholder retry.
        recyclerView.setPullRefreshEnabled(false); //去掉下拉
        adapter = new HomePagePerRecyAdapter(getActivity(), zbpreviewList2);
        recyclerView.setAdapter(adapter);
        // Tapping the placeholder hides it, shows the progress dialog and requests the page at the
        // current startNum again.
        myzb_pre_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myzb_pre_list_no.setVisibility(View.GONE);
                proDialog.show();
                new Thread(runnable).start();

            }
        });
        adapter.setOnItemClickLitener(new HomePagePerRecyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // The login state is re-read on each tap, so logging in elsewhere takes effect
                // without rebuilding the fragment.
                UserName = ZzShare.getString("ZzUserName", "null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    previewBean = zbpreviewList2.get(position);
                    intent = new Intent(getActivity(), PreViewDetailsActivity2.class);
                    isOnclick = true;
                    intent.putExtra("preBean", previewBean);
                    // The position passed along is the index into zbpreviewList2 that produced
                    // previewBean.
                    intent.putExtra("preId", position);

                    //存储将来发订单所需信息
                    MyOrderBean.getInstance().setOrderIiveId(previewBean.getLiveId());
                    MyOrderBean.getInstance().setOrderMaiJiaId(previewBean.getUserDTO().getUserId());
                    MyOrderBean.getInstance().setOrderTitle(previewBean.getSubject());
                    MyOrderBean.getInstance().setOrderContent(((GoodsEntity) previewBean.getGoods().get(0)).getDetails());
                    startActivity(intent);
                }
            }
        });
        final LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() { //recyclerView滚动监听 系统自带的
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

//                lm.findLastVisibleItemPosition()取显示多余最后未看到几条  lm.findLastCompletelyVisibleItemPosition() 取完全显示的最好一条
                if (lm.findLastVisibleItemPosition() >= startNum - 3 && !isEnd && isTF) {
                    isTF = false;
                    startNum += 5;
                    new Thread(runnable).start();
                } else {
                    // Only a preliminary hide; the check below decides the back-to-top button's
                    // final visibility either way.
                    imgBackTop.setVisibility(View.GONE);
                }

                // The back-to-top button appears once the last visible position is past 3 and
                // hides otherwise.
                if (lm.findLastVisibleItemPosition() > 3) {
                    imgBackTop.setVisibility(View.VISIBLE);
                } else {
                    imgBackTop.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes once after returning from the details screen opened by an item click, then
        // resets the flag.
        if (isOnclick) {
            isOnclick = false;
            adapter.notifyDataSetChanged();
        }

        // Closes the WeChat progress dialog when the screen comes back, because it is not
        // dismissed anywhere else in this class.
        if (logweixinDialog != null) {
            logweixinDialog.dismiss();
        }
    }

    private void initPhotoDialog() {

        // Login prompt shown to users without a stored name, anchored to the bottom and sized to
        // the full display width.
        logDialog = new Dialog(getActivity(), R.style.floag_dialog);
        logDialog.setContentView(R.layout.log_phone_layout);

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = logDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); //设置宽度

        logDialog.getWindow().setAttributes(lp);

        TextView register = (TextView) logDialog.findViewById(R.id.log_phone_register);
        TextView login = (TextView) logDialog.findViewById(R.id.log_phone_loging);

        Button cancel = (Button) logDialog.findViewById(R.id.no_log_diass);

        LinearLayout weixinlog = (LinearLayout) logDialog.findViewById(R.id.weixin_log);
        // The WeChat option records an analytics event, swaps the login dialog for a progress
        // dialog and then calls logWeiXin.
        weixinlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "wxlogin_btn"); //友盟统计
                logDialog.dismiss();
                logweixinDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                logweixinDialog.setContentView(R.layout.progress_dialog);
                logweixinDialog.show();

                logWeiXin();
            }
        });
        // The register and login options both close the prompt and open their screen with a
        // slide-in transition.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent = new Intent(getActivity(), GetAuthCodeActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logDialog.dismiss();
            }
        });

    }

    /**
     * 微信登录
     */
    private void logWeiXin() {
        // Obtains the share API instance that onActivityResult later forwards results to.
        mShareAPI = UMShareAPI.get(getActivity());
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the share API instance obtained in logWeiXin.
        mShareAPI.onActivityResult(requestCode, resultCode, data);

    }
}
