/*
 * Lists the current user's live-stream goods with pull-to-refresh, paged loading, edit, delete and
 * a publish button. A new thread runs runnable, which sends a GET request with startNum and
 * amountNum, puts the parsed page in mList and signals handler. The handler appends mList to list,
 * the adapter's backing list. Pulling down clears list and reloads from offset 0, while pulling up
 * moves the window on by 10 unless loadF is set. A delete asks for confirmation, sends a PUT for
 * the goods id and removes the row on res_code 200, and returning from the publish screen calls
 * autoRefresh through isTF.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.preview.activity.NewTwoCommodityActivity;
import com.mirerex.zzht.adapter.MyZBCommdityAdapter;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的直播商品
 */
public class MyZBCommodityActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private ImageView back;// 返回

    private PullToRefreshLayout ptrl;// 下拉刷新

    private PullableListView listView;// 商品

    private Button btn_place_order;// 发布商品、

    /**
     * Backing list given to the adapter; it is only cleared, appended to and removed from, never
     * reassigned, so notifyDataSetChanged always reflects it.
     */
    private List<NewCommBean> list = new ArrayList<>();
    /**
     * Holds only the most recent page; each response reassigns it and handler copies it into list.
     */
    private List<NewCommBean> mList = new ArrayList<>();
    private MyZBCommdityAdapter adapter;
    /**
     * Query offset; 0 marks a first-page load, which picks handler message 0 instead of 20.
     */
    private int startNum = 0;//开始条数
    /**
     * Grows by 10 together with startNum, so after two load-mores the request carries start=20 and
     * amount=30.
     */
    private int amountNum = 10;// 个数
    private boolean olick = false;//监听是否可以点击
    /**
     * Set when a later page holds other than 10 items; it then blocks load-more until onRefresh
     * clears it.
     */
    private boolean loadF = false;// 监听是否还可以加载
    /**
     * Set when the publish screen is opened so the next onResume reloads the list once.
     */
    private boolean isTF = false;
    private Dialog proDialog;
    private Dialog deleteDialog;//删除的弹出框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zbcommodity);
        initView();
        // First page load; list is still empty, so handler message 0 fills it.
        new Thread(runnable).start();
    }

    private void initView() {
        //两个按钮
        back = (ImageView) findViewById(R.id.myzb_comm_back);
        back.setOnClickListener(MyZBCommodityActivity.this);
        //下拉刷新
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);
        //商品列表
        listView = (PullableListView) findViewById(R.id.content_view);
        //发布商品
        btn_place_order = ((Button) findViewById(R.id.myzb_btn_place_order));
        btn_place_order.setOnClickListener(this);
        // The adapter keeps the same list object, which is why the list is mutated in place
        // elsewhere.
        adapter = new MyZBCommdityAdapter(MyZBCommodityActivity.this, list);
        listView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new MyZBCommdityAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                suredelete(position);//删除的弹出框
            }
        });
        adapter.setOnItemEditClickLitener(new MyZBCommdityAdapter.OnItemEditClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyZBCommodityActivity.this, MyTwoEditCommodityActivity.class);
                // The edit screen receives the goods id of the tapped row under "editcommodity".
                intent.putExtra("editcommodity", list.get(position).getGoodsId());
                startActivity(intent);
            }
        });

    }
    private void suredelete(final int position) {
        // The confirm action is wired to the view with id quedig_zb_back_no and the cancel action
        // to quedig_zb_back_yes.
        deleteDialog = new Dialog(MyZBCommodityActivity.this, R.style.dialog);
        deleteDialog.setContentView(R.layout.queren_layout);
        deleteDialog.show();
        Button delete_yes = (Button) deleteDialog
                .findViewById(R.id.quedig_zb_back_no);
        delete_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                //进度条
                proDialog = new Dialog(MyZBCommodityActivity.this,
                        R.style.peogress_dialog);
                proDialog.setContentView(R.layout.progress_dialog);
                proDialog.show();
                getUserDelete(position);//删除
            }
        });
        Button delete_no = (Button) deleteDialog
                .findViewById(R.id.quedig_zb_back_yes);
        delete_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.cancel();
            }
        });
    }
    /**
     * pos indexes list both when the request is built and in the success callback, so the removed
     * row matches the sent goods id only if list has not changed in between.
     */
    public void getUserDelete(final int pos) {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization","Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("goodsId", list.get(pos).getGoodsId());
        // The goods id is sent both in the URL path and as a form field, next to the user id and a
        // Bearer token.
        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/" + list.get(pos).getGoodsId(), requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("res_code");
                    // Only res_code 200 removes the row; getInt throws JSONException when res_code
                    // is missing, and that is only printed.
                    if (code == 200) {
                        proDialog.dismiss();
                        /**
                         * 移除
                         */
                        list.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Network failure closes the progress dialog and shows a toast; the row stays in
                // the list.
                proDialog.dismiss();
                Toast.makeText(MyZBCommodityActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myzb_comm_back:
                this.finish();
                overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);//退出动画
                break;
            case R.id.myzb_btn_place_order:
                Intent intent = new Intent(MyZBCommodityActivity.this, NewTwoCommodityActivity.class);// 进入发布商品
                // Set before starting the publish screen so onResume, on return, triggers a
                // refresh.
                isTF = true;
                startActivity(intent);
                break;
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RequestParams rp = new RequestParams();
            rp.addHeader("Authorization","Bearer " + MySelfInfo.getInstance().getToken());
            // Integer.parseInt throws NumberFormatException if the stored id is not numeric, and
            // no request is sent then.
            int userid = Integer.parseInt(MySelfInfo.getInstance().getId());
            // For example, the first load asks for start=0&amount=10 and the first load-more for
            // start=10&amount=20.
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/user/goods?userId=" + userid + "&start=" + startNum + "&amount=" + amountNum;
            HttpRequest.get(url, rp, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        mList.clear();
                        /**
                         * 读取JSONArray字符串转变成集合
                         */
                        mList = JSON.parseArray(jsonArray.toString(), NewCommBean.class);
                        // An empty first page sends no message, so list stays empty after a
                        // refresh.
                        if (startNum == 0) {// f5刷新
                            if (mList.size() != 0){
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            if (mList.size() != 0) {
                               // Any non-empty later page whose size is not exactly 10 sets loadF;
                               // an empty later page sends nothing and leaves loadF unchanged.
                               if (mList.size() != 10){
                                   loadF = true;
                               }
                                handler.sendEmptyMessage(20);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    Toast.makeText(MyZBCommodityActivity.this, "网络不给力哦", Toast.LENGTH_SHORT).show();
                }
            });

        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches append the page in order; message 20 also scrolls the view.
            if (msg.what == 0) {
                for (int i = 0; i < mList.size(); i++) {
                    list.add(mList.get(i));
                }
                adapter.notifyDataSetChanged();
            } else if (msg.what == 20) {
                for (int i = 0; i < mList.size(); i++) {
                    list.add(mList.get(i));
                }
                adapter.notifyDataSetChanged();
                // Scrolls to the first item of the page just appended, e.g. item 10 after the
                // first load-more.
                listView.setSelection(startNum);
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Everything is reset before the reload, so the next response is treated as a first page
        // and appended to an empty list.
        loadF = false;
        list.clear();
        adapter.notifyDataSetChanged();
        startNum = 0;
        amountNum = 10;
        new Thread(runnable).start();
        // Refreshing is marked finished at once, before the request on the new thread returns.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // While loadF is false, each pull-up moves the window on by 10 and starts another request;
        // either way the pull indicator is finished at once.
        if (!loadF){
            startNum = startNum + 10;
            amountNum = amountNum + 10;
            new Thread(runnable).start();
        }
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the flag so autoRefresh on the layout is called only once per return from the
        // publish screen.
        if (isTF){
            isTF = false;
            ptrl.autoRefresh();
        }
    }
}
