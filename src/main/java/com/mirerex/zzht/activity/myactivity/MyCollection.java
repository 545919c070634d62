/*
 * Shows the user's collected goods in a pull-to-refresh grid paged by offset. intStart counts the
 * rows loaded so far and is sent as the start of the next request. A refresh resets it to 0, each
 * page adds its size, and every local removal takes one off, so later pages neither skip nor
 * repeat items. A row is removed either after the server confirms an unfavorite from the adapter
 * callback, or in onResume from a LinkageCollectBean that MySelfInfo shares with the goods page.
 * Every load and removal ends in showNoData, so the empty view follows the list.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.PopularAdapter;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableGridView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏：the goods the user keeps (favorite, type goods), 20 a page, pulled down to refresh and
 * up for more. A row opens the goods; its heart takes the goods out of the collection and off the
 * list; its seller opens the seller's shop. A goods taken out on its own page (LinkageCollectBean
 * set when it was opened) leaves the list on return.
 */
public class MyCollection extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /**
     * Sent as amount on every page request.
     */
    private static final int PAGE_SIZE = 20;

    private Context mContext;
    private BaseTopLayout mTopLayout;
    private PullToRefreshLayout mRefreshLayout;
    private PullableGridView mGridView;
    private LinearLayout mLinNo;
    private PopularAdapter mAdapter;
    private List<HomeButBean> mList = new ArrayList<>();
    /**
     * Example: after two full pages it is 40; deleting one row makes it 39, so the next request
     * starts at 39 and the item that moved up is not skipped.
     */
    private int intStart = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        mContext = this;
        initView();
        // Only the first load shows the progress dialog; pulls use the layout's own indicator.
        onShowProdialog();
        getCollection(true);
    }

    private void initView() {
        mTopLayout = (BaseTopLayout) findViewById(R.id.my_collection_title);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.my_collection_refresh);
        mGridView = (PullableGridView) findViewById(R.id.my_collection_gridview);
        mLinNo = (LinearLayout) findViewById(R.id.my_collection_list_no);
        mTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        // Turns on pull-up loading, which calls onLoadMore.
        mRefreshLayout.setCanLoadMore();
        mAdapter = new PopularAdapter(mContext, mList);
        mGridView.setAdapter(mAdapter);
        // This adapter callback unfavorites; the grid's own item click below opens the goods.
        mAdapter.setOnItemClickLitener(new PopularAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteCollection(position);
            }
        });
        mAdapter.setOnItemOrderClickLitener(new PopularAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
                // The seller id is passed as a string and also set as the current host id before
                // the shop opens.
                intent.putExtra("lookUserId", String.valueOf(mList.get(position).getUserId()));
                CurLiveInfo.setHostID(mList.get(position).getUserId() + "");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the position and the current favorite state with the refresh flag false;
                // onResume acts on this record only once that flag has become true.
                MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false, position, mList.get(position).getIsFavorite()));
                Intent intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "yg");
                intent.putExtra("goodsId", mList.get(position).getGoodsId() + "");
                intent.putExtra("liveId", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
    }

    /**
     * 分页获取收藏的商品
     */
    private void getCollection(final boolean isRefresh) {
        // A refresh starts again from offset 0; a load-more keeps the current offset.
        if (isRefresh) {
            intStart = 0;
        }
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite?userId=" + MySelfInfo.getInstance().getId()
                + "&type=goods&start=" + intStart + "&amount=" + PAGE_SIZE;
        JsonRes.getInstance(mContext).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                // The reply can arrive after the screen is closing; the UI is then left alone.
                if (isFinishing()) {
                    return;
                }
                onDismisProDialog();
                boolean ok = false;
                try {
                    JSONObject object = new JSONObject(s);
                    // Only res_code 200 counts as success, and the page is parsed from datas.
                    if (object.optInt("res_code") == 200) {
                        List<HomeButBean> datas = JSON.parseArray(object.optString("datas"), HomeButBean.class);
                        // The old rows are cleared only on a successful refresh, so a failed
                        // refresh keeps what was shown.
                        if (isRefresh) {
                            mList.clear();
                        }
                        if (datas != null) {
                            mList.addAll(datas);
                            // Advances by the number of rows actually received; an empty or null
                            // page leaves the offset as it is.
                            intStart += datas.size();
                        }
                        ok = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!ok) {
                    ToastUtils.showShort(mContext);
                }
                mAdapter.notifyDataSetChanged();
                showNoData();
                // Stops whichever indicator started this load, marking it failed unless the reply
                // was good.
                finishRefresh(isRefresh, ok);
            }

            @Override
            public void onError(int code, String string) {
                if (isFinishing()) {
                    return;
                }
                onDismisProDialog();
                ToastUtils.showShort(mContext);
                showNoData();
                // Errors also stop the indicator, or it would keep spinning.
                finishRefresh(isRefresh, false);
            }
        });
    }

    private void finishRefresh(boolean isRefresh, boolean ok) {
        // onRefresh and onLoadMore share getCollection, so the flag picks which indicator to
        // close.
        if (isRefresh) {
            mRefreshLayout.refreshFinish(ok ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
        } else {
            mRefreshLayout.loadmoreFinish(ok ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
        }
    }

    private void showNoData() {
        mLinNo.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 取消收藏，并从列表中移除
     */
    private void deleteCollection(final int position) {
        // Rejects positions that no longer fit the list.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        // Captures the bean, not the index, because a refresh or load may reorder the list before
        // the reply arrives; remove(bean) then finds it by object.
        final HomeButBean bean = mList.get(position);
        onShowProdialog();
        JsonRes.getInstance(mContext).getDeleteCollection(bean.getGoodsId() + "", new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                onDismisProDialog();
                if (mList.remove(bean)) {
                    // The offset drops only if a row actually left, for example not when a refresh
                    // has already cleared it.
                    intStart--;
                }
                mAdapter.notifyDataSetChanged();
                showNoData();
            }

            @Override
            public void onError(int code, String message) {
                onDismisProDialog();
                // On failure the row stays and the offset is unchanged.
                ToastUtils.showShort(mContext);
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getCollection(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getCollection(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared record set when a goods page was opened.
        LinkageCollectBean linkage = MySelfInfo.getInstance().getmLinkageCollect();
        if (linkage != null && linkage.isRefre()) {
            int num = linkage.getNum();
            // 在商品页取消了收藏：从列表中移除
            if (linkage.getIsFavorite() == 0 && num >= 0 && num < mList.size()) {
                mList.remove(num);
                // Keeps the offset in step with the removal, as in deleteCollection.
                intStart--;
                mAdapter.notifyDataSetChanged();
                showNoData();
            }
            // Cleared so the same record is applied only once.
            MySelfInfo.getInstance().setmLinkageCollect(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Cleared on leaving so no pending record stays behind in MySelfInfo.
        MySelfInfo.getInstance().setmLinkageCollect(null);
        finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
}
