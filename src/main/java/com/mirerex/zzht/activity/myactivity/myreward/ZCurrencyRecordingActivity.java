/*
 * Shows a paged list of the user's recharge records, fetched from the server ten at a time. The
 * shared runnable issues the request using the current startNum and amountNum and stores the
 * parsed page in mList. It then posts message 0 for a first page or 20 for a later page to the
 * handler, which copies mList into the adapter's list and updates the footer and empty view.
 * Pull-to-refresh, the empty-view tap and scrolling near the bottom all set the paging fields
 * first and then start that runnable.
 */
package com.mirerex.zzht.activity.myactivity.myreward;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.ZCurrencyRecordAdapter;
import com.mirerex.zzht.bean.ZCurrencyRecordingBean;
import com.mirerex.zzht.utils.AppManager;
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

/*
* 真币充值记录
*
* */
public class ZCurrencyRecordingActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener{
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private ImageView recording_back;
    private Button btn_place_order;
    private LinearLayout linListNo;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linFootView;
    /**
     * Backing list handed to the adapter, so it is changed in place and never reassigned; mList
     * holds only the most recently fetched page.
     */
    private List<ZCurrencyRecordingBean> list = new ArrayList<>();
    private List<ZCurrencyRecordingBean> mList = new ArrayList<>();
    private ZCurrencyRecordAdapter adapter;
    private Dialog proDialog;
    private Dialog deleteDialog;
    /**
     * Offset of the page to request; it stays at 0 for the first page and rises by 10 with each
     * scroll-triggered load.
     */
    private int startNum = 0;
    private int amountNum = 10;
    /**
     * Becomes true once the handler has processed a response, so onRefresh ignores pulls until the
     * first fetch has finished.
     */
    private boolean olick = false;
    private boolean loadF = false;
    private boolean isTF = false;
    /**
     * Set when a page comes back with fewer than 10 records, which stops further scroll loading
     * until a refresh clears it.
     */
    private boolean isEnd = false;
    /**
     * Guards scroll loading so repeated onScroll calls start only one request; it is cleared only
     * when a later page returns fewer than 10 records.
     */
    private boolean isPrepared = false;
    private boolean reloadTF = false;
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcurrency_recording);
        // Registers this activity with AppManager, which keeps track of open activities.
        AppManager.getAppManager().addActivity(this);
        initView();
        // Initial load with startNum 0, so the result arrives as message 0 and replaces the list.
        new Thread(runnable).start();
    }

    private void initView() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        recording_back = (ImageView) findViewById(R.id.recording_back);
        recording_back.setOnClickListener(this);
        ptrl = (PullToRefreshLayout) findViewById(R.id.prl_recording);
        ptrl.setOnRefreshListener(this);
        listView = (PullableListView) findViewById(R.id.pl_recording);
        linListNo = (LinearLayout) findViewById(R.id.recording_listno);
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view hides it and retries with the current startNum, showing
                // the progress dialog again and recreating it if it is null.
                if (linListNo != null && linListNo.getVisibility() == View.VISIBLE) {
                    linListNo.setVisibility(View.GONE);
                }
                if (proDialog == null) {
                    proDialog = new Dialog(ZCurrencyRecordingActivity.this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                }
                proDialog.show();
                new Thread(runnable).start();
            }
        });
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        // The footer is added before setAdapter and therefore counts in totalItemCount, so a first
        // page of 10 rows gives 11.
        listView.addFooterView(footView);
        adapter = new ZCurrencyRecordAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last visible row is within three of the end and
                // exactly 10 records are held. Example: 0 + 9 visible >= 11 - 3 triggers, and
                // startNum moves from 0 to 10.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && list.size() == 10 && !isEnd) {
                    if (!isPrepared) {
                        isPrepared = true;
                        // Makes the handler finish the pull-to-refresh animation when it next
                        // handles a first page.
                        reloadTF = true;
                        startNum = startNum + 10;
                        new Thread(runnable).start();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recording_back:
                // isClick stops a second tap from finishing the activity twice; onResume clears
                // it.
                if (!isClick) {
                    isClick = true;
                    this.finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets paging to the first ten records and clears isEnd, so the reply is handled as
        // message 0 and replaces the list.
        if (olick) {
            olick = false;
            loadF = false;
            reloadTF = true;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            new Thread(runnable).start();
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The request carries the current user's token as a Bearer Authorization header, and
            // the URL uses whatever startNum and amountNum hold when the thread runs.
            RequestParams rp = new RequestParams();
            rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            String url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/logs/zzrechage?start=" + startNum + "&amount=" + amountNum;
            JsonRes.getInstance(ZCurrencyRecordingActivity.this).getServiceRes(rp, url, new JsonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.i("sssd", "充值记录：" + s.toString());
                    try {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        JSONObject object = new JSONObject(s);
                        // Only res_code 200 updates mList and posts to the handler. Any other code
                        // shows a toast, and a JSONException is only printed, so in both cases the
                        // list and the paging flags stay as they were.
                        if (object.optInt("res_code") == 200) {
                            JSONArray datas = object.getJSONArray("datas");
                            mList.clear();
                            // parseArray returns a new list, so mList is replaced rather than
                            // filled; the clear above only empties the previous page.
                            mList = JSON.parseArray(datas.toString(), ZCurrencyRecordingBean.class);
                            // First pages replace the list and later pages are appended, so
                            // startNum must still hold the offset of this request when the reply
                            // arrives.
                            if (startNum == 0) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(20);
                            }
                        } else {
                            ToastUtils.showShort(ZCurrencyRecordingActivity.this, "获取充值记录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Log.i("sssd", i + "----充值记录失败--" + s.toString());
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    ToastUtils.showShort(ZCurrencyRecordingActivity.this);
                }
            });
        }
    };
    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity, the
     * main thread, and its handleMessage runs there for list and view updates.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            olick = true;
            if (msg.what == 0) {
                // Copies the new page into the adapter's own list instance, because the adapter
                // keeps a reference to that list and would not see a replacement list.
                list.clear();
                for (int i = 0; i < mList.size(); i++) {
                    list.add(mList.get(i));
                }
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    isEnd = true;
                    linListNo.setVisibility(View.VISIBLE);
                } else if (list.size() < 10) {
                    if (list.size() >= 7) {
                        textBomVG.setText(R.string.str_no_more);
                        progressBar.setVisibility(View.GONE);
                        linFootView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    isEnd = true;
                } else if (list.size() == 10) {
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }
                if (reloadTF) {
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 20) {
                // A later page with fewer than 10 records ends paging and clears isPrepared. A
                // full page leaves isPrepared set, and after appending the list no longer holds
                // exactly 10, so onScroll starts no further load.
                if (mList.size() == 0 || mList.size() < 10) {
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                for (int i = 0; i < mList.size(); i++) {
                    list.add(mList.get(i));
                }
                Log.i("sssd", list.size() + "这是数量");
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Allows the back button to work again when the activity returns to the foreground.
        if (isClick) {
            isClick = false;
        }
    }
}
