/*
 * Shows a pull-to-refresh list of background music from the livesBgsound endpoint and lets the
 * user choose at most one track. initData fetches the list, replaces listData and messages
 * handler, which ends any pending refresh and builds a new adapter around the new list. Each row's
 * button compares the row id with intMusicId; a tap switches the selection and posts a
 * LiveEventBusBean through EventBus. Taps are ignored while isClick is false, and only the
 * timeCounts callback sets it back to true.
 */
package com.mirerex.zzht.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.LiveEventBusBean;
import com.mirerex.zzht.bean.MusicBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonTimeCounts;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐界面
 */

public class LiveStareMusicActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{

    private Context mContext;
    private CommonAdapter adapter;
    private Intent intent;
    private String httpUrl = "";
    /**
     * Id of the chosen track, compared with each row's id to decide which row shows the cancel
     * label. 10000 is both the default when the intent has no "strMusicId" extra and the value
     * stored after cancelling.
     */
    private int intMusicId = 10000;
    private PullableListView listView;
    private PullToRefreshLayout refreshableView;
    private List<MusicBean> listData = new ArrayList<>();
    private JsonTimeCounts timeCounts;
    /**
     * Tap gate: each tap clears it, and only timeCounts' onSuccess sets it again, so repeated taps
     * cannot post several events before that callback runs.
     */
    private boolean isClick = true;
    /**
     * True only while a pull-to-refresh load is in flight, so the success path (in handler) or the
     * error path calls refreshFinish once and resets it. The first load leaves it false and never
     * touches the refresh layout.
     */
    private boolean reloadTF = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_stare_music);

        mContext = this;
        intent = getIntent();
        initViews();
    }

    private void initViews() {
        intMusicId = intent.getIntExtra("strMusicId",10000);//得到音乐列表传递过来的id
        timeCounts = new JsonTimeCounts(mContext, 1000, 1000, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                isClick = true;
            }

            @Override
            public void onError(int code, String string) {

            }
        });

        refreshableView = (PullToRefreshLayout) findViewById(R.id.music_refreshable_view);
        refreshableView.setOnRefreshListener(this);
        listView = (PullableListView)findViewById(R.id.music_listview);
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        httpUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/livesBgsound/data";
        JsonRes.getServiceData(params,httpUrl,new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Clearing first means a reply without a parsable livesBgsounds array leaves an
                // empty list, not the previous one.
                listData.clear();
                JSONArray strData = null;
                try {
                    JSONObject objData = new JSONObject(string);
                    strData = objData.getJSONArray("livesBgsounds");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (strData != null) {
                    // fastjson returns a new list, so listData now differs from the list any
                    // earlier adapter was given; this is why handler builds a fresh adapter rather
                    // than notifying the old one.
                    listData = JSON.parseArray(strData.toString(),MusicBean.class);
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(int code, String string) {
                ToastUtils.showShort(mContext);
                Log.e("sssd","请求音乐列表报错" + code + "内容:  " + string);
                if (reloadTF) {
                    reloadTF = false;
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reloadTF) {
                // 数据加载完成调用
                reloadTF = false;
                refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            initAdapter();
        }
    };

    private void initAdapter() {
        adapter = new CommonAdapter<MusicBean>(mContext,R.layout.base_adapter_one,listData) {
            @Override
            protected void convert(ViewHolder viewHolder,  MusicBean item, final int position) {
                final Button butMusic = viewHolder.getView(R.id.base_type_one_btn);
                viewHolder.setText(R.id.base_type_one_title,listData.get(position).getName());
                viewHolder.setText(R.id.base_type_one_content,listData.get(position).getAuthor());
                ImageView image = viewHolder.getView(R.id.base_type_one_img);
                Glide.with(mContext).load(listData.get(position).getAuthorImg()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(image);

                // Only the row whose id equals intMusicId gets the cancel label and grey style.
                // With intMusicId 10000 and rows with ids 3 and 7, both rows show add.
                if (intMusicId == listData.get(position).getId()) {//加入音乐就是取消
                    butMusic.setText("取消");
                    butMusic.setTextColor(getResources().getColor(R.color.liusan));
                    butMusic.setBackgroundResource(R.drawable.textview_biankuang_hui_yuan_bian);
                }else{
                    butMusic.setText("添加");
                    butMusic.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                    butMusic.setBackgroundResource(R.drawable.textview_biankuang_fen_bian);
                }
                butMusic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isClick) {
                            isClick = false;

                            // The label flips at once as feedback, but notifyDataSetChanged below
                            // redraws every row from intMusicId, so the id decides the final look.
                            if (butMusic.getText().equals("取消")) {
                                butMusic.setText("添加");
                            }else{
                                butMusic.setText("取消");
                            }

                            // Tapping the selected row clears the choice and posts 5 with an empty
                            // url; tapping another row selects it and posts 4 with its url and id.
                            // Example: with intMusicId 10000, tapping id 7 sets 7 and posts (4,
                            // url, 7); tapping it again sets 10000 and posts (5, "", 10000).
                            if (intMusicId == listData.get(position).getId()) {
                                intMusicId = 10000;//取消后音乐id恢复为10000
                                EventBus.getDefault().post(new LiveEventBusBean(5,"",10000));
                            }else{
                                intMusicId = listData.get(position).getId();
                                EventBus.getDefault().post(new LiveEventBusBean(4,listData.get(position).getUrl(),listData.get(position).getId()));
                            }
                            // Without the redraw, a visible row that was selected before would
                            // keep its cancel label.
                            adapter.notifyDataSetChanged();
                            timeCounts.start();
                        }
                    }
                });

            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tap-gate timer so its callback cannot run after the screen is gone.
        timeCounts.cancel();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        reloadTF = true;
        initData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
