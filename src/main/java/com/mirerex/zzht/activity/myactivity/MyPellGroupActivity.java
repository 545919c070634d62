/*
 * Shows a paged list of MyOrderAllBean2 rows with pull-to-refresh, scroll-triggered paging, a
 * footer status line and a tap-to-retry empty view. getPellGroupData is the single request entry
 * point, used by the first load, the retry view, scroll paging and pull-to-refresh. The handler
 * turns a fetched page held in `list` into rows of `list1`, which is the adapter's backing list.
 * Message 0 replaces the shown rows and message 1 appends them. The flags isTF, isEnd and
 * isPrepared decide when another request may start, and the offset advances by ten per page.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.MyPellGroupAdapter;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class MyPellGroupActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /**
     * Set on the first back tap so repeated taps cannot call finish twice; onResume clears it
     * again.
     */
    private boolean isClick = false;

    private TemplateTitle title;
    private PullToRefreshLayout prl_pell_group;
    private PullableListView listview;
    /**
     * Row offset of the next request: 0 for the first page, then 10, 20 and so on as scroll paging
     * advances it.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private LinearLayout pell_group_list_no;
    private Dialog proDialog;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linFootView;
    /**
     * Becomes true once a page comes back empty or with fewer than ten rows, which stops the
     * scroll listener from asking for more.
     */
    private boolean isEnd = false;
    /**
     * Blocks further scroll-triggered loads while one is pending; only a full page of ten handled
     * as message 1 clears it.
     */
    private boolean isPrepared = false;
    private MyPellGroupAdapter adapter;
    /**
     * Becomes true after a result is handled; onRefresh ignores pulls until then, so refreshes
     * cannot overlap.
     */
    private boolean isTF = false;
    private boolean reloadTF = false;//布尔类型判断刷新事件
    /**
     * `list` holds only the most recent page, while `list1` accumulates what the adapter shows;
     * the handler copies from the first into the second.
     */
    private List<MyOrderAllBean2> list = new ArrayList<>();
    private List<MyOrderAllBean2> list1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pell_group);
        AppManager.getAppManager().addActivity(MyPellGroupActivity.this);
        initView();


    }

    private void initView() {
        proDialog = new Dialog(MyPellGroupActivity.this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // The progress dialog is shown before the first request starts, so the user sees loading
        // state at once.
        proDialog.show();
        getPellGroupData();
        title = (TemplateTitle) findViewById(R.id.title_pell_group);
        title.setTitle(getString(R.string.str_my_pell_group_g));
        title.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick) {
                    isClick = true;
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
        prl_pell_group = (PullToRefreshLayout) findViewById(R.id.prl_pell_group);
        prl_pell_group.setOnRefreshListener(this);
        listview = (PullableListView) findViewById(R.id.pl_pell_group);
        pell_group_list_no = (LinearLayout) findViewById(R.id.pell_group_list_no);
        pell_group_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the empty view, recreates the progress dialog if it is gone, shows
                // it only if not already showing, then requests again.
                if (pell_group_list_no != null && pell_group_list_no.getVisibility() == View.VISIBLE) {
                    pell_group_list_no.setVisibility(View.GONE);
                }
                if (proDialog == null) {
                    proDialog = new Dialog(MyPellGroupActivity.this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                }
                if (!proDialog.isShowing()) {
                    proDialog.show();
                }
                getPellGroupData();
            }
        });

        // The footer is added before setAdapter, the order ListView needs so the footer is wrapped
        // into the adapter.
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        listview.addFooterView(footView);

        adapter = new MyPellGroupAdapter(MyPellGroupActivity.this, list1);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With ten rows plus the footer, totalItemCount is 11, so loading starts once
                // firstVisibleItem + visibleItemCount reaches 8. The check `list.size() == 10`
                // requires that the last page was full.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && list.size() == 10 && !isEnd && !isPrepared) {
                    isPrepared = true;
                    reloadTF = true;
                    startNum = startNum + 10;
                    getPellGroupData();
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 replaces all shown rows with the new page. An empty page ends
                    // paging and shows the retry view.
                    isTF = true;
                    list1.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    if (list1.size() == 0) {
                        isEnd = true;
                        pell_group_list_no.setVisibility(View.VISIBLE);
                    } else {

                        // A short page ends paging. With fewer than 3 rows the footer is hidden,
                        // since the rows fit on screen; otherwise it reads "no more" without a
                        // spinner. A page of exactly ten keeps the footer with its spinner
                        // visible.
                        if (list.size() < 10) {
                            if (list.size() < 3) {
                                linFootView.setVisibility(View.GONE);
                            } else {
                                textBomVG.setText(R.string.str_no_more);
                                progressBar.setVisibility(View.GONE);
                                linFootView.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                            isEnd = true;
                        } else if (list1.size() == 10) {
                            adapter.notifyDataSetChanged();
                            linFootView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The pull-to-refresh header is closed only when a refresh or scroll load set
                    // reloadTF.
                    if (reloadTF) {
                        prl_pell_group.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                case 1:
                    // Message 1 appends a page. Fewer than ten rows marks the end and switches the
                    // footer to "no more". Exactly ten re-enables scroll paging by clearing
                    // isPrepared.
                    isTF = true;
                    if (list.size() == 0 || list.size() < 10) {
                        textBomVG.setText(R.string.str_no_more);
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                    } else if (list.size() == 10) {
                        isEnd = false;
                        isPrepared = false;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the back button when the activity returns to the foreground.
        if (isClick) isClick = false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh restarts from offset 0 with page size 10 and clears isEnd so paging can
        // resume. The footer is hidden only when more than two rows are shown, the case where it
        // could be visible.
        if (isTF) {
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            if (list1.size() > 2) {
                linFootView.setVisibility(View.GONE);
            }
            getPellGroupData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    //获取拼团信息
    private void getPellGroupData() {
        RequestParams rp = new RequestParams();
        String url = "";
        JsonRes.getInstance(MyPellGroupActivity.this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
