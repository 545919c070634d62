/*
 * Shows a paged list of live streams for the one country passed in the "nationalpavilion_to"
 * extra. getLiveData builds a request from startNum and amountNum, and its callback parses the
 * "datas" array into mList. It then posts message 0 (first page, replace the list) or message 1
 * (later page, append) to the handler, which fills newList, the list the adapter shows, and
 * updates the footer and the isEnd and isPrepared flags. Scrolling near the bottom,
 * pull-to-refresh and tapping the empty hint each set or advance the offset before calling
 * getLiveData. Item taps copy the chosen row into the static CurLiveInfo before opening the
 * merchant page or a player.
 */
package com.mirerex.zzht.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.adapter.MyLiveAdapter;
import com.mirerex.zzht.bean.CountrysBean;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.liveandpre.LiveNewZBFragment;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//国家 列表页面
public class NationalPavilionActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private ImageView np_back;//返回
    private PullableListView listView;//直播列表
    private MyLiveAdapter adapter;//适配器
    /**
     * Backing list handed to MyLiveAdapter; it is only cleared or appended to, never replaced, so
     * the adapter keeps seeing the same instance.
     */
    private List<LiveBean> newList = new ArrayList<>();//直播列表数据
    private SharedPreferences ZzShare;//声明一个SharedPreferences,用来读取登录用户名
    /**
     * The literal string "null" is the not-logged-in marker, read again on every image tap.
     */
    private String UserName = "";//存储本地用户名字
    private Context mContext;//上下文
    private PullToRefreshLayout refreshableView;//刷新控件
    /**
     * Holds only the most recently fetched page, not the whole list; it stays null until the first
     * response, which keeps the scroll listener from paging early.
     */
    private List<LiveBean> mList = null;//存储数据
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linFootView;
    /**
     * Set while a request is in flight and cleared by the handler or onError; the scroll listener
     * and onRefresh both skip work while it is true.
     */
    private boolean isPrepared = false;//是否在加载数据
    private boolean onclick = false;//是否点击进入了播放
    private int ckPosttion;//点击的位置
    private TextView tv_np_name;//名字
    private LinearLayout linSize;//无数据时显示的提示
    /**
     * Offset sent as "start"; it goes up by 5 per extra page and is set back to 0 by refresh and
     * retry.
     */
    private int startNum = 0;//分页的开始
    private int amountNum = 5;//分页的差数
    /**
     * Starts at 1 and is incremented on every first-page result, so it equals 2 only after the
     * first load; onResume uses that once.
     */
    private int num = 1;
    private boolean reloadTF = false;//判断是否为下拉刷新
    /**
     * Once true, the scroll listener stops asking for more pages until a pull-to-refresh resets
     * it.
     */
    private boolean isEnd = false;//控制再不再加载
    private CountrysBean nationalpavilion_to;
    private Dialog proDialog;//加载框
    private String versionName = "";//版本名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_pavilion);
        // May be null if the extra is missing; the title check below allows for that, but
        // getLiveData reads its country value directly.
        nationalpavilion_to = (CountrysBean) getIntent().getSerializableExtra("nationalpavilion_to");
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        // Falls back to "null" when no user name has been saved, which the image tap treats as
        // logged out.
        UserName = ZzShare.getString("ZzUserName", "null");
        versionName = GetAppVersionAndCode.getVersionName(NationalPavilionActivity.this);
        mContext =NationalPavilionActivity.this;
        initView();
        // The first page is requested right away; the dialog shown in initView stays up until the
        // request succeeds or fails.
        getLiveData();

    }

    private void initView() {
        proDialog = new Dialog(NationalPavilionActivity.this, R.style.peogress_dialog);//配置加载dialog
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        tv_np_name = (TextView) findViewById(R.id.tv_np_name);
        if (nationalpavilion_to!=null && nationalpavilion_to.getCountryName()!=null) {
            tv_np_name.setText(""+nationalpavilion_to.getCountryName());
        }
        np_back = (ImageView) findViewById(R.id.np_back);
        np_back.setOnClickListener(this);
        listView = (PullableListView) findViewById(R.id.live_np_listview);
        linSize = (LinearLayout) findViewById(R.id.live_ap_no);
        linSize.setOnClickListener(this);
        refreshableView = (PullToRefreshLayout) findViewById(R.id.np_live_refreshable_view);
        refreshableView.setOnRefreshListener(this);
        // The footer sits after the last row, so its list position equals newList.size(); the
        // image tap handler skips that position.
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        listView.addFooterView(footView);
        // The adapter gets newList itself, so later edits to newList followed by
        // notifyDataSetChanged show up without a new adapter.
        adapter = new MyLiveAdapter(NationalPavilionActivity.this, newList);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setOnItemClickLitener(new MyLiveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(NationalPavilionActivity.this, "shop_btn");
                Intent intent = new Intent(NationalPavilionActivity.this, UserLookMerchantsActivity.class);
                // The merchant page receives the host id as a string; the same row also fills the
                // shared CurLiveInfo host fields before the page starts.
                intent.putExtra("lookUserId", String.valueOf(newList.get(position).getUserDTO().getUserId()));
                CurLiveInfo.setHostID(newList.get(position).getUserDTO().getUserId() + "");
                CurLiveInfo.setHostName(newList.get(position).getUserDTO().getNickname() + "");
                if (StringUtils.isBlank(newList.get(position).getUserDTO().getIcon()) ) {
                    CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                } else {
                    if (newList.get(position).getUserDTO().getIcon().indexOf("http://") == -1) {
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + newList.get(position).getUserDTO().getIcon());
                    } else {
                        CurLiveInfo.setHostAvator(newList.get(position).getUserDTO().getIcon() + "");
                    }
                }
                startActivity(intent);
            }
        });
        adapter.setOnImgItemClickLitener(new MyLiveAdapter.OnImgItemClickLitener() {
            @Override
            public void onImgItemClick(View view, int position) {
                // Re-read on each tap so that a login or logout made on another screen is picked
                // up.
                UserName = ZzShare.getString("ZzUserName", "null");
                if (UserName.equals("null")) {
                    ToastUtils.showShort(NationalPavilionActivity.this, "授权过期，请重新登录");
                    Intent intent = new Intent(NationalPavilionActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // A tap on the footer row reports position == newList.size(), which has no
                    // LiveBean, so nothing is opened.
                    if (position != newList.size()) {
                        CurLiveInfo.setHostID(newList.get(position).getUserDTO().getUserId() + "");
                        CurLiveInfo.setHostName(newList.get(position).getUserDTO().getNickname() + "");
                        CurLiveInfo.setYishou(newList.get(position).getOrderQuantity() + "");
                        if (StringUtils.isBlank(newList.get(position).getUserDTO().getIcon()) ) {
                            CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                        } else {
                            if (newList.get(position).getUserDTO().getIcon().indexOf("http://") == -1) {
                                CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + newList.get(position).getUserDTO().getIcon());
                            } else {
                                CurLiveInfo.setHostAvator(newList.get(position).getUserDTO().getIcon());
                            }
                        }
                        CurLiveInfo.setAddress(newList.get(position).getAddress() + "");
                        CurLiveInfo.setLiveId(newList.get(position).getLiveId() + "");
                        CurLiveInfo.setRoomNum(newList.get(position).getRoomId());
                        CurLiveInfo.setImID(newList.get(position).getChatId());
                        Log.e("sssd", "进入IM" + CurLiveInfo.getImID() + "");
                        CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + newList.get(position).getCoverImagePath());
                        // getIsVod() == 1 means a finished stream: it opens PlayBackActivity with
                        // the playback URL, while any other value opens LiveTwoPlayActivity with
                        // the RTMP URL.
                        if (newList.get(position).getIsVod() == 1) {//过期直播
                            onclick = true;
                            // The clicked index is kept here and in MySelfInfo so onResume can
                            // compare the two when this screen returns.
                            ckPosttion = position;//点击的位置
                            MySelfInfo.getInstance().setPos(position);
                            Intent intent = new Intent(NationalPavilionActivity.this, PlayBackActivity.class);
                            intent.putExtra("id_status", 0);
                            MySelfInfo.getInstance().setIdStatus(0);
                            intent.putExtra("ways", "live");
                            intent.putExtra("liveId", newList.get(position).getLiveId() + "");
                            if (newList.get(position).getStream() != null) {
                                CurLiveInfo.setPlayUrl(newList.get(position).getStream().getPlayBackUrl());
                            }
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        } else {
                            onclick = true;
                            ckPosttion = position;//点击的位置
                            MySelfInfo.getInstance().setPos(position);
                            Intent intent = new Intent(NationalPavilionActivity.this, LiveTwoPlayActivity.class);
                            intent.putExtra("liveId", newList.get(position).getLiveId() + "");
                            if (newList.get(position).getStream() != null) {
                                CurLiveInfo.setPlayUrl(newList.get(position).getStream().getRtmpPlayhUrl());
                            }
                            intent.putExtra("id_status", 0);
                            MySelfInfo.getInstance().setIdStatus(0);
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                    }
                }
            }
        });
        //滚动到列表底部附近时加载更多数据
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // mList is null until the first response arrives, so scroll events before then
                // never trigger paging.
                if (mList != null) {
                    //滚动到倒数3条到时候
                    if (visibleItemCount + firstVisibleItem >= totalItemCount - 3 && mList.size() >= 5) {
                        //是否在加载判断及不继续再加载
                        if (!isEnd && !isPrepared) {
                            isPrepared = true;
                            reloadTF = true;
                            // The offset moves forward by a fixed 5 whatever amountNum is; onError
                            // moves it back by 5 if this page fails.
                            startNum = startNum + 5;
                            getLiveData();//追加加载
                        }
                    }
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.np_back:
                NationalPavilionActivity.this.finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.live_ap_no:
                // Tapping the empty-list hint works as a retry: it hides the hint, shows the
                // dialog again and asks for the first page.
                if (proDialog != null && (!proDialog.isShowing())) {
                    proDialog.show();
                }
                if (linSize != null && linSize.getVisibility() == View.VISIBLE) {
                    linSize.setVisibility(View.GONE);
                }
                startNum =0;
                amountNum =5;
                getLiveData();
                break;

        }
    }

    //请求国家馆直播列表
    public void getLiveData() {
        // No request is sent while LiveNewZBFragment.countryList is empty, so the dialog and flags
        // keep their current state.
        if (LiveNewZBFragment.countryList.size()!=0) {
            // The query carries the country value, offset, page size, current user id and app
            // version, and goes to the ZZHTWAI host over HTTPS.
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/lives?country=" + nationalpavilion_to.getCountryValue() +
                    "&start=" + startNum + "&amount=" + amountNum + "&userId=" + MySelfInfo.getInstance().getId() + "&app_version=" + versionName;
            Log.i("sssd", "国家馆列表url：" + url.toString());
            JsonRes.getInstance(mContext).getServiceRes(new RequestParams(),
                    url,
                    new JsonCallback() {
                        @Override
                        public void onSuccess(String string) {
                            if (!isFinishing() && proDialog != null && proDialog.isShowing()) {
                                proDialog.dismiss();
                            }
                            // mList is set to an empty list first, so if "datas" cannot be read
                            // the handler still gets a list, and a first page then shows the empty
                            // hint.
                            mList = new ArrayList<LiveBean>();
                            try {
                                Log.i("sssd", "国家馆列表數據：" + string.toString());
                                JSONObject jsobj = new JSONObject(string);
                                JSONArray arr = jsobj.getJSONArray("datas");
                                mList = JSON.parseArray(arr.toString(), LiveBean.class);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The request type is told apart by the offset alone: 0 is a fresh or
                            // reloaded first page, and any other value is an appended page.
                            if (startNum == 0) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onError(int code, String string) {
                            // The dialog is closed even though nothing is shown, so a failure does
                            // not leave the screen blocked.
                            if (this != null && !isFinishing() && proDialog!=null) {
                                proDialog.dismiss();
                            }
                            Log.e("sssd", "获取国家馆列表失败" + string + code);
                            // The pull-to-refresh spinner is only closed for a failed first-page
                            // request. A failed later page rolls the offset back and clears
                            // isPrepared, so paging can resume.
                            if (reloadTF) {
                                if (startNum == 0) {
                                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                                } else {
                                    startNum = startNum - 5;
                                }
                            }
                            isPrepared = false;
                        }
                    });
        }

    }

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //正在加载和刷新就不从执行下来刷新操作
        if (!isPrepared) {
            Log.i("sssd", "这是下拉");
            isPrepared = true;
            reloadTF = true;
            startNum = 0;
            amountNum = 5;
            isEnd = false;
            getLiveData();

        } else {
            Log.i("sssd", "没有加载完呢");
        }
    }

    /**
     * 上拉加载
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    /**
     * Created on the main thread as a field, so the work in handleMessage runs there and can touch
     * views after the network callback posts to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Message 0 replaces the whole list, so a refresh drops the pages that were loaded
                // before it.
                newList.clear();//清空数据
                num++;
                for (int i = 0; i < mList.size(); i++) {
                    newList.add(mList.get(i));
                }
                // First-page cases: 0 items shows the empty hint and stops paging; 1 to 4 items
                // shows "no more" in the footer and stops paging; 5 or more shows the footer and
                // leaves paging on.
                if (newList.size() == 0) {
                    isEnd = true;
                    adapter.notifyDataSetChanged();
                    linSize.setVisibility(View.VISIBLE);
                } else if (newList.size() < 5 && newList.size() >= 1) {
                    textBomVG.setText(R.string.str_no_more);
                    progressBar.setVisibility(View.GONE);
                    footView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                    isEnd = true;
                } else {
                    footView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }
                // Clearing isPrepared here lets the scroll listener and pull-to-refresh issue the
                // next request. It is also cleared when a request fails.
                isPrepared = false;
                // Only closes the pull-to-refresh spinner when reloadTF is set; the first load
                // from onCreate leaves it false.
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 1) {
                // A later page with fewer than 5 items is the last one: the footer switches to "no
                // more" and isEnd blocks further scroll loads.
                if (mList.size() < 5) {
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                for (int i = 0; i < mList.size(); i++) {
                    newList.add(mList.get(i));
                }
                adapter.notifyDataSetChanged();
                isPrepared = false;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs when num is exactly 2, which means one first-page load has finished; raising
        // num to 3 makes this refresh happen once.
        if (num == 2) {
            num++;
            Log.e("sssd", newList.size() + "这是newList    " + num);
            adapter.notifyDataSetChanged();
        }
        // After returning from a player opened here, the clicked row is removed if MySelfInfo's
        // position no longer matches the saved index; onclick is cleared first so the removal
        // happens at most once per click.
        if (onclick && (ckPosttion != MySelfInfo.getInstance().getPos())) {
            onclick = false;
            newList.remove(ckPosttion);
            adapter.notifyDataSetChanged();
        }
    }
}
