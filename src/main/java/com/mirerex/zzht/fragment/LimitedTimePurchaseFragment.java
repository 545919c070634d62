/*
 * Shows one limited-time sale session as a paged list of goods under a countdown header, and moves
 * the session through upcoming, in-progress and ended states. newInstance packs the session id,
 * times and status into arguments. initDataNew reads them back and sets the header texts, and
 * initViewNew builds the adapter and starts the countdown. Pages of 20 are fetched by offset
 * through JsonRes, whose onSuccess and onError callbacks merge results into mList or show a
 * reloadable error view. When the countdown ends, onEnd advances status, notifies the listener and
 * either reloads the list or deletes the session's local database records.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.LimitedTimePurchaseAdapter;
import com.mirerex.zzht.adapter.SpacesItemDecoration;
import com.mirerex.zzht.bean.LimitedTimeBean;
import com.mirerex.zzht.bean.LimitedTimeDBEntity;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonNetUtil;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.LimitedTimeDaoUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own load listener, network callback and countdown-end listener, so all three kinds
 * of event share the paging fields and status below.
 */
public class LimitedTimePurchaseFragment extends LazyFragment implements CustomeRecyclerView.OnLoadDataListener, JsonCallback, CountdownView.OnCountdownEndListener {

    @BindView(R.id.rcv_first_list)
    CustomeRecyclerView mRecyclerView;
    @BindView(R.id.vb_error_layout_stub)
    ViewStub mErrorStub;
    @BindView(R.id.count_down_view)
    CountdownView countdownView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;

    /**
     * Offset of the next page asked of the server: 0 means the first page, and each load-more adds
     * mAmountNum.
     */
    private int mStartNum = 0;
    /**
     * Page size sent as the amount parameter; refresh resets it to 20.
     */
    private int mAmountNum = 20;
    private int goodsBuytimeTimeId = 0;
    /**
     * Session state as used by initDataNew and onEnd: 1 upcoming, 2 in progress, 3 ended; the
     * adapter is given the same value.
     */
    private int status = 0;
    private List<LimitedTimeBean.DatasBean> mList = new ArrayList<>();
    private LimitedTimePurchaseAdapter adapter;
    private LinearLayout mllErrorLayout;
    /**
     * True when the current request replaces the list, so adapterNotifyData redraws everything
     * instead of announcing an inserted range; the first load through initData leaves it false.
     */
    private boolean isRefresh;
    private Long remainderTime;
    private Long startTime;
    private Long endTime;

    private OnLimitedTimeChangeListener mListener;

    @Override
    public int getConvertViewNew() {
        return R.layout.fragment_limited_time_purchase;
    }


