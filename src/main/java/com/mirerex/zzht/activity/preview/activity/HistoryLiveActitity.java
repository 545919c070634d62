/*
 * Shows the seller's past live forecasts as a pull-to-refresh list and lets the seller reuse the
 * selected one for a new preview or a new live broadcast. getData fetches one page from the
 * server. Its callback replaces mList and posts a message to the Handler, which copies mList into
 * mList2, the list the adapter draws. Message 0 rebuilds mList2 from a first page and resets the
 * selection, while message 1 appends a later page. isTF is set while a request is out and cleared
 * by the Handler, and the two buttons download the selected item's cover image before opening the
 * next screen with that item.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.live.NewCreateLiveActivity;
import com.mirerex.zzht.activity.live.NewPreViewActivity;
import com.mirerex.zzht.adapter.HistoryAdapter;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryLiveActitity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private ImageView back;
    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private Button butYG;
    private Button butZB;
    private Context mContext;
    private Intent intent;
    /**
     * Offset of the first item requested; 0 marks a first page, which the response callback routes
     * to message 0.
     */
    private int startNum = 0;
    /**
     * Page size sent as amount; refresh and load-more both set it to 10.
     */
    private int amountNum = 10;
    /**
     * Holds only the most recent page parsed from the server; each successful response replaces it
     * with a new list.
     */
    private List<HistoryLiveBean> mList = new ArrayList<HistoryLiveBean>();
    /**
     * Accumulated rows the adapter shows; only the Handler adds or removes rows, and the buttons
     * read the selected row from here.
     */
    private List<HistoryLiveBean> mList2 = new ArrayList<HistoryLiveBean>();
    private HistoryAdapter adapter;
    /**
     * True while a getData request is in flight; set in getData and cleared when the Handler
     * handles a result.
     */
    private boolean isTF = false;

    /**
     * Index of the selected row in mList2. It is static, so it keeps its value across instances of
     * this screen; a fresh first page (a refresh or a reopen) sets it back to the first row.
     */
    public static int mHistoryPosition = 0; //历史预告位置
    private Dialog proDialog;
    private HistoryLiveBean mHistoryLiveBean = new HistoryLiveBean();

    /**
     * Results come back here as messages, so mList2, the adapter and the refresh layout are
     * changed on the thread that owns the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any result message ends the loading state, which lets refresh and load-more run
            // again.
            isTF = false;
            if (msg.what == 0) {
                // A first page replaces the shown rows, and the selection goes back to the first
                // row because earlier positions no longer match.
                mList2.clear();
                mHistoryPosition = 0;
                for (int i = 0; i < mList.size(); i++) {
                    mList2.add(mList.get(i));
                }
                adapter.notifyDataSetChanged();
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else if (msg.what == 1) {
                // A later page is appended: with 10 rows shown, a page of 10 fetched from start=10
                // gives 20 rows, and the selection is kept.
                for (int i = 0; i < mList.size(); i++) {
                    mList2.add(mList.get(i));
                }
                adapter.notifyDataSetChanged();
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_live_actitity);

        mContext = this;
        initView();
        getData();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.history_live_back);
        back.setOnClickListener(this);
        listView = (PullableListView) findViewById(R.id.history_live_view);
        ptrl = (PullToRefreshLayout) findViewById(R.id.history_live_refresh_view);
        ptrl.setOnRefreshListener(this);
        butYG = (Button) findViewById(R.id.history_live_yg);
        butZB = (Button) findViewById(R.id.history_live_zb);
        butYG.setOnClickListener(this);
        butZB.setOnClickListener(this);
        adapter = new HistoryAdapter(this, mList2);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row only records its index and redraws, so the adapter can mark it;
                // the buttons act on this index later.
                mHistoryPosition = position;
                adapter.notifyDataSetChanged();
            }
        });

    }

    //获取历史数据；
    private void getData() {

        isTF = true;
        RequestParams params = new RequestParams();
        String url;
        // Without stored device info, the URL carries fixed device, version and network query
        // values; otherwise the stored query string is inserted after sellerId.
        if (SplaActivity.URL_DEVICE_INFO.equals("")) {

            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/hisforecasts"
                    + "?sellerId="
                    + MySelfInfo.getInstance().getId()
                    + "&device_id=353661060399849&"
                    + "app_version=3.1.3&"
                    + "os_version=9.1&"
                    + "ac=wifi&"
                    + "start=" + startNum
                    + "&amount=" + amountNum;
        } else {
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/hisforecasts"
                    + "?sellerId="
                    + MySelfInfo.getInstance().getId() + "&"
                    + SplaActivity.URL_DEVICE_INFO
                    + "&start=" + startNum
                    + "&amount=" + amountNum;
        }
        HttpRequest.get(url, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);

                try {

                    mList.clear();
                    Log.e("sssd", "历史" + data);
                    // The response is expected to hold the item array as a JSON string under
                    // datas, which fastjson turns into beans.
                    JSONObject jsonObject = new JSONObject(data);
                    String string = jsonObject.getString("datas");
                    mList = JSON.parseArray(string, HistoryLiveBean.class);
                    // startNum still holds this request's offset, so it tells a first page from a
                    // later one.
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
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Toast.makeText(HistoryLiveActitity.this, "网络不给力哦", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_live_back:

                finish();
                break;
            case R.id.history_live_yg:
                // With no rows there is nothing to reuse, so only a hint is shown.
                if (mList2.size() != 0) {
                    proDialog = new Dialog(this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    // The selected item's cover is fetched from ZZHT_URL_TEST plus its cover path
                    // and saved as json.jpg under external storage. The dialog stays up until the
                    // download ends, whether it succeeds or fails.
                    OkHttpUtils
                            .get()
                            .url(ZzhtConstants.ZZHT_URL_TEST + mList2.get(mHistoryPosition).getCoverImagePath())
                            .build()
                            .execute(new FileCallBack("/storage/emulated/0/", "json.jpg") {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    proDialog.dismiss();
                                }

                                @Override
                                public void onResponse(File response, int id) {

                                    proDialog.dismiss();
                                    Log.e("sssd", "onResponse :" + response.getAbsolutePath());

                                    // The preview screen opens only after a successful download,
                                    // with the selected bean passed under prehistoryBean.
                                    intent = new Intent(HistoryLiveActitity.this, NewPreViewActivity.class);
                                    mHistoryLiveBean = mList2.get(mHistoryPosition);
                                    intent.putExtra("prehistoryBean", mHistoryLiveBean);
                                    startActivity(intent);
                                }
                            });
                } else {

                    ToastUtils.showShort(mContext, "您还没有发布过预告..");
                }
                break;
            case R.id.history_live_zb:
                // The analytics event is sent on every tap, even when the list is empty.
                MobclickAgent.onEvent(this, "create_live_pg");

                if (mList2.size() != 0) {
                    proDialog = new Dialog(this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    // Same download as the forecast button; on success the create-live screen gets
                    // the selected bean under livehistoryBean.
                    OkHttpUtils
                            .get()
                            .url(ZzhtConstants.ZZHT_URL_TEST + mList2.get(mHistoryPosition).getCoverImagePath())
                            .build()
                            .execute(new FileCallBack("/storage/emulated/0/", "json.jpg") {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    proDialog.dismiss();
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    proDialog.dismiss();
                                    Log.e("sssd", "onResponse :" + response.getAbsolutePath());

                                    intent = new Intent(HistoryLiveActitity.this, NewCreateLiveActivity.class);
                                    mHistoryLiveBean = mList2.get(mHistoryPosition);
                                    intent.putExtra("livehistoryBean", mHistoryLiveBean);
                                    startActivity(intent);


                                }
                            });
                } else { //先去创建直播
                    ToastUtils.showShort(mContext, "您还没有创建过直播..");
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh is ignored while a request runs; otherwise it starts again from offset 0, which
        // the callback treats as a first page.
        if (!isTF) {
            startNum = 0;
            amountNum = 10;
            getData();
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored while a request is in flight, so the offset moves only once per page: 0 becomes
        // 10, then 20 after that page has arrived.
        if (!isTF) {
            // start moves forward one page of 10, and each load asks for the next 10.
            startNum += 10;
            amountNum = 10;
            getData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending result messages so the Handler does not touch the list or the refresh
            // layout after the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
