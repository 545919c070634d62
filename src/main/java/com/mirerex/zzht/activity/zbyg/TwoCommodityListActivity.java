/*
 * Shows the signed-in user's goods as a paged list with checkboxes and posts the checked set back
 * through EventBus. onCreate registers for events, reads typeNum, asks whether goods may be edited
 * and starts the shared runnable, which requests one page at offset startNum. On success it
 * appends the page to mList and signals the handler, which wraps the new goods into list,
 * pre-checks goods already chosen elsewhere and binds or refreshes the adapter. Pull-down,
 * scrolling near the bottom, the retry tap and returning from the add screen all adjust startNum
 * and rerun the same runnable.
 */
package com.mirerex.zzht.activity.zbyg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.live.NewCreateLiveActivity;
import com.mirerex.zzht.activity.live.NewPreViewActivity;
import com.mirerex.zzht.activity.myactivity.DepositPaymentActivity;
import com.mirerex.zzht.activity.preview.activity.NewTwoCommodityActivity;
import com.mirerex.zzht.adapter.MyCommodityAdapter;
import com.mirerex.zzht.bean.DepositPriceBean;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级商品列表
 */
public class TwoCommodityListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private Context mContext;
    private LinearLayout commodity_list_no;
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private MyCommodityAdapter adapter;
    private Intent intent;
    private TextView tv_back, tv_title, tv_more;
    private Button btn_place_order;
    /**
     * mList holds the raw goods in server order; list holds one GoodLyEntityBean per good with its
     * checked flag, kept index-aligned with mList so a row position addresses both.
     */
    private List<NewCommBean> mList = new ArrayList<>();
    /**
     * Offset sent as the start parameter; scroll paging adds 10 per page to match amountNum.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private boolean loadF = false;
    private boolean isOlick = false;
    private Dialog proDialog;
    /**
     * True while a scroll or pull-down load is pending, so those triggers skip starting another;
     * cleared by the handler or onFailure.
     */
    private boolean isPrepared = false;
    private boolean onclick = false;
    /**
     * Once set, every later success or failure calls ptrl.refreshFinish to close the pull
     * indicator.
     */
    private boolean reloadTF = false;
    private boolean isEnd = false;//是否为最后一项
    private List<GoodLyEntityBean> list = new ArrayList<>();
    private boolean isRefresh; //true为下拉刷新，false为加载更多
    /**
     * Holds only the page parsed last; the handler uses its size to locate the newly appended
     * goods at the end of mList.
     */
    private List<NewCommBean> mTempList = new ArrayList<>();
    private int goodsid_one;

    private int checkNum;
    /**
     * From the intent: 10 means no pre-checking; 11 pre-checks ids in
     * NewCreateLiveActivity.goodsidList; 12 pre-checks ids in NewPreViewActivity.pregoodsidList.
     */
    private int typeNum = 10;
    private String issue;
    /**
     * Set when the add-goods screen is opened so onResume reloads the first page on return.
     */
    private boolean mOlick = false;
    /**
     * Code from supportEditProduct; 1 opens the add screen, 0 leads to deposit payment, anything
     * else shows a toast. It stays 0 until the callback arrives.
     */
    private int mMrginStatus;

    /**
     * Any DepositPriceBean delivered on the main thread re-queries the edit permission, so the add
     * button acts on the updated status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marginSratus(DepositPriceBean bean) {
        getCanEditProduct();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_commodity_list);
        mContext = this;
        initView();
        intent = getIntent();
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(mContext);
        typeNum = intent.getIntExtra("typeNum", 10);
        // The first load runs with startNum 0 and isRefresh false; the lists are still empty, so
        // nothing needs clearing.
        getCanEditProduct();
        new Thread(runnable).start();
    }

    /**
     * 获取是否可编辑商品
     */
    private void getCanEditProduct() {
        JsonRes.getInstance(mContext).supportEditProduct(new JsonRes.EditProductListener() {

            @Override
            public void onResult(int code) {
                mMrginStatus = code;
            }
        });
    }

    private void initView() {
        // Shown until the first request succeeds or fails.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        tv_back = (TextView) findViewById(R.id.menu_return);
        tv_back.setOnClickListener(this);
        tv_more = (TextView) findViewById(R.id.menu_more);
        tv_more.setText("完成");
        tv_more.setOnClickListener(this);
        tv_title = (TextView) findViewById(com.taobao.library.R.id.title);
        tv_title.setText("我的商品");
        commodity_list_no = (LinearLayout) findViewById(R.id.commodity_list_no);
        commodity_list_no.setOnClickListener(this);
        btn_place_order = (Button) findViewById(R.id.twocommodity_btn_place_order);
        btn_place_order.setOnClickListener(this);
        ptrl = (PullToRefreshLayout) findViewById(R.id.twocommodity_refresh_view);
        ptrl.setOnRefreshListener(this);
        listView = (PullableListView) findViewById(R.id.twocommodity_content_view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The holder comes from the row's tag; the toggled state is stored in the
                // adapter's shared map and in list.get(position), the flag that the finish button
                // posts.
                MyCommodityAdapter.ViewHolder holder = (MyCommodityAdapter.ViewHolder) view.getTag();
                //改变CheckBox的状态
                holder.cb_pitch_on.toggle();
                //将notifyDataSetChanged()的CheckBox的状态记录下来
                MyCommodityAdapter.getIsSelected().put(position, holder.cb_pitch_on.isChecked());
                //调整选定条目
                if (holder.cb_pitch_on.isChecked() == true) {
                    list.get(position).setIschecked(true);
                } else {
                    list.get(position).setIschecked(false);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mList != null) {
                    // Example: with 10 rows and rows 0..7 visible, 0 + 8 >= 10 - 3 fires. The size
                    // check keeps a short first page from paging, and isEnd stops it after an
                    // empty page.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && mList.size() >= 10 && !isEnd) {
                        if (!isPrepared) {
                            isPrepared = true;
                            isRefresh = false;
                            reloadTF = true;
                            startNum = startNum + 10;
                            new Thread(runnable).start();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry hides the empty view, shows the dialog and reloads from offset 0 without
            // checking isPrepared.
            case R.id.commodity_list_no://如果为空则 点击重试
                if (commodity_list_no != null && commodity_list_no.getVisibility() == View.VISIBLE) {
                    commodity_list_no.setVisibility(View.GONE);
                }
                if (proDialog != null && !proDialog.isShowing()) {
                    proDialog.show();
                }
                startNum = 0;
                amountNum = 10;
                new Thread(runnable).start();
                break;
            case R.id.twocommodity_btn_place_order:
                // mMrginStatus decides the action: 1 opens the add screen and flags a reload for
                // onResume.
                if (mMrginStatus == 1) {
                    mOlick = true;
                    jumpActivity(NewTwoCommodityActivity.class);
                } else if (mMrginStatus == 0) {
                    ToastUtils.showShort(mContext, R.string.str_charge_margin_fee_tip);
                    jumpActivity(DepositPaymentActivity.class);
                } else {
                    ToastUtils.showShort(mContext);
                }
                break;
            case R.id.menu_return:
                finish();
                break;
            case R.id.menu_more:
                // Posts the wrapper list with its checked flags to subscribers of that type, then
                // closes.
                EventBus.getDefault().post(list);
                finish();
                break;
            default:
                break;
        }
    }

    private void jumpActivity(Class clazz) {
        // Overwrites the intent field that onCreate read typeNum from.
        intent = new Intent(mContext, clazz);
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the add screen, reloads offset 0 with isRefresh so both lists are
        // replaced, and clears isEnd so scroll paging works again.
        if (mOlick) {
            mOlick = false;
            isRefresh = true;
            startNum = 0;
            isEnd = false;
            new Thread(runnable).start();
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The bearer token goes in the header; userId, start, amount and sort=0 go in the
            // query string.
            RequestParams rp = new RequestParams();
            rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/user/goods?userId=" + MySelfInfo.getInstance().getId() + "&start=" + startNum + "&amount=" + amountNum + "&sort=0";
            HttpRequest.get(url, rp, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String response) {
                    super.onSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        // The list is cleared and then replaced by the parse result; only mList
                        // keeps its identity, which the adapter depends on.
                        mTempList.clear();
                        // A refresh empties both lists before appending, so the new page replaces
                        // the old content instead of extending it.
                        if (isRefresh) {
                            mList.clear();
                            list.clear();
                        }
                        mTempList = JSON.parseArray(jsonArray.toString(), NewCommBean.class);
                        mList.addAll(mTempList);
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        // A first page sends message 0 so the handler rebuilds list. An empty
                        // first page also sets isEnd and shows the empty view.
                        if (startNum == 0) {
                            if (mList.size() != 0) {
                                handler.sendEmptyMessage(0);
                            } else {
                                isEnd = true;
                                commodity_list_no.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            // On later pages an empty result sets isEnd, which stops further
                            // scroll loads; message 20 only appends wrappers.
                            if (mTempList.size() != 0) {
                                if (mList.size() != 10) {
                                    loadF = true;
                                }
                                handler.sendEmptyMessage(20);
                            } else {
                                isEnd = true;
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
                    // Releases the guard so another scroll or pull-down can start a load.
                    isPrepared = false;
                    if (reloadTF) {
                        ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    ToastUtils.showShort(TwoCommodityListActivity.this);
                }
            });
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 means the first page, so old wrappers are dropped before the page
                    // is wrapped again.
                    list.clear();
                    break;
            }
            isPrepared = false;
            if (reloadTF) {
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            int size = mTempList.size();
            // wrap the newly appended goods, which sit at the end of mList
            int offset = mList.size() - size;
            for (int i = 0; i < size; i++) {
                list.add(new GoodLyEntityBean(mList.get(offset + i), false));
            }
            // The whole of mList is rechecked after each page. The stored ids are strings parsed
            // with Integer.parseInt and compared with getGoodsId, and each match sets the wrapper
            // at the same index.
            if (typeNum != 10) {
                if (typeNum == 11) {
                    int size1 = mList.size();
                    for (int i = 0; i < size1; i++) {//第一层for循环，商品List集合
                        int size2 = NewCreateLiveActivity.goodsidList.size();
                        for (int j = 0; j < size2; j++) {//第二层for循环，直播间添加商品List集合
                            if (mList.get(i).getGoodsId() == Integer.parseInt(NewCreateLiveActivity.goodsidList.get(j))) {
                                list.get(i).setIschecked(true);
                            }
                        }
                    }
                } else if (typeNum == 12) {
                    int size1 = mList.size();
                    for (int i = 0; i < size1; i++) {//第一层for循环，商品List集合
                        int size2 = NewPreViewActivity.pregoodsidList.size();
                        for (int j = 0; j < size2; j++) {//第二层for循环，预告添加商品List集合
                            if (mList.get(i).getGoodsId() == Integer.parseInt(NewPreViewActivity.pregoodsidList.get(j))) {
                                list.get(i).setIschecked(true);
                            }
                        }
                    }
                }
            }
            // The adapter is created once over the mList and list objects themselves; later pages
            // mutate those lists and only notify it.
            if (adapter == null) {
                adapter = new MyCommodityAdapter(TwoCommodityListActivity.this, mList, list);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored while a load is pending. Otherwise it resets the offset, page size and end flag
        // and reloads with clearing.
        if (!isPrepared) {
            Log.i("sssd", "这是下拉");
            isPrepared = true;
            isRefresh = true;
            reloadTF = true;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            new Thread(runnable).start();
        } else {
            Log.i("sssd", "没有加载完呢");
        }
    }

    /**
     * 上拉加载更多，由列表滚动处理
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a finished activity.
        EventBus.getDefault().unregister(mContext);
    }
}