    /**
     * The listener is set directly on the instance, not in the Bundle; time and endTime are
     * unboxed by putLong, so passing null throws NullPointerException.
     */
    public static LimitedTimePurchaseFragment newInstance(int goodsBuytimeTimeId, Long time, int status, long startTime, Long endTime, OnLimitedTimeChangeListener listener) {
        LimitedTimePurchaseFragment fragment = new LimitedTimePurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goodsBuytimeTimeId", goodsBuytimeTimeId);
        bundle.putLong("remainderTime", time);
        bundle.putLong("endTime", endTime);
        bundle.putLong("startTime", startTime);
        bundle.putInt("status", status);
        fragment.setOnLimitedTimeChangeListener(listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initDataNew() {
        super.initDataNew();

        goodsBuytimeTimeId = getArguments().getInt("goodsBuytimeTimeId");
        remainderTime = getArguments().getLong("remainderTime");
        startTime = getArguments().getLong("startTime");
        endTime = getArguments().getLong("endTime");
        status = getArguments().getInt("status");
        // A status other than 1, 2 or 3 leaves both header texts as they are in the layout.
        switch (status) {
            case 1:
                tvHint.setText("即将开始  先下单先得哦");
                tvTimeHint.setText("距开始还有");
                break;
            case 2:
                tvHint.setText("抢购中  先下单先得哦");
                tvTimeHint.setText("距结束还有");
                break;
            case 3:
                tvHint.setText("已结束");
                tvTimeHint.setText("");
                break;
        }

    }


    private void initNetData() {
        showDialogNew();
        // Paging is carried only by the query string, e.g. session 7 on the second page gives
        // buytimeId=7&start=20&amount=20; the reply arrives in onSuccess or onError on this
        // fragment.
        String url = ZzhtConstants.LIMITED_TIME_PURCHASES_GOODS + "?buytimeId=" + goodsBuytimeTimeId + "&start=" + mStartNum + "&amount=" + mAmountNum;
        JsonRes.getInstance(mContext).getServiceRes(new RequestParams(), url, LimitedTimePurchaseFragment.this);//网络请求
    }

    @Override
    public void initViewNew() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mRecyclerView.setLoadListener(this);
        mRecyclerView.setItemAnimator(null);
        // The adapter is given the status, times and id that initDataNew reads from the arguments.
        adapter = new LimitedTimePurchaseAdapter(getActivity(), R.layout.item_limited_time_goods, mList);
        adapter.setStatus(status);
        adapter.setStartTime(startTime);
        adapter.setEndTime(endTime);
        adapter.setGoodsBuytimeTimeId(goodsBuytimeTimeId);
        mRecyclerView.setAdapter(adapter);
        // The countdown runs for the remaining time passed to newInstance; reaching zero calls
        // onEnd.
        countdownView.start(remainderTime);
        countdownView.setOnCountdownEndListener(this);


    }

    @Override
    public void onRefresh() {
        // A network state of -1 counts as offline: no request is sent, the refresh indicator is
        // stopped and a toast is shown.
        if (JsonNetUtil.getNetWorkState(mContext) != -1) {
            // Resetting the offset to 0 and marking a refresh makes onSuccess replace mList rather
            // than append to it.
            mStartNum = 0;
            mAmountNum = 20;
            isRefresh = true;
            initNetData();
        } else {
            mRecyclerView.refreshComplete();
            ToastUtils.showShort(mContext);
        }
    }

    @Override
    public void onLoadMore() {
        if (JsonNetUtil.getNetWorkState(mContext) != -1) {
            // Advances the offset by one page before the request; onError steps it back if the
            // load-more fails.
            mStartNum += mAmountNum;
            isRefresh = false;
            initNetData();
        } else {
            ToastUtils.showShort(mContext);
            mRecyclerView.loadComplete();
        }
    }


    /**
     * size_data is the number of items just appended to mList. On a refresh the whole list is
     * redrawn; otherwise only the new range is announced, starting at allCount - size_data,
     * e.g. 20 old plus 20 new items gives position 20.
     */
    public void adapterNotifyData(int size_data) {
        // mList must already hold the new items, as onSuccess ensures by calling this after
        // addAll.
        int allCount = mList.size();
        if (isRefresh) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(allCount - size_data, size_data);
        }
    }

    @Override
    public void onSuccess(String s) {
        // Replies can arrive after the screen has gone; a missing or finishing activity drops the
        // reply without touching views.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else {
            dismissDialogNew();
            // mRecyclerView is null once the views are unbound, and the reply is then ignored.
            if (mRecyclerView != null) {
                try {
                    // A body without a "datas" array throws JSONException, which is only logged;
                    // the list stays as it was but the indicators below are still stopped.
                    JSONObject object = new JSONObject(s);
                    JSONArray array = object.getJSONArray("datas");
                    List<LimitedTimeBean.DatasBean> datas = JSON.parseArray(array.toString(), LimitedTimeBean.DatasBean.class);
                    if (datas != null) {
                        // A first page replaces the list, and an empty one shows the error view
                        // instead. On the first load isRefresh is false, so 20 items give
                        // notifyItemRangeInserted(0, 20) after the clear.
                        if (mStartNum == 0) {
                            if (datas.size() > 0) {
                                mList.clear();
                                mList.addAll(datas);
                                hideErrorView();
                                adapterNotifyData(datas.size());
                            } else {
                                loadErrorView();
                            }
                        } else if (mStartNum > 0) {
                            // An empty later page leaves the list and the advanced offset as they
                            // are.
                            if (datas.isEmpty()) {
                                hideErrorView();
                            } else {
                                mList.addAll(datas);
                                hideErrorView();
                                adapterNotifyData(datas.size());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                // Both indicators are stopped regardless of which kind of request ran.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadComplete();
            }
        }
    }

    @Override
    public void onError(int i, String s) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        dismissDialogNew();
        // A failed refresh keeps rows already shown and only toasts; it falls back to the error
        // view when the list is empty.
        if (isRefresh) {
            if (adapter.getDatas().size() > 0) {
                ToastUtils.showShort(mContext);
            } else {
                loadErrorView();
            }
        } else {
            // With isRefresh false and offset 0 this is the first load from initData, so there is
            // nothing to keep. Otherwise the offset steps back one page, e.g. 40 to 20, so the
            // next load-more asks for the same page again.
            if (mStartNum == 0) {
                loadErrorView();
            } else {
                mStartNum -= mAmountNum;
                ToastUtils.showShort(mContext);
            }
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadComplete();
    }

    private void loadErrorView() {
        // A ViewStub can be inflated only once, so the inflated layout is cached and reused on
        // later errors.
        if (mllErrorLayout == null) {
            mllErrorLayout = (LinearLayout) mErrorStub.inflate();
        }
        mRecyclerView.setVisibility(View.GONE);
        mllErrorLayout.setVisibility(View.VISIBLE);
        // The click listener is set again each time; a reload returns to the first page and sets
        // isRefresh so a successful reply redraws the whole list.
        mllErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartNum = 0;
                isRefresh = true;
                showDialogNew();
                initNetData();
            }
        });
    }

