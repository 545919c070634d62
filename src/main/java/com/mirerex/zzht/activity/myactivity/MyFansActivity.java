/*
 * Lists the user's followers in pages of 20 and opens a one-to-one chat with a tapped follower.
 * Each load runs the runnable on a new thread, which requests one page from startNum and hands the
 * parsed page to the handler: message 0 replaces the list for the first page, 1 appends a later
 * page, and 2 rolls back the offset after an error. The loadEnd flag lets only one load run at a
 * time. Pull-to-refresh resets the offset to 0 and load-more moves it forward by 20 before a new
 * load starts.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.adapter.MyFansAdapter;
import com.mirerex.zzht.bean.FansBean;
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

/**
 * 我的粉丝
 *
 */
public class MyFansActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private Context mContext;
    private Button back;
    /**
     * Shown as soon as the views are built and closed on the first response, whether success or
     * error.
     */
    private Dialog proDialog;// 进度框
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private MyFansAdapter adapter;
    private Intent intent;
    /**
     * Holds the page parsed last; the handler copies its items into playList, the list the adapter
     * shows.
     */
    private List<FansBean> reqList = new ArrayList<FansBean>();
    private List<FansBean> playList = new ArrayList<FansBean>();
    /**
     * Offset of the page being loaded; set by onRefresh and onLoadMore and moved back by the
     * handler after an error.
     */
    private int startNum = 0;
    private int amountNum = 20;
    /**
     * Counts started requests; the handler uses it to tell the first automatic load, which has no
     * pull gesture to finish, from later ones.
     */
    private int loadint = 0;
    private LinearLayout linListNo;
    // 防止多次点击
    private boolean loadEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        mContext = this;
        initView();

        // The first page loads without any pull gesture.
        new Thread(runnable).start();
    }

    private void initView() {
        proDialog = new Dialog(mContext, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        back = (Button) findViewById(R.id.myfans_back);
        back.setOnClickListener(this);

        ptrl = (PullToRefreshLayout) findViewById(R.id.myfans_refresh_view);
        ptrl.setOnRefreshListener(this);

        listView = (PullableListView) findViewById(R.id.myfans_content_view);

        linListNo = (LinearLayout) findViewById(R.id.myfans_listno);
        // Tapping the empty-list view hides it and retries the load with the current offset.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                new Thread(runnable).start();
            }
        });
        adapter = new MyFansAdapter(mContext, playList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                intent = new Intent(mContext, ChatActivity.class);
                // The follower's id becomes the chat identity, and the icon path is joined to the
                // image host constant to form the avatar address.
                intent.putExtra("identify", (playList.get(position).getFollowerId()) + "");
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("nickname", playList.get(position).getFollower().getNickname());
                intent.putExtra("leftImg", ZzhtConstants.ZZHT_URL_TEST + playList.get(position).getFollower().getIcon());
                startActivity(intent);
            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Incremented before the request, so the handler sees 1 for the very first load.
            loadint++;
            RequestParams rp = new RequestParams();
            rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows/followers?userId=" + MySelfInfo.getInstance().getId() + "&type=goods&start=" + startNum + "&amount=" + amountNum;
            JsonRes.getInstance(MyFansActivity.this).getServiceRes(rp, url, new JsonCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        // Only the datas array is read; on a JSONException the stack trace is
                        // printed and no handler message is sent for this response.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("datas");
                        reqList.clear();
                        reqList = JSON.parseArray(jsonArray.toString(), FansBean.class);
                        // startNum 0 marks a fresh first page to replace the list; any other value
                        // marks a later page to append.
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    ToastUtils.showShort(mContext);
                    handler.sendEmptyMessage(2);
                }
            });
        }
    };

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and the list and adapter changes happen on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadEnd = true;
            if (msg.what == 0) {
                playList.clear();
                for (int i = 0; i < reqList.size(); i++) {
                    playList.add(reqList.get(i));
                }
                adapter.notifyDataSetChanged();
                // The first request was not started by a pull, so there is no refresh gesture to
                // finish.
                if (loadint != 1) {
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 1) {
                // An empty page adds nothing but still ends the load-more gesture.
                if (reqList.size() != 0) {
                    for (int i = 0; i < reqList.size(); i++) {
                        playList.add(reqList.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else if (msg.what == 2) {
                // Undoes the step taken in onLoadMore so the next load asks for the same page;
                // e.g. a failed load at 40 sets 20, and the next load-more asks for 40 again.
                if (startNum > 0)
                    startNum -= 20;
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myfans_back:
                finish();
                overridePendingTransition(0,
                        R.anim.base_slide_right_out);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // While a load is in flight the gesture is closed at once and no second request starts.
        if (loadEnd) {
            loadEnd = false;
            startNum = 0;
            new Thread(runnable).start();
        } else {
            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (loadEnd) {
            loadEnd = false;
            // The step of 20 matches amountNum, so consecutive pages follow each other without
            // gaps or overlap.
            startNum += 20;
            new Thread(runnable).start();
        } else {
            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