    private void hideErrorView() {
        // Does nothing when the error layout was never inflated or is already hidden.
        if (mllErrorLayout != null && mllErrorLayout.getVisibility() == View.VISIBLE) {
            mllErrorLayout.setVisibility(View.GONE);
        }
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // LazyFragment hook for the first load; it uses the current offset and leaves isRefresh
        // unchanged.
        initNetData();
    }

    @Override
    public void onEnd(CountdownView cv) {

        // status tells which phase has just ended; only status 1 starts a new countdown.
        switch (status) {
            case 1:
                tvHint.setText("抢购中  先下单先得哦");
                tvTimeHint.setText("距结束还有");
                // The new countdown covers the whole sale window, e.g. start 1000 and end 4600
                // give 3600 in the same units as the arguments.
                countdownView.start(endTime - startTime);
                if (mListener != null) {
                    mListener.onStartLimitedTime(this);
                }
                // status must change before initData and the adapter update so the reloaded list
                // and the items render as "in progress". initData reloads from the first page.
                status = 2;
                mStartNum = 0;
                isRefresh = true;
                initData();
                adapter.setStatus(status);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // Moving to 3 means a later onEnd only rewrites the ended texts.
                status = 3;
                tvHint.setText("已结束");
                tvTimeHint.setText("");
                if (mListener != null) {
                    mListener.onEndLimitedTime(this);
                }
                // 删除本地数据库中该场次的记录
                LimitedTimeDaoUtils limitedTimeDaoUtils = new LimitedTimeDaoUtils(getContext());
                // queryGoodsBuytimeId must return a non-null list, since both the log call and the
                // loop use it directly.
                List<LimitedTimeDBEntity> limitedTimeDBEntities = limitedTimeDaoUtils.queryGoodsBuytimeId(goodsBuytimeTimeId);
                Log.i("--->>", "onReceive: " + "\n" + goodsBuytimeTimeId + "  \n " + limitedTimeDBEntities.toString());
                for (LimitedTimeDBEntity limitedTimeDBEntity : limitedTimeDBEntities) {
                    limitedTimeDaoUtils.deleteLimitedTime(limitedTimeDBEntity);
                }

                break;
            case 3:
                tvHint.setText("已结束");
                tvTimeHint.setText("");

                break;

            default:
                break;
        }
    }


    public OnLimitedTimeChangeListener getOnLimitedTimeChangeListener() {
        return mListener;
    }

    public void setOnLimitedTimeChangeListener(OnLimitedTimeChangeListener listener) {
        mListener = listener;
    }


    /**
     * Lets the host react when this session starts (status 1 to 2) or ends (2 to 3); both calls
     * pass the fragment, so one listener can serve several sessions.
     */
    public interface OnLimitedTimeChangeListener {
        void onStartLimitedTime(LimitedTimePurchaseFragment fragment);

        void onEndLimitedTime(LimitedTimePurchaseFragment fragment);
    }
}
